/*
 * Decline handler for the welcome dialog. It dismisses the dialog and then exits to the game
 * unless the dialog's signedUp flag is true.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAMainActivity;

class WelcomeDeclineClickListener implements android.view.View.OnClickListener {
    final WelcomeDialog owner;

    WelcomeDeclineClickListener(WelcomeDialog dialog)
    {
        owner = dialog;
    }
    
    public void onClick(View v)
    {
        owner.self.dismiss();
        if(!owner.signedUp){
            PAMainActivity.getInstance().exitToGame();
        }
    }
}
