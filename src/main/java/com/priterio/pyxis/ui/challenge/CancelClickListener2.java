/*
 * Closes a FriendSearchDialog through cancel, which also dismisses it and so runs its onDismiss.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final FriendSearchDialog owner;

    CancelClickListener2(FriendSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cancel();
    }
}
