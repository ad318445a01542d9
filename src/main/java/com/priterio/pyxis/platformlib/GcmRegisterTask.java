/*
 * Runnable that sends a push registration token, together with the listener, to PushSender. It
 * uses the application context rather than the activity itself.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.gcm.PushSender;

class GcmRegisterTask implements Runnable {
    private final Task listener;
    final PlatformContext host;
    private final String token;

    GcmRegisterTask(PlatformContext apiDevice, String registrationToken, Task taskCallback) {
        this.host = apiDevice;
        this.token = registrationToken;
        this.listener = taskCallback;
    }

    @Override
    public void run() {
        PushSender.sendRegistration(this.host.activity.getApplicationContext(), this.token, this.listener);
    }
}
