/*
 * Click handler that asks the shared authentication fragment to show view index 4 on any tap.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class VoidShowClickListener implements View.OnClickListener {
    final SignInSnsView controller;

    VoidShowClickListener(SignInSnsView view) {
        controller = view;
    }

    @Override
    public void onClick(View v) {
        AuthenticateFragment.getInstance().showView(4);
    }
}
