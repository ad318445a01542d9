/*
 * Click handler that forwards any tap to the sign-in view's openLinkFlow, without looking at which
 * view was clicked.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class ActionCClickListener implements View.OnClickListener {
    final SignInSnsView controller;

    ActionCClickListener(SignInSnsView view) {
        controller = view;
    }

    @Override
    public void onClick(View v) {
        controller.openLinkFlow();
    }
}
