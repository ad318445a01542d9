/*
 * Changes two user settings, friend auto-sync and locale, and reads back the stored settings. Each
 * method returns without building anything when ResponseParser.ensureNetwork returns false.
 * Otherwise the reply goes to the callback through a ResponseHandler with its label. The two
 * setters each post through a new HttpTask, while getMySetting uses the shared HttpRequestManager
 * so it may answer from cache.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;
import com.priterio.pyxis.http.HttpTask;

public class SettingRequest {

    /**
     * The handler label reads SettingAutoSyncFriend rather than the method name, so log lines from
     * this call carry that tag; autoSync is sent url encoded, with no check on its value.
     */
    public static void setAutoSyncFriend(ResultCallback callback, String appUserNo, String autoSync) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForSetting:SettingAutoSyncFriend");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("autosync").append("=").append(UrlEncoding.urlEncode(autoSync)).append("&");
            Logger.logInfo("ManagerForSetting:SettingAutoSyncFriend:url:https://api.gameserver.example/pyxis/ssapi/autoSyncSet.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/autoSyncSet.php", sb.toString());
        }
    }

     public static void getMySetting(ResultCallback callback, boolean fromCache, String appUserNo) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForSetting:getMySetting");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo));
            Logger.logInfo("ManagerForSetting:getMySetting:url:https://api.gameserver.example/pyxis/ssapi/getMySetting.php?" + sb);

            HttpRequestManager fetcher = HttpRequestManager.getInstance2();
            fetcher.request(102, "https://api.gameserver.example/pyxis/ssapi/getMySetting.php", sb.toString(), fromCache, responseHandler);
        }
    }

    /**
     * Like setAutoSyncFriend, posts the user number plus one url-encoded value, here locale, and
     * leaves the format of that value to the caller.
     */
    public static void setLocale(ResultCallback callback, String appUserNo, String locale) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForSetting:SetLocale");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("locale").append("=").append(UrlEncoding.urlEncode(locale)).append("&");
            Logger.logInfo("ManagerForSetting:SetLocale:url:https://api.gameserver.example/pyxis/ssapi/setLocale.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/setLocale.php", sb.toString());
        }
    }
}
