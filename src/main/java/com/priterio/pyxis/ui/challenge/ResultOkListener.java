/*
 * OK action for FriendChallengeDialog: it cancels the dialog, re-enables AppLifecycle, then sends
 * code 113 to UIController with the data JSON of the dialog that getChallengeDialog() returns.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.UIController;

class ResultOkListener implements android.view.View.OnClickListener {

    final FriendChallengeDialog dialog;

    ResultOkListener(FriendChallengeDialog friendchallengedialog) {
        dialog = friendchallengedialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        AppLifecycle.setEnabled(true);
        UIController.getInstance().onJson(113, UIController.getInstance().getChallengeDialog().data);
    }
}
