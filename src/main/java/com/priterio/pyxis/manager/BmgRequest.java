/*
 * Builds the form-encoded query for a paged game list and hands it to the shared
 * HttpRequestManager instance, which may answer from cache when fromCache is true. Nothing is
 * built or sent unless ResponseParser.ensureNetwork returns true for the callback, and the
 * ResponseHandler labelled with the method name carries the server reply back to that callback.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;

public class BmgRequest {

    /**
     * country is upper-cased before encoding, so it must be non-null, and "us" and "US" both
     * produce country=US; paScore is appended as a plain number without encoding, and page is
     * turned into a string first, so page 3 gives page=3 as the last field, with no trailing '&'.
     */
    public static void getListBmg(ResultCallback callback, boolean fromCache, String appUserNo, String appGroupNo, String appCode, String country, String adType, String gameLevel, long paScore, int page) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForBMG:getListBmg");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("appgroupno").append("=").append(UrlEncoding.urlEncode(appGroupNo)).append("&");
            sb.append("appcode").append("=").append(UrlEncoding.urlEncode(appCode)).append("&");
            sb.append("country").append("=").append(UrlEncoding.urlEncode(country.toUpperCase())).append("&");
            sb.append("adtype").append("=").append(UrlEncoding.urlEncode(adType)).append("&");
            sb.append("gamelevel").append("=").append(UrlEncoding.urlEncode(gameLevel)).append("&");
            sb.append("pascore").append("=").append(paScore).append("&");
            sb.append("page").append("=").append(UrlEncoding.urlEncode(String.valueOf(page)));
            Logger.logInfo("ManagerForBMG:getListBmg:url:https://api.gameserver.example/pabmg/ssapi/getAdGameList.php?" + sb);

            HttpRequestManager fetcher = HttpRequestManager.getInstance2();
            fetcher.request(111, "https://api.gameserver.example/pabmg/ssapi/getAdGameList.php", sb.toString(), fromCache, responseHandler);
        }
    }

}
