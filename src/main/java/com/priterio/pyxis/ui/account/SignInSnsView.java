/*
 * Builds the sign-in screen. The back, sign-up and sign-in buttons switch AuthenticateFragment
 * views through small listener classes, while four account buttons are shown or hidden by
 * UIController checks made once, at construction. Hidden buttons get no listener; visible ones get
 * the ActionA, ActionB, ActionC or VoidShow listener. The open methods send fixed codes to
 * UIController.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

/**
 * Sign-in screen with sign-up, sign-in and SNS account buttons.
 * 
 */
public class SignInSnsView extends LinearLayout {
	
	/**
	 * Constructs a new instanse of this class.
	 * 
	 * @param context the context
	 */
	public SignInSnsView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with attachToRoot true, so the returned view is this layout and findViewById
		// searches it.
		View view = inflater.inflate(R.layout.pa_cpn_signin_sns, this, true);

		ImageView backButton = (ImageView) view.findViewById(R.id.cpn_signinsns_img_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		Button signupButton = (Button) view.findViewById(R.id.cpn_signinsns_btn_signup);
		signupButton.setOnClickListener(new SignUpClickListener(this));
		
		Button signinButton = (Button) view.findViewById(R.id.cpn_signinsns_btn_signin);
		signinButton.setOnClickListener(new SignInClickListener2(this));

		Button actionAButton = (Button) view.findViewById(R.id.cpn_signinsns_btn_fb);
		
		// Visibility is decided only here, so a later change in UIController state does not affect
		// this button until a new view is built.
		if (UIController.getInstance().isFirstNameEmpty()) {
			actionAButton.setVisibility(View.GONE);
		}
		else {
			Drawable actionDrawable = getResources().getDrawable(R.drawable.friends_link_facebook_default);
			actionDrawable.setAlpha(255);
			actionAButton.setOnClickListener(new ActionAClickListener(this));
		}
		
		Button actionBButton = (Button) view.findViewById(R.id.cpn_signinsns_btn_gp);
		
		if (UIController.getInstance().isSecondNameEmpty()) {
			actionBButton.setVisibility(View.GONE);
		}
		else {
			Drawable actionDrawable = getResources().getDrawable(R.drawable.friends_link_google_default);
			actionDrawable.setAlpha(255);
			actionBButton.setOnClickListener(new ActionBClickListener(this));
		}
		
		Button actionCButton = (Button) view.findViewById(R.id.cpn_signinsns_btn_vk);
		
		if (UIController.getInstance().isThirdNameEmpty()) {
			actionCButton.setVisibility(View.GONE);
		}
		else {
			Drawable actionDrawable = getResources().getDrawable(R.drawable.friends_link_vk_default);
			actionDrawable.setAlpha(255);
			actionCButton.setOnClickListener(new ActionCClickListener(this));
		}

		// The fourth button uses isNotSignedIn rather than a name check, so it is shown only when
		// that check returns false.
		Button actionDButton = (Button) view.findViewById(R.id.cpn_signinsns_btn_telegram);
		
		if (UIController.getInstance().isNotSignedIn()) {
			actionDButton.setVisibility(View.GONE);
		}
		else {
			Drawable actionDrawable = getResources().getDrawable(R.drawable.friends_link_vk_default);
			actionDrawable.setAlpha(255);
			actionDButton.setOnClickListener(new VoidShowClickListener(this));
		}
		
	}
	
	/**
	 * Sends code 204 with a null list; the sign-up method sends 206 and the link method sends 205
	 * the same way.
	 */
	final void openSignInFlow() {
		UIController.getInstance().onStringList(204, (ArrayList)null);
	}
	
	final void openSignUpFlow() {
		UIController.getInstance().onStringList(206, (ArrayList)null);
	}
	
	final void openLinkFlow() {
		UIController.getInstance().onStringList(205, (ArrayList)null);
	}
}
