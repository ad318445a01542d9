/*
 * Runnable that asks PushSender to unregister from push, passing the session's activity and the
 * task, with a LogoutCallback receiving the outcome.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.platformlib.gcm.PushSender;

import org.json.JSONObject;

class GcmRegisterTask2 implements Runnable {
    final PlatformContext session;
    private final Task callback;

    GcmRegisterTask2(PlatformContext session, Task callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 201 is reported only while the app is in the foreground; the unregistration runs either
        // way.
        if (AppLifecycle.isInForeground()) {
            session.resultCallback.onResult(201, (JSONObject) null);
        }

        PushSender.sendUnregistration(new LogoutCallback(this, callback), session.activity, callback);
    }
}
