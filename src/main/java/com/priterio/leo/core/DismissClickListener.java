/*
 * Dialog button handler that hides the redeem button on the rewards screen when clicked.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ShowRedeemSuccessTask owner;

    DismissClickListener(ShowRedeemSuccessTask owner1) {
        owner = owner1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The rewards screen may be null, and the check skips the call in that case.
        if(PAMainActivity.getInstance().getRewardsScreen() != null) {
            PAMainActivity.getInstance().getRewardsScreen().hideRedeemButton();
        }
    }
}
