/*
 * Updates the rewards screen after a redeem action. It hides the redeem button, then shows success
 * for action "3" or failure for "5". Finally it either refreshes game info or shows progress and
 * schedules a GameEndTask.
 */
package com.priterio.leo.core;

class RewardActionRunnable implements Runnable {
    final PADRewardJavaScriptInterface jsInterface;
    private final String action;

    RewardActionRunnable(PADRewardJavaScriptInterface jsInterface1, String action1) {
        jsInterface = jsInterface1;
        action = action1;
    }

    @Override
    public void run() {
        PAMainActivity.getInstance().getRewardsScreen().hideRedeemButton();
        // Any action other than "3" or "5" shows neither message.
        if(action.equals("3")) {
            PAMainActivity.getInstance().getRewardsScreen().showRedeemSuccess();
        } else if(action.equals("5")) {
            PAMainActivity.getInstance().getRewardsScreen().showRedeemFailure();
        }
        // Guest accounts refresh game info at once. Other accounts show progress, and a
        // GameEndTask is posted to the main handler to run 10000 ms, or 10 seconds, later.
        if(PAManagerCore.getInstance().isGuestAccount()) {
            PAMainActivity.getInstance().refreshGameInfo();
        } else
        {
            PAMainActivity.getInstance().getRewardsScreen().showProgress();
            PAManagerCore.getInstance().mainHandler.postDelayed(new GameEndTask(this), 10000L);
        }
    }
}
