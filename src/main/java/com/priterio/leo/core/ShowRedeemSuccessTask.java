/*
 * Runnable that shows a notice dialog saying the reward was redeemed successfully, on the main
 * activity. Its single OK button sits on the left and gets a DismissClickListener built from this
 * task. All strings come from the reward interface's context.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;

class ShowRedeemSuccessTask implements Runnable {
    final PADRewardJavaScriptInterface reward;

    ShowRedeemSuccessTask(PADRewardJavaScriptInterface reward) {
        this.reward = reward;
    }

    public void run() {
        CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(PAMainActivity.getInstance(), reward.context.getString(R.string.pa_msg_notice), reward.context.getString(R.string.pa_reward_redeem_successfully));
        dialog.setLeftButton(reward.context.getString(R.string.pa_msg_ok), new DismissClickListener(this));
        dialog.show();
    }
}
