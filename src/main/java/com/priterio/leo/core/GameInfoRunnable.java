/*
 * Wraps the core's getGameInfo call in a Runnable so it can be scheduled as a task.
 */
package com.priterio.leo.core;

class GameInfoRunnable implements Runnable {
    final PAManagerCore core;

    GameInfoRunnable(PAManagerCore core1) {
        core = core1;
    }

    @Override
    public void run() {
        core.getGameInfo();
    }
}
