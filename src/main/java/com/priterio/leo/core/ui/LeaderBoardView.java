/*
 * Shows a two-tab leaderboard, friends first and country second, fetching each list on a new
 * background thread and applying the result through the core main handler. loadFriends and
 * loadCountry gate every fetch on that tab's last successful load time and on one loading flag
 * shared by both tabs. A loader runnable stores the response in friendsResult or countryResult,
 * then posts an updater that fills the adapter, sets the title, subtitle and empty texts, clears
 * the result and resets loading. Each non-null response also restarts a static countdown Timer
 * that rewrites the reset text and reloads the current tab once the remaining time reaches zero.
 * rebuildView must run before any load, since it creates the tabs, adapters and text views those
 * methods use.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.adapter.LeaderboardAdapter;
import com.priterio.leo.core.adapter.LeaderboardAdapter2;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.data.LeaderboardData;
import com.priterio.leo.core.data.PAXmlResponseData;
import com.priterio.leo.core.data.UserProfileData;
import com.priterio.leo.core.quickaction.QuickActionMenu;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LeaderBoardView extends LinearLayout implements View.OnClickListener{

	TabHost tabHost;
	private TabHost.TabSpec friendsTabSpec;
	View rootView;
	PAMainActivity activity;
	ListView friendsListView;
	LeaderboardAdapter friendsAdapter;
	private TabHost.TabSpec countryTabSpec;
	ListView countryListView;
	LeaderboardAdapter2 countryAdapter;
	private static final long MINUTE_MS = 60000;
	/**
	 * A tab is fetched again only when at least this many milliseconds have passed since its last
	 * successful load; the -1 load times below make the first call always pass.
	 */
	private long cacheDurationMs = 50000;
	LinearLayout.LayoutParams layoutParams;
	
	/**
	 * -1 means no row is selected; a row click sets it, while touch-down, touch-move, back and
	 * every finished load reset it.
	 */
	int countrySelectedPosition=-1;
	int friendsSelectedPosition=-1;

	// Latest leaderboard responses
	LeaderboardData countryResult;
	LeaderboardData friendsResult;
	
	/**
	 * Stamped only when the server returns code "1", so failed or erroring loads are retried on
	 * the next call instead of being cached.
	 */
	long friendsLoadedTime = -1;
	long countryLoadedTime = -1;
	/**
	 * One flag guards both tabs, so while either list is fetching, a load request for the other
	 * tab is skipped rather than queued.
	 */
	boolean loading = false;
	String requestId = null;
	
	/**
	 * Static, so every instance shares one countdown; cancelCountdown always stops the running
	 * timer before a new one is created.
	 */
	static Timer countdownTimer;
	TextView resetTimeCountdownText;
	String resetTimeText;
	
	private Runnable friendsLoader;
	private Runnable countryLoader;
	Runnable serverMessageTask;
	
	/**
	 * remainingSeconds counts down to the leaderboard reset; resetIntervalSeconds holds its
	 * leftover seconds below a full minute, used as the first timer delay and first decrement.
	 */
	int remainingSeconds = -1;
	int resetIntervalSeconds = -1;
	
	TextView friendsTitleText,countryTitleText;
	TextView friendsSubtitleText,countrySubtitleText;
	TextView friendsEmptyText,countryEmptyText;
	
	boolean hasLoaded=false;
	
	public LeaderBoardView(Context context) {
		super(context);

		// The context must be a PAMainActivity; any other Context makes this cast throw
		// ClassCastException.
		activity = (PAMainActivity)context;
		LayoutInflater inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; rebuildView attaches it to this layout with the fill-parent
		// params built below.
		rootView = inflater.inflate(R.layout.pa_leaderboard, null);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		// Each runnable is built once and handed to a new Thread on every load, so they must hold
		// no per-run state of their own.
		friendsLoader = new FriendsLeaderboardLoader(this);
		countryLoader = new CountryLeaderboardLoader(this);
		serverMessageTask = new ServerMessageFetcher(this);
		
		// Empty results give setupTabs an items list to back each adapter before the first
		// response arrives.
		countryResult = new LeaderboardData();
		friendsResult = new LeaderboardData();
	}

	public void rebuildView(){
		// Removing children first detaches rootView from this layout, so adding the same view
		// again on a later rebuild does not fail.
		this.removeAllViews();
		addView(rootView,layoutParams);
		// setupTabs looks its views up through this layout, so it only works after rootView has
		// been added.
		setupTabs();
	}
	void initQuickActions(final View targetView) {
		try {
			// A fresh menu is built for every tapped row and kept on the activity, where the
			// caller adds items and highlightSelected shows it; on failure the error is only
			// logged.
			activity.timerManager = new QuickActionMenu(activity,0);
			activity.timerManager.setOnDismissListener(new ClearSelectionCallback(this, targetView));
			activity.timerManager.setOnActionItemClickListener(new ItemActionListener(this));
		} catch (Exception e) {
			Logger.print("Morgan - quickActionInit - ERROR:"+e);
		}
	}
	
	void highlightSelected(final View targetView){	
		// Without a menu, for example after initQuickActions failed on the first tap, the row is
		// neither highlighted nor given a popup.
		if (activity.timerManager != null) {
			targetView.setBackgroundColor(getResources().getColor(R.color.background_item_list_selected));
			activity.timerManager.setOffsets(0,0,0,0);
			activity.timerManager.show(targetView);
			activity.timerManager.setAnimationStyle(5);
		}
	}

	private void setupTabs() {
		// The progress dialog covers the view lookups and adapter setup, and is dismissed again
		// just before the tabs are added.
		PAManagerCore.getInstance().progressDialogShow(activity, "");
		tabHost = (TabHost) findViewById(R.id.pa_leaderboard_tabhost);
		tabHost.setup();
		
		friendsTabSpec = tabHost.newTabSpec("tabLeaderFriends");
		friendsTabSpec.setContent(R.id.pa_leaderboard_tab_myfriends);
		friendsTabSpec.setIndicator(PAManagerCore.getInstance().sessionManager.createTabIndicator(activity.getString(R.string.pa_text_my_friends)));
		
		countryTabSpec = tabHost.newTabSpec("tabLeaderCountry");
		countryTabSpec.setContent(R.id.pa_leaderboard_tab_mycountry);
		countryTabSpec.setIndicator(PAManagerCore.getInstance().sessionManager.createTabIndicator(activity.getString(R.string.pa_text_leaderboard_tab_mycountry)));

		// Friends tab
		friendsTitleText = (TextView)findViewById(R.id.pa_leaderboard_tab_myfriends_title);
		friendsSubtitleText = (TextView)findViewById(R.id.pa_leaderboard_tab_myfriends_title2);
		friendsEmptyText = (TextView)findViewById(R.id.pa_leaderboard_tab_myfriends_txt_empty);
		// With notify-on-change off, add and clear leave the list alone until the updater calls
		// notifyDataSetChanged once after filling it.
		friendsAdapter = new LeaderboardAdapter(activity, android.R.layout.simple_list_item_1, friendsResult.items);
		friendsAdapter.setNotifyOnChange(false);
		
		friendsListView = (ListView) findViewById(R.id.pa_leaderboard_tab_myfriends_list);
		friendsListView.setDividerHeight(1);

		friendsListView.setEmptyView(friendsEmptyText);
		friendsListView.setFooterDividersEnabled(true);
		friendsListView.setAdapter(friendsAdapter);
		friendsListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// Positions at or beyond the adapter count, such as a footer, are ignored.
				if(position<friendsAdapter.getCount()){
					friendsSelectedPosition = position;
					GameItem data = (GameItem) friendsAdapter.getItem(friendsSelectedPosition);
					
					// Scrolling is posted 50 ms later, after the current click has been handled.
					friendsListView.postDelayed(new Runnable() { public void run() {
						friendsListView.smoothScrollToPosition(friendsSelectedPosition);
					}}, 50);
				
					// If the row's quantity value equals the current user id, ignoring case, no
					// menu is shown for it.
					if(PAManagerCore.getInstance().publicData.getCurrentUserId().equalsIgnoreCase(data.getQuantity()))
						return;
				
					initQuickActions(view);
					activity.timerManager.addActionItem(activity.profileItem);			
					activity.timerManager.addActionItem(activity.challengeItem);
				
					highlightSelected(view);
												
				}
			}
		});
		friendsListView.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Down and move clear the selection, and returning false lets the list still
				// scroll and deliver clicks, so a real tap sets it again afterwards.
				if(event.getAction()==MotionEvent.ACTION_MOVE){
					friendsSelectedPosition = -1;
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					friendsSelectedPosition = -1;
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					
				}
				return false;
			}
			
			
		});
		
		// Country tab
		countryTitleText = (TextView)findViewById(R.id.pa_leaderboard_tab_mycountry_title);
		countrySubtitleText = (TextView)findViewById(R.id.pa_leaderboard_tab_mycountry_title2);
		countryEmptyText = (TextView)findViewById(R.id.pa_leaderboard_tab_mycountry_txt_empty);
		countryAdapter = new LeaderboardAdapter2(activity, android.R.layout.simple_list_item_1, countryResult.items);
		countryAdapter.setNotifyOnChange(false);
		
		// The adapters exist at this point, so both caches are cleared before either tab can load.
		clearAdapters();
		
		// Switching tabs loads the newly shown list, still subject to the cache time and the
		// shared loading flag.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				if (tabId.equals("tabLeaderFriends")) {					
					loadFriends(activity);
				} else {
					loadCountry(activity);
				}
			}
		});
		
		countryListView = (ListView) findViewById(R.id.pa_leaderboard_tab_mycountry_list);
		countryListView.setDividerHeight(1);
		countryListView.setEmptyView(countryEmptyText);
		countryListView.setFooterDividersEnabled(true);
		countryListView.setAdapter(countryAdapter);
		countryListView.setOnItemClickListener(new OpponentItemClickListener(this));
		PAManagerCore.getInstance().progressDialogDismiss();
		tabHost.addTab(friendsTabSpec);
		tabHost.addTab(countryTabSpec);
		PAManagerCore.getInstance().sessionManager.styleTabHost(tabHost);
		

		// Kept hidden until a response has given a reset time and ResetTimeUpdater has filled it
		// in.
		resetTimeCountdownText = (TextView) rootView.findViewById(R.id.pa_leaderboard_text_reset_time_countdown);
		resetTimeCountdownText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {				
		
	}
	
	final void refreshCurrentTab() {
		// Index 0 is the friends tab, because it is added first in setupTabs.
		if (tabHost.getCurrentTab() == 0) {
			loadFriends(activity);
		} else {
			loadCountry(activity);
		}
	}
	
	/**
	 * Each call starts a new thread for the same runnable.
	 */
	final void runServerMessageTask() {
		(new Thread(serverMessageTask)).start();
	}
	private class ServerMessageFetcher implements Runnable {
		final LeaderBoardView board;

		ServerMessageFetcher(LeaderBoardView board) {
			this.board = board;
		}

		public void run() {
			try {
				String userId = PAManagerCore.getInstance().accountData.getUserId();	
				String accessKey = PAManagerCore.getInstance().accountData.getAccessKey();
				Logger.print("Casey GuestAccount="+PAManagerCore.getInstance().isGuestAccount());
				// Guest accounts skip the server request and only refresh game info; others send a
				// "request" action with requestId and see the reply in a dialog.
				if(PAManagerCore.getInstance().isGuestAccount()){
					activity.refreshGameInfo();

				}else{					
					PAXmlResponseData response = PocketArenaApi.manageFriend("request", userId, accessKey, requestId);
					final String message;
					String loadFailString = board.activity.getString(R.string.pa_text_load_fail);
					// A null response falls back to the generic load-failure text, so a notice is
					// still shown.
					message = response != null ? response.getReturnMsg() : loadFailString;
					// Dialogs must be built on the main thread, so the message is posted through
					// the main handler.
					PAManagerCore.getInstance().mainHandler.post(new ServerMessageDialogTask(this,message));
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private class ServerMessageDialogTask implements Runnable {
		final ServerMessageFetcher task;
		private final String message;

		ServerMessageDialogTask(ServerMessageFetcher task,String message) {
			this.task = task;
			this.message = message;
		}

		public void run() {
			CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(task.board.activity,task.board.activity.getString(R.string.pa_msg_notice),message);
			dialog.setLeftButton(task.board.activity.getString(R.string.pa_msg_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
				});
			dialog.show();
		}
	}

	private class CountryLeaderboardLoader implements Runnable {
		final LeaderBoardView board;

		CountryLeaderboardLoader(LeaderBoardView board) {
			this.board = board;
		}

		public void run() {
			try {
				// Asks for the "country" board with "all" and 1; any exception leaves
				// countryResult null, so the updater shows the exception text.
				countryResult = PocketArenaApi.getLeaderboard(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAccessKey(),"country","all",1);
			} catch (Exception e) {
				countryResult = null;	
				Log.i("Jordan", "PALeaderBoard:getLeadersBoardCountry:exception:"+e.toString());
				BugSenseHandler.sendException(e);
			}	
			// Posted even after a failure, because the updater is what dismisses the progress
			// dialog and clears the loading flag.
			PAManagerCore.getInstance().mainHandler.post(new CountryLeaderboardUiUpdater(this));
		}
	}
	
	private class CountryLeaderboardUiUpdater implements Runnable {
		final CountryLeaderboardLoader loader;

		CountryLeaderboardUiUpdater(CountryLeaderboardLoader loader) {
			this.loader = loader;
		}

		public void run() {
			// The adapter is emptied first, so old rows disappear even when this load fails.
			loader.board.countryAdapter.clear();
			if (countryResult != null) {
				//check return code
				String returnCode = countryResult.response.getReturnCode();
				// Only return code "1" counts as success; any other code shows the server-error
				// text followed by the server's message.
				if(returnCode.equalsIgnoreCase("1")){
					if(countryResult.items.size()>0){
						for (GameItem item : countryResult.items) {
							loader.board.countryAdapter.add(item);
						}
						countryTitleText.setText(countryResult.title.toUpperCase());
						countrySubtitleText.setText(countryResult.subtitle);
						countryEmptyText.setText("");
					}else{		
						countryTitleText.setText(countryResult.title.toUpperCase());
						countrySubtitleText.setText("1");
						addSelfToCountryList();
						for (GameItem item : countryResult.items) {
							loader.board.countryAdapter.add(item);
						}
					}
					countryLoadedTime = System.currentTimeMillis();
				}
				else{
					String errorString = loader.board.activity.getString(R.string.pa_text_leaderboard_server_error);
					countryTitleText.setText("");
					countrySubtitleText.setText("");
					countryEmptyText.setText(errorString +""+ countryResult.response.getReturnMsg());
				}
				
				// Any non-null response restarts the countdown, including ones with an error code.
				showResetTimer(countryResult);
				

			} else {
				//can't get list
				countryTitleText.setText("");
				countrySubtitleText.setText("");
				countryEmptyText.setText(loader.board.activity.getString(R.string.pa_text_leaderboard_exception));
			}
			
			countrySelectedPosition = -1;
			// Cleared only after addSelfToCountryList and showResetTimer have used it; the next
			// loader run assigns a fresh response.
			countryResult = null;
			countryAdapter.notifyDataSetChanged();

			PAManagerCore.getInstance().progressDialogDismiss();
			// Clearing loading last lets a later tab switch or timer expiry start another fetch.
			loading = false;
		}

	}

	/**
	 * Splits remainingSeconds into days, hours and minutes and shows only the largest non-zero
	 * unit. For 5430: days 0, hours 1, minutes 1830/60 = 30, seconds 30, so minutes rounds up to
	 * 31 but the text shows the hour count. For 90061 the text shows one day. It also overwrites
	 * resetIntervalSeconds with the seconds remainder, which the next timer tick subtracts.
	 */
	final void updateResetText() {
		int days = remainingSeconds / (24 * 3600);
		int hours = (remainingSeconds % (24 * 3600)) / 3600;
		int minutes = (remainingSeconds % (24 * 3600) % 3600) / 60;
		resetIntervalSeconds = (remainingSeconds % (24 * 3600) % 3600) % 60;	
		Logger.info("TEST","Casey Leaderboard days = " + days + " | h = " + hours + "| m= " + minutes + " | s = " + resetIntervalSeconds);
		// Rounding affects only the minutes figure, and only when neither days nor hours are
		// shown.
		if (resetIntervalSeconds >= 30) {
			minutes++;
		}
		
		resetTimeText = activity.getString(R.string.pa_text_reset_in);
		
		if (days > 0) {
			resetTimeText += " "+days+ " " +activity.getString(R.string.pa_text_day);	
		} else if (hours > 0) {
			
			resetTimeText += " "+hours+ " " +activity.getString(R.string.pa_text_hour);	
		} else {
			
			resetTimeText += " "+minutes+ " " +activity.getString(R.string.pa_text_min);	
		}
		 
		// Also called from the Timer thread, so the text view is only touched inside a runnable
		// posted to the main handler.
		PAManagerCore.getInstance().mainHandler.post(new ResetTimeUpdater(this));
	}
	
	private class ResetTimeUpdater implements Runnable {
		final LeaderBoardView board;

		ResetTimeUpdater(LeaderBoardView board) {
			this.board = board;
		}

		public void run() {
			resetTimeCountdownText.setText(resetTimeText);
			resetTimeCountdownText.setVisibility(View.VISIBLE);
			
			
		}
	}
	
	private class FriendsLeaderboardLoader implements Runnable {
		final LeaderBoardView board;

		FriendsLeaderboardLoader(LeaderBoardView board) {
			this.board = board;
		}

		public void run() {
			
			try {
				// Same query as the country loader, with "friend" in place of "country".
				friendsResult = PocketArenaApi.getLeaderboard(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAccessKey(),"friend","all",1);
			} catch (Exception e) {
				// On failure the dialog is dismissed here as well as in the updater posted below.
				PAManagerCore.getInstance().progressDialogDismiss();
				friendsResult = null;
				Log.i("Jordan", "PALeaderBoard:getLeadersBoardMyFriend:exception:"+e.toString());
				BugSenseHandler.sendException(e);
			}
			PAManagerCore.getInstance().mainHandler.post(new FriendsLeaderboardUiUpdater(this));			
		}
	}
	
	private class FriendsLeaderboardUiUpdater implements Runnable {
		final FriendsLeaderboardLoader loader;

		FriendsLeaderboardUiUpdater(FriendsLeaderboardLoader loader) {
			this.loader = loader;
		}

		public void run() {
			loader.board.friendsAdapter.clear();
			if (friendsResult != null) {
				//check return code
				String returnCode = friendsResult.response.getReturnCode();
				// An empty friends list still counts as a successful load and is cached; it shows
				// the list-empty text instead of rows.
				if(returnCode.equalsIgnoreCase("1")){
					if(friendsResult.items.size()>0){
						for (GameItem item : friendsResult.items) {
							loader.board.friendsAdapter.add(item);
						}
						// The friends title is always the uppercased rank string, unlike the
						// country tab, which uses the response title.
						friendsTitleText.setText(loader.board.activity.getString(R.string.pa_text_rank).toUpperCase());
						friendsSubtitleText.setText(friendsResult.subtitle);
						friendsEmptyText.setText("");
					}else{
						friendsTitleText.setText("");
						friendsSubtitleText.setText("");
						friendsEmptyText.setText(loader.board.activity.getString(R.string.pa_text_list_empty));
					}
					friendsLoadedTime = System.currentTimeMillis();			
				}
				else{
					friendsTitleText.setText("");
					friendsSubtitleText.setText("");
					String errorString = loader.board.activity.getString(R.string.pa_text_leaderboard_server_error);
					friendsEmptyText.setText(errorString +""+friendsResult.response.getReturnMsg());
				}
				showResetTimer(friendsResult);
			} else {
				//can't get list
				friendsTitleText.setText("");
				friendsSubtitleText.setText("");
				friendsEmptyText.setText(loader.board.activity.getString(R.string.pa_text_leaderboard_exception));
			}

			friendsSelectedPosition = -1;
			friendsResult = null;
			friendsAdapter.notifyDataSetChanged();
			
			PAManagerCore.getInstance().progressDialogDismiss();
			loading = false;
		}
	}

	/**
	 * Restarts the countdown from the server's resetSeconds. Null or blank text is written back as
	 * "0", and non-numeric text makes Integer.parseInt throw NumberFormatException out of this
	 * method.
	 */
	private void showResetTimer(final LeaderboardData data) {
		resetTimeCountdownText.setVisibility(View.INVISIBLE);
		
		if (data.resetSeconds == null || data.resetSeconds.trim().length() < 1) {
			data.resetSeconds = "0";
		}

		remainingSeconds = Integer.parseInt(data.resetSeconds);

		// Compute seconds in reset time
		resetIntervalSeconds = ((remainingSeconds % (24 * 3600)) % 3600) % 60;	
		
		Logger.print("Casey - LeaderBoard ShowWeekyTimer totalSeconds="+remainingSeconds+" secondsInResetTime="+resetIntervalSeconds);

		updateResetText();

		// Cancelling first keeps at most one countdown running.
		cancelCountdown();
		
		startResetTimer();

	}

	public int getFriendsSelectedPosition(){
		return friendsSelectedPosition;
	}
	public int getCountrySelectedPosition(){
		return countrySelectedPosition;
	}
	
	
	public void loadFriends(Context context) {
		// Example: with friendsLoadedTime at -1 the difference is the whole clock value, so the
		// fetch runs; after a load, calls within the next 50 seconds do nothing.
		if (((System.currentTimeMillis() - friendsLoadedTime) >= cacheDurationMs) && !loading) {
			
			// The logged-out branch is reached only when the same cache and loading checks pass;
			// it shows the no-connection text and empties the list.
			if(PAManagerCore.getInstance().sessionManager.isLoggedIn()){
				loading = true;
				PAManagerCore.getInstance().progressDialogShow(activity, "");
				(new Thread(null, friendsLoader, "getLeadersBoardMyFriend")).start();			
			}else{
				PAManagerCore.getInstance().showNoConnecionDialog(context);
				if(friendsAdapter.getCount()>0){
					friendsAdapter.clear();
					friendsAdapter.notifyDataSetChanged();	
				}
				friendsTitleText.setText("");
				friendsSubtitleText.setText("");
				friendsEmptyText.setText(activity.getString(R.string.pa_no_internet_connection));
				friendsEmptyText.setVisibility(View.VISIBLE);
				friendsSelectedPosition = -1;
			}
		}
	}
	
	public void loadCountry(Context context) {
		if (((System.currentTimeMillis() - countryLoadedTime) >= cacheDurationMs) && !loading) {
			if(PAManagerCore.getInstance().sessionManager.isLoggedIn()){
				loading = true;
				PAManagerCore.getInstance().progressDialogShow(activity, "");
				(new Thread(null, countryLoader, "getLeadersBoardCountry")).start();
			}else{
				PAManagerCore.getInstance().showNoConnecionDialog(context);
				if(countryAdapter.getCount()>0){
					countryAdapter.clear();
					countryAdapter.notifyDataSetChanged();	
				}
				countryTitleText.setText("");
				countrySubtitleText.setText("");
				countryEmptyText.setText(activity.getString(R.string.pa_no_internet_connection));
				countryEmptyText.setVisibility(View.VISIBLE);
				countrySelectedPosition = -1;
			}
		}
	}
	
	public void refresh(){
		// Clearing both load times lets the next loadFriends or loadCountry call fetch again,
		// unless a fetch is already running.
		resetCache();
		refreshCurrentTab();
	}
	
	public void resetCache() {
		friendsLoadedTime = -1;
		countryLoadedTime = -1;
	}
	
	
	public void clearAdapters(){
		// Null checks let this run before setupTabs has created the adapters.
		if(countryAdapter!=null)
			countryAdapter.cancelLoads();
		if(friendsAdapter!=null)
			friendsAdapter.clearImageCache();
	}
	
	public void startResetTimer() {
		
		try {
			if (resetIntervalSeconds < 0) {
				resetIntervalSeconds = 0;
			}
			
			countdownTimer = new Timer();
	        // The first tick comes after the leftover seconds, or after a full minute when there
	        // are none, then every minute. Example: 5430 seconds gives a first tick after 30 s,
	        // which brings the count to a whole minute.
	        countdownTimer.schedule(new ResetCountdownTask(this), resetIntervalSeconds > 0 ? resetIntervalSeconds * 1000L : MINUTE_MS, MINUTE_MS); 

		}
		catch(Exception e){
			// On any scheduling error, resetIntervalSeconds falls back to 0 and the progress
			// dialog is dismissed.
			Logger.info("TEST","Casey - PALeaderBoard - e="+e);
			resetIntervalSeconds = 0;
			PAManagerCore.getInstance().progressDialogDismiss();
		}
		
	}
	
	private class ResetCountdownTask extends TimerTask{
		final LeaderBoardView board;

        ResetCountdownTask(LeaderBoardView board) {
            this.board=board;
        }

		@Override
		public void run() {
			// The first tick subtracts the leftover seconds; updateResetText then sets
			// resetIntervalSeconds to the new remainder, normally 0, so later ticks subtract 60.
			// Example: 5430 becomes 5400, then 5340.
			board.remainingSeconds = board.remainingSeconds - (resetIntervalSeconds>0 ? resetIntervalSeconds : 60);
			
			// At zero the count stays clamped and the timer keeps running, so each later tick
			// posts another reload. refreshCurrentTab still obeys the cache time, and a new
			// response replaces this timer.
			if (board.remainingSeconds <= 0) {
				
				board.remainingSeconds = 0;
				PAManagerCore.getInstance().mainHandler.post(new Runnable() { public void run() {
					board.refreshCurrentTab();
				}});
				
			} else {
				board.updateResetText();
			}
		}
	}
	
	public static void cancelCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
        }
		// A cancelled Timer cannot be scheduled again, so the field is cleared and startResetTimer
		// always creates a new one.
		countdownTimer = null;
	}
	
	public void release() {
		if (countryAdapter != null) {
			for (int i = countryAdapter.getCount() - 1; i >= 0; i--) {
				countryAdapter.getItem(i);
			}
			// The country adapter is torn down with destroy and the friends adapter with release,
			// after both are cleared.
			countryAdapter.clear();
			countryAdapter.destroy();
		}
		if (friendsAdapter != null) {
			for (int i = friendsAdapter.getCount() - 1; i >= 0; i--) {
				friendsAdapter.getItem(i);
			}
			friendsAdapter.clear();
			friendsAdapter.release();
		}
		if (countryResult != null) {
			countryResult = null;
		}
		if (friendsResult != null) {
			friendsResult = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back clears the selection of the tab being shown and leaves through the activity's
		// screen stack.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(tabHost.getCurrentTab()==0){
				friendsSelectedPosition=-1;
				activity.backScreen(activity.popScreen());

			}else{
				countrySelectedPosition=-1;
				activity.backScreen(activity.popScreen());

			}
				
		}
		
		// Returning true consumes every key, not only back.
		return true;
	}
	
	/**
	 * Appends the user's own profile as a rank-1 entry to countryResult. It does so only when
	 * dialogView and its dashboardData exist; countryResult must be non-null.
	 */
	public void addSelfToCountryList(){
		
		// Adds the current user's own entry to the country list
			if(null == PAManagerCore.getInstance().dialogView){
			
			}
			else
			{
				if(PAManagerCore.getInstance().dialogView.dashboardData != null)
				{
					UserProfileData userProfileData = PAManagerCore.getInstance().dialogView.dashboardData;
					GameItem rank = new GameItem();
					rank.setQuantity(userProfileData.getStartDate());
				    rank.setImage(userProfileData.getDescription());
			        rank.setCost("0");
			        rank.setDescription(userProfileData.getSummary());
			        rank.setName("1");
			        rank.setNumber(userProfileData.getCount());
			        countryResult.items.add(rank);			        
			    }
			}
	}
}
