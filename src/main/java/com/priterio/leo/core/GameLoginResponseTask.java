/*
 * Completes a successful login on the main handler. It saves the fetched account to the session,
 * makes it the active accountData, sends the stored push registration id, replaces gameInfo with a
 * fresh ProductDetail and loads it. It also saves guest signup info when the server reports a new
 * signup.
 */
package com.priterio.leo.core;

import com.priterio.leo.core.data.ProductDetail;
import com.priterio.leo.core.gcm.GcmPreferences;

class GameLoginResponseTask implements Runnable {
    final GameLoginTask signupTask;

    GameLoginResponseTask(GameLoginTask signupTask) {
       this.signupTask = signupTask;
    }

   @Override
    public void run() {
        if (signupTask.core.currentAccountData != null) {
           signupTask.core.sessionManager.saveSignUpInfo(signupTask.core.currentAccountData);
            signupTask.core.accountData = signupTask.core.currentAccountData;
            signupTask.core.sendPushID(GcmPreferences.getRegistrationId(signupTask.core.appContext));
            signupTask.core.gameInfo = new ProductDetail();
            signupTask.core.loadGameInfo(signupTask.core.appContext);
            // Result code "0" with return message "SIGNUP" marks a newly created account. The
            // responseData null check comes first so getReturnMsg is never called on null.
            if (signupTask.core.accountData.responseData != null && signupTask.core.accountData.getResultCode().equalsIgnoreCase("0")
                   && signupTask.core.accountData.responseData.getReturnMsg().equalsIgnoreCase("SIGNUP")) {
                signupTask.core.sessionManager.saveGuestSignUpInfo(signupTask.core.currentAccountData);
            }
        }
    }
}
