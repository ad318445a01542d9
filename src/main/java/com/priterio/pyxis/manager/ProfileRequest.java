/*
 * Uploads a profile photo, updates account details and fetches a user's profile. Each method
 * checks ResponseParser.ensureNetwork first and reports back through a ResponseHandler labelled
 * with the method name. The photo goes through HttpTask.uploadFile, which gets the raw file name
 * next to the encoded form fields. The update posts through a new HttpTask, and the profile read
 * goes through the shared HttpRequestManager, where fromCache may reuse a stored reply.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;
import com.priterio.pyxis.http.HttpTask;

public class ProfileRequest {

    public static void uploadPhoto(ResultCallback callback, String appUserNo, String fileName) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForMyProfile:uploadPhoto");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            // fileName is URL encoded so a name containing '&' or '=' stays a single field.
            sb.append("photo").append("=").append(UrlEncoding.urlEncode(fileName));
            Logger.logInfo("ManagerForMyProfile:uploadPhoto:url:https://api.gameserver.example/pyxis/ssapi/uploadPhoto.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            // The raw fileName is passed as its own argument, so uploadFile receives the name
            // unencoded while the form body carries the encoded copy.
            task.uploadFile("https://api.gameserver.example/pyxis/ssapi/uploadPhoto.php", sb.toString(), fileName);
        }
    }

    /**
     * Only appuserno and nickname are always sent; each of the other four fields is added only
     * when it is non-null and non-empty. Calling with nickname "abc" and every other argument null
     * therefore posts just those two fields. The password fields go through encryptAndEncode, and
     * the rest only through url encoding.
     */
    public static void updateUserInfo(ResultCallback callback, String appUserNo, String nickname, String currentPwd,
            String newPwd, String gender, String bday) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForMyProfile:updateUserInfo");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("nickname").append("=").append(UrlEncoding.urlEncode(nickname)).append("&");

            // Blank passwords are left out rather than sent.
            if(currentPwd != null && currentPwd.length() > 0) {
                sb.append("currentpasswd").append("=").append(UrlEncoding.encryptAndEncode(currentPwd)).append("&");
            }

            if(newPwd != null && newPwd.length() > 0) {
                sb.append("newpasswd").append("=").append(UrlEncoding.encryptAndEncode(newPwd)).append("&");
            }

            if(gender != null && gender.length() > 0) {
                sb.append("gender").append("=").append(UrlEncoding.urlEncode(gender)).append("&");
            }

            if(bday != null && bday.length() > 0) {
                sb.append("birthday").append("=").append(UrlEncoding.urlEncode(bday)).append("&");
            }

            // parameters are not logged, they may contain passwords
            Logger.logInfo("ManagerForMyProfile:updateUserInfo:url:https://api.gameserver.example/pyxis/ssapi/updateUserInfo.php");

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/updateUserInfo.php", sb.toString());
        }
    }

    /**
     * Reads through the shared manager rather than a new HttpTask, so this is the one call in the
     * class that can be served from cache.
     */
    public static void getMyProfile(ResultCallback callback, boolean fromCache, String appUserNo) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForMyProfile:getMyProfile");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo));
            Logger.logInfo("ManagerForMyProfile:getMyProfile:url:https://api.gameserver.example/pyxis/ssapi/getMyProfile.php?" + sb);

            HttpRequestManager fetcher = HttpRequestManager.getInstance2();
            fetcher.request(103, "https://api.gameserver.example/pyxis/ssapi/getMyProfile.php", sb.toString(), fromCache, responseHandler);
        }
    }
}
