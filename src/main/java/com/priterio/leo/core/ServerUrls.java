/*
 * Holds the server endpoint URLs, each built by appending an ssapi script name to baseUrl, plus a
 * few shared keys and a permission list. Every field of an interface is implicitly public, static
 * and final, so these values are fixed once the interface is initialized.
 */
package com.priterio.leo.core;

public interface ServerUrls {
	
	/**
	 * paBaseUrl is not a compile-time constant, so this copies whatever value it holds when
	 * ServerUrls is first initialized; a PA_URL override from the PAConfig constructor is seen
	 * only if that constructor ran earlier, and later changes are never seen.
	 */
	public static final String baseUrl = PAConfig.paBaseUrl;

	// Facebook's Graph host, for the profile pictures; -Dfacebook.server=http://127.0.0.1:PORT points it at this machine.
	public static final String facebookGraphUrl = System.getProperty("facebook.server", "http://graph.facebook.com") + "/";

	/**
	 * With the default base ending in /padb111/, this gives .../padb111/ssapi/connectAccount.php;
	 * a base without a trailing slash would join as .../padb111ssapi/....
	 */
	public static final String connectAccountUrl = baseUrl + "ssapi/connectAccount.php";
	
	public static final String playerInfoUrl = baseUrl + "ssapi/getPlayerInfoV2.php";
	
	public static final String gameInfoUrl = baseUrl + "ssapi/getGameInfo.php";
	
	public static final String gameInfoLeoUrl = baseUrl + "ssapi/getGameInfoLeo2.php";
	
	public static final String userInfoUrl = baseUrl + "ssapi/getUserInfo.php";
	
	public static final String myFriendsUrl = baseUrl + "ssapi/getMyFriendsV2.php";
	
	public static final String friendsFriendListUrl = baseUrl + "ssapi/friendsFriendList.php";
	
	public static final String friendRecommendUrl = baseUrl + "ssapi/friendRecommend.php";
	
	public static final String searchPlayerUrl = baseUrl + "ssapi/searchPlayer.php";
	
	public static final String friendUrl = baseUrl + "ssapi/friendV2.php";
	
	public static final String uploadPhotoUrl = baseUrl + "ssapi/uploadPhoto.php";
	
	public static final String appNotiUrl = baseUrl + "ssapi/getAppNoti.php";
	
	public static final String setAppNotiUrl = baseUrl + "ssapi/setAppNoti.php";
	
	public static final String appNotiCountUrl = baseUrl + "ssapi/getAppNotiCnt.php";
	
	public static final String fbFriendListUrl = baseUrl + "ssapi/getFbFriendList.php";
	
	public static final String inviteFbFriendUrl = baseUrl + "ssapi/inviteFbFriendLeo.php";
	
	public static final String currentGamesUrl = baseUrl + "ssapi/currentGames.php";
	
	public static final String actionUrl = baseUrl + "ssapi/action.php";
	
	public static final String userChallengeUrl = baseUrl + "ssapi/userChallenge.php";
	
	public static final String challengeUrl = baseUrl + "ssapi/challenge.php";
	
	public static final String updateUserInfoUrl = baseUrl + "ssapi/updateUserInfo.php";
	
	public static final String signupUrl = baseUrl + "ssapi/signup.php";
	
	public static final String conAccountUrl = baseUrl + "ssapi/conAccount.php";
	
	public static final String checkEmailUrl = baseUrl + "ssapi/checkEmail.php";
	
	public static final String leaderBoardUrl = baseUrl + "ssapi/getLeaderBoard.php";
	
	public static final String topFriendsUrl = baseUrl + "ssapi/getTopFriends.php";
	
	public static final String adsListUrl = baseUrl + "ssapi/getAdsList.php";
	
	public static final String adGameListUrl = baseUrl + "ssapi/getAdGameListLeo2.php";
	
	public static final String setAdsAttemptUrl = baseUrl + "ssapi/setAdsAttempt.php";
	
	/**
	 * Fixed to baseUrl, whereas PAConfig.setAdsCompleteUrl can be redirected by URLREWARD, so the
	 * two may differ.
	 */
	public static final String setAdsCompleteUrl = baseUrl + "ssapi/setAdsComplete.php";
	
	public static final String dashBoardUrl = baseUrl + "ssapi/getDashBoard.php";
	
	public static final String rewardListUrl = baseUrl + "ssapi/getRewardList.php";
	
	public static final String mainInfoUrl = baseUrl + "ssapi/getMainInfo.php";
	
	public static final String passwordUrl = baseUrl + "ssapi/getPassword.php";
	
	public static final String requestPwdUrl = baseUrl + "ssapi/requestPwd.php";
	
	public static final String setPushIdUrl = baseUrl + "ssapi/setPushId.php";
	
	public static final String syncFriendsUrl = baseUrl + "ssapi/syncFriends.php";
	
	public static final String syncFriendsLeoUrl = baseUrl + "ssapi/syncFriendsLeo.php";
	
	public static final String sendGpsDataUrl = baseUrl + "ssapi/sendgpsdata.php";
	
	public static final String checkPaVersionUrl = baseUrl + "ssapi/checkpaversion.php";
	
	public static final String checkServiceAreaUrl = baseUrl + "ssapi/checkservicearea.php";
	
	public static final String selectCountryUrl = baseUrl + "ssapi/selectcountry.php";
	
	public static final String achievementUrl = baseUrl + "ssapi/getAchievement.php";
	
	public static final String sendEmailFriendsUrl = baseUrl + "ssapi/sendEmailFriends.php";
	
	public static final String eventUrl = baseUrl + "ssapi/getEvent.php";
	
	public static final String setPostFacebookUrl = baseUrl + "ssapi/setPostFacebook.php";
	
	/**
	 * Though written without modifiers, these are static final constants shared through the
	 * interface.
	 */
	public Object subjectKey = "subject";
	
	public Object categoryKey = "category";
	
	public Object messageKey = "message";
	
    /**
     * The array reference is final, but any code can still reassign its elements.
     */
    public String[] facebookPermissions = new String[] {
        "publish_stream",
        "read_stream",
        "offline_access",
        "user_photos",
        "email",
        "user_birthday"
      };
}
