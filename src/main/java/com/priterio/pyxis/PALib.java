/*
 * Entry point for the app's server calls. Constructing it with a Context records that context for
 * resource lookups and takes a first reading of connectivity. The constructor also registers a
 * receiver that keeps networkConnected current and initializes HttpRequestManager. Every other
 * public method is a static pass-through to one request or manager class, handing over the
 * ResultCallback that later receives the outcome; none returns a value.
 * ResponseParser.ensureNetwork reads networkConnected, so a PALib must be constructed before
 * requests are checked for network.
 */
package com.priterio.pyxis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.priterio.pyxis.http.HttpRequestManager;
import com.priterio.pyxis.manager.BmgRequest;
import com.priterio.pyxis.manager.ChallengeRequest;
import com.priterio.pyxis.manager.CpiCtaManager;
import com.priterio.pyxis.manager.FriendManager;
import com.priterio.pyxis.manager.GameInfoManager;
import com.priterio.pyxis.manager.LeaderBoardManager;
import com.priterio.pyxis.manager.NotifyRequest;
import com.priterio.pyxis.manager.ProfileRequest;
import com.priterio.pyxis.manager.SettingRequest;
import com.priterio.pyxis.manager.SignupRequest;

public class PALib {

    /**
     * Static, so each construction replaces the context used by getLocalizedString; before the
     * first one it is null.
     */
    private static Context appContext = null;
    /**
     * Public and mutable, so other classes can change these values at run time.
     */
    public static int ecCacheMinutes = 10;
    public static int ecDealDetailCacheMinutes = 5;
    public static int ecDealMoreCacheMinutes = 5;
    public static int moreEventCacheMinutes = 5;
    public static int moreNewsletterCacheMinutes = 7;
    public static int moreNewsCacheMinutes = 5;
    public static int pocketFlightCacheMinutes = 5;
    public static int pocketArenaCacheMinutes = 5;
    public static int pocketCinemaCacheMinutes = 5;
    public static int pocketDiningCacheMinutes = 5;
    public static int pocketTravelCacheMinutes = 5;

    /**
     * Written only by updateNetworkState, at construction and on each connectivity broadcast.
     */
    static public boolean networkConnected = false;
    /**
     * Static guard, so the receiver is registered once per process however many PALib objects are
     * built.
     */
    private static NetworkStatusReceiver networkReceiver = null;

