/*
 * Closes an EventDialog through dismiss, so only dismiss listeners run, not cancel ones.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final EventDialog owner;

    DismissClickListener(EventDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
