/*
 * Signup form built from the pa_cpn_signup layout, with username, email, password and confirmation
 * fields, a terms checkbox, and links to the terms, sign-in and back screens. The constructor
 * wires each widget to a small listener class in this package. Those listeners read the
 * package-private fields directly, so these field names and types are shared with them. The
 * create-account button goes through SubmitSignupClickListener, which checks that the passwords
 * match and then calls submitSignup. Each attempt ends in exactly one notice alert or one code 202
 * event.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

public class SignupView extends LinearLayout {
	private LinearLayout coverLayout;
	EditText usernameField;
	EditText emailField;
	EditText passwordField;
	EditText confirmPasswordField;
	private Button createAccountButton;
	TextView termsLink;
	View termsCoverView;
	CheckBox termsCheckBox;

	public SignupView(Context context) {
		super(context);

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.pa_cpn_signup, this, true);

		coverLayout = (LinearLayout) v.findViewById(R.id.pa_cpn_cover_layout);
		// Touches on the background cover layout close the soft keyboard, and the touches still
		// pass on because the listener does not consume them.
		coverLayout.setOnTouchListener(new HideKeyboardOnTouchListener(this,
				context));

		ImageView backButton = (ImageView) v
				.findViewById(R.id.cpn_signup_img_back);
		termsLink = (TextView) v.findViewById(R.id.term_condition_link);
		backButton.setOnClickListener(new NavigateBackClickListener(this));

		usernameField = (EditText) v.findViewById(R.id.frgm_signup_edt_username);
		DialogUtils.bindHintBehavior(usernameField);

		emailField = (EditText) v.findViewById(R.id.frgm_signup_edt_email);
		DialogUtils.bindHintBehavior(emailField);

		passwordField = (EditText) v.findViewById(R.id.frgm_signup_edt_password);
		DialogUtils.bindHintBehavior(passwordField);

		confirmPasswordField = (EditText) v
				.findViewById(R.id.frgm_signup_edt_confirmpass);
		DialogUtils.bindHintBehavior(confirmPasswordField);

		createAccountButton = (Button) v
				.findViewById(R.id.frgm_signup_btn_createaccount);
		createAccountButton.setOnClickListener(new SubmitSignupClickListener(
				this));
		
		termsLink.setOnClickListener(new OpenTermsClickListener(this));

		// This lookup uses this view's own findViewById. Because the layout was attached to this
		// view, it finds the same children as v.findViewById.
		termsCheckBox = (CheckBox) findViewById(R.id.frgm_signup_chk_term_and_condition);
		// The layout must give the checkbox a left compound drawable, because drawables[0] is
		// resized to a square of 20 dp converted to pixels without any null check.
		int resize = UIController.dpToPx(20);
		Drawable[] drawables = termsCheckBox.getCompoundDrawables();
		drawables[0].setBounds(0, 0, resize, resize);
		// Passing null for top, right and bottom leaves the resized left drawable as the
		// checkbox's only compound drawable.
		termsCheckBox.setCompoundDrawables(drawables[0], null, null, null);
		
		// The cover view over the checkbox forwards its clicks to the checkbox, so tapping
		// anywhere in that area toggles it.
		termsCoverView = v.findViewById(R.id.frgm_signup_buttoncover_term_and_condition);
		termsCoverView.setOnClickListener(new ToggleTermsClickListener(this));
		
		TextView t_signInLink=(TextView) findViewById(R.id.cpn_signup_txt_signin);
		t_signInLink.setOnClickListener(new OpenSignInClickListener(this));
	}

	/**
	 * Checks the values in a fixed order: username present, email present, nickname format, email
	 * format, password format through isValidUserId, and finally the terms checkbox. The first
	 * failure shows its own notice alert and stops. For example, a valid username with an empty
	 * email shows the enter-email alert and never reaches the username format check.
	 */
	final void submitSignup(String username,String email, String password) {
		// TextUtils.isEmpty already treats null as empty, so the explicit null checks add no extra
		// case.
		if (username!=null && TextUtils.isEmpty(username) == false) {
			if (email!=null && TextUtils.isEmpty(email) == false) {
				if(!DialogUtils.isValidNickname(username)){
					DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_invalidusername));
				} else if(!DialogUtils.isValidEmail(email)){
					DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_invalidemail));
				} else if(!DialogUtils.isValidUserId(password)){
					DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_invalidpass));
				} else if (!termsCheckBox.isChecked()) {
					DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_require_accept_termcondition));
				} else {
					// The list is built in the order username, email, password, so any code that
					// handles code 202 must read it in that same order.
					ArrayList<String> values = new ArrayList<String>();
					values.add(username);
					values.add(email);
					values.add(password);
					UIController.getInstance().onStringList(202, values);
				}
			} else {
				DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_enteremail));
			}
		} else {
			DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_entername));
		}
	}
}
