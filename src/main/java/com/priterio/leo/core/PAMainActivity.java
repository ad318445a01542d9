/*
 * Runs the in-game social hub as one activity that swaps full-screen views (dashboard, friends,
 * leaderboard, notifications, challenge and sponsor-game screens) in its single window. Each show
 * method builds its view once or on every call, refreshes it on later visits, records an integer
 * screen type through pushScreen and installs it either directly or through setMainContentView.
 * setMainContentView pairs the content with the side menu in a slide view or, on large landscape
 * displays, places them side by side. screenType and the raw screenStack drive back navigation,
 * key routing and title-bar state, while shared game, account and challenge state lives in the
 * PAManagerCore singleton. onResume runs startGameFlow for a non-empty screenOpenType, and
 * exitToGame releases the cached screens before finishing.
 */
package com.priterio.leo.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.GooglePlusUtil;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusShare;
import com.priterio.leo.R;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.PAXmlResponseData;
import com.priterio.leo.core.data.PagedResult;
import com.priterio.leo.core.data.ProductDetail;
import com.priterio.leo.core.quickaction.ActionItem;
import com.priterio.leo.core.quickaction.QuickActionMenu;
import com.priterio.leo.core.ui.AboutView;
import com.priterio.leo.core.ui.AchievementsView;
import com.priterio.leo.core.ui.AchievementsView2;
import com.priterio.leo.core.ui.AdverGamesListView;
import com.priterio.leo.core.ui.ChallengeResultDialog;
import com.priterio.leo.core.ui.DashboardView;
import com.priterio.leo.core.ui.EarnRewardView;
import com.priterio.leo.core.ui.FriendListView;
import com.priterio.leo.core.ui.FriendProfileView;
import com.priterio.leo.core.ui.HelpView;
import com.priterio.leo.core.ui.InviteContactListView;
import com.priterio.leo.core.ui.LeaderBoardView;
import com.priterio.leo.core.ui.LoginEmailView;
import com.priterio.leo.core.ui.MainMenuView;
import com.priterio.leo.core.ui.NotificationView;
import com.priterio.leo.core.ui.OpponentSelectView;
import com.priterio.leo.core.ui.PAAdverGame;
import com.priterio.leo.core.ui.PAHorizontalSlideView;
import com.priterio.leo.core.ui.ProfileSettingView;
import com.priterio.leo.core.ui.SignUpMenuView;
import com.priterio.leo.core.ui.SignUpView;
import com.priterio.leo.core.ui.TermsDialog;
import com.priterio.leo.core.ui.WelcomeDialog;
import com.plugin.social.sdk.core.PlusErrorDialogFragment;
import com.plugin.social.sdk.core.PluginConfig;
import com.plugin.social.sdk.core.SocialPluginManager;

import java.io.File;
import java.util.Stack;
import java.util.Timer;

public class PAMainActivity extends FragmentActivity implements SocialPluginManager.OnPlusClientListener {

	/**
	 * Horizontal slide view holding the current content and the menu bar; created lazily by
	 * setMainContentView and reused, with only its content side replaced on later screens.
	 */
	private PAHorizontalSlideView slideView;
	/**
	 * Drawable ids for achievement levels 0 to 10, indexed by level; filled by initLevelIcons
	 * during onCreate.
	 */
	public int []levelIcons; 
	public static OpponentInfo userData;
	/**
	 * Social plugin manager shared statically; created at the end of onCreate and handed activity
	 * results for request codes 1, 3 and 10.
	 */
	public static SocialPluginManager sdkManager;
    public QuickActionMenu timerManager;
    public ActionItem challengeItem;
    public ActionItem profileItem;
    public ActionItem  inviteItem;
    public ActionItem  addFriendItem;
    public ActionItem  playItem;
	/**
	 * Set from the current configuration by updateLandscapeFlag on create, focus gain, resume and
	 * dashboard display; static so other classes can read it without the activity.
	 */
	public static boolean landscape = false;
	/**
	 * Screen-type ids for the achievements list and its help page, used by pushScreen, backScreen
	 * and onKeyDown like the literal types elsewhere.
	 */
	private final int achievementsType = 18;
	private final int achievementHelpType = 19;
	/**
	 * Side menu view shared by every main-content screen; created by ensureTopBar and dropped by
	 * releaseScreens.
	 */
	public MainMenuView topBar = null;
	private SignUpMenuView settingsScreen = null;
	private SignUpView gameScreen = null;
	private AboutView aboutScreen = null;
	private LoginEmailView challengeScreen = null;
	public ProfileSettingView settingsPage = null; 
	private LeaderBoardView leaderboardScreen = null; 
	private AchievementsView achievementsScreen = null;
	private AchievementsView2 achievementHelpScreen = null;
	private TermsDialog gameInfoDialog = null; 
	private NotificationView notificationScreen = null;
	public FriendListView friendsScreen = null;	
	private FriendProfileView profileScreen = null;
	private EarnRewardView rewardsScreen = null;
	private HelpView extraScreen = null;
	public PAAdverGame adverGame = null;
	private AdverGamesListView sponsorChooserScreen = null;
	ChallengeResultDialog challengeResultDialog = null;
	private WelcomeDialog eventDialog = null;
	/**
	 * The running activity, set in onCreate; helpers and dialogs here reach resources through it,
	 * so calls that use it must come after that assignment.
	 */
	static PAMainActivity instance;
	private OpponentSelectView opponentScreen = null;
	private InviteContactListView giftScreen = null;	
	/**
	 * Returns the number of sponsor games, or 0 when the feature is off or loading fails. With
	 * data missing it posts a load task to the main handler and reads the count straight away; if
	 * the list is still null that read throws, the error is logged and 0 is returned.
	 */
	public int getAdverGameCount(){
		int result = 0;
		if(PAManagerCore.getInstance().isAdverGameEnabled){
			if(PAManagerCore.getInstance().adverGameData != null && PAManagerCore.getInstance().adverGameData.items != null){
				result = PAManagerCore.getInstance().adverGameData.items.size();	
			}
			else{
				Logger.print("Alex - PAMainActivity - getNumberAdverGameList - paAdverGameEnable="+PAManagerCore.getInstance().isAdverGameEnabled);
				try {
					PAManagerCore.getInstance().mainHandler.post(new LoadAdGamesTask(this));
					result = PAManagerCore.getInstance().adverGameData.items.size();
				} 
				catch (Exception e) {
					Logger.print("Alex - PAMainActivity - getNumberAdverGameList - paAdverGameEnable - ERRORS:"+e);
				}
			}
		}
		return result;
			
	}
		/**
		 * Progress dialog shown while the cropped profile photo is registered in onActivityResult.
		 */
		ProgressDialog progressDialog;
	    
		private void initLevelIcons(){
		try {
			// Eleven slots, one for each level from 0 through 10.
			levelIcons = new int[11];
			levelIcons[0] = R.drawable.pa_achievement_level_0;
			levelIcons[1] = R.drawable.pa_achievement_level_1;
			levelIcons[2] = R.drawable.pa_achievement_level_2;
			levelIcons[3] = R.drawable.pa_achievement_level_3;
			levelIcons[4] = R.drawable.pa_achievement_level_4;
			levelIcons[5] = R.drawable.pa_achievement_level_5;
			levelIcons[6] = R.drawable.pa_achievement_level_6;
			levelIcons[7] = R.drawable.pa_achievement_level_7;
			levelIcons[8] = R.drawable.pa_achievement_level_8;
			levelIcons[9] = R.drawable.pa_achievement_level_9;
			levelIcons[10] = R.drawable.pa_achievement_level_10;
		} 
		catch (Exception e) {
			
		}
	}
    
    private void initQuickActions(){
    	try {
	        // Ids 0 to 4 identify the quick actions, and the play item reuses the challenge icon.
	        // These read instance, so onCreate must set it first; otherwise the exception is
	        // swallowed and the items stay null.
	        challengeItem  = new ActionItem(0, instance.getString(R.string.pa_text_challenge), instance.getResources().getDrawable(R.drawable.pa_quick_action_item_challenge));
	        profileItem = new ActionItem(1, instance.getString(R.string.pa_text_profile),instance.getResources().getDrawable(R.drawable.pa_quick_action_item_profile));
	        inviteItem = new ActionItem(2, instance.getString(R.string.pa_msg_invite), instance.getResources().getDrawable(R.drawable.pa_quick_action_item_invite));
	        addFriendItem = new ActionItem(3, instance.getString(R.string.pa_text_add_friend),instance.getResources().getDrawable(R.drawable.pa_quick_action_item_add_friend));
	        playItem = new ActionItem(4, instance.getString(R.string.pa_text_play),instance.getResources().getDrawable(R.drawable.pa_quick_action_item_challenge));
			
		}
    	catch (Exception e) {
		}
    }
	
