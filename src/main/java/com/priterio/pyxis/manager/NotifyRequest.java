/*
 * Reads and updates a user's notifications and registers a device push id with the server. All
 * four methods check ResponseParser.ensureNetwork before doing anything and report back through a
 * ResponseHandler labelled with the method name. The count, push-id and set calls each post
 * through a new HttpTask. Only the full list goes through the shared HttpRequestManager, where
 * fromCache decides whether a stored reply may be used.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;
import com.priterio.pyxis.http.HttpTask;

public class NotifyRequest {

    /**
     * mode is sent url encoded after the user number; the count comes back through the callback,
     * not as a return value.
     */
    public static void getNotifyCount(ResultCallback callback, String appUserNo, String mode) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForNotify:getNotifyCount");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("mode").append("=").append(UrlEncoding.urlEncode(mode));
            Logger.logInfo("ManagerForNotify:getNotifyCount:url:https://api.gameserver.example/pyxis/ssapi/getNotiCount.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/getNotiCount.php", sb.toString());
        }
    }

    /**
     * Maps deviceType to the ostype field and gcmId to the pushid field, the names the server
     * reads for this call; the body ends with pushid and has no trailing separator.
     */
    public static void setPushId(ResultCallback callback, String appUserNo, String deviceType, String gcmId) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForNotify:setPushId");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("ostype").append("=").append(deviceType).append("&");
            sb.append("pushid").append("=").append(gcmId);
            Logger.logInfo("ManagerForNotify:setPushId:url:https://api.gameserver.example/pyxis/ssapi/setPushId.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/setPushId.php", sb.toString());
        }
    }

    /**
     * Sends mode, noticeNo and noticeType under the field names mode, noticeno and noticetype, in
     * that fixed order after the user number, and ends without a trailing separator.
     */
    public static void setNotify(ResultCallback callback, String appUserNo, String mode, String noticeNo, String noticeType) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForNotify:setNotify");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("mode").append("=").append(mode).append("&");
            sb.append("noticeno").append("=").append(noticeNo).append("&");
            sb.append("noticetype").append("=").append(noticeType);
            Logger.logInfo("ManagerForNotify:setNotify:url:https://api.gameserver.example/pyxis/ssapi/setNotification.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/setNotification.php", sb.toString());
        }
    }

    /**
     * The only notification read here that can be answered from cache, because it is the only one
     * routed through HttpRequestManager with fromCache.
     */
    public static void getNotifyList(ResultCallback callback, boolean fromCache, String appUserNo) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForNotify:getNotifyList");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo));
            Logger.logInfo("ManagerForNotify:getNotifyList:url:https://api.gameserver.example/pyxis/ssapi/getNotification.php?" + sb);

            HttpRequestManager fetcher = HttpRequestManager.getInstance2();
            fetcher.request(101, "https://api.gameserver.example/pyxis/ssapi/getNotification.php", sb.toString(), fromCache, responseHandler);
        }
    }
}
