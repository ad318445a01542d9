package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

/**
 * Starts a sign-up request with email and password, opening progress (201) before the call goes
 * out.
 */
class SignUpTask implements Runnable {
    private final String email;
    final PlatformContext host;
    private final Task listener;
    private final String password;

    SignUpTask(PlatformContext apiDevice, String username, String input, Task taskCallback) {
        this.host = apiDevice;
        this.email = username;
        this.password = input;
        this.listener = taskCallback;
    }

    @Override
    public void run() {
        this.host.responder.respond(201, (JSONObject) null);
        // The password is passed twice, in two adjacent slots. Numbers go out as strings, for
        // example a screen width of 1080 is sent as "1080".
        PALib.sendSignUpRequest(new PhotoLoginCallback(this, this.listener), this.host.getConfig().getAppId(), this.host.serverUrl, "", this.email, new StringBuilder(String.valueOf(5)).toString(), "", "", this.password, this.password, "", "", "", "", "0", this.host.getConfig().getPlatform(), this.host.getConfig().getAppKey(), new StringBuilder(String.valueOf(this.host.getConfig().getVersionMajor())).toString(), new StringBuilder(String.valueOf(this.host.getConfig().getVersionMinor())).toString(), this.host.getConfig().getModel(), this.host.getConfig().getOsVersion(), new StringBuilder(String.valueOf(this.host.getConfig().getScreenWidth())).toString(), new StringBuilder(String.valueOf(this.host.getConfig().getScreenHeight())).toString(), this.host.getConfig().getCarrier(), "0", "", this.host.getSessionKey());
    }
}
