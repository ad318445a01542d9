/*
 * Runs on the UI thread after a Telegram sign-in succeeds. With notify set it reports 23 and
 * fetches Telegram friends; otherwise it signs in to the platform with the Telegram user's id and
 * name.
 */
package com.priterio.pyxis.platformlib;

import org.json.JSONObject;
import org.telegram.api.TLUserSelf;

class SignInSuccessTask implements Runnable {
    final SignInTask task;
    private final boolean notify;
    private final TLUserSelf user;

    SignInSuccessTask(SignInTask task, boolean notify, TLUserSelf user) {
        this.task = task;
        this.notify = notify;
        this.user = user;
    }

    @Override
    public void run() {
        if (notify) {
            task.session.resultCallback.onResult(23, (JSONObject) null);
            task.session.fetchTelegramFriends();
        } else {
            // The name is first and last joined by a space, so "Ann" and "Lee" give "Ann Lee", and
            // a null part appears as "null".
            task.session.signInWithTelegram(null, String.valueOf(user.getId()), (new StringBuilder(String.valueOf(user.getFirstName()))).append(" ").append(user.getLastName()).toString());
        }
    }
}
