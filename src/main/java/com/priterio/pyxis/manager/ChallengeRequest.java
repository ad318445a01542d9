/*
 * Sends challenge actions between two users: fetching random opponents, issuing a challenge,
 * listing the challenges sent to a user and accepting one. Every method first asks
 * ResponseParser.ensureNetwork and stops if it returns false, then wraps the callback in a
 * ResponseHandler labelled with the method name. Writes go through a new HttpTask per call via
 * postData, while the list call goes through the shared HttpRequestManager so it can be served
 * from cache. Score fields pass through UrlEncoding.encryptAndEncode, unlike the ids, which are
 * only url encoded.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;
import com.priterio.pyxis.http.HttpTask;

public class ChallengeRequest {

    /**
     * Posts only the user number, with no trailing separator; the opponents come back through the
     * handler, not as a return value.
     */
    public static void randomChallenge(ResultCallback challengeResponse, String appUserNo) {
        if (ResponseParser.ensureNetwork(challengeResponse)) {
            ResponseHandler responseHandler = new ResponseHandler(challengeResponse, "ManagerForChallenge:randomChallenge");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo));
            Logger.logInfo("ManagerForChallenge:randomChallenge:url:https://api.gameserver.example/pyxis/ssapi/challengeRandomUserList.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/challengeRandomUserList.php", sb.toString());
        }
    }

    /**
     * pascore and adscore are turned into decimal strings before encryptAndEncode, so a score of
     * 1500 goes out as encryptAndEncode("1500") rather than the plain digits; advertid is turned
     * into a string and then only url encoded.
     */
    public static void requestChallenge(ResultCallback callback, String appUserNo, String oppoappuserno, long pascore, long adscore, int advertid, String playtime) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForChallenge:requestChallenge");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("oppoappuserno").append("=").append(UrlEncoding.urlEncode(oppoappuserno)).append("&");
            sb.append("pascore").append("=").append(UrlEncoding.encryptAndEncode(String.valueOf(pascore))).append("&");
            sb.append("adscore").append("=").append(UrlEncoding.encryptAndEncode(String.valueOf(adscore))).append("&");
            sb.append("advertid").append("=").append(UrlEncoding.urlEncode(String.valueOf(advertid))).append("&");
            sb.append("playtime").append("=").append(UrlEncoding.urlEncode(playtime)).append("&");
            Logger.logInfo("ManagerForChallenge:requestChallenge:url:https://api.gameserver.example/pyxis/ssapi/challengeRequest.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/challengeRequest.php", sb.toString());
        }
    }

    /**
     * Goes through the shared manager with fromCache, so opening the list again may reuse a stored
     * reply instead of reaching the server.
     */
    public static void getListRequestedChallenge(ResultCallback callback, boolean fromCache, String appUserNo) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForChallenge:getListRequestedChallenge");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            Logger.logInfo("ManagerForChallenge:getListRequestedChallenge:url:https://api.gameserver.example/pyxis/ssapi/getRequestChallengeList.php?" + sb);

            HttpRequestManager fetcher = HttpRequestManager.getInstance2();
            fetcher.request(110, "https://api.gameserver.example/pyxis/ssapi/getRequestChallengeList.php", sb.toString(), fromCache, responseHandler);
        }
    }

    /**
     * Mirrors requestChallenge field for field, except that challengeid, the challenge being
     * answered, takes the place of the opponent's number; the scores are encrypted in the same
     * way, so keep the two methods in step when changing how scores are sent.
     */
    public static void acceptChallenge(ResultCallback callback, String appUserNo, String challengeid, long pascore, long adscore, int advertid, String playtime) {
        if (ResponseParser.ensureNetwork(callback)) {
            ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForChallenge:acceptChallenge");

            StringBuffer sb = new StringBuffer();
            sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appUserNo)).append("&");
            sb.append("challengeid").append("=").append(UrlEncoding.urlEncode(challengeid)).append("&");
            sb.append("pascore").append("=").append(UrlEncoding.encryptAndEncode(String.valueOf(pascore))).append("&");
            sb.append("adscore").append("=").append(UrlEncoding.encryptAndEncode(String.valueOf(adscore))).append("&");
            sb.append("advertid").append("=").append(UrlEncoding.urlEncode(String.valueOf(advertid))).append("&");
            sb.append("playtime").append("=").append(UrlEncoding.urlEncode(playtime)).append("&");
            Logger.logInfo("ManagerForChallenge:acceptChallenge:url:https://api.gameserver.example/pyxis/ssapi/challengeAccept.php?" + sb);

            HttpTask task = new HttpTask(responseHandler);
            task.postData("https://api.gameserver.example/pyxis/ssapi/challengeAccept.php", sb.toString());
        }
    }
}
