/*
 * Click listener for the sign-up menu's account button. A click switches the owning activity to
 * the game screen.
 */
package com.priterio.leo.core.ui;

import android.view.View;

class AccountClickListener implements android.view.View.OnClickListener {
    final SignUpMenuView owner;

    AccountClickListener(SignUpMenuView menuView) {
        owner = menuView;
    }
    
    public void onClick(View view)
    {
        owner.activity.showGameScreen();
    }
}
