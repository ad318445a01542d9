/*
 * Performs the email login request on a worker thread started by LoginEmailView.startSignUp, then
 * starts SignUpResultRunnable on another new thread. The request combines the stored sign-up info,
 * the email and password copied by the view, and details of the device.
 */
package com.priterio.leo.core.ui;

import android.os.Build;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.PAManagerCore;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class SignUpRunnable implements Runnable {
    final LoginEmailView loginView;

    SignUpRunnable(LoginEmailView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void run() {
        try {
            // The stored sign-up info is loaded first. Its user id and key are sent with the
            // request, and its key is also copied into facebookToken and facebookSecret.
            PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadSignUpInfo();
            // facebookToken takes the stored auth key and facebookSecret takes the stored auth
            // secret.
            PAManagerCore.getInstance().facebookToken = PAManagerCore.getInstance().accountData.getAuthKey();
            PAManagerCore.getInstance().facebookSecret = PAManagerCore.getInstance().accountData.getAuthSecret();
            // The login request sends the stored user id and auth secret, the typed email and
            // password, and the app id, followed by device id, OS version, carrier, maker, model,
            // screen size, language, country, time zone and SIM serial. Its result replaces
            // accountData.
            PAManagerCore.getInstance().accountData = PocketArenaApi.createAccount("login", PAManagerCore.getInstance().appId, PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAuthSecret(), this.loginView.email, "", this.loginView.password, "", "", "", "android", PAManagerCore.getInstance().deviceInfo.getDeviceId(), String.valueOf(PAManagerCore.getInstance().deviceInfo.getOsVersion()), PAManagerCore.getInstance().deviceInfo.getCarrier(), Build.MANUFACTURER, Build.MODEL, String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenWidth()), String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenHeight()), PAManagerCore.getInstance().deviceInfo.getLanguage(), PAManagerCore.getInstance().deviceInfo.getCountry(), PAManagerCore.getInstance().deviceInfo.getTimeZone(), PAManagerCore.getInstance().deviceInfo.getSimSerial());
            Logger.info("PocketArena", "it run ok");
        } catch (XmlPullParserException e) {
            Logger.debug("PocketArena", e.toString());
        } catch (IOException e) {
            Logger.debug("PocketArena", e.toString());
        }
        // Runs in every case, so the progress dialog is always dealt with by SignUpResultRunnable
        // or the dialog it posts.
        new Thread(this.loginView.signUpResultRunnable).start();
    }
}
