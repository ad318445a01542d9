/*
 * Shared click handler for the sign-up menu. It tells the source views apart by identity, and the
 * sign-in button by its id.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

class SignUpMenuClickListener implements View.OnClickListener {
    final SignUpMenuView owner;

    SignUpMenuClickListener(SignUpMenuView menuView) {
        owner = menuView;
    }
    
    public void onClick(View view)
    {
        // The login-now text opens the challenge screen. The back button hands the click to the
        // activity's title-bar back handling.
        if(view==owner.loginNowText) {
            owner.activity.showChallengeScreen();
        } else if(view==owner.backButton) {
            owner.activity.onClickTitleBarBack(view);
        } else if(view.getId()==R.id.pa_btn_signin_googleplus) {
            // Reconnects the SDK manager and starts sign-in only when account data exists and its
            // type is not "3". Otherwise the click does nothing.
            if(PAManagerCore.getInstance().accountData!=null && !PAManagerCore.getInstance().accountData.getAccountType().equalsIgnoreCase("3")) {
                PAMainActivity.sdkManager.disconnect();
                PAMainActivity.sdkManager.connect();
                PAMainActivity.sdkManager.signIn(10);
            }
        }
    }
}