    /**
     * Decides what follows a finished challenge: one sponsor game is offered in a yes/no dialog,
     * several open the chooser screen, and none submits the getPaScore and getAdScore values right
     * away. Errors are logged and sent to BugSense.
     */
    private void handleChallengeResult(){
		try {
			if(getAdverGameCount()>0){//there are advergames, play one before submitting the challenge score
				Logger.print("Alex - PAMainActivity - challenge - showChallengeResultPlaySponsor");
				if(instance.getAdverGameCount()==1){//one advergame, show play advergame dialog
					instance.showChallengeResultSponsor();
				}
				else{//multiple advergames, show advergame chooser
					instance.showSponsorChooser();
				}
			}
			else {//no advergames, submit the challenge score
				Logger.print("Alex - PAMainActivity - challenge - submitGameScore");
				PAManagerCore.getInstance().setChallengeMessageResult(getString(R.string.pa_text_title_challenge_result));
				PAManagerCore.getInstance().challengeSubmitGameScore(instance,PAManagerCore.getInstance().getPaScore(),PAManagerCore.getInstance().getAdScore());	
			}
		} catch (Exception e) {
			Logger.print("Alex - PAMainActivity - challenge - ERRORS:"+e);
			BugSenseHandler.sendException(e);
		}
		
	}

	/**
	 * Loads sponsor games once game info has both a return code and a code of "1". Assigning an
	 * empty PagedResult before loading keeps later calls from starting another load. Without game
	 * info it starts a fresh game info request instead.
	 */
	public void refreshGameInfo(){
		try {
			if(PAManagerCore.getInstance()!=null&&PAManagerCore.getInstance().gameInfo!=null){
				if(PAManagerCore.getInstance().gameInfo.response.getReturnCode().trim().toString().equalsIgnoreCase("1")
						&& PAManagerCore.getInstance().gameInfo.getCode().trim().equalsIgnoreCase("1")
						&& PAManagerCore.getInstance().adverGameData==null){
					PAManagerCore.getInstance().adverGameData=new PagedResult();
					PAManagerCore.getInstance().loadListAdverGames(instance);
				}
			}
			else{//get gameInfo again
				PAManagerCore.getInstance().gameInfo = new ProductDetail();
				PAManagerCore.getInstance().loadGameInfo(instance);
			}
				
		} catch (Exception e) {
			Logger.print("Alex - PAMainActivity - checkGameInfo - ERRORS:"+e);
		}
	}
	
	private void updateLandscapeFlag(){
		try {
			// Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; any other value,
			// including undefined, clears the flag.
			if(instance.getResources().getConfiguration().orientation==2)
        			landscape = true;
        		else
        			landscape = false;
		} 
		catch (Exception e) {
			
		}
	}
	/**
	 * Creates the side menu on first use and refreshes it on every call, so each switch through
	 * setMainContentView shows the current menu state.
	 */
	private void ensureTopBar(){
		
		if(topBar==null){
			topBar = new MainMenuView(this);
			TypefaceApplier.applyFonts(topBar);//set font  
		}
		topBar.refresh();
	}
	/**
	 * Lets each cached screen free its resources and then drops it, so the next show call rebuilds
	 * it. The dashboard lives in PAManagerCore and is not touched here. exitToGame calls this
	 * before finishing.
	 */
	private void releaseScreens(){

		if(notificationScreen!=null){
			notificationScreen.clearAdapterGroups();
			notificationScreen =null;
		}
		if(topBar!=null){
			topBar.clearState();
			topBar =null;
		}
		if(settingsScreen!=null){
		
			settingsScreen.refresh();
			settingsScreen =null;
		}
		if(settingsPage!=null){
			settingsPage.release();
			settingsPage =null;
		}
		if(leaderboardScreen!=null){
			leaderboardScreen.release();
			leaderboardScreen =null;
		}
		if(achievementsScreen!=null){
			achievementsScreen.reset();
			achievementsScreen =null;
		}
		if(achievementHelpScreen!=null){
			achievementHelpScreen.reset();
			achievementHelpScreen =null;
		}
		if(friendsScreen!=null){
			friendsScreen.resetViews();
			friendsScreen =null;
		}
		if(profileScreen!=null){
			profileScreen.clearLists();
			profileScreen =null;
		}
		if(rewardsScreen!=null){
			rewardsScreen.releaseWebViews();
			rewardsScreen =null;
		}
		if(extraScreen!=null){
			extraScreen.onClose();
			extraScreen =null;
		}
		if(adverGame!=null){
			adverGame.freeResource();
			adverGame =null;
		}
		if(sponsorChooserScreen!=null){
			sponsorChooserScreen.onResume();
			sponsorChooserScreen =null;
		}
		if(challengeResultDialog!=null){
			challengeResultDialog.onResultHidden();
			challengeResultDialog =null;
		}
		if(opponentScreen!=null){
			opponentScreen.release();
			opponentScreen=null;
		}
		if(giftScreen!=null){
			giftScreen.releaseListView();
			giftScreen=null;
		}
		
		// Quick action items are dropped too; only initQuickActions in onCreate builds them again.
		challengeItem =null;
		profileItem =null;
		inviteItem =null;
		addFriendItem =null;
		playItem =null;
		
	}
	
	PAXmlResponseData responseData;
	String imagePath;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper.
	 */
	Handler handler =new Handler();
	private Runnable googleConnectTask;
	Runnable sessionTask;
	/**
	 * Type of the screen last passed to pushScreen; -1 before any screen and after exitToGame.
	 */
	private int screenType = -1;

	public MainMenuView getTopBar(){
		return topBar;
	}
	

	/**
	 * Raw stack of Integer screen types for back navigation; nulled by exitToGame and recreated in
	 * onResume.
	 */
	public Stack screenStack;

		public boolean dashboardPending = false;
		public boolean photoUploadPending = false;
	public boolean friendsShown = false;
	public boolean rewardsShown =false;
	public boolean resumed =false;
	public boolean finishing = false;
	public boolean sdkReady = false;

	
	/**
	 * Builds the background tasks once for each activity; each holds this activity and is run
	 * later on new threads or on the main handler.
	 */
	public PAMainActivity()
	{
		googleConnectTask = new GooglePlusLoginTask(this);
		sessionTask = new LoginStateChecker(this);
		photoUploadTask = new PhotoUploadRunnable(this);
		twitterconnectTask = new TwitterLoginRunnable(this);
	}
	
	/**
	 * Runs the photo upload task on a new named thread on every call, so two calls run it twice in
	 * parallel.
	 */
	final void startPhotoUpload(){
		Thread thread = new Thread(null, photoUploadTask, "downloadPhotoGPAndUploadPAserver");
    	thread.start();
	}
	
    Runnable photoUploadTask;
    Runnable twitterconnectTask;
	
