/*
 * Runnable that sends 201 and then posts a signup request built from the entered email and
 * password, the app id, the language and device info. PhotoLoginCallback handles the reply.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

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
        // Compared with EmailLoginTask, the argument after the email is "5", built from the int 5.
        // The nickname slot, the slot after it and the trailing email slot are all empty. The
        // password still fills two adjacent slots.
        PALib.sendSignupRequest(new PhotoLoginCallback(this, this.listener), this.host.getDeviceInfo().getDeviceId(), this.host.appId, "", this.email, new StringBuilder(String.valueOf(5)).toString(), "", "", this.password, this.password, "", "", "", "", "0", this.host.getDeviceInfo().getOsVersion(), this.host.getDeviceInfo().getMacAddress2(), new StringBuilder(String.valueOf(this.host.getDeviceInfo().getMobileCountryCode())).toString(), new StringBuilder(String.valueOf(this.host.getDeviceInfo().getMobileNetworkCode())).toString(), this.host.getDeviceInfo().getManufacturer(), this.host.getDeviceInfo().getModel(), new StringBuilder(String.valueOf(this.host.getDeviceInfo().getScreenWidth())).toString(), new StringBuilder(String.valueOf(this.host.getDeviceInfo().getScreenHeight())).toString(), this.host.getDeviceInfo().getCountryCode(), "0", "", this.host.getLanguage());
    }
}
