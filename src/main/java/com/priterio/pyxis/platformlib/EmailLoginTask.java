package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

/**
 * Sends an email sign-up request that also carries a nickname, opening progress first.
 */
class EmailLoginTask implements Runnable {
    private final String email;
    private final Task listener;
    private final String nickname;
    private final String password;
    final PlatformContext host;

    EmailLoginTask(PlatformContext apiDevice, String username, String input, String nickName, Task taskCallback) {
        this.host = apiDevice;
        this.email = username;
        this.password = input;
        this.nickname = nickName;
        this.listener = taskCallback;
    }

    @Override
    public void run() {
        this.host.responder.respond(201, (JSONObject) null);
        // The email is sent twice, once as the account and once in a later slot, and the password
        // is sent twice.
        PALib.sendSignUpRequest(new LoginResultCallback2(this, this.listener), this.host.getConfig().getAppId(), this.host.serverUrl, "", this.email, "1", "", "", this.password, this.password, this.nickname, "2", "", "", "0", this.host.getConfig().getPlatform(), this.host.getConfig().getAppKey(), new StringBuilder(String.valueOf(this.host.getConfig().getVersionMajor())).toString(), new StringBuilder(String.valueOf(this.host.getConfig().getVersionMinor())).toString(), this.host.getConfig().getModel(), this.host.getConfig().getOsVersion(), new StringBuilder(String.valueOf(this.host.getConfig().getScreenWidth())).toString(), new StringBuilder(String.valueOf(this.host.getConfig().getScreenHeight())).toString(), this.host.getConfig().getCarrier(), "0", this.email, this.host.getSessionKey());
    }
}
