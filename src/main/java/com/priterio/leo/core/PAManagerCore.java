package com.priterio.leo.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.priterio.leo.core.cache.XmlResponseCache;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.PAChallengeData;
import com.priterio.leo.core.data.PAXmlResponseData;
import com.priterio.leo.core.data.PagedResult;
import com.priterio.leo.core.data.ProductDetail;
import com.priterio.leo.core.data.ResultInfo;
import com.priterio.leo.core.ui.DashboardView;
import com.priterio.leo.core.ui.EventDialog;
import com.twitter.android.Twitter;

import java.util.ArrayList;

/**
 * The library's entry and its state: the game calls showPocketArenaMenu(Context) to open Pocket
 * Arena, and the library calls the game back through resumeToGame() (a Runnable the game hands
 * in) when the player leaves. In between it keeps the session (account, public data, game info),
 * the challenge being played, and the dialogs shared by the screens. Requests run on threads;
 * their results come back on mainHandler.
 */
public class PAManagerCore {

	private static PAManagerCore instance;

	/** The contacts offered for an invitation (AppSettings). */
	public static ArrayList adverGameList = new ArrayList();

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public Context appContext;
	public String appId = "";
	public String appLabel = "";
	public PocketStorage sessionManager;
	public DeviceInfoCollector deviceInfo;
	public XmlResponseCache cacheManager;
	public ImageLoader booleanData;
	public Facebook facebook;
	public AsyncFacebookRunner facebookRunner;
	public Twitter twitter;
	public String callbackScheme = "pocketarena";

	/** What the game opens: "1" the dashboard, "2" the sign-in menu, "12" a random challenge, "11" a played game's result. */
	public String screenOpenType = "";
	public boolean isStartPocketArenaGame = false;
	public boolean isInternalLib = false;
	public boolean initialized = false;
	public boolean isChallengeFromEvent = false;
	public boolean guestChecked = false;
	public boolean gpsSent = false;
	public boolean isAdverGameEnabled = false;

	public ResultInfo accountData;
	public ResultInfo currentAccountData;
	public OpponentInfo publicData;
	public ProductDetail gameInfo;
	public PagedResult adverGameData;
	public DashboardView dialogView;
	public EventDialog adapter;
	public PAChallengeData challengeData;
	public PAXmlResponseData xmlResponseData;
	public ProgressDialog progressDialog;

	public String facebookToken = "";
	public String facebookSecret = "";
	/** A message waiting to be shared (Google+). */
	public String key = "";
	public String label = "";
	public String pushId = "";
	public String pushMessage = "";
	/** The number of new notifications, shown on the badges. */
	public String gameType = "";
	public double latitude;
	public double longitude;
	public BreakData breakData = new BreakData();

	// the challenge being played
	public int paScore;
	public int adScore;
	public String adID = "";
	public String opponentId = "";
	public String opponentName = "";
	public String opponentPAScore = "";
	public String opponentAdScore = "";
	public String opponentPhotoURL = "";
	public String nextUserID = "";
	public String nextUserNickName = "";
	public String nextUserURL = "";
	public String isNextCompete = "";
	public String gameEndMessage = "";
	private String challengeId = "";
	private int challengeType;
	private int challengeFromScreen;
	private boolean opponentIsFriend;
	private String challengeMessageResult = "";
	private ImageView userPhoto;

	/** Posted on mainHandler when a request of the same name has answered. */
	public final Runnable gameInfoRunnable = new ChallengeRequestResponseRunnable(this);
	public final Runnable gameListRunnable = new ChallengeAcceptResponseTask(this);
	public final Runnable guestAccountRunnable = new ChallengeRandomResponseRunnable(this);
	public final Runnable listAdverGamesRunnable = new OnVersionCheckedTask(this);
	public final Runnable pushIdRunnable = new VerifyResultTask(this);
	public final Runnable refreshRunnable = new PositionErrorRunnable(this);

	/** Called when the player leaves Pocket Arena for the game. */
	private Runnable gameCallback;

	public static PAManagerCore getInstance() {
		if (instance == null)
			instance = new PAManagerCore();
		return instance;
	}

	public static PAManagerCore getPAManager() {
		return getInstance();
	}

	/** The key the version check sends (registerPa); empty until the server gives one. */
	public static class BreakData {
		private String breakKey = "";

		public String getBreakKey() {
			return breakKey;
		}
	}

	/**
	 * The game's entry: opens the dashboard. resumeToGame, when set, runs when the player comes
	 * back.
	 */
	public void showPocketArenaMenu(Context context) {
		init(context);
		screenOpenType = "1";
		startActivity(context);
	}

