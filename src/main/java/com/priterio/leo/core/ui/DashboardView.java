/*
 * Shows the signed-in player's dashboard: profile details, stats, achievements, a countdown to the
 * next reset or event end, and a friends or event leaderboard. buildLayout inflates a portrait or
 * landscape layout and, when a session is logged in, calls loadDashboard, which starts a
 * background thread. The loaded UserProfileData is then bound through applyLoadedData, updateViews
 * and applyLoginState. applyLoadedData fills the leaderboard adapter, computes the countdown and
 * restarts a shared static Timer that repeats once a minute. Work from other threads reaches the
 * views by posting runnables to PAManagerCore's mainHandler, and the quick-action menu is kept on
 * the owning PAMainActivity.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.FbAPIsAuthListener;
import com.facebook.android.SessionEvents;
import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.ServerUrls;
import com.priterio.leo.core.adapter.DashboardLeaderboardAdapter;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.data.LeaderboardData;
import com.priterio.leo.core.data.TokenInfo;
import com.priterio.leo.core.data.UserProfileData;
import com.priterio.leo.core.quickaction.QuickActionMenu;

import java.util.Timer;

public class DashboardView extends LinearLayout{
	/**
	 * Static, so these flags are shared by every DashboardView instance rather than held per view.
	 */
	public static boolean isRefreshing = false;
	public static boolean isFirstLoad = false;
	public static boolean isSyncing = false;
	private FrameLayout accountBar;
	private FrameLayout facebookBar;
	private FrameLayout googlePlusBar;
	private TextView userNameText;
	public TextView myRankText;
	private TextView pocketMoneyText;
	private TextView winsText;
	private TextView achievementGoldText;
	private TextView achievementSilverText;
	private TextView achievementBronzeText;
	/**
	 * Despite its name, this label shows the play count (dashboardData.getMode()) in updateViews
	 * and is incremented as "play" by recordAction.
	 */
	private TextView stopTimer;
	private TextView fbHintText;
	public ImageView profileImage;
	private Button guestLoginButton;
	private RelativeLayout leaderListButtonLayout;
	private Button shareButton;
	private Button accountButton;
	private Button facebookButton;
	private Button googlePlusButton;
	private TextView emptyListText;
	/**
	 * Labels and layouts with package access are reached by helper listener and runnable classes
	 * that receive this view in their constructors.
	 */
	TextView loginNowText;
	private LinearLayout loginNowLayout;
	private LinearLayout loginInfoLayout;
	private ScrollView loginInfoScroll;
	private TextView leaderboardTitleText;
	private View challengeDividerLine;
	private RelativeLayout mainLayout;
	
	private ImageView achievementLevelImage;
	private LinearLayout.LayoutParams fullLayoutParams;
	ImageView notificationButton;
	TextView notifyCountText;
	/**
	 * Built in buildLayout over leaderboardData.items and bound to whichever list widget the
	 * current orientation uses.
	 */
	DashboardLeaderboardAdapter leaderboardAdapter;
	/**
	 * Filled by loadDashboardData from the cache; most binding methods read it without a null
	 * check, so it must be loaded before they run.
	 */
	public UserProfileData dashboardData;
	private View dashboardView;
	String timeText;
	
	ListView leaderboardList;
	LinearLayout challengeFriendLayout;
	LinearLayout smartMatchLayout;
	
	TextView resetCountdownText;
	
	/**
	 * One timer slot for the whole process: startRefreshTimer stores a new Timer here and
	 * cancelRefreshTimer stops and clears it.
	 */
	static Timer refreshTimer;
	
	/**
	 * Recomputed by updateCountdown and applyLoginState, which use different thresholds; its value
	 * is whichever of them ran last.
	 */
	public boolean hasFriends = false;
	boolean isFacebookUser = false;
	boolean isGuest = false;
	boolean isGoogleUser = false;
	boolean isEvent = false;
	boolean isChallengeEnabled = false;
	
	LinearLayout resetTimeLayout;
	ProgressDialog progressDialog = null;
	DashboardView selfView;
	
	/**
	 * Row last selected in the leaderboard; reloadIfConnected clears its selected state before
	 * reloading, and selectedPosition is -1 while nothing is selected.
	 */
	View selectedItemView = null;
	int selectedPosition = -1;
	public PAMainActivity mainActivity;
	ScrollView dashScroll;
	
	/* ------------------------------ Field For Tablet ------------------------------ */
	private PAExpandedListView expandedLeaderboardList;
	
	/**
	 * Initialised with the instance, so it already exists when buildLayout attaches it to either
	 * list widget.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new LeaderboardItemClickListener(this);
	
	
	/**
	 * DashboardView Constructor
	 * @param context Context
	 */
	public DashboardView(Context context) {
		// The cast below throws ClassCastException unless the context is a PAMainActivity.
		// clickListener is created here, before buildLayout, so it is not null when it is attached
		// to the profile image, notification button and layouts.
		super(context);
		mainActivity = (PAMainActivity) context;
		selfView = this;
		clickListener = new DashboardNotifyClickListener(this);
		leaderboardData = new LeaderboardData();
	}
	
	void showQuickActions(View anchorView) {
		try {
			// The menu is stored on the activity rather than this view, so it replaces any menu
			// built earlier. If creation throws, the error is only logged and timerManager may
			// stay null or half set up.
			mainActivity.timerManager = new QuickActionMenu(this.mainActivity, 0);
		    mainActivity.timerManager.setOnActionItemClickListener(new DashboardItemActionListener(this));
		    mainActivity.timerManager.setOnDismissListener(new ResetSelectionCallback(this, anchorView));
		} catch (Exception e) {
			Logger.print("Robin - quickActionInit - ERROR:"+e);
		}
	}

	
	/**
	 * Does nothing until showQuickActions has set timerManager. When it runs, it tints the anchor
	 * row with the selected colour; the dismiss listener attached in showQuickActions receives the
	 * same anchor.
	 */
	final void highlightAndShowActions(View anchorView) {
		if (mainActivity.timerManager != null) {
			anchorView.setBackgroundColor(getResources().getColor(R.color.background_item_list_selected));
			mainActivity.timerManager.setOffsets(0, 0, 0, 0);
			mainActivity.timerManager.show(anchorView);
			mainActivity.timerManager.setAnimationStyle(5);
		}
	}
	
	/**
	 * Cancel the refresh timer, if it exists
	 */
	public static void cancelRefreshTimer(){
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = null;
	}
	
	final void openImagePicker(){
		// setAction replaces the crop action given to the constructor, so the chooser is built for
		// a GET_CONTENT request on any image type. The result comes back to the activity under the
		// request code below.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		mainActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 65533);
	}
	
	
	final void updateCountdown(){
		
		try {
			isEvent = (dashboardData.getScore().equalsIgnoreCase("1"));
			hasFriends = false;
			if  (dashboardData.extraInfo != null){
				if ( dashboardData.extraInfo.items != null) {
					hasFriends = dashboardData.extraInfo.items.size() > 1;
				}
			}
			// The level string holds the seconds until reset; for an event the code string
			// replaces it. Both must parse as integers.
			remainingSeconds = Integer.parseInt(dashboardData.getLevel());
			
			if(isEvent)
			{
				remainingSeconds = Integer.parseInt(dashboardData.getCode());        
			}        
			// Worked example: 93784 seconds gives 1 day (86400), 2 hours (7200), 3 minutes (180)
			// and 4 leftover seconds.
			int days = (remainingSeconds) / ((60*60*24));
			int hours = ((remainingSeconds) % ((60*60*24)) / ((60*60)));
			int minutes = ((remainingSeconds) % ((60*60*24)) % ((60*60)) / (60));
	       
			// The leftover seconds are kept in a field because startRefreshTimer uses them as the
			// delay before the first minute tick, which keeps ticks on minute boundaries.
			remainderSeconds = ((remainingSeconds) % ((60*60*24)) % ((60*60))) % (60);
			
			// round to the nearest minute
			if (remainderSeconds >=30) {
				minutes += 1;
			}
	       
			if (isEvent) {
				timeText = mainActivity.getString(R.string.pa_text_event_ends_in);
			} else {
				timeText = mainActivity.getString(R.string.pa_text_reset_in);
			}
			
			// Only the largest non-zero unit is shown. For example, 93784 seconds shows only "1"
			// plus the day string, and 3 hours 20 minutes shows only the hours.
			if (days > 0){
				timeText += " " + days + " " + mainActivity.getString(R.string.pa_text_day);
			} else if (hours > 0){
				timeText += " " + hours + " " + mainActivity.getString(R.string.pa_text_hour);
			} else {
				timeText += " " + minutes + " " + mainActivity.getString(R.string.pa_text_min);
			}
			
			// timeText is built on the calling thread and the label is updated on the main thread
			// by the posted runnable.
			PAManagerCore.getInstance().mainHandler.post(new LabelUpdateRunnable(this));
		} catch (Exception e) {
		}
	}
	
	/**
	 * Copies selected dashboard fields into PAManagerCore.publicData; updateViews calls it before
	 * binding, so that shared copy matches what this view shows.
	 */
	private void saveDashboardData(){
		PAManagerCore.getInstance().publicData.setStartDate(dashboardData.getDescription());
		PAManagerCore.getInstance().publicData.setDescription(dashboardData.getStartDate());
		PAManagerCore.getInstance().publicData.setRank(dashboardData.getSummary());
		PAManagerCore.getInstance().publicData.setLevel(dashboardData.getDescription());
		PAManagerCore.getInstance().publicData.setEndDate(dashboardData.getEndDate());
	}
	
	
	final void updateViews(){
		saveDashboardData();
		// Login type "0" is the guest value used in applyLoginState, and the rank line below stays
		// hidden for it.
		String loginType = PAManagerCore.getInstance().accountData.getLoginType();
		// Shows the description as the display name and falls back to the status text when the
		// description is null or empty.
		if (dashboardData.getDescription() != null && !dashboardData.getDescription().equalsIgnoreCase("")) {
			userNameText.setText(dashboardData.getDescription());
		} else {
			userNameText.setText(dashboardData.getStatus());
		}
		
		if (achievementLevelImage != null) {
			try {
				// The end date, trimmed, is used as an index into the activity's levelIcons. A
				// non-numeric value or an out-of-range index is swallowed and leaves the icon
				// unchanged.
				int index = Integer.parseInt(dashboardData.getEndDate().trim());
				achievementLevelImage.setBackgroundResource(PAMainActivity.getInstance().levelIcons[index]);
			} catch (Exception e) {}
		}
		
		// The rank line starts hidden on every bind and is shown below only for non-guest users
		// with more than one leaderboard entry.
		myRankText.setVisibility(View.GONE);
        pocketMoneyText.setText(dashboardData.getType());
        winsText.setText(dashboardData.getCount());
		stopTimer.setText(dashboardData.getMode());
		
		if (dashboardData.achievements != null) {
			// The three medal counts are set only when there are at least three entries, read from
			// the first three in order.
			if (dashboardData.achievements.size() > 2) {
				achievementGoldText.setText(((TokenInfo) dashboardData.achievements.get(0)).getUserId());
				achievementSilverText.setText(((TokenInfo) dashboardData.achievements.get(1)).getUserId());
				achievementBronzeText.setText(((TokenInfo) dashboardData.achievements.get(2)).getUserId());
			}
		}
		
		if (!loginType.equalsIgnoreCase("0")) {
			if (dashboardData.extraInfo != null && dashboardData.extraInfo.items != null && dashboardData.extraInfo.items.size() > 1) {
				// The rank value is wrapped in a font tag so that Html.fromHtml colours only the
				// number.
				String rankText = mainActivity.getString(R.string.pa_text_myrank_upper) + " <font color=#33B5E5>" + dashboardData.getKeyword() + "</font>";
				myRankText.setVisibility(View.VISIBLE);
				myRankText.setText(Html.fromHtml(rankText));
			}
		}
		
		loadProfilePhoto();
	}
	
	private void loadProfilePhoto() {
		// The image view is looked up again from dashboardView, so this method needs buildLayout
		// to have run.
		profileImage = (ImageView) dashboardView.findViewById(R.id.pa_image_profile_dash_board);
		String profileUrlString = dashboardData.getSummary();
		// The summary holds the photo URL. If it is empty and the login type is "2", the Facebook
		// Graph picture for the stored user id is used. In every other case the placeholder
		// drawable is shown.
		if (profileUrlString.length() > 0){
			// The tag records which URL was requested for this view before the asynchronous load
			// starts.
			profileImage.setTag(profileUrlString);
			PAManagerCore.getInstance().booleanData.loadImage(profileUrlString,profileImage);
			PAManagerCore.getInstance().setUserPhoto(profileImage);
		}else if (PAManagerCore.getInstance().accountData.getLoginType().equalsIgnoreCase("2")){
			String facebookId = PAManagerCore.getInstance().sessionManager.getFacebookUserId();
			// Ids of four characters or fewer, and a null id, fall back to the placeholder photo.
			if (facebookId != null && facebookId.length() > 4){
				profileImage.setTag(ServerUrls.facebookGraphUrl+facebookId+"/picture");
				PAManagerCore.getInstance().booleanData.loadImage(ServerUrls.facebookGraphUrl+facebookId+"/picture",profileImage);
				PAManagerCore.getInstance().setUserPhoto(profileImage);
			} else {
				profileImage.setImageResource(R.drawable.pa_no_photo_user);
			}
		} else {
			profileImage.setImageResource(R.drawable.pa_no_photo_user);
		}
	}
	
	final void reloadLeaderboard(){
		
		// When there is no connection, only the no-connection dialog is shown and no thread
		// starts.
		if (PAManagerCore.getInstance().sessionManager.isConnected()) {
			if (PAManagerCore.getInstance().sessionManager.isLoggedIn()){
				PAManagerCore.getInstance().progressDialogShow(mainActivity,"");
			}
			showLoadingDialog();
			// The leaderboard update runs on its own named thread, so the network work stays off
			// the UI thread.
			Thread getInfoThread = new Thread(null, updateLeaderboardTask, "UpdateLeaderBoard");
			getInfoThread.start();
			
		} else {
			PAManagerCore.getInstance().showNoConnecionDialog(mainActivity);
			
		}
	}
	
	final void scheduleUiRefresh(){
		// Posts to the main handler, so it is safe to call from a background thread.
		PAManagerCore.getInstance().mainHandler.post(new DashboardErrorRunnable(this));
	}
	
	/**
	 * Switches to the friends screen and then starts a contact sync there; showFriends must come
	 * first so that getFriends refers to the shown screen.
	 */
	final void openHome(){
		mainActivity.showFriends();
		mainActivity.getFriends().syncFromContacts();
	}
	
	final void startLeaderboardTask(){
		// Runs leaderboardRefreshTask on a new, unnamed thread each time it is called.
		Thread timerThread = new Thread(leaderboardRefreshTask);
		timerThread.start();
	}
	
	/**
	 * Listener passed to facebook.authorize in loginWithFacebook. Each outcome is forwarded to
	 * SessionEvents and then dismisses the shared progress dialog, so the dialog shown before
	 * login does not stay on screen after success, cancel or error.
	 */
	public final class FacebookLoginListener implements Facebook.DialogListener {

        /**
         * Called when the dialog has completed successfully
         * @param values 
         */
        @Override
        public void onComplete(Bundle values) {
        	Logger.info("TEST","facebook login success");
        	SessionEvents.onLoginSuccess();
        	PAManagerCore.getInstance().progressDialogDismiss();
        }

        /**
         * Called when the dialog is cancelled by the user.
         */
        @Override
        public void onCancel() {
        	Logger.info("TEST","facebook login cancel");
        	// Cancellation goes through the same login-error path as real failures, using a fixed
        	// message, so auth listeners cannot tell the two apart by the call alone.
        	SessionEvents.onLoginError("Action Canceled");
        	PAManagerCore.getInstance().progressDialogDismiss();
        }

        /**
         * Called when the dialog reports an error.
         * @param e dialog error
         */
		@Override
		public void onError(DialogError e) {
			Logger.info("TEST","facebook login error 2");
			SessionEvents.onLoginError(e.getMessage());
			PAManagerCore.getInstance().progressDialogDismiss();
		}
		
		/**
		 * Called when a Facebook error occurs
		 * @param e 
		 */
		@Override
		public void onFacebookError(FacebookError e) {
			Logger.info("TEST","facebook login error 1: "+e.getMessage());
			SessionEvents.onLoginError(e.getMessage());
			PAManagerCore.getInstance().progressDialogDismiss();
		}
        
    }
	
	/**
	 * Both stay at -1 until updateCountdown parses a value; startRefreshTimer treats a negative
	 * leftover as 0.
	 */
	int remainingSeconds = -1;
	int remainderSeconds = -1;
	boolean isRefreshPending = false;
	
	/**
	 * Posted to the main handler by scheduleRefresh while a session is logged in.
	 */
	Runnable refreshTask = new BadgeUpdater(this);
	
	float offsetX = 0;
	float offsetY = 0;
	View pendingView = null;
	
	/**
	 * Initialize UI elements
	 */
	public void buildLayout(){
		
		LayoutInflater layoutInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		// The landscape layout uses a PAExpandedListView for the leaderboard, and the portrait
		// layout uses a plain ListView with the same id.
		if(PAMainActivity.landscape) {
			dashboardView = layoutInflater.inflate(R.layout.pa_dashboard_landscape, null);
		} else {
			dashboardView = layoutInflater.inflate(R.layout.pa_dashboard, null);
		}
		fullLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Clears earlier children so that calling buildLayout again, for example after a rotation,
		// replaces the dashboard instead of stacking a second copy.
		removeAllViews();
		addView(dashboardView, fullLayoutParams);
		leaderListButtonLayout = (RelativeLayout) dashboardView.findViewById(R.id.pa_dash_leader_list_button_layout);
		userNameText = (TextView) dashboardView.findViewById(R.id.pa_text_user_name);
		notifyCountText = (TextView) dashboardView.findViewById(R.id.pa_dashboard_txt_notify_count);
		myRankText = (TextView) dashboardView.findViewById(R.id.pa_dashboard_myrank);
		leaderboardTitleText = (TextView) dashboardView.findViewById(R.id.pa_dash_textview_leaderboard);
		fbHintText = (TextView) dashboardView.findViewById(R.id.pa_text_fb_hint);
		
		resetCountdownText = (TextView)dashboardView.findViewById(R.id.pa_dash_text_reset_time_countdown);
		resetTimeLayout = (LinearLayout)dashboardView.findViewById(R.id.pa_dash_text_reset_time_countdown_layout);
		// The countdown block starts hidden; applyLoadedData hides it again on each load.
		resetTimeLayout.setVisibility(View.GONE);
		
		profileImage = (ImageView) dashboardView.findViewById(R.id.pa_image_profile_dash_board);
		profileImage.setOnClickListener(clickListener);
		
		notificationButton = (ImageView)dashboardView.findViewById(R.id.pa_button_notification_dashboard);
		notificationButton.setOnClickListener(clickListener);
		
		achievementLevelImage = (ImageView) dashboardView.findViewById(R.id.pa_dash_user_achievement_level);
		
		shareButton = (Button) dashboardView.findViewById(R.id.pa_dash_button_fb_share);
	
		accountButton = (Button) dashboardView.findViewById(R.id.pa_dash_btn_account);
		facebookButton = (Button) dashboardView.findViewById(R.id.pa_dash_btn_facebook);
		googlePlusButton = (Button) dashboardView.findViewById(R.id.pa_dash_btn_googleplus);
		
		accountBar = (FrameLayout) dashboardView.findViewById(R.id.pa_dash_bar_account);
		facebookBar = (FrameLayout) dashboardView.findViewById(R.id.pa_dash_bar_facebook);
		googlePlusBar = (FrameLayout) dashboardView.findViewById(R.id.pa_dash_bar_googleplus);
		
		loginNowText = (TextView) dashboardView.findViewById(R.id.pa_dash_btn_login_now);
		loginNowText.setOnClickListener(clickListener);
		loginNowLayout = (LinearLayout) dashboardView.findViewById(R.id.pa_dash_layout_login_now);
		loginInfoLayout = (LinearLayout) dashboardView.findViewById(R.id.pa_dash_layout_info_button_login);
		loginInfoScroll = (ScrollView) dashboardView.findViewById(R.id.pa_dash_scrollview_info_button_login);
		
		challengeFriendLayout = (LinearLayout) dashboardView.findViewById(R.id.pa_dashboard_layout_button_challenge_friend);
		challengeFriendLayout.setOnClickListener(clickListener);
		smartMatchLayout = (LinearLayout) dashboardView.findViewById(R.id.pa_dashboard_layout_button_smart_match);
		smartMatchLayout.setOnClickListener(clickListener);
		challengeDividerLine = dashboardView.findViewById(R.id.pa_dashboard_divier_line_button_challenge);
		
		guestLoginButton = (Button) dashboardView.findViewById(R.id.pa_dash_button_guest_login);
		guestLoginButton.setOnClickListener(new DashboardActionClickListener(this));
		
		dashScroll = (ScrollView) dashboardView.findViewById(R.id.pa_dash_scroll);
		pocketMoneyText = (TextView) dashboardView.findViewById(R.id.pa_dash_txt_pocket_money);
		winsText = (TextView) dashboardView.findViewById(R.id.pa_dash_txt_number_wins);
		
		stopTimer = (TextView) dashboardView.findViewById(R.id.pa_dash_txt_total_play);
        
		achievementGoldText = (TextView) dashboardView.findViewById(R.id.pa_dash_txt_achievement_gold);
		achievementSilverText = (TextView) dashboardView.findViewById(R.id.pa_dash_txt_achievement_silver);
		achievementBronzeText = (TextView) dashboardView.findViewById(R.id.pa_dash_txt_achievement_bronze);
		
		mainLayout = (RelativeLayout) dashboardView.findViewById(R.id.pa_dash_main);
		emptyListText = (TextView) dashboardView.findViewById(R.id.pa_dash_leaderboard_empty_list_text);
		
		leaderboardAdapter = new DashboardLeaderboardAdapter(mainActivity, android.R.layout.simple_list_item_1, leaderboardData.items);
		// Creating a new adapter clears its image cache, so photos from a previous layout are
		// loaded again.
		leaderboardAdapter.clearImageCache();
		if(PAMainActivity.landscape) {
			expandedLeaderboardList = (PAExpandedListView) dashboardView.findViewById(R.id.pa_dash_leaderboard_list);
			expandedLeaderboardList.setOnItemClickListener(itemClickListener);
			expandedLeaderboardList.setAdapter(leaderboardAdapter);
		} else {
			leaderboardList = (ListView) dashboardView.findViewById(R.id.pa_dash_leaderboard_list);
			leaderboardList.setOnItemClickListener(itemClickListener);
			leaderboardList.setAdapter(leaderboardAdapter);
		}
		// In landscape the outer scroll view wraps content and the main layout is set to fill its
		// parent; in portrait the scroll view is removed from layout.
		if (PAMainActivity.landscape) {
			dashScroll.setFillViewport(false);
			dashScroll.setVisibility(View.VISIBLE);
			mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			dashScroll.setVisibility(View.GONE);
		}
		
		// The session is refreshed before isLoggedIn is checked, so a login state restored in the
		// meantime still triggers the first load.
		PAManagerCore.getInstance().sessionManager.refreshSession();
		if (PAManagerCore.getInstance().sessionManager.isLoggedIn()) {
			loadDashboard();
			dashScroll.scrollTo(0, 0);
		}
	}
	
	private OnClickListener clickListener;
	/**
	 * Updates the cached counters for one game result. Action 1 adds a win and a play, 2 adds a
	 * play, 3 adds a win and 4 resets the rank to 0; any other value writes the parsed values back
	 * unchanged. For example, count "5" and mode "10" with action 1 store "6" and "11". A
	 * non-numeric count, mode or rank throws NumberFormatException before anything is written.
	 */
	public void recordAction(int action){
		int wins = Integer.parseInt(dashboardData.getCount());
		int play = Integer.parseInt(dashboardData.getMode());
		int rank = Integer.parseInt(dashboardData.getRankValue());
		switch (action) {
		case 1:
			wins++;
			play++;
			break;
		case 2:
			play++;
			break;
		case 3:
			wins++;
			break;
		case 4:
			rank = 0;
			break;
		default:
			break;
		}
		
		// The cache manager is created lazily, so this call and loadDashboardData work even before
		// anything else has initialised it.
		if (PAManagerCore.getInstance().cacheManager == null){
			PAManagerCore.getInstance().initCacheManagement();
		}
		// Writes under the same key that loadDashboardData reads, so the next load sees the
		// updated counters.
		PAManagerCore.getInstance().cacheManager.put(
				"DataDashboardKey", Integer.toString(wins),
				Integer.toString(play), Integer.toString(rank), action);
	}
	
	public void scheduleRefresh(){
		if (PAManagerCore.getInstance().sessionManager.isLoggedIn()) {
			PAManagerCore.getInstance().mainHandler.post(refreshTask);
		}
	}
	
	public void reloadIfConnected() {
		if (PAManagerCore.getInstance().sessionManager.isLoggedIn()) {
			// Drops the highlight from the previously selected row before the list is refilled.
			if (selectedItemView != null) {
				selectedItemView.setSelected(false);
			}
			loadDashboard();
			scheduleRefresh();
		}
	}
	
	/**
	 * Derives the guest, Google and Facebook flags from the login type, the event flag from the
	 * score and the challenge flag from the message. It then sets every panel's visibility for one
	 * of three states: guest, signed in with friends, or signed in without friends.
	 */
	void applyLoginState(){
		
		String loginType = PAManagerCore.getInstance().accountData.getLoginType();
		isGuest = loginType.equalsIgnoreCase("0");
		isGoogleUser = loginType.equalsIgnoreCase("1");
		isFacebookUser = loginType.equalsIgnoreCase("2");
		isEvent = dashboardData.getScore().equalsIgnoreCase("1");
		isChallengeEnabled = dashboardData.getMessage().equalsIgnoreCase("1");
		hasFriends = false;
		if  (dashboardData.extraInfo != null){
			if (dashboardData.extraInfo.items != null){
				// An event needs only one entry to count as having friends; a normal leaderboard
				// needs more than one. For example, a single item gives true for an event and
				// false otherwise.
				hasFriends = ((isEvent)&&(dashboardData.extraInfo.items.size() > 0))||(!isEvent && (dashboardData.extraInfo.items.size() > 1));
			}
		}

		challengeFriendLayout.setVisibility((isChallengeEnabled)?View.VISIBLE:View.GONE);
		challengeDividerLine.setVisibility((isChallengeEnabled)?View.VISIBLE:View.GONE);
		
		if (isEvent){
			leaderboardTitleText.setText(dashboardData.getRank());
			leaderboardTitleText.setTextColor(Color.WHITE);
			leaderboardTitleText.setBackgroundResource(R.drawable.pa_dashboard_txt_background);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 6 dp margin is converted to pixels with the screen density, so the spacing looks
			// the same on every screen; the non-event title uses 9 dp.
			lp.setMargins((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, this.getResources().getDisplayMetrics()), 0, 0, 0);
			leaderboardTitleText.setLayoutParams(lp);
			leaderboardTitleText.requestLayout();
			// Only the event title is clickable; the non-event branch removes the listener so that
			// no stale handler stays attached.
			leaderboardTitleText.setOnClickListener(new JoinEventClickListener(this));
		} else {
			
			
			leaderboardTitleText.setText(mainActivity.getString(R.string.pa_text_leaderboard).toUpperCase());
			leaderboardTitleText.setTextColor(0xFF717377);
			leaderboardTitleText.setBackgroundResource(0);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, this.getResources().getDisplayMetrics()), 0, 0, 0);
			leaderboardTitleText.setLayoutParams(lp);
			leaderboardTitleText.requestLayout();
			leaderboardTitleText.setOnClickListener(null);
		}
		// Every optional panel is hidden here first, so each branch below only turns on what its
		// state needs and nothing stays visible from an earlier call.
		fbHintText.setText(R.string.pa_text_share_this_event_with_friends);
		fbHintText.setVisibility (View.GONE);
		guestLoginButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		leaderListButtonLayout.setVisibility(View.GONE);
		
		loginNowLayout.setVisibility(View.GONE);
		accountBar.setVisibility(View.GONE);
		facebookBar.setVisibility(View.GONE);
		googlePlusBar.setVisibility(View.GONE);
		
		// Guests first see the sign-up bars and an empty-list message. When they do have friends,
		// those are hidden in favour of the list, the hint and the guest-login button.
		if (isGuest){
			accountBar.setVisibility(View.VISIBLE);
			facebookBar.setVisibility(View.VISIBLE);
			googlePlusBar.setVisibility(View.VISIBLE);
			loginNowLayout.setVisibility(View.VISIBLE);
			accountButton.setText(R.string.pa_text_create_acc);
			facebookButton.setText(R.string.pa_text_facebook_sign_up);
			googlePlusButton.setText(R.string.pa_text_googleplus_sign_up);
			emptyListText.setVisibility(View.VISIBLE);
			loginInfoLayout.setVisibility(View.VISIBLE);
			loginInfoScroll.setVisibility(View.VISIBLE);
			if(PAMainActivity.landscape) {
				expandedLeaderboardList.setVisibility(View.INVISIBLE);
			} else {
				leaderboardList.setVisibility(View.INVISIBLE);
			}
			if (isEvent){
				emptyListText.setText(R.string.pa_text_guest_cannot_join_event_signup);
			} else {
				emptyListText.setText(R.string.pa_text_guest_have_no_friends);
			}
			
			if (hasFriends){
				accountBar.setVisibility(View.INVISIBLE);
				facebookBar.setVisibility(View.INVISIBLE);
				googlePlusBar.setVisibility(View.INVISIBLE);
				loginNowLayout.setVisibility(View.INVISIBLE);
				emptyListText.setVisibility(View.INVISIBLE);
				loginInfoLayout.setVisibility(View.GONE);
				loginInfoScroll.setVisibility(View.GONE);
				if (PAMainActivity.landscape) {
					expandedLeaderboardList.setVisibility(View.VISIBLE);
				} else {
					leaderboardList.setVisibility(View.VISIBLE);
				}
				fbHintText.setVisibility(View.VISIBLE);
				fbHintText.setText(R.string.pa_text_guest_cannot_join_event);
				guestLoginButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.INVISIBLE);
				leaderListButtonLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (hasFriends){
				loginInfoLayout.setVisibility(View.GONE);
				loginInfoScroll.setVisibility(View.GONE);
				fbHintText.setVisibility(View.VISIBLE);
				if (isEvent){
					fbHintText.setText(R.string.pa_text_share_this_event_with_friends);
				} else {
					fbHintText.setText(R.string.pa_text_invite_friends_more_fun);
				}
				guestLoginButton.setVisibility(View.INVISIBLE);
				
				if (isEvent){
					shareButton.setText(R.string.pa_text_share);
					shareButton.setVisibility(View.VISIBLE);
					leaderListButtonLayout.setVisibility(View.VISIBLE);
				} else {
					// For non-event leaderboards the share button still gets the invite text but
					// stays hidden along with its layout.
					shareButton.setText(R.string.pa_msg_invite);
					shareButton.setVisibility(View.GONE);
					leaderListButtonLayout.setVisibility(View.GONE);
				}
				
				emptyListText.setVisibility(View.INVISIBLE);
				if (PAMainActivity.landscape) {
					expandedLeaderboardList.setVisibility(View.VISIBLE);
				} else {
					leaderboardList.setVisibility(View.VISIBLE);
				}
			} else {
				
				// Only one login bar is shown, chosen by login type "1", "2" or "3". For any other
				// value all three bars stay hidden as set above.
				if (loginType.equalsIgnoreCase("1")){
					accountBar.setVisibility(View.VISIBLE);
					facebookBar.setVisibility(View.GONE);
					googlePlusBar.setVisibility(View.GONE);
				} else if (loginType.equalsIgnoreCase("2")){
					accountBar.setVisibility(View.GONE);
					facebookBar.setVisibility(View.VISIBLE);
					googlePlusBar.setVisibility(View.GONE);
				} else if (loginType.equalsIgnoreCase("3")){
					accountBar.setVisibility(View.GONE);
					facebookBar.setVisibility(View.GONE);
					googlePlusBar.setVisibility(View.VISIBLE);
				}
				
				loginInfoLayout.setVisibility(View.VISIBLE);
				loginInfoScroll.setVisibility(View.VISIBLE);
				emptyListText.setVisibility(View.VISIBLE);
				emptyListText.setText(R.string.pa_text_have_no_friends_find_more);
				accountButton.setVisibility(View.VISIBLE);
				facebookButton.setVisibility(View.VISIBLE);
				accountButton.setText(R.string.pa_text_search_contact);
				facebookButton.setText(R.string.pa_text_facebook_invite_button);
				googlePlusButton.setText(R.string.pa_text_googleplus_invite_button);
				if (PAMainActivity.landscape) {
					expandedLeaderboardList.setVisibility(View.GONE);
				} else {
					leaderboardList.setVisibility(View.GONE);
				}
			}
		}
		
		// Button listeners are replaced on every call, so each button has exactly one handler
		// whatever state was applied before.
		shareButton.setOnClickListener(new EventDialogClickListener(this));
		
		accountButton.setOnClickListener(new CreateAccountClick(this));
		facebookButton.setOnClickListener(new CacheClearClick(this));
		googlePlusButton.setOnClickListener(new MainButtonClickListener(this));
	}
	
	public void openMyEvents(){
		mainActivity.showFriends();
		mainActivity.getFriends().inviteViaFacebook();
	}
	 
	
	/**
	 * Reads the dashboard from the cache under "DataDashboardKey", passing useCache to the cache
	 * manager. The result is stored in dashboardData and also returned.
	 */
	public UserProfileData loadDashboardData(){
		if (PAManagerCore.getInstance().cacheManager == null){
			PAManagerCore.getInstance().initCacheManagement();
		}
		dashboardData = PAManagerCore.getInstance().cacheManager.get(
				"DataDashboardKey", useCache);
		return dashboardData;
	}
	
	/** Refresh the dashboard data, then bind to UI.
	 */
	public void loadDashboard(){
        // Unlike reloadLeaderboard, the offline branch here also dismisses the global progress
        // dialog.
        if (PAManagerCore.getInstance().sessionManager.isConnected()) {
			if (PAManagerCore.getInstance().sessionManager.isLoggedIn()){
				PAManagerCore.getInstance().progressDialogShow(mainActivity,"");
			}
			showLoadingDialog();
			// The load runs on its own named thread; the data is bound to the views later through
			// applyLoadedData.
			Thread getInfoThread = new Thread(null, loadDashboardTask, "LoadDataDashBoard");
			getInfoThread.start();
			
		} else {
			PAManagerCore.getInstance().showNoConnecionDialog(mainActivity);
			PAManagerCore.getInstance().progressDialogDismiss();
		}
	}
	
	private Runnable loadDashboardTask = new LoadDashboardRunnable(this);
	private Runnable updateLeaderboardTask = new DashboardLoadTask(this);
	String lastMessage = null;
	Runnable leaderboardRefreshTask = new DashboardFetchTask(this);
	
	/**
	 * Passed to the cache read in loadDashboardData; applyLoadedData also sorts the leaderboard
	 * items only when it is true.
	 */
	public boolean useCache = true;
	LeaderboardData leaderboardData;
	/**
	 * Touches the adapter and views directly, so it must run on the main thread. The order
	 * matters: the list is rebuilt first, then updateCountdown sets remainderSeconds, then the old
	 * timer is cancelled before startRefreshTimer schedules a new one, so only one minute timer is
	 * running afterwards.
	 */
	public void applyLoadedData(){
		resetTimeLayout.setVisibility(View.GONE);
		// The adapter was built over the original list object, so the new data reaches the screen
		// through clear and add rather than by replacing this reference.
		leaderboardData = dashboardData.getExtraInfo();
		
		leaderboardAdapter.setWinnerMode(dashboardData.getScore().equalsIgnoreCase("1"));
		
		leaderboardAdapter.clear();
		isEvent = dashboardData.getScore().equalsIgnoreCase("1");
		if (leaderboardData.items != null) {
			if (useCache == true){ leaderboardData.sortItems(); }
			
			if (isEvent) {
				// An event with no entries gets one row built by addGuestEntry, so the list is not
				// empty.
				if (leaderboardData.items.size() <= 0) {
					addGuestEntry();
				}
			}
			
			// ArrayAdapter.addAll exists only from Honeycomb (API 11), so older platforms add
			// items one by one.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				for(GameItem item : leaderboardData.items) {
					leaderboardAdapter.add(item);
				}
			} else {
				leaderboardAdapter.addAll(leaderboardData.items);
			}
		}
		leaderboardAdapter.notifyDataSetChanged();
		
		updateCountdown();
		cancelRefreshTimer();
		
		hideLoadingDialog();
		startRefreshTimer();
		
		// Posted so that the scroll position is reset after the list changes above have been laid
		// out.
		PAManagerCore.getInstance().mainHandler.post(new ScrollResetRunnable(this));
		
	}
	
	public void startRefreshTimer(){
		try {
			// A value still at its initial -1, or any negative value, is treated as no leftover,
			// so the first tick waits a full minute.
			if (remainderSeconds < 0) {remainderSeconds = 0;}
			refreshTimer = new Timer();
			// The first tick waits for the leftover seconds from updateCountdown (a full minute when
			// there are none), then the task repeats every 60000 ms. For example, with
			// remainderSeconds 20 it first runs after 20000 ms, then every minute.
			refreshTimer.schedule( new CountdownTask(this), remainderSeconds > 0 ? remainderSeconds*1000 : 60000, 60000 );
		} catch (Exception e) {
			// If scheduling fails, the leftover is reset and both loading dialogs are dismissed,
			// so a load does not end with a spinner still on screen.
			Logger.info("TEST","Morgan - DashBoard - Exception e="+e);
			remainderSeconds = 0;
			hideLoadingDialog();
			PAManagerCore.getInstance().progressDialogDismiss();
		}
	}
	
	public void showLoadingDialog(){
		// Both dialog helpers post to the main handler, so background load threads can call them
		// directly.
		PAManagerCore.getInstance().mainHandler.post(new ShowProgressRunnable2(this));
	}
	
	public void hideLoadingDialog(){
		PAManagerCore.getInstance().mainHandler.post(new DialogDismissTask(this));
	}
	
	
	public void loginWithFacebook(){
		if (PAManagerCore.getInstance().sessionManager.isConnected()){
			// Listeners are removed from the last index down, which keeps the remaining indices
			// valid while removing. The list is emptied before one new auth listener is added, so
			// earlier login attempts do not leave extra listeners behind.
			if (SessionEvents.mAuthListeners.size() > 0){
	            for(int i = SessionEvents.mAuthListeners.size() - 1; i >= 0; i--) {
	            	SessionEvents.mAuthListeners.remove(i);
	            }
	        }
			SessionEvents.addAuthListener(new FbAPIsAuthListener(mainActivity,progressDialog, 0));
			// FacebookLoginListener dismisses the progress dialog on every outcome of this
			// authorize call.
			PAManagerCore.getInstance().facebook.authorize(mainActivity, ServerUrls.facebookPermissions, 0, new FacebookLoginListener());
		} else {
			PAManagerCore.getInstance().showNoConnecionDialog(mainActivity);
		}
	}
	
	
	public int getSelectedPosition(){
		return selectedPosition;
	}
	
	
	/**
	 * Used when an event leaderboard is empty: builds one GameItem from the dashboard data held by
	 * PAManagerCore's dialogView. If that view or its data is null, nothing is added and the list
	 * stays empty.
	 */
	public void addGuestEntry(){
		if (PAManagerCore.getInstance().dialogView != null){
			if (PAManagerCore.getInstance().dialogView.dashboardData != null){
				UserProfileData dashboard = PAManagerCore.getInstance().dialogView.dashboardData;
				GameItem newURL = new GameItem();
				newURL.setQuantity(dashboard.getStartDate());
				newURL.setImage(dashboard.getDescription());
				newURL.setCost("0");
				newURL.setDescription(dashboard.getSummary());
				newURL.setName("1");
				newURL.setNumber(dashboard.getCount());
				
				this.leaderboardData.items.add(newURL);
			}
		}
	}
	
	//***** BACK KEY *************************************************************************************
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back pops the current screen through the activity. The method returns true for every key
		// code, so no key event reaches other handlers.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mainActivity.backScreen(mainActivity.popScreen());
		}
		
		return true;
	}
	

	

}
