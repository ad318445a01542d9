/*
 * Click handler that forwards any tap to the sign-in view's openSignUpFlow, without looking at
 * which view was clicked.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class ActionBClickListener implements View.OnClickListener {
    final SignInSnsView controller;

    ActionBClickListener(SignInSnsView view) {
        controller = view;
    }

    @Override
    public void onClick(View v) {
        controller.openSignUpFlow();
    }
}
