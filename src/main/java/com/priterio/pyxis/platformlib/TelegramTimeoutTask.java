package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;

import org.json.JSONObject;

/**
 * Runs on the UI thread; clears progress, then reports the Telegram timeout message as code 101.
 */
class TelegramTimeoutTask implements Runnable {

    final TelegramFriendListTask task;

    TelegramTimeoutTask(final TelegramFriendListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.uiCallback.onResult(202, (JSONObject) null);
        task.owner.uiCallback.onResult(101,
                JsonResults.buildResponse(1,
                        task.owner.activity.getString(PlatformContext.getResourceId(task.owner.activity,
                                "pa_msg_code_timeout", "string",
                                task.owner.activity.getPackageName()))));
    }
}
