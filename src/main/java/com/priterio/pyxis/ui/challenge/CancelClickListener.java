/*
 * A click listener that cancels the TelegramLoginDialog it holds.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TelegramLoginDialog fragment;

    CancelClickListener(TelegramLoginDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cancel();
    }
}
