/*
 * Runnable that calls PopUp on the stored reward interface, so the call can be posted to a
 * handler.
 */
package com.priterio.leo.core;

class ShowRewardPopupTask implements Runnable {
    final PADRewardJavaScriptInterface rewardInterface;

    ShowRewardPopupTask(PADRewardJavaScriptInterface rewardInterface) {
        this.rewardInterface = rewardInterface;
    }

    public void run() {
        this.rewardInterface.PopUp();
    }
}