	/**
	 * The game's return from a game it played for Pocket Arena: the score goes to the challenge set
	 * up before it left (through the sponsor games, when there are any), or, when the game was
	 * started without an opponent (isStartPocketArenaGame), to the one the player picks now.
	 */
	public void showPocketArenaResult(Context context, int score) {
		init(context);
		paScore = score;
		screenOpenType = "11";
		startActivity(context);
	}

	/** Sets the Runnable that resumeToGame runs. */
	public void setResumeToGame(Runnable callback) {
		gameCallback = callback;
	}

	public void resumeToGame() {
		if (gameCallback != null)
			mainHandler.post(gameCallback);
	}

	void init(Context context) {
		if (appContext != null)
			return;
		appContext = context.getApplicationContext();
		appId = appContext.getPackageName();
		appLabel = String.valueOf(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()));
		sessionManager = new PocketStorage(appContext);
		deviceInfo = new DeviceInfoCollector(appContext);
		booleanData = new ImageLoader(appContext);
		new PAConfig(appContext);
		accountData = sessionManager.loadAccount();
		initCacheManagement();
	}

	public Context getApplicationContext() {
		return appContext;
	}

	void startActivity(Context context) {
		Intent intent = new Intent(context, PAMainActivity.class);
		if (!(context instanceof android.app.Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void initCacheManagement() {
		cacheManager = new XmlResponseCache();
		cacheManager.init(appContext);
	}

	// ------------------------------------------------------------------ session

	public boolean isInternetConnected() {
		return sessionManager.isConnected();
	}

	/** A guest has not signed in with e-mail or a social account (login type "0", as the dashboard reads it, or none). */
	public boolean isGuestAccount() {
		return accountData == null || accountData.getLoginType().length() == 0 || accountData.getLoginType().equals("0");
	}

	public boolean isLimitedChallengeGuestAccount() {
		return isGuestAccount();
	}

	public void createGuestAccount(PAMainActivity activity) {
		if (!isInternetConnected()) {
			showNoConnecionDialog(activity);
			activity.exitToGame();
			return;
		}
		progressDialogShow(activity, "");
		new Thread(new RegisterUserTask(this)).start();
	}

	public void getMyInfo(PAMainActivity activity) {
		progressDialogShow(activity, "");
		new Thread(new LoadMyInfoTask(this)).start();
	}

	public void sendPushID(String registrationId) {
		pushId = registrationId;
		if (accountData != null)
			new Thread(new LoginRunnable(this)).start();
	}

	public void sendPushIDLogout(String registrationId) {
		pushId = registrationId;
		new Thread(new LogoutRunnable(this)).start();
	}

	public void acceptFriendRequest(Context context, String friendId) {
		new Thread(new FriendRequestSubmitRunnable(this, friendId, context)).start();
	}

	/** Asks the server again whether the service is offered in the player's country. */
	public void selectCountry() {
		new Thread(new SubmitRequestTask(this)).start();
	}

	// ------------------------------------------------------------------ game data

	public void loadGameInfo(Context context) {
		new Thread(new GameInfoRunnable(this)).start();
	}

	/** Runs on a thread: the game's info, then its sponsor games when they are on. */
	public void getGameInfo() {
		ProductDetail info = PocketArenaApi.getGameInfo(appId, accountData != null ? accountData.getUserId() : "");
		if (info != null) {
			gameInfo = info;
			isAdverGameEnabled = info.response != null && info.response.getReturnCode().equals("1") && info.getCode().trim().equals("1");
			if (isAdverGameEnabled)
				getListAdverGames();
		}
	}

	public void loadListAdverGames(PAMainActivity activity) {
		new Thread(new AdverGamesRunnable(this)).start();
	}

	public void getListAdverGames() {
		PagedResult result = PocketArenaApi.getListAdverGames(appId, accountData != null ? accountData.getUserId() : "");
		if (result != null)
			adverGameData = result;
	}

	// ------------------------------------------------------------------ challenge

	/** Leaves for the game, which plays the challenge set up by the setters and reports the score. */
	public void startChallengeGame(Context context) {
		screenOpenType = "";
		// Not exitToGame: that resets the challenge the game is about to play.
		isInternalLib = false;
		resumeToGame();
		if (PAMainActivity.getInstance() != null)
			PAMainActivity.getInstance().finish();
	}

	public void challengeRequestFriend() {
		new Thread(new ChallengeRequestRunnable(this)).start();
	}

	public void challengeAcceptFriend() {
		new Thread(new ChallengeAcceptTask(this)).start();
	}

	public void challengeRandomOpponent() {
		new Thread(new ChallengeRandomRunnable(this)).start();
	}

	/** Sends the game's score for the challenge of the current type (1 random, 2 request, 3 accept). */
	public void challengeSubmitGameScore(PAMainActivity activity, long score, int adScore) {
		this.paScore = (int) score;
		this.adScore = adScore;
		progressDialogShow(activity, activity.getString(com.priterio.leo.R.string.pa_msg_submit_score));
		if (challengeType == 1)
			challengeRandomOpponent();
		else if (challengeType == 3)
			challengeAcceptFriend();
		else
			challengeRequestFriend();
	}

	public void resetChallenge() {
		paScore = 0;
		adScore = 0;
		challengeId = "";
		challengeType = 0;
		opponentId = opponentName = opponentPAScore = opponentAdScore = opponentPhotoURL = "";
		nextUserID = nextUserNickName = nextUserURL = isNextCompete = "";
		gameEndMessage = "";
		challengeData = null;
	}

	/** Keeps the score of a played game until it is sent. */
	public static void saveScore(PAMainActivity activity, long score) {
		activity.getSharedPreferences("PocketArenaScore", 0).edit().putLong("score", score).commit();
	}

	public static void deleteScore(PAMainActivity activity) {
		if (activity != null)
			activity.getSharedPreferences("PocketArenaScore", 0).edit().remove("score").commit();
	}

	public void setSelectItemOpponent(String id, String name, String message, String isFriend) {
		opponentId = id;
		opponentName = name;
		challengeMessageResult = message;
		opponentIsFriend = "1".equals(isFriend);
	}

	public long getPaScore() {
		return paScore;
	}

	public void setPaScore(int paScore) {
		this.paScore = paScore;
	}

	public int getAdScore() {
		return adScore;
	}

	public void setAdScore(int adScore) {
		this.adScore = adScore;
	}

	public void setAdID(String adID) {
		this.adID = adID;
	}

	public String getChallengeId() {
		return challengeId;
	}

	public void setChallengeId(String challengeId) {
		this.challengeId = challengeId;
	}

	public int getChallengeType() {
		return challengeType;
	}

	public void setChallengeType(int challengeType) {
		this.challengeType = challengeType;
	}

	public int getChallengeFromScreen() {
		return challengeFromScreen;
	}

	public void setChallengeFromScreen(int screen) {
		challengeFromScreen = screen;
	}

	public String getChallengeMessageResult() {
		return challengeMessageResult;
	}

	public void setChallengeMessageResult(String message) {
		challengeMessageResult = message;
	}

	public String getOpponentId() {
		return opponentId;
	}

	public void setOpponentId(String opponentId) {
		this.opponentId = opponentId;
	}

	public String getOpponentName() {
		return opponentName;
	}

	public void setOpponentName(CharSequence opponentName) {
		this.opponentName = opponentName == null ? null : opponentName.toString();
	}

	public String getOpponentPAScore() {
		return opponentPAScore;
	}

	public void setOpponentPAScore(String score) {
		opponentPAScore = score;
	}

	public String getOpponentAdScore() {
		return opponentAdScore;
	}

	public void setOpponentAdScore(String score) {
		opponentAdScore = score;
	}

	public String getOpponentPhotoURL() {
		return opponentPhotoURL;
	}

	public void setOpponentPhotoURL(String url) {
		opponentPhotoURL = url;
	}

	public boolean isOpponentIsFriend() {
		return opponentIsFriend;
	}

	public void setOpponentIsFriend(boolean friend) {
		opponentIsFriend = friend;
	}

	public String getNextUserID() {
		return nextUserID;
	}

	public String getNextUserNickName() {
		return nextUserNickName;
	}

	public String getNextUserURL() {
		return nextUserURL;
	}

	public String getIsNextCompete() {
		return isNextCompete;
	}

	public String getGameEndMessage() {
		return gameEndMessage;
	}

	/** The opponent's picture, from the row the challenge was chosen on (null when none). */
	public void setOpponentPhoto(ImageView photo) {
		if (photo == null)
			opponentPhotoURL = "";
	}

	public ImageView getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(ImageView photo) {
		userPhoto = photo;
	}

	// ------------------------------------------------------------------ dialogs

	public void progressDialogShow(Context context, String message) {
		progressDialogDismiss();
		try {
			progressDialog = ProgressDialog.show(context, "", message, true, false);
		} catch (Exception e) {
			progressDialog = null;
		}
	}

	public void progressDialogDismiss() {
		try {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		} catch (Exception e) {
		}
		progressDialog = null;
	}

	public void showNoConnecionDialog(Context context) {
		mainHandler.post(new NoInternetDialogRunnable(this, context));
	}

	public void showNetworkErrorDialog(Context context) {
		mainHandler.post(new NetworkErrorDialogRunnable(this, context));
	}

	/** The event's page or video; fromDashboard marks the daily offer made on a dashboard open. */
	public void showEventDialog(PAMainActivity activity, String title, String content, String link, boolean fromDashboard) {
		mainHandler.post(new ShowEventDialogRunnable(this, fromDashboard, content, activity, title, link));
	}
}
