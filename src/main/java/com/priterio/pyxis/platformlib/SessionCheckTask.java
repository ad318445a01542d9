package com.priterio.pyxis.platformlib;

import android.os.Looper;

import com.priterio.pyxis.platformlib.storage.PreferenceStore;

/**
 * Checks the session on a worker thread that has its own Looper, then hands the outcome to the UI
 * thread.
 */
class SessionCheckTask implements Runnable {
    final PlatformContext session;

    SessionCheckTask(PlatformContext session) {
        this.session = session;
    }

    @Override
    public void run() {
        // prepare() must come before loop(), and a thread may call prepare() only once; loop()
        // handles the messages already due and then returns, so the thread can finish.
        Looper.prepare();

        if (session.initTelegramApi((String) null)) {
            session.activity.runOnUiThread(new TelegramIdTask(this));
        } else {
            // When the connection fails, the stored Telegram id, the api object and the saved
            // Telegram state are all cleared before the timeout error is shown.
            PreferenceStore.putString("telegram_id", (String) null);
            session.telegramApi = null;
            TelegramStateStore.getInstance().delete();
            session.activity.runOnUiThread(new TimeoutErrorTask2(this));
        }

        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
