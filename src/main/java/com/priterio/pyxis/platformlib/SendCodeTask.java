/*
 * Runs on a worker thread to ask Telegram to send a login code to a phone. It gives the thread a
 * Looper, makes sure the session's Telegram API is set up, and calls auth.sendCode, keeping the
 * reply in session.sentCode, from which SignInTask later takes the code hash. A 303 migrate error
 * moves to the named data center and starts over through session.requestPhoneCode. Other RPC
 * errors, and I/O or setup failures, post error runnables to the UI thread.
 */
package com.priterio.pyxis.platformlib;

import android.os.Looper;

import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.io.IOException;

import org.json.JSONObject;
import org.telegram.api.engine.RpcException;
import org.telegram.api.requests.TLRequestAuthSendCode;

class SendCodeTask implements Runnable {
    final PlatformContext session;
    private final String phone;
    private final boolean notify;

    SendCodeTask(PlatformContext session, String phone, boolean notify) {
        this.session = session;
        this.phone = phone;
        this.notify = notify;
    }

    @Override
    public void run() {
        // Gives this worker thread the Looper that the quitSafely and loop calls at the end need.
        Looper.prepare();

        if (session.initTelegramApi((String) null)) {
            try {
                try {
                    session.sentCode = session.telegramApi.doRpcCallNonAuth(new TLRequestAuthSendCode(phone, 0, session.apiId, session.apiHash, "en"));
                    // 202 is reported before ResultNotifier is posted, and ResultNotifier then
                    // runs on the UI thread with notify.
                    session.resultCallback.onResult(202, (JSONObject) null);
                    session.activity.runOnUiThread(new ResultNotifier(this, notify));
                } catch (RpcException e) {
                    // 303: the phone belongs to another data center; reconnect there and send again
                    if (e.getErrorCode() == 303) {
                        int newdc;

                        if (e.getErrorTag().startsWith("NETWORK_MIGRATE_")) {
                            // For example, the tag "PHONE_MIGRATE_4" gives newdc 4.
                            newdc = Integer.parseInt(e.getErrorTag().substring("NETWORK_MIGRATE_".length()));
                        } else if (e.getErrorTag().startsWith("PHONE_MIGRATE_")) {
                            newdc = Integer.parseInt(e.getErrorTag().substring("PHONE_MIGRATE_".length()));
                        } else {
                            if (!e.getErrorTag().startsWith("USER_MIGRATE_")) {
                                // A 303 whose tag has none of the three prefixes is not an
                                // IOException, so it propagates out of run.
                                throw e;
                            }

                            newdc = Integer.parseInt(e.getErrorTag().substring("USER_MIGRATE_".length()));
                        }

                        // Takes the first available connection for that data center and saves its
                        // address under "telegram_server_ip".
                        String address = session.apiState.getAvailableConnections(newdc)[0].getAddress();
                        PreferenceStore.putString("telegram_server_ip", address);
                        // The old API object is dropped and initTelegramApi is called with the new
                        // address, then the send starts again through requestPhoneCode.
                        session.telegramApi = null;
                        session.initTelegramApi(address);
                        session.requestPhoneCode(phone);
                    } else {
                        // Any other RPC error code is reported on the UI thread as an invalid
                        // phone.
                        session.activity.runOnUiThread(new InvalidPhoneRunnable(this));
                    }
                }
            } catch (IOException e) {
                session.activity.runOnUiThread(new TimeoutErrorTask(this));
            }
        } else {
            // A setup failure clears the API and shows the same timeout error as an I/O failure.
            session.telegramApi = null;
            session.activity.runOnUiThread(new TimeoutErrorTask(this));
        }

        // The loop handles the messages already due and returns, so the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
