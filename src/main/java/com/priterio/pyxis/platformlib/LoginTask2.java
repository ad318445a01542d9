package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Runnable that starts a login request for an existing account, showing progress before it and
 * passing the outcome to LoginResultCallback.
 */
class LoginTask2 implements Runnable {

    final PlatformContext owner;
    private final String userId;
    private final String accessToken;
    private final String socialId;
    private final String sessionKey;
    private final String appSecret;
    private final Task resultHandler;
    private final boolean showDialog;
    private final ResultCallback listener;

    LoginTask2(final PlatformContext owner, final String userId, final String accessToken,
               final String socialId, final String sessionKey, final String appSecret,
               final Task resultHandler, final boolean showDialog, final ResultCallback listener) {
        this.owner = owner;
        this.userId = userId;
        this.accessToken = accessToken;
        this.socialId = socialId;
        this.sessionKey = sessionKey;
        this.appSecret = appSecret;
        this.resultHandler = resultHandler;
        this.showDialog = showDialog;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Code 201 goes to the UI callback before the request is queued; LoginResultCallback later
        // sends 202 once the response arrives.
        owner.uiCallback.onResult(201, (JSONObject) null);

        // The stored user number goes first, ahead of the five credential values given to the
        // constructor.
        PALib.sendQueuedUserInfoUpdate(
                new LoginResultCallback(this, this.resultHandler, this.showDialog, this.listener),
                StorageUtil.getUserNo(), this.userId, this.accessToken, this.socialId,
                this.sessionKey, this.appSecret);
    }
}
