/*
 * Input dialog button listener that dismisses the dialog. If the main activity currently has a
 * rewards screen, it also makes that screen reload its reward data; when getRewardsScreen returns
 * null, the reload is skipped.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.core.ui.InputDialog;

class DialogDismissClickListener implements android.content.DialogInterface.OnClickListener {
    final PhoneInputDialogTask owner;
    private final InputDialog dialog;

    DialogDismissClickListener(PhoneInputDialogTask owner, InputDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
        if(PAMainActivity.getInstance().getRewardsScreen() != null) {
            PAMainActivity.getInstance().getRewardsScreen().reloadRewardData();
        }

    }
}
