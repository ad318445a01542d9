/*
 * When run, shows a notice dialog on the owner's main activity asking whether to play a random
 * opponent. The message joins two localized question strings with a newline. OK goes to
 * RandomOkClickListener, which starts a random match. Cancel goes to RandomCancelClickListener,
 * which exits to the game. No exception is caught here.
 */
package com.priterio.leo.core.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;

class RandomOpponentDialogRunnable implements Runnable {

    final OpponentSelectView owner;

    RandomOpponentDialogRunnable(OpponentSelectView object) {
        owner = object;
    }

    public void run() {
            CustomAlertDialog alertDialog = new CustomAlertDialog(owner.mainActivity);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setTitleText(owner.mainActivity.getString(R.string.pa_msg_notice));
            alertDialog.setMessageText(owner.mainActivity.getString(R.string.pa_text_random_opponent_question_1)+"\n"+owner.mainActivity.getString(R.string.pa_text_random_opponent_question_2));
            alertDialog.setLeftButton(owner.mainActivity.getString(R.string.pa_msg_ok), new RandomOkClickListener(this));
            alertDialog.setRightButton(owner.mainActivity.getString(R.string.pa_msg_cancel), new RandomCancelClickListener(this));
            alertDialog.show();
    }

}
