/*
 * Click listener whose fixed action string picks the reward step: "5" opens the dial input, and
 * any other value loads the reward through the same interface.
 */
package com.priterio.leo.core;

import android.view.View;

class RewardButtonClickListener implements View.OnClickListener {
    final PADRewardJavaScriptInterface reward;
    private final String action;

    RewardButtonClickListener(PADRewardJavaScriptInterface reward, String action) {
        this.reward = reward;
        this.action = action;
    }

    public void onClick(View view) {
        if(this.action.equals("5")) {
            this.reward.showDialInput();
        } else {
            this.reward.loadReward();
        }

    }
}
