package com.priterio.pyxis.platformlib;

import android.os.Looper;

import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import org.json.JSONObject;
import org.telegram.api.TLFileLocation;
import org.telegram.api.TLUserProfilePhoto;
import org.telegram.api.TLUserProfilePhotoEmpty;
import org.telegram.api.TLUserSelf;
import org.telegram.api.requests.TLRequestAuthSignIn;

/**
 * Signs in with the phone, the code hash from the earlier send step, and the typed code, on a
 * worker thread with its own Looper.
 */
class SignInTask implements Runnable {
    final PlatformContext session;
    private final String phone;
    private final String code;
    private final boolean notify;

    SignInTask(PlatformContext session, String phone, String code, boolean notify) {
        this.session = session;
        this.phone = phone;
        this.code = code;
        this.notify = notify;
    }

    @Override
    public void run() {
        Looper.prepare();

        try {
            // Needs session.sentCode from SendCodeTask, and assumes the returned user is a
            // TLUserSelf.
            TLUserSelf user = (TLUserSelf) session.telegramApi.doRpcCallNonAuth(new TLRequestAuthSignIn(phone, session.sentCode.getPhoneCodeHash(), code)).getUser();
            PreferenceStore.putString("telegram_id", (new StringBuilder(String.valueOf(user.getId()))).toString());
            // Stored as "first last"; a null part turns into the text "null".
            PreferenceStore.putString("telegram_name", (new StringBuilder(String.valueOf(user.getFirstName()))).append(" ").append(user.getLastName()).toString());

            if (user.getPhoto() instanceof TLUserProfilePhotoEmpty) {
                session.photoLocation = null;
            } else {
                // Any photo that is not TLUserProfilePhotoEmpty is cast to TLUserProfilePhoto.
                session.photoLocation = ((TLUserProfilePhoto) user.getPhoto()).getPhotoSmall();
            }

            session.resultCallback.onResult(202, (JSONObject) null);
            session.activity.runOnUiThread(new SignInSuccessTask(this, notify, user));
            // Only a sign-in that succeeded marks the primary data center authenticated and saves it.
            session.apiState.setAuthenticated(session.apiState.getPrimaryDc(), true);
            ((TelegramApiState) session.apiState).saveState();
        } catch (Exception e) {
            // Any failure, cast errors included, goes to SignInErrorTask, which shows one of three
            // known messages or the error's own text.
            session.activity.runOnUiThread(new SignInErrorTask(this, e));
        }

        // The loop handles the messages already due and returns, so the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