    public static class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Re-reads the state from ConnectivityManager on each change instead of using the
            // intent's extras.
            if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                updateNetworkState(context);
            }
        }
    }

    public PALib(Context context){
        appContext = context;
        // Take a reading now, since the receiver only reacts to broadcasts.
        updateNetworkState(context);
        if (networkReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new NetworkStatusReceiver();
            // Registered on the application context, so the registration is not tied to the
            // lifetime of an activity context passed in.
            context.getApplicationContext().registerReceiver(networkReceiver, intentFilter);
        }
        HttpRequestManager.initialize(context);
    }

    public static String getLocalizedString(String name, String resourceType) {
        String localizedString = "";
        try {
            // An unknown name makes getIdentifier return 0, getString(0) then throws, and the
            // catch leaves "" as the result; a call before construction fails the same way on the
            // null context.
            int iconId = appContext.getResources().getIdentifier(name, resourceType, appContext.getPackageName());
            localizedString = appContext.getString(iconId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localizedString;
    }

    public static void flushPending() {
        // Clears only the cache of the object from getInstance2; nothing else is touched here.
        HttpRequestManager.getInstance2().clearCache();
    }

    /**
     * The generic name hides the target: this starts a random challenge through ChallengeRequest,
     * with only extraInfo besides the callback.
     */
    public static void sendRequest(ResultCallback resultCallback, String extraInfo) {
        ChallengeRequest.randomChallenge(resultCallback, extraInfo);
    }

    /**
     * Sends a friend request keyed by inviteKey through FriendManager, arguments in the same
     * order.
     */
    public static void sendRequestWithParam(ResultCallback resultCallback, String inviteKey, String extraInfo) {
        FriendManager.sendFriendRequest(resultCallback, inviteKey, extraInfo);
    }

    /**
     * startTime and timeElapsed are longs and includeCurrent an int, all handed to
     * ChallengeRequest.requestChallenge unchanged.
     */
    public static void sendTimedRequest(ResultCallback resultCallback, String challengeKey, String statusChallenge, long startTime, long timeElapsed, int includeCurrent, String extraInfo) {
        ChallengeRequest.requestChallenge(resultCallback, challengeKey, statusChallenge, startTime, timeElapsed, includeCurrent, extraInfo);
    }

    /**
     * Calls FriendManager.inviteNonePaFriend with friendList and then waitAccept.
     */
    public static void sendRequestWithTwoParams(ResultCallback resultCallback, String friendList, String waitAccept, String extraInfo) {
        FriendManager.inviteNonePaFriend(resultCallback, friendList,waitAccept,extraInfo);
    }

    /**
     * The three receive settings travel as strings, not booleans, to NotifyRequest.setNotify.
     */
    public static void sendRequestWithThreeParams(ResultCallback resultCallback, String receiveSve, String receiveChEng, String receiveInga, String extraInfo) {
        NotifyRequest.setNotify(resultCallback, receiveSve, receiveChEng, receiveInga, extraInfo);
    }

    /**
     * Despite the name it takes five strings, passed to CpiCtaManager.checkCta as actionKey,
     * linkKey, extraInfo3, extraInfo2, extraInfo.
     */
    public static void sendRequestWithFourParams(ResultCallback resultCallback, String actionKey, String linkKey, String extraInfo3, String extraInfo2, String extraInfo) {
        CpiCtaManager.checkCta(resultCallback, actionKey, linkKey,extraInfo3,extraInfo2,extraInfo);
    }

    /**
     * Six strings, not five, go to FriendManager.autoSyncFriend in declared order.
     */
    public static void sendRequestWithFiveParams(ResultCallback resultCallback, String waitNewRequest, String myCurrRequest, String shouldBe1, String linkKey, String autoSync, String extraInfo) {
        FriendManager.autoSyncFriend(resultCallback, waitNewRequest, myCurrRequest,shouldBe1,linkKey,autoSync, extraInfo);
    }

    /**
     * All 26 strings go to SignupRequest.getSignup by position; since every one is a String,
     * reordering either list still compiles and silently swaps fields.
     */
    public static void sendSignupRequest(ResultCallback resultCallback, String phoneKey, String pinKey, String waitEndSession, String prouductID, String dwCampaign, String prcCampaign, String rama, String accessToken, String idKey, String extraInfo, String firstNameKey, String lastNameKey, String displayNameKey, String birthdayKey, String idCaseKey, String agreeTncCase, String extraInfo2, String verificationCodeKey, String pictureKey, String currProgressCash, String currProgressTopUp, String currProgressCpi, String currProgressCta, String tncCheckBox1, String tncCheckBox2, String tncCheckBox3) {
        SignupRequest.getSignup(resultCallback, phoneKey, pinKey,waitEndSession,prouductID,dwCampaign,prcCampaign,rama,accessToken,idKey,extraInfo,firstNameKey,lastNameKey,displayNameKey,
                birthdayKey,idCaseKey, agreeTncCase,extraInfo2,verificationCodeKey,pictureKey,currProgressCash,currProgressTopUp,currProgressCpi,currProgressCta, tncCheckBox1, tncCheckBox2, tncCheckBox3);
    }

    /**
     * paTypeList is the one boolean passed with friendListKey to FriendManager.friendRecommend.
     */
    public static void sendRequestWithFlag(ResultCallback resultCallback, String friendListKey, boolean paTypeList) {
        FriendManager.friendRecommend(resultCallback, friendListKey, paTypeList);
    }

    public static void sendCheckedRequest(ResultCallback resultCallback, boolean isNewActivity, int startInteger, String friendListKey, String totalFriendKey, String limitPortrait, String extraInfo) {
        LeaderBoardManager.loadLeaderBoard(resultCallback,isNewActivity,friendListKey,totalFriendKey,limitPortrait, extraInfo);
    }

    /**
     * requestCompleted is the boolean handed to ChallengeRequest.getListRequestedChallenge.
     */
    public static void sendFlaggedRequest(ResultCallback resultCallback, boolean requestCompleted, String extraInfo) {
        ChallengeRequest.getListRequestedChallenge(resultCallback, requestCompleted, extraInfo);
    }

    /**
     * Unlike most of its neighbours, this one takes no extraInfo when it calls
     * GameInfoManager.getGameInfo.
     */
    public static void sendFlaggedRequestWithParams(ResultCallback resultCallback, boolean continueFriendList, String isPartnerList, String secondFriendListKey, String totalFriendKey) {
        GameInfoManager.getGameInfo(resultCallback, continueFriendList, isPartnerList,secondFriendListKey,totalFriendKey);
    }

    /**
     * friendLimit is a long and isFriendActive an int; both pass unchanged to
     * BmgRequest.getListBmg.
     */
    public static void sendDetailedRequest(ResultCallback resultCallback, boolean requestCompleted, String isAutosync, String friendList, String isTwoWay, String bmgKey, String bmgTypeKey, String friendListKey, long friendLimit, int isFriendActive) {
        BmgRequest.getListBmg(resultCallback, requestCompleted, isAutosync, friendList,isTwoWay,bmgKey,bmgTypeKey,friendListKey,friendLimit, isFriendActive);
    }

    /**
     * Only an active network that is both connected and available, with type Wi-Fi or mobile,
     * counts; an active Ethernet link, or no active network, sets the flag false.
     */
    private static void updateNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_MOBILE:
                    networkConnected = true;
                    // Returning here keeps control from falling into the default branch, which
                    // would overwrite the true value.
                    return;

                default:
                    networkConnected = false;
            }
        } else {
            networkConnected = false;
        }
    }

    /**
     * Passes the accept string to FriendManager.acceptFriend.
     */
    public static void sendQueuedRequest(ResultCallback resultCallback, String accept, String extraInfo) {
        FriendManager.acceptFriend(resultCallback, accept,extraInfo);
    }

    /**
     * Registers a push id together with its OS type through NotifyRequest.setPushId.
     */
    public static void sendQueuedRequestWithParam(ResultCallback resultCallback, String pushId, String osType, String extraInfo) {
        NotifyRequest.setPushId(resultCallback, pushId,osType,extraInfo);
    }

    /**
     * The name says three parameters, but five strings pass to CpiCtaManager.submitCtaCallback in
     * the same order.
     */
    public static void sendQueuedRequestWithThreeParams(ResultCallback resultCallback, String cpiIdKey, String formDataKey, String actionKey, String linkKey, String extraInfo) {
        CpiCtaManager.submitCtaCallback(resultCallback, cpiIdKey, formDataKey,actionKey,linkKey,extraInfo);
    }

    /**
     * Photo and location travel as strings to ProfileRequest.updateUserInfo.
     */
    public static void sendQueuedUserInfoUpdate(ResultCallback resultCallback, String inviteDisable, String inviteKeyword, String displayNameKey, String photo, String location, String extraInfo) {
        ProfileRequest.updateUserInfo(resultCallback, inviteDisable,inviteKeyword,displayNameKey,photo,location,extraInfo);
    }

    /**
     * friendListKey here is a long, passed to ChallengeRequest.acceptChallenge as the fourth
     * argument counting the callback.
     */
    public static void sendQueuedTimedRequest(ResultCallback resultCallback, String isAccepted, String statusChallenge, long friendListKey, long timeElapsed, int includeCurrent, String extraInfo) {
        ChallengeRequest.acceptChallenge(resultCallback, isAccepted,statusChallenge,friendListKey,timeElapsed, includeCurrent, extraInfo);
    }

    /**
     * Forwards continueFriendList to FriendManager.myFriend.
     */
    public static void sendQueuedFlaggedRequest(ResultCallback resultCallback, boolean continueFriendList, String extraInfo) {
        FriendManager.myFriend(resultCallback, continueFriendList,extraInfo);
    }

    /**
     * The string named statusChallenge is the only argument besides extraInfo given to
     * FriendManager.deleteFriend.
     */
    public static void sendStatusRequest(ResultCallback resultCallback, String statusChallenge, String extraInfo) {
        FriendManager.deleteFriend(resultCallback, statusChallenge,extraInfo);
    }

    /**
     * Calls CpiCtaManager.setClickedCpi with cpiIdKey and then actionKey.
     */
    public static void sendStatusRequestWithParam(ResultCallback resultCallback, String cpiIdKey, String actionKey, String extraInfo) {
        CpiCtaManager.setClickedCpi(resultCallback, cpiIdKey,actionKey,extraInfo);
    }

    /**
     * Same shape as sendQueuedFlaggedRequest, but it calls FriendManager.myFriendRequest.
     */
    public static void sendStatusFlaggedRequest(ResultCallback resultCallback, boolean continueFriendList, String extraInfo) {
        FriendManager.myFriendRequest(resultCallback, continueFriendList,extraInfo);
    }

    /**
     * totalFriendKey is the string handed to FriendManager.getPlayerProfile.
     */
    public static void sendUpdateRequest(ResultCallback resultCallback, String totalFriendKey, String extraInfo) {
        FriendManager.getPlayerProfile(resultCallback, totalFriendKey,extraInfo);
    }

    /**
     * Calls NotifyRequest.getNotifyList with the continueFriendList flag.
     */
    public static void sendUpdateFlaggedRequest(ResultCallback resultCallback, boolean continueFriendList, String extraInfo) {
        NotifyRequest.getNotifyList(resultCallback, continueFriendList,extraInfo);
    }

    /**
     * Calls FriendManager.invitePaFriend, a separate path from the inviteNonePaFriend call in
     * sendRequestWithTwoParams.
     */
    public static void sendFetchRequest(ResultCallback resultCallback, String inviteKey, String extraInfo) {
        FriendManager.invitePaFriend(resultCallback, inviteKey,extraInfo);
    }

    /**
     * Calls ProfileRequest.getMyProfile with the continueFriendList flag.
     */
    public static void sendFetchFlaggedRequest(ResultCallback resultCallback, boolean continueFriendList, String extraInfo) {
        ProfileRequest.getMyProfile(resultCallback, continueFriendList,extraInfo);
    }

    /**
     * Passes tagListKey to SettingRequest.setAutoSyncFriend.
     */
    public static void sendSubmitRequest(ResultCallback resultCallback, String tagListKey, String extraInfo) {
        SettingRequest.setAutoSyncFriend(resultCallback, tagListKey,extraInfo);
    }

    /**
     * Calls SettingRequest.getMySetting with the continueFriendList flag.
     */
    public static void sendSubmitFlaggedRequest(ResultCallback resultCallback, boolean continueFriendList, String extraInfo) {
        SettingRequest.getMySetting(resultCallback, continueFriendList,extraInfo);
    }

    /**
     * Calls FriendManager.autoSyncFriendAfterSignup, which takes only isAutosync besides
     * extraInfo.
     */
    public static void sendLoadRequest(ResultCallback resultCallback, String isAutosync, String extraInfo) {
        FriendManager.autoSyncFriendAfterSignup(resultCallback, isAutosync,extraInfo);
    }

    /**
     * Despite the name, this calls NotifyRequest.getNotifyCount with backgroundInvite.
     */
    public static void sendSaveRequest(ResultCallback resultCallback, String backgroundInvite, String extraInfo) {
        NotifyRequest.getNotifyCount(resultCallback, backgroundInvite,extraInfo);
    }

    /**
     * Despite the name, this calls SignupRequest.resetPassword with verificationCodeKey.
     */
    public static void sendRemoveRequest(ResultCallback resultCallback, String verificationCodeKey, String extraInfo) {
        SignupRequest.resetPassword(resultCallback, verificationCodeKey,extraInfo);
    }

    /**
     * Despite the name, this calls ProfileRequest.uploadPhoto with metadata.
     */
    public static void sendSearchRequest(ResultCallback resultCallback, String metadata, String extraInfo) {
        ProfileRequest.uploadPhoto(resultCallback, metadata,extraInfo);
    }

    /**
     * Despite the name, this calls SignupRequest.checkTnc with agreeTncCheckBox1Key.
     */
    public static void sendCancelRequest(ResultCallback resultCallback, String agreeTncCheckBox1Key, String extraInfo) {
        SignupRequest.checkTnc(resultCallback, agreeTncCheckBox1Key,extraInfo);
    }

    /**
     * Despite the name, this calls SettingRequest.setLocale, passing userId.
     */
    public static void sendRefreshRequest(ResultCallback resultCallback, String userId, String extraInfo) {
        SettingRequest.setLocale(resultCallback, userId,extraInfo);
    }
}
