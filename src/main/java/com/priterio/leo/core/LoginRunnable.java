/*
 * Sends the core's pushId to the server with the account's user ID and password, tagged with the
 * action "login".
 */
package com.priterio.leo.core;

class LoginRunnable implements Runnable {
    final PAManagerCore core;

    LoginRunnable(PAManagerCore core1) {
        core = core1;
    }

    @Override
    public void run() {
        PocketArenaApi.sendPushId(core.accountData.getUserId(), core.accountData.getPassword(), core.pushId, "login");
    }
}
