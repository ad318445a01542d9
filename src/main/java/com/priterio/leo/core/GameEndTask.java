/*
 * Reloads the reward data of the main activity's rewards screen when one exists, and does nothing
 * otherwise.
 */
package com.priterio.leo.core;

class GameEndTask implements Runnable {
    final RewardActionRunnable owner;

    GameEndTask(RewardActionRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PAMainActivity.getInstance().getRewardsScreen() != null) {
            PAMainActivity.getInstance().getRewardsScreen().reloadRewardData();
        }
    }
}
