/*
 * Sign-up menu screen for the main activity, inflated once and re-attached whenever it is shown.
 * The constructor wires the Google+ sign-in button, the optional back button and the login-now
 * text to one SignUpMenuClickListener. The account button gets an AccountClickListener. When the
 * Facebook login button is present, it is initialized with the core's facebook object and the
 * server's permission list.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.LoginButton;
import com.priterio.leo.R;
import com.priterio.leo.core.ServerUrls;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

public class SignUpMenuView extends LinearLayout {
    
    public static String POINT_TAG = "[PAPOINT]";
    public static String DEFAULT_POINTS = "100";
    LinearLayout.LayoutParams layoutParams;
    View layout;
    Button accountButton;
    LoginButton facebookButton;
    TextView loginNowText;
    ImageButton backButton;
    View.OnClickListener clickListener;
    PAMainActivity activity;
    
    public SignUpMenuView(Context context) {
        super(context);
        // The context must be a PAMainActivity, or this cast throws.
        activity = (PAMainActivity)context;
        // Inflated without a parent. showView attaches it later.
        layout = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pa_signup_menu, null);
        // Both values of -1 mean MATCH_PARENT, so the layout fills the view in width and height.
        layoutParams = new LinearLayout.LayoutParams(-1, -1);
        backButton = (ImageButton)layout.findViewById(R.id.btnTitleBarBack);
        clickListener = new SignUpMenuClickListener(this);
        layout.findViewById(R.id.pa_btn_signin_googleplus).setOnClickListener(clickListener);
        if(backButton!=null) {
            backButton.setOnClickListener(clickListener);
        }
        facebookButton = (LoginButton)layout.findViewById(R.id.pa_dash_btn_facebook);
        accountButton = (Button)layout.findViewById(R.id.pa_dash_btn_account);
        loginNowText = (TextView)layout.findViewById(R.id.pa_dash_btn_login_now);
        // loginNowText and accountButton are used without null checks, so the layout must contain
        // both ids.
        loginNowText.setOnClickListener(clickListener);
        accountButton.setOnClickListener(new AccountClickListener(this));
        if(facebookButton == null) {
            Logger.info("GAMESDK", "this button is null and can not to create");
        } else {
        	facebookButton.init(PAMainActivity.getInstance(),0,PAManagerCore.getInstance().facebook,ServerUrls.facebookPermissions);
        }
    }

    public void refresh() {

    }

    public void showView() {
        // Removing the children first means repeated calls still leave exactly one copy of the
        // layout attached.
        removeAllViews(); 
        addView(layout, layoutParams);
    }
    
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(i == KeyEvent.KEYCODE_BACK) {
            // Back pops the activity's screen stack and returns to the popped screen. Every key
            // reports true, so all other keys are consumed with no effect.
            activity.backScreen(activity.popScreen());
        }
        return true;
    }
    
}
