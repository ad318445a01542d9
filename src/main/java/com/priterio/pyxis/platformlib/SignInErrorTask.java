/*
 * Runs on the UI thread after SignInTask fails. It reports 202, then reports 101 with a code-1
 * response whose text depends on the error's message: a localized string for each of three known
 * Telegram errors, or else the error's own text.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;

import org.json.JSONObject;

class SignInErrorTask implements Runnable {
    final SignInTask task;
    private final Exception error;

    SignInErrorTask(SignInTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        // 202 always goes out before the 101.
        task.session.resultCallback.onResult(202, (JSONObject) null);

        // getMessage() may be null here; messages that match none of the three names give a 101
        // with the error's own text.
        if ("PHONE_NUMBER_UNOCCUPIED".equals(error.getMessage())) {
            // The constant goes on the left of equals, so a null message skips these branches
            // without throwing; "PHONE_NUMBER_UNOCCUPIED" maps to the pa_msg_not_exist_phone
            // string.
            task.session.resultCallback.onResult(101, JsonResults.buildResponse(1, task.session.activity.getString(
                    PlatformContext.getResourceId(task.session.activity, "pa_msg_not_exist_phone", "string", task.session.activity.getPackageName()))));
        } else if ("PHONE_CODE_INVALID".equals(error.getMessage())) {
            task.session.resultCallback.onResult(101, JsonResults.buildResponse(1, task.session.activity.getString(
                    PlatformContext.getResourceId(task.session.activity, "pa_msg_code_invalid", "string", task.session.activity.getPackageName()))));
        } else if ("PHONE_CODE_EXPIRED".equals(error.getMessage())) {
            task.session.resultCallback.onResult(101, JsonResults.buildResponse(1, task.session.activity.getString(
                    PlatformContext.getResourceId(task.session.activity, "pa_msg_code_expired", "string", task.session.activity.getPackageName()))));
        } else {
            // With a null message, Throwable.toString supplies the text, which starts with the
            // error's class name.
            task.session.resultCallback.onResult(101, JsonResults.buildResponse(1,
                    error.getMessage() != null ? error.getMessage() : error.toString()));
        }
    }
}
