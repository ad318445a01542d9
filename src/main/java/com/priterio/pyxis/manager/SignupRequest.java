/*
 * Handles account creation, password reset requests and recording acceptance of the terms. Each
 * method goes ahead only when ResponseParser.ensureNetwork returns true, and posts its form
 * through a new HttpTask. resetPassword and checkTnc reply through a ResponseHandler, but
 * getSignup uses SignupResponseHandler, which unwraps signin or signup replies and turns the
 * return code into a result. Sensitive fields such as email, username, account key and password go
 * through encryptAndEncode instead of plain url encoding.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpTask;

public class SignupRequest {

    /**
     * The email is encrypted and encoded while the locale is only url encoded, so the logged line
     * shows the email only in its encoded form.
     */
    public static void resetPassword(ResultCallback callback, String email, String locale) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForSignupAndSignin:resetPassword");

            StringBuffer sb = new StringBuffer();
            sb.append("email").append("=").append(UrlEncoding.encryptAndEncode(email)).append("&");
            sb.append("locale").append("=").append(UrlEncoding.urlEncode(locale));
            Logger.logInfo("ManagerForSignupAndSignin:resetPassword:url:https://api.gameserver.example/pyxis/ssapi/requestPwd.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/requestPwd.php", sb.toString());
        }
    }

    /**
     * Takes 26 string arguments after the callback and maps each onto a form field, most under a
     * new name: requestId becomes appid, secretKey becomes authkey and accountKey becomes
     * uniqueid. Their order matters, because every argument is a String and a swap compiles
     * without warning.
     */
    public static void getSignup(ResultCallback callback, String deviceId, String requestId, String secretKey, String accountKey, String accountType, String accessToken, String accessKey, String username, String userNickName, String password, String gender, String birthday, String profileImage, String deviceType, String deviceOSVersion, String deviceWiFiMac, String mcc, String mnc, String phoneManuFacture, String phoneModel, String phoneWidth, String phoneHeight, String countryCode, String mode, String email, String locale) {
        if (ResponseParser.ensureNetwork(callback)) {
            // Signup replies use their own handler, so the signin or signup wrapper and its
            // returncode decide success, not the generic ResponseHandler.
            SignupResponseHandler signupResponseHandler = new SignupResponseHandler(callback);

            StringBuffer sb = new StringBuffer();
            sb.append("deviceid").append("=").append(UrlEncoding.urlEncode(deviceId)).append("&");
            sb.append("appid").append("=").append(UrlEncoding.urlEncode(requestId)).append("&");
            sb.append("authkey").append("=").append(UrlEncoding.urlEncode(secretKey)).append("&");
            // uniqueid, username, userpwd and email are the only signup fields passed through
            // encryptAndEncode; all the others are only url encoded.
            sb.append("uniqueid").append("=").append(UrlEncoding.encryptAndEncode(accountKey)).append("&");
            sb.append("accounttype").append("=").append(UrlEncoding.urlEncode(accountType)).append("&");
            sb.append("accesstoken").append("=").append(UrlEncoding.urlEncode(accessToken)).append("&");
            sb.append("accesskey").append("=").append(UrlEncoding.urlEncode(accessKey)).append("&");
            sb.append("username").append("=").append(UrlEncoding.encryptAndEncode(username)).append("&");
            sb.append("usernickname").append("=").append(UrlEncoding.urlEncode(userNickName)).append("&");
            sb.append("userpwd").append("=").append(UrlEncoding.encryptAndEncode(password)).append("&");
            sb.append("gender").append("=").append(UrlEncoding.urlEncode(gender)).append("&");
            sb.append("birthday").append("=").append(UrlEncoding.urlEncode(birthday)).append("&");
            sb.append("imgurl").append("=").append(UrlEncoding.urlEncode(profileImage)).append("&");
            sb.append("ostype").append("=").append(UrlEncoding.urlEncode(deviceType)).append("&");
            sb.append("osversion").append("=").append(UrlEncoding.urlEncode(deviceOSVersion)).append("&");
            sb.append("macaddr").append("=").append(UrlEncoding.urlEncode(deviceWiFiMac)).append("&");
            sb.append("mcc").append("=").append(UrlEncoding.urlEncode(mcc)).append("&");
            sb.append("mnc").append("=").append(UrlEncoding.urlEncode(mnc)).append("&");
            sb.append("hman").append("=").append(UrlEncoding.urlEncode(phoneManuFacture)).append("&");
            sb.append("hmod").append("=").append(UrlEncoding.urlEncode(phoneModel)).append("&");
            sb.append("hwid").append("=").append(UrlEncoding.urlEncode(phoneWidth)).append("&");
            sb.append("hhei").append("=").append(UrlEncoding.urlEncode(phoneHeight)).append("&");
            sb.append("country").append("=").append(UrlEncoding.urlEncode(countryCode)).append("&");
            sb.append("mode").append("=").append(UrlEncoding.urlEncode(mode)).append("&");
            sb.append("locale").append("=").append(UrlEncoding.urlEncode(locale)).append("&");

            //Only set Email Address for the following cases:
            if(!accountType.equalsIgnoreCase("0") && !mode.equalsIgnoreCase("1")){
                // Email is sent only when accountType is not "0" and mode is not "1": accountType
                // "2" with mode "0" includes it, while accountType "0" never does. Both values
                // must be non-null for these checks.
                sb.append("email").append("=").append(UrlEncoding.encryptAndEncode(email));
            }

            // parameters are not logged, they contain keys, tokens and the password
            Logger.logInfo("ManagerForSignupAndSignin:getSignup:URL=https://api.gameserver.example/pyxis/ssapi/createAccount.php");

            HttpTask task = new HttpTask(signupResponseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/createAccount.php", sb.toString());
        }
    }

     /**
      * Sends isCheckTnc url encoded, with no trailing separator, and leaves the meaning of the
      * value to the server.
      */
     public static void checkTnc(ResultCallback callback, String appUserNo, String isCheckTnc) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForSignupAndSignin:checkTnc");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("ischecktnc").append("=").append(UrlEncoding.urlEncode(isCheckTnc));
            Logger.logInfo("ManagerForSignupAndSignin:checkTnc:url:https://api.gameserver.example/pyxis/ssapi/checkTnc.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/checkTnc.php", sb.toString());
        }
    }
}
