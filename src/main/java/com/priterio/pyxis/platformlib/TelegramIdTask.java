/*
 * Runs on the UI thread once SessionCheckTask has the Telegram API ready: reports 202, then signs
 * in with the saved telegram_id and telegram_name, either of which may be null.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import org.json.JSONObject;

class TelegramIdTask implements Runnable {
    final SessionCheckTask task;

    TelegramIdTask(SessionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.session.resultCallback.onResult(202, (JSONObject) null);
        task.session.signInWithTelegram(null, PreferenceStore.getStringOrNull("telegram_id"), PreferenceStore.getStringOrNull("telegram_name"));
    }
}
