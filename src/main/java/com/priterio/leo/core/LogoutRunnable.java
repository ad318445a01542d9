/*
 * Sends the Facebook token and secret with the push ID under the action "logout", then clears both
 * credential fields.
 */
package com.priterio.leo.core;

class LogoutRunnable implements Runnable {
    final PAManagerCore core;

    LogoutRunnable(PAManagerCore core1) {
        core = core1;
    }

    @Override
    public void run() {
        // The notice is sent only if both values are non-empty. The fields are reset either way.
        if(core.facebookToken.length() > 0 && core.facebookSecret.length() > 0)
        {
            PocketArenaApi.sendPushId(core.facebookToken, core.facebookSecret, core.pushId, "logout");
        }
        core.facebookToken = "";
        core.facebookSecret = "";
    }
}
