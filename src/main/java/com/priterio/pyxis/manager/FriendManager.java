/*
 * Wraps the friend-related server calls: sending, accepting and deleting friend requests, inviting
 * friends, syncing contacts, and fetching friend lists, pending requests, recommendations and
 * player profiles. Every method follows the same steps: ResponseParser.ensureNetwork gates the
 * call, the callback is wrapped in a ResponseHandler labelled for that call, and a form body of
 * URL-encoded key=value pairs is built. Most bodies go to a new HttpTask via postData.
 * friendRecommend, myFriend and myFriendRequest instead go through
 * HttpRequestManager.getInstance2() with a numeric request id and the isTest flag. No state is
 * kept, and results reach the caller only through the callback.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;
import com.priterio.pyxis.http.HttpTask;

public class FriendManager {

    /**
     * With values that encode to themselves, appuserno 42 and opponentuserno 7 give
     * "appuserno=42&opponentuserno=7&". acceptFriend and deleteFriend send this same two-field
     * shape to their own endpoints.
     */
    public static void sendFriendRequest(ResultCallback callback, String appusernoStr, String opponentusernoStr) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:sendFriendRequest");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("opponentuserno").append("=").append(UrlEncoding.urlEncode(opponentusernoStr)).append("&");

        Logger.logInfo("ManagerForFriend:sendFriendRequest:url:https://api.example/pyxis/ssapi/friendRequest.php?" + sb);
        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/friendRequest.php", sb.toString());
    }

    /**
     * Invites by account type and unique id rather than by user number, unlike invitePaFriend.
     * uniqueId is sent under the lower-case key uniqueid.
     */
    public static void inviteNonePaFriend(ResultCallback callback, String appusernoStr, String accounttype, String uniqueId) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:InviteNonePAFriend");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("accounttype").append("=").append(UrlEncoding.urlEncode(accounttype)).append("&");
        sb.append("uniqueid").append("=").append(UrlEncoding.urlEncode(uniqueId)).append("&");

        Logger.logInfo("ManagerForFriend:InviteNonePAFriend:URL=https://api.example/pyxis/ssapi/invitePAFriend.php?" + sb);

        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/invitePAFriend.php", sb.toString());
    }

    // listlimit and offset are only sent when accounttype is not "1"
    public static void autoSyncFriend(ResultCallback callback, String appusernoStr, String accounttype, String crdStr, String data, String listlimit, String offset) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:AutoSyncFriend");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("accounttype").append("=").append(UrlEncoding.urlEncode(accounttype)).append("&");
        sb.append("data").append("=").append(UrlEncoding.urlEncode(data)).append("&");
        // crdStr is sent under the key useraccount, after data, so the server sees appuserno,
        // accounttype, data and useraccount in that order.
        sb.append("useraccount").append("=").append(UrlEncoding.urlEncode(crdStr)).append("&");

        // accounttype is compared with equals, so a null accounttype throws NullPointerException
        // here, before any request is made. For "1" the body ends after useraccount, for example
        // "...&useraccount=u&".
        if(!accounttype.equals("1")) {
            sb.append("listlimit").append("=").append(UrlEncoding.urlEncode(listlimit)).append("&");
            sb.append("offset").append("=").append(UrlEncoding.urlEncode(offset)).append("&");
        }

        Logger.logInfo("ManagerForFriend:AutoSyncFriend:url:https://api.example/pyxis/ssapi/autoSyncFriend.php?" + sb);
        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/autoSyncFriend.php", sb.toString());
    }

    /**
     * Unlike the other fetchers, this one writes no log line, and it takes isTest as its last
     * parameter rather than its second.
     */
    public static void friendRecommend(ResultCallback callback, String appusernoStr, boolean isTest) {
        if(!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:FriendRecommend");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        // 112: request id for friend recommendations
        HttpRequestManager.getInstance2().request(112, "https://api.example/pyxis/ssapi/friendRecommend.php", sb.toString(), isTest, responseHandler);
    }
    
    /**
     * Routes through HttpRequestManager with id 108 rather than HttpTask. myFriendRequest and
     * friendRecommend use the same one-field appuserno body and differ only in endpoint, id and
     * label.
     */
    public static void myFriend(ResultCallback callback, boolean isTest, String appusernoStr) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:myFriend");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        Logger.logInfo("ManagerForFriend:myFriend:url:https://api.example/pyxis/ssapi/getMyFriends.php?" + sb);
        // 108: request id for the friend list
        HttpRequestManager.getInstance2().request(108, "https://api.example/pyxis/ssapi/getMyFriends.php", sb.toString(), isTest, responseHandler);
    }

    /**
     * Sends the same appuserno and opponentuserno body as sendFriendRequest; only the endpoint and
     * the handler label differ.
     */
    public static void acceptFriend(ResultCallback callback, String appusernoStr, String opponentusernoStr) {
        if(!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:acceptFriend");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("opponentuserno").append("=").append(UrlEncoding.urlEncode(opponentusernoStr)).append("&");

        Logger.logInfo("ManagerForFriend:acceptFriend:url:https://api.example/pyxis/ssapi/friendAccept.php?" + sb);
        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/friendAccept.php", sb.toString());
    }

    /**
     * Follows the same flow as myFriend, with request id 109; the log line is written before the
     * request is handed to HttpRequestManager.
     */
    public static void myFriendRequest(ResultCallback callback, boolean isTest, String appusernoStr) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:myFriendRequest");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");

        Logger.logInfo("ManagerForFriend:myFriendRequest:url:https://api.example/pyxis/ssapi/getRequestFriendList.php?" + sb);
        // 109: request id for the friend request list
        HttpRequestManager.getInstance2().request(109, "https://api.example/pyxis/ssapi/getRequestFriendList.php", sb.toString(), isTest, responseHandler);
    }

    /**
     * The log line uses the "URL=" prefix, as the invite methods do, rather than "url:", so log
     * searches must allow for both forms.
     */
    public static void deleteFriend(ResultCallback callback, String appusernoStr, String opponentusernoStr) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:deleteFriend");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("opponentuserno").append("=").append(UrlEncoding.urlEncode(opponentusernoStr)).append("&");
        Logger.logInfo("ManagerForFriend:deleteFriend:URL=https://api.example/pyxis/ssapi/friendDelete.php?" + sb);
        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/friendDelete.php", sb.toString());
    }

    /**
     * playeruserno names the profile to fetch and appuserno the requesting user; both pairs end
     * with a '&' separator.
     */
    public static void getPlayerProfile(ResultCallback callback, String appusernoStr, String playeruserno) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:getPlayerProfile");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("playeruserno").append("=").append(UrlEncoding.urlEncode(playeruserno)).append("&");

        Logger.logInfo("ManagerForFriend:getPlayerProfile:url:https://api.example/pyxis/ssapi/getPlayerProfile.php?" + sb);
        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/getPlayerProfile.php", sb.toString());
    }

    /**
     * Invites an existing user by number under the key frienduserno. It posts to
     * inviteGameFriend.php, not to the invitePAFriend.php that inviteNonePaFriend uses.
     */
    public static void invitePaFriend(ResultCallback callback, String appusernoStr, String frienduserno) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:InvitePAFriend");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        // Unlike most bodies here, the last pair gets no trailing '&', so the body is
        // "appuserno=42&frienduserno=7" for values that encode to themselves.
        sb.append("frienduserno").append("=").append(UrlEncoding.urlEncode(frienduserno));


        Logger.logInfo("ManagerForFriend:InvitePAFriend:URL=https://api.example/pyxis/ssapi/inviteGameFriend.php?" + sb);
        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/inviteGameFriend.php", sb.toString());
    }

    /**
     * emaillist is passed as one encoded value, so any list format inside it is left to the caller
     * and the server to agree on.
     */
    public static void autoSyncFriendAfterSignup(ResultCallback callback, String appusernoStr, String emaillist) {
        if (!ResponseParser.ensureNetwork(callback))
            return;

        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForFriend:AutoSyncFriendAfterSignup");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("emaillist").append("=").append(UrlEncoding.urlEncode(emaillist)).append("&");

        Logger.logInfo("ManagerForFriend:AutoSyncFriendAfterSignup:url:https://api.example/pyxis/ssapi/syncFriendContacts.php?" + sb);
        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/syncFriendContacts.php", sb.toString());
    }

}
