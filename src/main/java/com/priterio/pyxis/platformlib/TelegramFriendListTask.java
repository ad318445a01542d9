package com.priterio.pyxis.platformlib;

import android.os.Looper;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import org.json.JSONObject;

/**
 * Runs a Telegram friend-list login on a worker thread with its own Looper.
 */
class TelegramFriendListTask implements Runnable {
    final PlatformContext owner;

    TelegramFriendListTask(final PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Looper.prepare();

        // When Telegram is not ready, the timeout message is posted to the UI thread.
        if (owner.initTelegramApi(null)) {
            String telegramToken = owner.readTelegramContacts();
            owner.uiCallback.onResult(202, (JSONObject) null);

            // A null or empty token reports an empty friend list as code 101 and makes no request.
            if (telegramToken == null || telegramToken.equals("")) {
                owner.uiCallback.onResult(101,
                        JsonResults.buildResponse(1,
                                owner.activity.getString(PlatformContext.getResourceId(owner.activity, "tg_empty_friendlist",
                                        "string", owner.activity.getPackageName()))));
            } else {
                // The Telegram id comes from preferences and may be null.
                owner.autoSyncFriends(null, "5", PreferenceStore.getStringOrNull("telegram_id"), telegramToken, "");
                Looper.myLooper().quitSafely();
            }
        } else {
            //failed to process, need to display a message
            owner.activity.runOnUiThread(new TelegramTimeoutTask(this));
            Looper.myLooper().quitSafely();
        }
        // The empty-list notice is shown from this thread and runs on its loop, which then goes on;
        // otherwise the loop handles the messages already due and returns, so the thread ends.
        Looper.loop();
    }
}
