/*
 * Dialog button handler for a phone number prompt. It hides the keyboard and closes the dialog,
 * then stores the trimmed input as the reward interface's phone number. It then logs the number
 * and calls loadReward.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.core.ui.InputDialog;

class PhoneInputClickListener implements DialogInterface.OnClickListener {

    final PhoneInputDialogTask owner;
    private final InputDialog dialog;

    PhoneInputClickListener(PhoneInputDialogTask owner1, InputDialog dialog1) {
        owner = owner1;
        dialog = dialog1;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        PAMainActivity.getInstance().hideKeyboard(PAMainActivity.getInstance());
        dialog.dismiss();
        String s = dialog.getMessageText();
        // Only the outer whitespace is removed, so "  12345 " is stored as "12345".
        owner.rewardInterface.setPhoneno((new StringBuilder(String.valueOf(s.trim()))).toString());
        Logger.print((new StringBuilder("Morgan - PADRewardJavaScriptInterface - showDialInput - numberPhone=")).append(owner.rewardInterface.getPhoneno()).toString());
        // loadReward runs after setPhoneno, so it sees the new number.
        owner.rewardInterface.loadReward();
    }
}
