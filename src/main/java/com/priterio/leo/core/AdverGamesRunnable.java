/*
 * Wraps the core's getListAdverGames call in a Runnable so it can be scheduled as a task.
 */
package com.priterio.leo.core;

class AdverGamesRunnable implements Runnable {
    final PAManagerCore core;

    AdverGamesRunnable(PAManagerCore core1) {
        core = core1;
    }

    @Override
    public void run() {
        core.getListAdverGames();
    }
}
