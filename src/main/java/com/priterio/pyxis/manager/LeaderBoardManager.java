/*
 * Loads a leaderboard by posting the user, account, account type and mode through
 * HttpRequestManager, once ResponseParser.ensureNetwork lets the call go ahead. The mode string
 * both goes into the body and picks the request id.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;

public class LeaderBoardManager {

    public static void loadLeaderBoard(ResultCallback callback, boolean isTest, String appusernoStr, String crdStr, String crdTypeStr, String modeStr) {
        if(!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForLeaderBoard:loadLeaderBoard");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        // crdStr and crdTypeStr are sent under the keys useraccount and accounttype.
        sb.append("useraccount").append("=").append(UrlEncoding.urlEncode(crdStr)).append("&");
        sb.append("accounttype").append("=").append(UrlEncoding.urlEncode(crdTypeStr)).append("&");
        sb.append("mode").append("=").append(UrlEncoding.urlEncode(modeStr));

        Logger.logInfo("ManagerForLeaderBoard:loadLeaderBoard:url:https://api.example/pyxis/ssapi/getLeaderBoard.php?" + sb);
        // request id depends on the leaderboard mode; -1 for an unknown mode
        int mode = -1;
        // Matching ignores case, so "Country" gives 105 and "GLOBAL" gives 106. Any other text,
        // such as "weekly", leaves the id at -1, but it is still sent as the mode field and the
        // request is still made.
        if(modeStr.equalsIgnoreCase("friend")) {
            mode = 104;
        }
        else if(modeStr.equalsIgnoreCase("country")) {
            mode = 105;
        }
        else if (modeStr.equalsIgnoreCase("global")) {
            mode = 106;
        }
        HttpRequestManager.getInstance2().request(mode, "https://api.example/pyxis/ssapi/getLeaderBoard.php", sb.toString(), isTest, responseHandler);
    }

}
