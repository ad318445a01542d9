/*
 * Runs on the main handler after a successful login. It passes the stored push registration id to
 * sendPushIDLogout and then to sendPushID, then opens the dashboard.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.gcm.GcmPreferences;

class PushRegistrationRunnable implements Runnable {
    final SignUpResultRunnable signUpResult;

    PushRegistrationRunnable(SignUpResultRunnable signUpResult) {
        this.signUpResult = signUpResult;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().sendPushIDLogout(GcmPreferences.getRegistrationId(this.signUpResult.loginView.activity));
        PAManagerCore.getInstance().sendPushID(GcmPreferences.getRegistrationId(this.signUpResult.loginView.activity));
        PAMainActivity.getInstance().showDashboard();
    }
}