	/**
	 * Plain-text share intent whose body is the given text, then a CRLF, then this app's store
	 * page built from the package name.
	 */
	private Intent buildGooglePlusShareIntent(PlusClient _plusClient,String url) {
		return new PlusShare.Builder(this).setType("text/plain")
				.setText(url+"\r\n https://play.google.com/store/apps/details?id="+getPackageName()).getIntent();
	}

	
	/**
	 * Dispatches social plugin callbacks: 1 shares an invitation, 2 shares the pending post text
	 * held in the PAManagerCore key, and 10 links a Google account on a background thread. Both
	 * share actions first check that the Google+ app is usable and otherwise show its error
	 * dialog.
	 */
	@Override
	public void onPlusAction(PlusClient client, int action) {
		switch (action) {
		case 1:
			// Share the invitation
			int available1 = GooglePlusUtil.checkGooglePlusApp(this);
			// The share result comes back through onActivityResult request code 2; the error
			// dialog gets 4, the same value onActivityResult handles by reconnecting.
			if (available1 == ConnectionResult.SUCCESS) {
				startActivityForResult(
						buildGooglePlusShareIntent(client,getString(R.string.pa_text_googleplus_invitation,getApplicationInfo().loadLabel(getPackageManager()))),
						2);
			} else {
				PlusErrorDialogFragment.create(available1, 4)
						.show(getSupportFragmentManager(), "errorDialog");
			}
			break;
			
		case 2:
				// Share the pending post message
				int available2 = GooglePlusUtil.checkGooglePlusApp(this);
				if (available2 == ConnectionResult.SUCCESS) {	
					if(PAManagerCore.getPAManager().key != null && PAManagerCore.getPAManager().key.length() > 0)
					{
						startActivityForResult(
							buildGooglePlusShareIntent(client,PAManagerCore.getPAManager().key),
							2);
						// Cleared after launching so the same text is not shared a second time.
						PAManagerCore.getPAManager().key = "";
					}
					else {
						Logger.info("Sam", "Can not get post message");
					}	
					
				} else {
					PlusErrorDialogFragment.create(available2, 4)
							.show(getSupportFragmentManager(), "errorDialog");
				}
				break;

		case 10:
			// Google connect
			connectGoogleAccount();
			break;
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
    }
	
	public Point getContentSize(){
		return menuButtonLayout!=null?new Point(menuButtonLayout.getMeasuredWidth(),menuButtonLayout.getMeasuredHeight()):null;
	}
	/**
	 * Order matters here: the loading view appears first, instance is set before the helpers that
	 * read it, and the plugin manager is created last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The hardware acceleration window flag is applied only on Honeycomb and later.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		 showLoadingView();
		// Crash reporting starts only when debugging is enabled in PAConfig.
		if(PAConfig.debugEnabled){
			BugSenseHandler.initAndStartSession(this,"YOUR_BUGSENSE_API_KEY");
		}
    
		// Must come before updateLandscapeFlag, refreshGameInfo and initQuickActions, which all
		// read instance.
		instance = this;
		screenStack = new Stack();
		updateLandscapeFlag();
		refreshGameInfo();// load game info and adver games
        initQuickActions();
        initLevelIcons();
        sdkManager = SocialPluginManager.create(this, PluginConfig.DEFAULT);
	}
	
	/**
	 * Opens the screen requested by screenOpenType: "1" the dashboard, "2" the main menu, "12" a
	 * random-opponent challenge. Otherwise a pending start goes to opponent selection and anything
	 * else is treated as a finished challenge. It then handles login state and the event dialog,
	 * and clears screenOpenType so onResume does not run the flow again.
	 */
	public void startGameFlow()
	{
		PAManagerCore.getInstance().isChallengeFromEvent = false;
		if(PAManagerCore.getInstance().accountData != null)
		Logger.print("Alex - PAMainActivity - onCreate - account keys loaded");
		if(PAManagerCore.getInstance().screenOpenType.equalsIgnoreCase("1"))
			showDashboard();
		else if(PAManagerCore.getInstance().screenOpenType.equalsIgnoreCase("2"))
			showMainMenu();
		else if(PAManagerCore.getInstance().screenOpenType.equalsIgnoreCase("12"))
			startRandomOpponentGame();
		else if(PAManagerCore.getInstance().isStartPocketArenaGame)
		{
		    PAManagerCore.getInstance().setChallengeFromScreen(-1);
		    showOpponentSelect(true);
		}
		else{
		    handleChallengeResult();
		}
		
		// Consumed once, so the next resume does not reopen opponent selection.
		PAManagerCore.getInstance().isStartPocketArenaGame = false;
		// A logged-out user gets the update task posted to the main handler. The event dialog
		// appears only when a logged-in user opens the dashboard and game info has weight "1" and
		// event type "2".
		if(!PAManagerCore.getInstance().sessionManager.isLoggedIn())
			PAManagerCore.getInstance().mainHandler.post(new ActivityUpdateTask(this));
		else if(PAManagerCore.getInstance().screenOpenType.equalsIgnoreCase("1"))
		{
				if(PAManagerCore.getInstance().gameInfo != null && PAManagerCore.getInstance().gameInfo.details != null)
				{
						if(PAManagerCore.getInstance().gameInfo.getWeight().trim().equalsIgnoreCase("1"))
						{
								if(PAManagerCore.getInstance().gameInfo.details.getEventType().trim().equalsIgnoreCase("2"))
								{
										String url = PAManagerCore.getInstance().gameInfo.details.getUrl();
										String imgUrl = PAManagerCore.getInstance().gameInfo.details.getImageUrl();
										String eventDes =  PAManagerCore.getInstance().gameInfo.details.getDescription();
										PAManagerCore.getInstance().showEventDialog(getInstance(), url, imgUrl, eventDes, true);	
								}
						}	
				}	
		}	
		
		// The empty value is what onResume tests to skip this flow on later resumes.
		PAManagerCore.getInstance().screenOpenType = "";
	}
	
	
	/**
	 * Reopens the screen for a type from popScreen; -1 or any unknown type leaves the hub through
	 * exitToGame. While DashboardView.isFirstLoad is set, types 4 and 5 go to the dashboard
	 * instead, with isRefreshing set so showDashboard skips its reload.
	 */
	public void backScreen(int screen)
	{
			Logger.print("Alex - PAMainActivity - backScreen - screenType="+screen);
			if(screen == 1)
					showDashboard();
			else if(screen ==8)
					showNotification();
			else if(screen ==3)
					showLeaderboard();
			else if(screen ==achievementsType)
				showAchievements();
			else if(screen ==achievementHelpType)
				showAchievementHelp();
			else if(screen ==9)
					showFriends();
			else if(screen ==16)
					showProfile();
			else if(screen ==14)
					showRewards();
			else if(screen ==6) 
					showSettingsPage();
			else if(screen == 5)
			{
					if(DashboardView.isFirstLoad){
							DashboardView.isRefreshing = true;
							showDashboard();	
					}
					else
				    	showChallengeScreen();
					// Cleared on both paths, so only the first back from this screen is
					// redirected.
					DashboardView.isFirstLoad = false;
			}
			else if(screen == 4)
			{
					if(DashboardView.isFirstLoad){
							DashboardView.isRefreshing = true;
							showDashboard();
					}
					else
				      showGameScreen();
					DashboardView.isFirstLoad = false;
			}
			else if(screen ==2)
					showMainMenu();
			else if(screen ==12)
					showOpponentSelect(false);
			else if(screen ==7)
					showAboutScreen(); 
			else 
				    exitToGame();
	}
	
	// Drops the current screen and returns the previous one, or -1
	public int popScreen()
	{
			// Two pops because the top entry is the screen being left; backScreen then shows the
			// previous one, whose show method pushes it again. Example: a stack of 1, 3, 8 gives 3
			// and leaves 1; a stack holding only 1 gives -1.
			int result = -1;
		
			if(screenStack.empty())
				result =-1;
			else
			{
				// The cast works because pushScreen autoboxes int screen types into the raw Stack.
				result = (Integer) screenStack.pop();
				if(screenStack.empty())
				    result = -1;
				else
				    result = (Integer) screenStack.pop();
			}
		
			return result;
	}
	
	// Records the shown screen; screens 4, 5 and 7 are not kept on the back stack
	final void pushScreen(int screen)
	{
		// The test reads screenType before it is updated, so the push is skipped while the screen
		// being left is 4, 5 or 7. A null stack after exitToGame is also skipped, and screenType
		// itself is always updated.
		if(getScreenType() != 4 && getScreenType() != 5 && getScreenType() != 7 && screenStack != null)
			screenStack.push(screen);
		this.screenType = screen;
	}
	
	/**
	 * Sets up a challenge against a random opponent with no photo, screen 1 as its origin and
	 * challenge type 1, then starts the game. Any failure is ignored and the hub stays as it is.
	 */
	public void startRandomOpponentGame(){
	 
	try {
	    
		    PAManagerCore.getInstance().isChallengeFromEvent = true;
		    PAManagerCore.getInstance().initialized = true;
		    PAManagerCore.getInstance().setOpponentPhoto(null);
		    PAManagerCore.getInstance().setSelectItemOpponent(null, instance.getString(R.string.pa_text_random_opponent),instance.getString(R.string.pa_text_pending_challenge),"0");
		    PAManagerCore.getInstance().setChallengeFromScreen(1);
		    PAManagerCore.getInstance().setChallengeType(1);
			PAManagerCore.getInstance().startChallengeGame(instance);
		
    } catch (Exception e) {
    }
   
	  
	}
	
	/**
	 * The about, challenge and game screens are built anew on each call and shown directly with
	 * setContentView, without the slide menu.
	 */
	public void showAboutScreen() { 
		aboutScreen = new AboutView(this);
		aboutScreen.initViews();
		TypefaceApplier.applyFonts(aboutScreen);
		setContentView(aboutScreen);
		pushScreen(7);
	}
	
	public void showChallengeScreen() { 
		challengeScreen = new LoginEmailView(this);
		challengeScreen.showInView();
		TypefaceApplier.applyFonts(challengeScreen);
		setContentView(challengeScreen);	
		pushScreen(5);
	}
	public void showSettingsPage() { 

		if(settingsPage == null)
		{	
			settingsPage = new ProfileSettingView(this);
			settingsPage.showView();
			TypefaceApplier.applyFonts(settingsPage);
		}
		else
			settingsPage.refresh();
		// pushScreen runs before setTitleBar here, so the title bar already sees screen 6.
		pushScreen(6); 

		setTitleBar(settingsPage, instance.getString(R.string.pa_text_settings),false);
		setMainContentView(settingsPage);
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.SETTING);
	 }
	public void showGameScreen() { 
		gameScreen = new SignUpView(this);
		gameScreen.showSignUpForm();
		TypefaceApplier.applyFonts(gameScreen);
		setContentView(gameScreen);	
		pushScreen(4);
	 }
	public void showMainMenu() { 
		if(settingsScreen == null){
			settingsScreen = new SignUpMenuView(this);
			settingsScreen.showView();
			TypefaceApplier.applyFonts(settingsScreen);
		}
		
		pushScreen(2);
		setTitleBar(settingsScreen, "",true);
		setMainContentView(settingsScreen);
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.SETTING);
		
	 }
	/**
	 * The dashboard is kept in PAManagerCore rather than in this activity, so it survives
	 * exitToGame. An existing one is pointed at this activity again and reloaded, unless a back
	 * redirect set isRefreshing. isRefreshing is cleared afterward for the next visit.
	 */
	public void showDashboard() {
		updateLandscapeFlag();
		if(PAManagerCore.getInstance().dialogView==null)
		{	
			Logger.print("Alex - PAMainActivity - showDashBoard() - paDashboard=null");
			PAManagerCore.getInstance().progressDialogDismiss();
			PAManagerCore.getInstance().dialogView = new DashboardView(this);	
			PAManagerCore.getInstance().dialogView.buildLayout();
			TypefaceApplier.applyFonts(PAManagerCore.getInstance().dialogView);
		}
		else
		{
			Logger.print("Alex - PAMainActivity - showDashBoard() - paDashboard!=null");
			PAManagerCore.getInstance().dialogView.mainActivity = getInstance();
	        // Posted so the profile image is refreshed on the main handler after this call
	        // returns.
	        PAManagerCore.getInstance().mainHandler.post(new ProfileImageTask2(this));
			if(!DashboardView.isRefreshing)
			{	
				PAManagerCore.getInstance().progressDialogDismiss();
				PAManagerCore.getInstance().dialogView.reloadIfConnected();
			}
			  DashboardView.isRefreshing = false;
		}
		   
		   
		pushScreen(1);
		setTitleBar(PAManagerCore.getInstance().dialogView,"",true);
		setMainContentView(PAManagerCore.getInstance().dialogView); 
	
		// Set after the first display so later loads may use cached data.
		PAManagerCore.getInstance().dialogView.useCache = true;
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.DASHBOARD);
	 }
	
	/**
	 * On the first build the title is set before pushScreen, so setTitleBar still sees the
	 * previous screen type.
	 */
	public void showLeaderboard() { 
		if(leaderboardScreen == null)
		{
			leaderboardScreen = new LeaderBoardView(this);
			leaderboardScreen.rebuildView();
			TypefaceApplier.applyFonts(leaderboardScreen);
			setTitleBar(leaderboardScreen, getString(R.string.pa_text_leaderboard),false);

		}
		else
		{
			leaderboardScreen.refresh();	
		}
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.LEADERBOARD);
		pushScreen(3); 
		
		setMainContentView(leaderboardScreen);
	 }
	public void showAchievements() { 
		if(achievementsScreen == null)
		{
			achievementsScreen = new AchievementsView(this);
			achievementsScreen.rebuildView();
		
			TypefaceApplier.applyFonts(achievementsScreen);
			setTitleBar(achievementsScreen, getString(R.string.pa_text_achievements),false);
		}
		else
		{
			achievementsScreen.reloadAchievements();	
		}
		pushScreen(achievementsType); 
		setMainContentView(achievementsScreen);
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.ACHIEVEMENTS);
	 }
	
	public void showAchievementHelp() { 
		if(achievementHelpScreen == null)
		{
			achievementHelpScreen = new AchievementsView2(this);
			achievementHelpScreen.refresh();
			TypefaceApplier.applyFonts(achievementHelpScreen);
			setTitleBar(achievementHelpScreen, getString(R.string.pa_text_achievements_howtoget),false);
		}
		else
		{
			achievementHelpScreen.load();	
		}
		pushScreen(achievementHelpType); 
		setMainContentView(achievementHelpScreen);
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.ACHIEVEMENTS);
	 }
	
	/**
	 * Reuses the dialog and refreshes its terms each time; fonts are applied to its decor view
	 * only when it is created.
	 */
	public void showGameInfoDialog() { 
		if(gameInfoDialog==null){
			gameInfoDialog = new TermsDialog(this);
			gameInfoDialog.showTerms();
			TypefaceApplier.applyFonts(gameInfoDialog.getWindow().getDecorView());
		}
		else {
			gameInfoDialog.showTerms();
		}
		gameInfoDialog.show();
	 }
		
	
	public void showProfile() {
		if(profileScreen == null)
		{
			profileScreen = new FriendProfileView(this);
			profileScreen.initViews();
			TypefaceApplier.applyFonts(profileScreen);
		}	
		else
		{
			profileScreen.refreshFriendDetail();
		}	
		setTitleBar(profileScreen, this.getString(R.string.pa_text_player_profile), false); 
		pushScreen(16);
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.OTHER);
		
		setMainContentView(profileScreen);
	    }
	
	public static PAMainActivity getInstance() {
		return instance;
	}
	
	public FriendListView getFriendsScreen(){
		return friendsScreen;
	}
	
	/**
	 * friendsShown records that the friends screen has been opened.
	 */
	public void showFriends() {
		friendsShown = true;
		if(getFriendsScreen()==null){
			setFriendsScreen(new FriendListView(this));
			getFriends().buildLayout();
			TypefaceApplier.applyFonts(getFriendsScreen());
		}
		else{
			getFriendsScreen().refreshTabContent();
		}
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.FRIENDS);
	
		setTitleBar(getFriends(), "" + this.getString(R.string.pa_text_friends_upper), false);
		pushScreen(9); 
		setMainContentView(getFriends());
	 }
	
	/**
	 * Each call starts a new thread for the task built in the constructor.
	 */
	public void connectGoogleAccount()
	{	
		Thread thread = new Thread(null, googleConnectTask, "connectGoogleAccountToMbiz");
    	thread.start();
	}
    
    public void connectTwitterAccount()
	{	
		Thread thread = new Thread(null, twitterconnectTask, "connectTwitterToMbiz");
    	thread.start();
	}
	
	/**
	 * Request 65533 (a picked image) launches a 300 by 300 square crop with request 65534. Request
	 * 65534 shrinks the cropped bitmap, updates the cached profile images and registers the user
	 * on a background thread behind a progress dialog. The switch below then runs for these codes
	 * too, so they fall to default and reach the Facebook callback.
	 */
	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		if (responseCode == Activity.RESULT_OK) {
			Logger.info("TEST","jo debug select image 2");
			if (requestCode == 65533) {
				 Logger.info("TEST","jo debug select image 3");
				
				 imagePath = getImagePathFromUri(intent.getData());
				 
				  Uri picUri = intent.getData();
				  
				  Logger.info("PocketArena",  "Selected image: " + intent.getDataString());
				 
				  Intent cropIntent = new Intent("com.android.camera.action.CROP");
			      // indicate image type and Uri
			      cropIntent.setDataAndType(picUri, "image/*");
			      // set crop properties
			      cropIntent.putExtra("outputX", 300);
			      cropIntent.putExtra("outputY", 300);
			      cropIntent.putExtra("aspectX", 1);
			      cropIntent.putExtra("aspectY", 1);
			      cropIntent.putExtra("scale", true);
			      // retrieve data on return
			      cropIntent.putExtra("return-data", true);
			      // start the activity - we handle returning in onActivityResult
			      this.startActivityForResult(cropIntent,65534);

				  		
			} else if (requestCode == 65534) {
				// The image cache is created if needed and then cleared, so stale profile photos
				// are not shown.
				if(PAManagerCore.getInstance().cacheManager==null){
					PAManagerCore.getInstance().initCacheManagement();	
				}
				PAManagerCore.getInstance().cacheManager.clear();
				Logger.info("TEST","jo debug select image 4");
				Bundle extras = intent.getExtras();

				if (extras != null && extras.getParcelable("data") != null) {
					// Each pass scales to the original size minus offset and saves it, and offset
					// grows by 10. Example: a 300 by 300 crop is tried at 300, 290, 280 and so on
					// until the file is at most 500 KB. Because of integer division, 512000 bytes
					// (500) stops and 513024 bytes (501) continues.
					int offset = 0;
					Bitmap original = (Bitmap) extras.getParcelable("data");
					Bitmap adjusted = null;
					File adjustedfile;
					// shrink the image until the saved file is at most 500 KB
					do {
						int tempWidth = original.getWidth() - offset;
						int tempHeight = original.getHeight() - offset;

						adjusted = PAManagerCore.getInstance().sessionManager
								.scaleBitmap(
										original, tempWidth,
										tempHeight);

						imagePath = PAManagerCore.getInstance().sessionManager
								.saveBitmap(adjusted, "imagepro");
						adjustedfile = new File(
								PAManagerCore.getInstance().sessionManager.imageDir,
								"imagepro.png");

						offset += 10;
					} while (adjustedfile.length() / 1024 > 500);
					Logger.info("TEST","jo debug select image 7");
					// When the dashboard is not syncing, the settings page shows the new photo
					// with formatting 5 and the old photo URL is removed from its loader and from
					// the dashboard cache. While syncing, the dashboard shows it with formatting 0
					// and the flag is cleared.
					if (!DashboardView.isSyncing) {
						if(settingsPage != null)
						settingsPage.profileImage.setImageBitmap(
								PAManagerCore.getInstance().sessionManager
										.formatBitmap(adjusted, 5));
						
						if(settingsPage != null && settingsPage.imageLoader != null)
						{	
							if(PAManagerCore.getInstance().publicData != null){
								Logger.info("TEST","Jo debug del image url");
								if(settingsPage != null && settingsPage.imageLoader != null)
									settingsPage.imageLoader
									.removeFromCache(PAManagerCore.getInstance().publicData.getPhotoUrl());	
								

							if(PAManagerCore.getInstance().dialogView!=null&&PAManagerCore.getInstance().booleanData!=null)	
								PAManagerCore.getInstance().booleanData
									.removeFromCache(PAManagerCore.getInstance().publicData.getPhotoUrl());
							}
						}
						
					} else {
						DashboardView.isSyncing = false;
						if(PAManagerCore.getInstance().dialogView!=null&&PAManagerCore.getInstance().booleanData!=null)	
							PAManagerCore.getInstance().dialogView.profileImage.setImageBitmap(
									PAManagerCore.getInstance().sessionManager
											.formatBitmap(adjusted, 0));
						if( PAManagerCore.getInstance().dialogView!=null&&PAManagerCore.getInstance().booleanData!=null&&PAManagerCore.getInstance().publicData != null)
						{
							Logger.info("TEST","Jo debug del image url");
							if(PAManagerCore.getInstance().dialogView!=null&&PAManagerCore.getInstance().booleanData!=null)
								PAManagerCore.getInstance().booleanData
									.removeFromCache(PAManagerCore.getInstance().publicData.getPhotoUrl());
							if(settingsPage != null && settingsPage.imageLoader != null)
								settingsPage.imageLoader
								.removeFromCache(PAManagerCore.getInstance().publicData.getPhotoUrl());
							
						}
					}
				}
				
				// The thread is created before the dialog but started after it is shown, so the
				// dialog is visible while the registration runs.
				Thread thread = new Thread(
						new RegisterUserTask2(this));
				progressDialog = new ProgressDialog(this);
				progressDialog.show();
				progressDialog.setContentView(R.layout.pa_progress_dialog);

				Logger.info("TEST","jo debug select image 12");

				thread.start();
			}
		}
			
		// Runs for every request and result code, including the photo codes above, which land in
		// default.
		switch (requestCode) {
		case 1:
		case 3:
		case 10:
			// Codes 1, 3 and 10 belong to the social plugin manager.
			sdkManager.onActivityResult(requestCode, responseCode, intent);
			break;
		case 2:
			if (responseCode != Activity.RESULT_OK) {
				Log.i("Sam", "Failed to create interactive post");
			}
			else
			{
				Log.i("Sam", "Succeed to create interactive post");
			}
			break;
		// Return from the Google+ error dialog: on success reconnect with 2, otherwise stop here.
		case 4:
			if(responseCode != Activity.RESULT_OK)
			{
				Log.i("Sam", "Unable to recover from missing Google+ app.");
				return ;
			}
			
			sdkManager.connect(2);
			break;
		default:
			Logger.info("TEST","jo debug select image 13");
			super.onActivityResult(requestCode, responseCode, intent);
			if (PAManagerCore.getInstance() != null && PAManagerCore.getInstance().facebook != null) {
				PAManagerCore.getInstance().facebook.authorizeCallback(
						requestCode, responseCode, intent);
			}
			break;
		}

		
	}
	 
	/**
	 * Reads the media store DATA column for the URI; returns null when the query gives no cursor.
	 */
	private String getImagePathFromUri(Uri uri)
	{
		String imagePath = null;
		Uri targetUri = uri;
		
	      // Determine the absolute path to the image
	      String[] proj = { MediaStore.Images.Media.DATA };
	      Cursor cursor = managedQuery(targetUri, proj, null, null, null);
	     
	      if (cursor != null)
	      {
	              int column_index = cursor
	                              .getColumnIndexOrThrow(
	                                      MediaStore.Images.Media.DATA);
	              
	              cursor.moveToFirst();
	              imagePath = cursor.getString(column_index);
	              
	      }
			return imagePath;
	}
	
	public void showNotification() { 
		if(notificationScreen == null)
		{
			notificationScreen = new NotificationView(this);
			notificationScreen.rebuild();
		
			TypefaceApplier.applyFonts(notificationScreen);
		}
		else
		{
			notificationScreen.resetAndReload();
		}
		// recordAction(4) is sent to the dashboard on each visit when the dashboard exists.
		if(PAManagerCore.getInstance().dialogView!=null)
			PAManagerCore.getInstance().dialogView.recordAction(4);
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.NOTIFICATION);
	
		setTitleBar(notificationScreen,getString(R.string.pa_notification), false);
		pushScreen(8); 
		
		setMainContentView(notificationScreen);
	}
	
	/**
	 * Hides every title bar part of the dialog and shows only the logo. On the challenge result
	 * screen (11) it shows the back layout, menu layout, back button and divider again when the
	 * game end message is not PENDING and the challenge type is 3, or the type is 1 and the
	 * opponent is not a friend.
	 */
	void styleDialogTitleBar(Dialog dialog){
		TextView _txtTitle = (TextView)dialog.findViewById(R.id.txtTitle);
		_txtTitle.setText("");
		_txtTitle.setVisibility(View.GONE);
		ImageView _imgTitle = (ImageView)dialog.findViewById(R.id.imgTitle);
		_imgTitle.setBackgroundResource(R.drawable.pa_titlebar_img_logo);
		
		LinearLayout _btnBackLayout = (LinearLayout)dialog.findViewById(R.id.btnTitleBarMenuLayout);
		_btnBackLayout.setVisibility(View.GONE);
		ImageButton _btnBack = (ImageButton)dialog.findViewById(R.id.btnTitleBarMenu);
		_btnBack.setVisibility(View.GONE);
		LinearLayout _btnStartLayout = (LinearLayout)dialog.findViewById(R.id.btnTitleBarBackLayout);
		_btnStartLayout.setVisibility(View.GONE);
		ImageButton _btnStart = (ImageButton)dialog.findViewById(R.id.btnTitleBarBack);
		_btnStart.setVisibility(View.GONE);
		ImageView _devider = (ImageView)dialog.findViewById(R.id.imgTitleBarDevider);
		_devider.setVisibility(View.GONE);
		if(getScreenType() == 11)
		{	
			if(PAManagerCore.getInstance().getChallengeType() == 3)
			{
					if(!PAManagerCore.getInstance().getGameEndMessage().trim().equalsIgnoreCase("PENDING"))
					{	
								 _btnStartLayout.setVisibility(View.VISIBLE);
								_btnBackLayout.setVisibility(View.VISIBLE);
								_btnStart.setVisibility(View.VISIBLE);
								_devider.setVisibility(View.VISIBLE);
					}		
					
			}
			else if(PAManagerCore.getInstance().getChallengeType() == 1)//normal challenge
			{
					
						Logger.print("Alex - PAMainActivity - setTitleBar - getGameEndMessage="+PAManagerCore.getInstance().getGameEndMessage()+" isOpponentIsFriend="+PAManagerCore.getInstance().isOpponentIsFriend());
						if(!PAManagerCore.getInstance().getGameEndMessage().trim().equalsIgnoreCase("PENDING") && !PAManagerCore.getInstance().isOpponentIsFriend() )
						{
								_btnStartLayout.setVisibility(View.VISIBLE);
								_btnBackLayout.setVisibility(View.VISIBLE);
								_btnStart.setVisibility(View.VISIBLE);
								_devider.setVisibility(View.VISIBLE);
						}
						
					
			}	
		}
	}

	/**
	 * Asks whether to play a sponsor game: yes continues through ContinueClickListener, and no
	 * submits the challenge score.
	 */
	public void showChallengeResultSponsor() {
		CustomAlertDialog alert = new CustomAlertDialog(
				PAMainActivity.instance);
		Window window = alert.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		alert.setTitleText(PAMainActivity.instance
				.getString(R.string.pa_msg_notice));
		alert.setMessageText(new StringBuilder(PAMainActivity.instance.getString(R.string.pa_text_wanna_more_point)).append("\n").append(PAMainActivity.instance.getString(R.string.pa_text_play_sponsor_game)).toString());
		alert.setLeftButton(PAMainActivity.instance.getString(R.string.pa_msg_yes),
				new ContinueClickListener(this));
		alert.setRightButton(PAMainActivity.instance
				.getString(R.string.pa_msg_no), new SubmitChallengeScoreClickListener(this));
		alert.show();
	}
	
	/**
	 * Reloads whichever of the dashboard (1) or opponent screen (12) is current, marking the
	 * opponent screen as played.
	 */
	public void refreshOpponentScreen() {
		if (getScreenType() == 1) {
			PAManagerCore.getInstance().dialogView.reloadIfConnected();
		}
		if (getScreenType() == 12) {
			opponentScreen.setPlayedGame(true);
			opponentScreen.reload();
		}

	}

	/**
	 * After a played game the screen is shown directly, without the slide menu; otherwise it
	 * becomes main content with the menu. pushScreen comes before setTitleBar so the search-mode
	 * check for screen 12 applies.
	 */
	public void showOpponentSelect(boolean playedGame) {
		if (opponentScreen == null) {
			opponentScreen = new OpponentSelectView(this, playedGame);
			TypefaceApplier.applyFonts(opponentScreen);
		} else {
			opponentScreen.setPlayedGame(playedGame);
			opponentScreen.reload();
		}
		
		Logger.print("Alex  - PAMainActivity - showSelectOpponent - playedGame="+playedGame);

		pushScreen(12); 

		setTitleBar(opponentScreen, "",true);
		if(playedGame)
		    setContentView(opponentScreen);
		else
		    setMainContentView(opponentScreen);
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.OTHER);
	}
	
	/**
	 * Requires the view to contain txtTitle, imgTitle and btnTitleBarMenu. The menu button is
	 * hidden only on screen 12 in search mode and on screen 10 once the sponsor chooser exists,
	 * which is always true when showSponsorChooser calls this.
	 */
	private void setTitleBar(View view, String txtString, boolean isLogo) {
		if (txtString == null || txtString.trim().length() < 1)
			txtString = "";
		TextView _txtTitle = (TextView) view.findViewById(R.id.txtTitle);
		_txtTitle.setText(txtString);

		ImageView _imgTitle = (ImageView) view.findViewById(R.id.imgTitle);
		if (isLogo)
			_imgTitle.setBackgroundResource(R.drawable.pa_titlebar_img_logo);
		else
			_imgTitle.setVisibility(View.GONE);
		
		ImageButton _btnStart = (ImageButton) view.findViewById(R.id.btnTitleBarMenu);
		
		if (getScreenType() == 12) {
			if (opponentScreen != null && opponentScreen.isSearchMode())
				_btnStart.setVisibility(View.GONE);
			else
				_btnStart.setVisibility(View.VISIBLE);

		} else if (getScreenType() == 10) {
			if (sponsorChooserScreen != null)
				_btnStart.setVisibility(View.GONE);
			else
				_btnStart.setVisibility(View.VISIBLE);
		} else
			_btnStart.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Showing any other view marks the slide view disabled, which tells setMainContentView to
	 * install the slide view again next time.
	 */
	@Override
	public void setContentView(View contentView) {
		if (!(contentView instanceof PAHorizontalSlideView) && getSlideView() != null) {
			getSlideView().slideEnabled = false;
		}

		super.setContentView(contentView);
	}
	
	public PAHorizontalSlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(PAHorizontalSlideView slideView) {
		this.slideView = slideView;
	}

	/**
	 * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public int dpToPx(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		int dpAsPixels = (int) (dp * scale + 0.5f);
		return dpAsPixels;
	}
	
	private ImageButton menuButton;
	private LinearLayout menuButtonLayout;

	/**
	 * True when either display side exceeds 240 px, so 240 by 320 counts; only 240 by 240 or
	 * smaller does not.
	 */
	private boolean isLargeScreen() {
		Display display = getWindowManager().getDefaultDisplay();
		int x = display.getWidth();
		int y = display.getHeight();
		return (x > 240 || y > 240);
	}
	
	/**
	 * Installs a screen with the side menu. On a large landscape display the content takes 13/20
	 * and the menu 7/20 of the width in a horizontal container. Otherwise both go in the slide
	 * view, whose menu button toggles the menu. ensureTopBar runs first so topBar exists on both
	 * paths.
	 */
	private void setMainContentView(View contentView) {
		Logger.print("Alex  - PAMainActivity - setMainContentView - 1");
		// Every view passed here except EarnRewardView is forced to a software layer on Honeycomb
		// and later.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)	{
			if(!(contentView instanceof EarnRewardView))
				contentView.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
		}

		boolean isFlat = isLargeScreen()
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		
		ensureTopBar();
		Logger.print("Alex  - PAMainActivity - setMainContentView - 2");
		if(isFlat)
		{
			// landscape: content and menu side by side instead of the slide view
			menuButton = (ImageButton) contentView.findViewById(R.id.btnTitleBarMenu);
			menuButton.setVisibility(View.GONE);
			menuButtonLayout = (LinearLayout) contentView.findViewById(R.id.btnTitleBarMenuLayout);
			menuButtonLayout.setVisibility(View.GONE);
			int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		    
		    LinearLayout container = new LinearLayout(this);
		    container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		    container.setOrientation(LinearLayout.HORIZONTAL);
		    setContentView(container);
		    // Example: an 800 px wide display gives 520 px to the content and 280 px to the menu.
		    contentView.setLayoutParams(new LinearLayout.LayoutParams((displayWidth * 13 )/ 20, LinearLayout.LayoutParams.MATCH_PARENT));
		    topBar.setLayoutParams(new LinearLayout.LayoutParams((displayWidth * 7 )/ 20, LinearLayout.LayoutParams.MATCH_PARENT));
			
		    // A view can have only one parent, so any earlier container is emptied before adding.
		    if(contentView.getParent() != null)
				((ViewGroup)contentView.getParent()).removeAllViews();
		    
			container.addView(contentView);
			
			if(topBar.getParent() != null)
				((LinearLayout)topBar.getParent()).removeAllViews();
			
			container.addView(topBar);	
			
		}
		else
		{
			menuButton = (ImageButton) contentView.findViewById(R.id.btnTitleBarMenu);
			menuButtonLayout = (LinearLayout) contentView.findViewById(R.id.btnTitleBarMenuLayout);
			
			// The slide view is inflated once with the content and the menu; later calls only
			// replace its content side.
			if (getSlideView() == null)
			{
				setSlideView((PAHorizontalSlideView) LayoutInflater.from(this).inflate(R.layout.pa_horizon_scroll_main, null));
				getSlideView().setBackgroundColor(0xffe2e3e4);
				View[] list_v = { contentView, topBar };
				
				getSlideView().initViews(list_v);
			} 
			else
				getSlideView().setContentSideView(contentView);
			
			menuButton
					.setOnClickListener(new MenuClickListener(getSlideView(), topBar));
			
			menuButtonLayout
			.setOnClickListener(new MenuClickListener(getSlideView(), topBar));
			
			
			// Reinstalled only after a direct setContentView disabled it, so a plain screen switch
			// does not reset it.
			if (!getSlideView().slideEnabled) {
				getSlideView().slideEnabled = true;
				setContentView(getSlideView());
			}
		}
		Logger.print("Alex  - PAMainActivity - setMainContentView - 3");
	}
	
	/**
	 * Toggles the side menu; contentView here is the menu view passed by setMainContentView.
	 * Scroll 0 opens it, a scroll equal to the menu's measured width closes it, and any other
	 * position during a scroll does nothing. The keyboard is hidden afterward.
	 */
	private class MenuClickListener implements View.OnClickListener {
		PAHorizontalSlideView slideView;
		View contentView;
		public MenuClickListener(PAHorizontalSlideView slideView, View contentView) {
			this.slideView = slideView;
			this.contentView =contentView;
		}

		@Override
		public void onClick(View v) {
			contentView.setVisibility(View.VISIBLE);
			if (slideView.getScrollX() == 0)
				slideView.showMenu();
			else if(slideView.getScrollX() == contentView.getMeasuredWidth())
				slideView.hideMenu();
			if(PAMainActivity.instance != null)
				ProfileSettingView.hideKeyboard(PAMainActivity.instance);
		}
	}
	
	/**
	 * Placeholder shown in onCreate until the first screen replaces it; errors are ignored.
	 */
	public void showLoadingView(){
		try {
			LayoutInflater loadInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			
			View layoutView = loadInflater.inflate(R.layout.pa_loading, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.TOP;
			setContentView(layoutView, layoutParams);
		} catch (Exception e) {
		} 
	}
		
	/**
	 * Builds a new sponsor game view on every call. Screen 13 lets onPause submit its score and
	 * onKeyDown route keys to it.
	 */
	public void showAdverGame(int _position){
		adverGame = null;
		adverGame = new PAAdverGame(this);
		adverGame.setPosition(_position);
		adverGame.init();
		
		pushScreen(13);
		TypefaceApplier.applyFonts(adverGame);
		setContentView(adverGame);
	}
	
	/**
	 * Hides the soft keyboard for the focused view; with no focused view nothing happens, and
	 * errors are ignored.
	 */
	public void hideKeyboard(Activity activity) {
		try {
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
			if (activity != null && activity.getCurrentFocus() != null)
				inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Screen 10 is pushed before setTitleBar, so the menu button is hidden. The title is
	 * title-cased from the lowercased resource string.
	 */
	public void showSponsorChooser() {
		if (sponsorChooserScreen == null) {
			sponsorChooserScreen = new AdverGamesListView(this);
			TypefaceApplier.applyFonts(sponsorChooserScreen);
		} else {
			sponsorChooserScreen.resetSelection();
		}
		pushScreen(10); 
		String title = toTitleCase(instance.getString(R.string.pa_text_choose_your_sponsor).trim().toLowerCase());
		setTitleBar(sponsorChooserScreen, title,false);
		setContentView(sponsorChooserScreen);
	}

	/**
	 * setup runs on every show; fonts are applied only when the dialog is created.
	 */
	public void showEventInfoDialog() {
		if (eventDialog == null) {
			eventDialog = new WelcomeDialog(this);
			eventDialog.setup();
			TypefaceApplier.applyFonts(eventDialog.getWindow()
					.getDecorView());
		} else {
			eventDialog.setup();
		}
		eventDialog.show();
	}
	
	
	/**
	 * Screen 11 is pushed before styleDialogTitleBar, which depends on it. On any failure the
	 * progress dialog is closed and a retry/cancel alert is shown.
	 */
	public void showChallengeResult() {
		try {
			if (challengeResultDialog == null) {
				challengeResultDialog = new ChallengeResultDialog(this);
				challengeResultDialog.setupViews();
				TypefaceApplier.applyFonts(challengeResultDialog.getWindow()
						.getDecorView());
			} else {
				challengeResultDialog.refreshResult();
			}
			pushScreen(11); 
			styleDialogTitleBar(challengeResultDialog);
			PAManagerCore.getInstance().progressDialogDismiss();
			challengeResultDialog.show();
		}
		catch (Exception e) {
			PAManagerCore.getInstance().progressDialogDismiss();
			CustomAlertDialog alert = new CustomAlertDialog(
					PAMainActivity.instance);
			Window window = alert.getWindow();
			window.setBackgroundDrawable(new ColorDrawable(
					Color.TRANSPARENT));
			alert.setTitleText(PAMainActivity.instance
					.getString(R.string.pa_msg_notice));
			alert.setMessageText(PAMainActivity.instance
					.getString(R.string.pa_msg_connect_server_error));
			alert.setLeftButton(PAMainActivity.instance
					.getString(R.string.pa_msg_retry), new ShowSuperDialogListener(this));
			alert.setRightButton(PAMainActivity.instance
					.getString(R.string.pa_msg_cancel), new DismissAndRefreshListener(this));
			alert.show();
		}
			
	}

	/**
	 * Drops leading spaces, collapses each run of spaces to one and capitalises the first letter
	 * of each word, so "  choose   your sponsor" becomes "Choose Your Sponsor". A trailing space
	 * is kept once. On any exception, including a null str, the input is returned unchanged.
	 */
	public String toTitleCase(String str) {

		try {
			
			char[] array = str.toCharArray();
		    // Stores new characters from original characters
		    String newStr = "";
		    boolean found = false;
		    for (int i = 0; i < array.length; i++) {
		            // Leading spaces are dropped and runs of spaces collapse to one
		            if (array[i] == ' ') {
		                    if (found)
		                    {	
		                            newStr += array[i];
		                            found = false;
		                    }	
		                    continue;
		            }
		            newStr += array[i];
		            found = true;
		    }
		 
		    
		    String temp = "";
		    
		    for (int i = 0; i < newStr.length(); i++)
		    {	
		            // Uppercase first letter of each word
		            if (i == 0 || newStr.charAt(i-1)== ' ')
		                    temp += Character.toUpperCase(newStr.charAt(i));
		            else
		                    temp += newStr.charAt(i);
		    }
		    
		    return temp;
		} catch (Exception e) {
		}
	

	 return str;
	

	}
  
	public EarnRewardView getRewardsScreen(){
    	return rewardsScreen;
    }
    
    public FriendListView getFriends() {
	return getFriendsScreen();
    }
    
    public AdverGamesListView getSponsorChooser(){
    	return sponsorChooserScreen;
    }
    public FriendProfileView getProfileScreen(){
    	return profileScreen;
    }
	public void setFriendsScreen(FriendListView friendsScreen) {
		this.friendsScreen = friendsScreen;
	}
	public void setRewardsScreen(EarnRewardView rewardsScreen) {
		this.rewardsScreen = rewardsScreen;
	}
	/**
	 * Re-reads the orientation each time the window regains focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    	super.onWindowFocusChanged(hasFocus);
	    	
	    	if(hasFocus) {
	    		updateLandscapeFlag();
	    	}
	}
	public LeaderBoardView getLeaderboardScreen(){
		return leaderboardScreen;
	}
	public NotificationView getNotificationScreen(){
		return notificationScreen;
	}
	public int getScreenType(){
		return this.screenType;
	}
	public DashboardView getDashboard(){
		return PAManagerCore.getInstance().dialogView;
	}
	/**
	 * rewardsShown marks that the rewards screen was opened; the title bar is set only when the
	 * view is first built.
	 */
	public void showRewards() { 
		rewardsShown = true;
		if(getRewardsScreen() == null)
		{	
			setRewardsScreen(new EarnRewardView(this));
			TypefaceApplier.applyFonts(getRewardsScreen());
			setTitleBar(getRewardsScreen(), "",true);
		}	
		else
			getRewardsScreen().reloadEarnData();
		if(topBar!=null)
			topBar.selectSection(MainMenuView.MenuSection.REWARDS);
	    pushScreen(14); 
	    setMainContentView(getRewardsScreen());
	    
	}
	
	/**
	 * The help screen is shown directly, without the slide menu or any title bar setup.
	 */
	public void showExtraScreen(){
		if(extraScreen == null)
			extraScreen = new HelpView(this);
		else
			extraScreen.reloadForums();
		pushScreen(15); 
		setContentView(extraScreen);
	}
	
	public OpponentSelectView getOpponentScreen(){
		return opponentScreen;
	}
	
        
	/**
	 * Contacts screen, built once and repopulated on later visits.
	 */
	public void showGiftScreen(){
		
		if(giftScreen == null)
		{	
			giftScreen = new InviteContactListView(this);
			giftScreen.showContent();
			TypefaceApplier.applyFonts(giftScreen);
		}
		else
			giftScreen.populateContacts();
		
		setTitleBar(giftScreen, "",true);
		pushScreen(17); 
		setMainContentView(giftScreen);
	}
	
	/**
	 * Title bar back action keyed by the current screen: 4 and 5 go to the main menu, 7 to the
	 * challenge screen, 11 closes the result, 10 submits the score without a sponsor game, and
	 * anything else leaves the hub.
	 */
	public void onClickTitleBarBack(View v){
		if(getScreenType() == 4 || getScreenType() == 5)
			showMainMenu();
		else if(getScreenType() == 7)
			showChallengeScreen();	
		else if(getScreenType() == 11){// challenge result
			if(PAManagerCore.getInstance().dialogView != null){// record the result
				// Uses the fifth character of the trimmed result message: 'w' records 1, 'l'
				// records 2, and anything else records 3. The message must be at least five
				// characters long or substring throws.
				String first = PAManagerCore.getInstance().getChallengeMessageResult().trim().substring(4, 5);
				if(first.equalsIgnoreCase("w")){
					PAManagerCore.getInstance().dialogView.recordAction(1);// win
				}
				else if(first.equalsIgnoreCase("l"))
					PAManagerCore.getInstance().dialogView.recordAction(2);// lose
				else PAManagerCore.getInstance().dialogView.recordAction(3);
			}
			// release advergame resources
			try {
				// The sponsor game view is dropped before the dashboard is shown; an error while
				// clearing it still nulls it.
				if(adverGame!=null){
					adverGame.webView=null;
					adverGame.removeAllViews();
					adverGame=null;
				}
			} catch (Exception e) {
				adverGame=null;
			}
			if(challengeResultDialog!=null&&challengeResultDialog.isShowing())
				challengeResultDialog.dismiss();
			showDashboard();
			// Challenge state is reset only after showDashboard has run.
			PAManagerCore.getInstance().resetChallenge();
			
		}else if(getScreenType() == 10){// sponsor chooser screen
			Logger.print("Alex - PAMainActivity - onClickTitleBarBack - submitGameScore");
			PAManagerCore.getInstance().setChallengeMessageResult(instance.getString(R.string.pa_text_title_challenge_result));
			PAManagerCore.getInstance().challengeSubmitGameScore(instance,PAManagerCore.getInstance().getPaScore(),PAManagerCore.getInstance().getAdScore());
		}
		else{
			exitToGame();
		}
	}
    
	/** After a Facebook login the dashboard shows the new account. */
	public void onLoginSuccess(){
		PAManagerCore.getInstance().progressDialogDismiss();
		showDashboard();
	}

	/**
	 * Hands control back to the game: resets challenge state, sets screen type -1, drops the back
	 * stack and the cached screens, then finishes the activity.
	 */
	public void exitToGame(){
		Logger.print("Alex - PAMainActivity - resumeToGame");
		PAManagerCore.getInstance().isInternalLib = false;
		PAManagerCore.getInstance().resetChallenge();
		PAManagerCore.getInstance().resumeToGame();
	
		pushScreen(-1);
		screenStack = null;	
		releaseScreens();
		instance.finish();
  	
	}
	
	/**
	 * Posts the profile image refresh to the main handler.
	 */
	public void postRefresh(){
		PAManagerCore.getInstance().mainHandler.post(new ProfileImageTask2(this));
	}

	/**
	 * Marks the library as not in use, ends the BugSense session and flushes it unless flushing is
	 * disabled. Errors are ignored so super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			PAManagerCore.getInstance().isInternalLib = false;
			BugSenseHandler.closeSession(this);
			 if(PAManagerCore.getInstance() != null && PAManagerCore.getInstance().sessionManager != null && !PAManagerCore.getInstance().sessionManager.isFlushDisabled()) 
				 BugSenseHandler.flush(this);
		} 
		catch (Exception e) {
			
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {		
		super.onStop();
	}
	
	/**
	 * Stops the notification refresh timer and clears its list so nothing updates while paused. On
	 * a sponsor game (13) the score is submitted before pausing.
	 */
	@Override
	protected void onPause() {
		try {
			
			if (getNotificationScreen() != null){
				if(getNotificationScreen().getRefreshTimer() != null){
					getNotificationScreen().getRefreshTimer().cancel();
					getNotificationScreen().setRefreshTimer((Timer) null);
				}
				getNotificationScreen().clearAdapterUi();
			}
			
			if(screenType == 13 && adverGame != null)
	    		adverGame.submitScoreAdvergame();
		
	
		} catch (Exception e) {
		}
		super.onPause();
	}
	
	/**
	 * Marks the library active. For a pending screenOpenType it loads the account first when no
	 * public data exists, using the saved account or a new guest; otherwise it runs startGameFlow.
	 * It also restarts the notification timer on screen 8 and recreates the stack that exitToGame
	 * nulled.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateLandscapeFlag();
	    PAManagerCore.getInstance().isInternalLib = true;
	    if(!PAManagerCore.getInstance().screenOpenType.equalsIgnoreCase(""))
	    {	
	    		if(PAManagerCore.getInstance().publicData == null)
	    		{	
	    				if(PAManagerCore.getInstance().sessionManager.hasSavedAccount())
	    				{	
	    						PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.getAccount();
		    					PAManagerCore.getInstance().getMyInfo(instance);
	    				}	
	    				else{	
	    					PAManagerCore.getInstance().createGuestAccount(instance);
	    				}
	    				
 	    		}	
	    		else
	    		{		
	    				PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.getAccount();
	    				startGameFlow();	
	    		}
	    	
	    } 
	    if(getRewardsScreen() != null)
        	PAManagerCore.getInstance().mainHandler.post(new HideDialogTask(this));
		if (getNotificationScreen() != null && getScreenType() == 8) {
			getNotificationScreen().clearAdapterUi();
			getNotificationScreen().startTimer();
		}		
		if(screenStack == null)
			screenStack = new Stack();
		
	}

	/**
	 * Always returns true, consuming every key. While the menu view is shown, Back closes an open
	 * menu and Menu opens a closed one. Otherwise the key goes to the current screen, and screens
	 * 4, 5 and 7 handle Back here. Any exception, such as a missing screen, exits to the game.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK && getSlideView()!= null && getSlideView().isShowMenu() && this.topBar.isShown()) { // menu is open
				getSlideView().hideMenu();
			} else if (keyCode == KeyEvent.KEYCODE_MENU && getSlideView()!= null && !getSlideView().isShowMenu() && this.topBar.isShown()) {
				getSlideView().showMenu();
			} else if (getScreenType() == 8) { // notification screen
				notificationScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == 12) {
				opponentScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == 11) {
				challengeResultDialog.onKeyDown(keyCode, event);
			} else if (getScreenType() == 10) {
				sponsorChooserScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == 13) {
				adverGame.onKeyDown(keyCode, event);
			} else if (getScreenType() == 9) { // friends screen
				getFriendsScreen().onKeyDown(keyCode, event);
			} else if (getScreenType() == 16) { // profile screen
				profileScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == 14) {// rewards
				getRewardsScreen().onKeyDown(keyCode, event);
			} else if (getScreenType() == 15) {// help
				extraScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == 3) { // leaderboard screen
				leaderboardScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == 1) {// dashboard
				PAManagerCore.getInstance().dialogView.onKeyDown(keyCode, event);
			} else if (getScreenType() == 4) { // game screen
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if(DashboardView.isFirstLoad){
						DashboardView.isRefreshing = true;
						showDashboard();	
					}
					else
						showMainMenu();
					DashboardView.isFirstLoad = false;
				}
	
			} else if (getScreenType() == 5) { // challenge screen
				if (keyCode == KeyEvent.KEYCODE_BACK){  
					if(DashboardView.isFirstLoad){
						DashboardView.isRefreshing = true;
						showDashboard();	
					}
					else
						showMainMenu();
					DashboardView.isFirstLoad = false;
				}
			} else if (getScreenType() == 7) { // about screen
				if (keyCode == KeyEvent.KEYCODE_BACK)
					showChallengeScreen();
	
			} else if (getScreenType() == 2) { // main menu
				settingsScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == 6) { // settings page
				settingsPage.onKeyDown(keyCode, event);
			} else if (getScreenType() == 17) { // contacts screen
				giftScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == achievementsType) { // achievements screen
				achievementsScreen.onKeyDown(keyCode, event);
			} else if (getScreenType() == achievementHelpType) { // achievement help screen
				achievementHelpScreen.onKeyDown(keyCode, event);
			}
		} catch (Exception e) {
			this.exitToGame();
	
		}
		return true;
	}

}
