/*
 * Runnable that sends responder code 201 and then posts a signup request. The request is built
 * from device info, the app id, the language and the entered email, password and nickname, and
 * LoginResultCallback2 handles the reply.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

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
        // The password fills two adjacent slots, and the email appears both after the app id and
        // again near the end. Numeric device values, such as the country and network codes and the
        // screen size, are turned into strings first. The literals "1", "2" and "0" are fixed
        // argument values whose meaning is defined by sendSignupRequest.
        PALib.sendSignupRequest(new LoginResultCallback2(this, this.listener), this.host.getDeviceInfo().getDeviceId(), this.host.appId, "", this.email, "1", "", "", this.password, this.password, this.nickname, "2", "", "", "0", this.host.getDeviceInfo().getOsVersion(), this.host.getDeviceInfo().getMacAddress2(), new StringBuilder(String.valueOf(this.host.getDeviceInfo().getMobileCountryCode())).toString(), new StringBuilder(String.valueOf(this.host.getDeviceInfo().getMobileNetworkCode())).toString(), this.host.getDeviceInfo().getManufacturer(), this.host.getDeviceInfo().getModel(), new StringBuilder(String.valueOf(this.host.getDeviceInfo().getScreenWidth())).toString(), new StringBuilder(String.valueOf(this.host.getDeviceInfo().getScreenHeight())).toString(), this.host.getDeviceInfo().getCountryCode(), "0", this.email, this.host.getLanguage());
    }
}
