/*
 * Completes a successful login on the main handler. It saves the fetched account to the session,
 * makes it the active accountData and sends the stored push registration id, and it saves guest
 * signup info when the server reports a new signup.
 */
package com.priterio.leo.core;

import com.priterio.leo.core.gcm.GcmPreferences;

class LoginResponseTask implements Runnable {
    final LoginTask loginTask;

    LoginResponseTask(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void run() {
        if (loginTask.core.currentAccountData != null) {
            loginTask.core.sessionManager.saveSignUpInfo(loginTask.core.currentAccountData);
            loginTask.core.accountData = loginTask.core.currentAccountData;
            loginTask.core.sendPushID(GcmPreferences.getRegistrationId(loginTask.core.appContext));
            // Result code "0" with return message "SIGNUP" marks a new account. The responseData
            // null check guards the getReturnMsg call.
            if (loginTask.core.accountData.responseData != null && loginTask.core.accountData.getResultCode().equalsIgnoreCase("0")
                    && loginTask.core.accountData.responseData.getReturnMsg().equalsIgnoreCase("SIGNUP")) {
                loginTask.core.sessionManager.saveGuestSignUpInfo(loginTask.core.currentAccountData);
            }
        }
    }
}
