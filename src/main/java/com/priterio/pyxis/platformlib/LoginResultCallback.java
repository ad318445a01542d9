package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Handles the login response: hands it to the shared task handler, then clears progress, then
 * tells the caller listener.
 */
class LoginResultCallback implements ResultCallback {

    final LoginTask2 loginTask;
    private final Task resultHandler;
    private final boolean showDialog;
    private final ResultCallback listener;

    LoginResultCallback(final LoginTask2 loginTask, final Task resultHandler, final boolean showDialog,
                        final ResultCallback listener) {
        this.loginTask = loginTask;
        this.resultHandler = resultHandler;
        this.showDialog = showDialog;
        this.listener = listener;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        // The shared handler runs before the UI is updated, so resultHandler sees the response
        // even if the UI callback throws.
        PlatformContext.handleTaskResult(loginTask.owner, resultHandler, status, result);

        loginTask.owner.uiCallback.onResult(202, (JSONObject) null);
        if (!showDialog) {
            // A request made with showDialog false (the profile step after sign-up) goes on to
            // the signed-in start.
            loginTask.owner.checkSignIn();
        }

        // The listener is told only for status 2; any other status reaches the caller through
        // resultHandler alone.
        if (listener != null && status == 2) {
            this.listener.onResult(status, result);
        }
    }
}
