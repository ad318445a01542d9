/*
 * Fetches game info for a user and app by posting appuserno, appid and packagename through
 * HttpRequestManager under request id 107, once ResponseParser.ensureNetwork lets the call go
 * ahead. The result reaches the caller only through the callback that the ResponseHandler wraps.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;

public class GameInfoManager {

    public static void getGameInfo(ResultCallback callback, boolean isTest, String appusernoStr, String appId, String packageName) {
        if(!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForGameInfo:getGameInfo");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("appid").append("=").append(UrlEncoding.urlEncode(appId)).append("&");
        // The last pair has no trailing '&', for example "appuserno=42&appid=9&packagename=a" for
        // values that encode to themselves.
        sb.append("packagename").append("=").append(UrlEncoding.urlEncode(packageName));

        Logger.logInfo("ManagerForGameInfo:getGameInfo:URL=https://api.example/pyxis/ssapi/getGameInfo.php?" + sb);
        // 107: request id for game info
        HttpRequestManager.getInstance2().request(107, "https://api.example/pyxis/ssapi/getGameInfo.php", sb.toString(), isTest, responseHandler);
    }

}
