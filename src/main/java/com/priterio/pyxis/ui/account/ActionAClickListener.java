/*
 * Click handler that forwards any tap to the sign-in view's openSignInFlow, without looking at
 * which view was clicked.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class ActionAClickListener implements View.OnClickListener {
    final SignInSnsView controller;

    ActionAClickListener(SignInSnsView view) {
        controller = view;
    }

    @Override
    public void onClick(View v) {
        controller.openSignInFlow();
    }
}
