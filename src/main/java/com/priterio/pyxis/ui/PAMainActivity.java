/*
 * Hosts the SDK screens. onCreate starts and binds TaskService, sets up the image loader and the
 * Facebook helper, reads feature switches from manifest metadata, initializes UIController and
 * turns launch extras into numbered UIController requests. Lifecycle callbacks record state
 * numbers in AppLifecycle, and the static instance field holds the live activity until finalized
 * clears it.
 */
package com.priterio.pyxis.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.flurry.android.FlurryAgent;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.platformlib.social.GooglePlusShare;
import com.priterio.pyxis.service.TaskService;
import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;
import com.priterio.pyxis.ui.authenticate.PhotoPickerFragment;
import com.priterio.pyxis.ui.authenticate.SingleViewFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * The main activity of the sns sdk. It starts and binds <b>TaskService</b>
 * and shows the sdk screens.
 */
public class PAMainActivity extends FragmentActivity {

	/** Facebook session status callback handler */
	public Session.StatusCallback callback = new SessionStatusCallback(this);

	/**
	 * Created in onCreate and destroyed in finalized; the other lifecycle callbacks forward to it.
	 */
	private UiLifecycleHelper uiHelper;

	/**
	 * Set in onCreate and cleared in finalized; other classes test it for null before using the
	 * activity.
	 */
	public static PAMainActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hardware acceleration is requested only from API level 11, the first level that defines
		// this window flag.
		if (Build.VERSION.SDK_INT >= 11) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		// Published before the image loader setup, which uses instance as its context, and before
		// any UIController request below.
		instance = this;

		// State numbers recorded by this class: 1 create, 2 start, 3 resume, 4 pause, 5 stop, 7
		// destroy.
		AppLifecycle.setState(1);
		Intent service = new Intent(this, TaskService.class);
		// Starting before binding keeps the service running after the unbind in onDestroy.
		startService(service);
		bindService(service, mConnection, Context.BIND_AUTO_CREATE);

		DisplayImageOptions opt = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_user_photo)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();

		ImageLoaderConfiguration img = new ImageLoaderConfiguration.Builder(instance)
		.defaultDisplayImageOptions(opt)
		.build();
		ImageLoader.getInstance().init(img);

		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		AppLifecycle.lastMessage = "";

		// These defaults hold only if the package lookup fails; a successful lookup without a key
		// uses the getBoolean defaults, so EnableTG is false in the first case and true in the
		// second.
		boolean playStart = false;
		boolean disableFacebook = false;
		boolean disableGooglePlus = false;
		boolean disableVK = false;
		boolean enableTG = false;

		Intent intent = this.getIntent();

		try {
			ApplicationInfo applicationInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);

			// metaData is null when the manifest declares none, so an empty bundle stands in and
			// the defaults below apply.
			Bundle metadata = applicationInfo.metaData != null ? applicationInfo.metaData : new Bundle();
			playStart = metadata.getBoolean("com.priterio.pyxis.option.PlayGameBeforeSignin", false);
			// Enable keys default to true and are negated, so a network is disabled only when its
			// key is set to false.
			disableFacebook = !metadata.getBoolean("com.priterio.pyxis.option.EnableFacebook", true);
			disableGooglePlus = !metadata.getBoolean("com.priterio.pyxis.option.EnableGooglePlus", true);
			disableVK = !metadata.getBoolean("com.priterio.pyxis.option.EnableVK", true);
			enableTG = metadata.getBoolean("com.priterio.pyxis.option.EnableTG", true);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String pa_appid = this.getString(R.string.pa_app_id);
		String fb_appid = this.getString(R.string.fb_app_id);
		String gp_appid = "googleplus";
		String vk_appid = this.getString(R.string.vk_app_id);
		String appnext_id = this.getString(R.string.appnext_id);

		if (disableFacebook) {
			fb_appid = null;
		}
		if (disableGooglePlus) {
			gp_appid = null;
		}
		if (disableVK) {
			vk_appid = null;
		}

		// gp_appid is a fixed non-empty string, so the exception is thrown only when Google+ is
		// disabled and both other ids are null or empty.
		if (TextUtils.isEmpty(fb_appid) && TextUtils.isEmpty(gp_appid) && TextUtils.isEmpty(vk_appid)) {
			throw new IllegalArgumentException("You must register at least one SNS ID.");
		}

		UIController.initialize(pa_appid, fb_appid, gp_appid, vk_appid, appnext_id, enableTG, playStart);
		UIController.getInstance().applyLanguage();

		//receive intent from gamemenu activity here
		//the saved instance state is checked as well
		AppLifecycle.challengeFromGameMenu = (savedInstanceState != null
				&& savedInstanceState.getBoolean("ChallengeFromGamemenu", false))
				|| intent.getBooleanExtra("ChallengeFromGamemenu", false);
		// -1 marks a launch without a challenge; the extra is removed so later reads of this
		// intent no longer see it.
		int challengeType = intent.getIntExtra("Challengetype", -1);

		intent.removeExtra("Challengetype");
		// if true then set challengeRequested, and record data by UIController
		// else clear challengeRequested when there is no saved state
		if (challengeType != -1) {
			AppLifecycle.challengeRequested = true;
			if (challengeType == 1) {
				String oppoAppUserNo = intent
					.getStringExtra("Oppoappuserno");
				long gameScore = intent.getLongExtra("Gamescore", 0L);
				intent.removeExtra("Oppoappuserno");
				intent.removeExtra("Gamescore");
				ArrayList<String> value = new ArrayList<String>();
				value.add(challengeType + "");
				value.add(oppoAppUserNo);
				value.add(gameScore + "");
				UIController.getInstance().onStringList(
					802, value);
			} else if (challengeType == 2) {
				String challengeId = intent.getStringExtra("Challengeid");
				long gameScore = intent.getLongExtra("Gamescore", 0L);
				intent.removeExtra("Challengeid");
				intent.removeExtra("Gamescore");
				ArrayList<String> value = new ArrayList<String>();
				value.add(challengeType + "");
				value.add(challengeId);
				value.add(gameScore + "");
				UIController.getInstance().onStringList(
					805, value);
			} else if (challengeType == 3) {
				long gameScore = intent.getLongExtra("Gamescore", 0L);
				intent.removeExtra("Gamescore");
				ArrayList<String> value = new ArrayList<String>();
				value.add(gameScore + "");
				UIController.getInstance().onStringList(
						809, value);
			} else if (challengeType == 4) {
				long gameScore = intent.getLongExtra("Gamescore", 0L);
				intent.removeExtra("Gamescore");
				AppLifecycle.lastMessage = gameScore + "";
				UIController.getInstance().onStringList(
						200, null);
			}
		} else {
			// Without a challenge the flag is cleared only on a fresh start, so a recreated
			// activity keeps its earlier value.
			if (savedInstanceState == null) {
				AppLifecycle.challengeRequested = false;
			}
		}

		UIController.getInstance().onStringList(1, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches the Facebook helper and Google+ share first; only codes 102 and 103
		// with RESULT_OK go further.
		uiHelper.onActivityResult(requestCode, resultCode, data);
		GooglePlusShare.getInstance().handleActivityResult(requestCode, resultCode, data);

		if (requestCode == 102) {
			if (resultCode == Activity.RESULT_OK) {
				// Request 803 gets [Oppoappuserno, Gamescore, Adscore, Bmgno, Playtime]; a missing
				// extra is passed on as null.
				String oppoAppUserNo = data
						.getStringExtra("Oppoappuserno");
				String gameScore = data
						.getStringExtra("Gamescore");
				String addScore = data
						.getStringExtra("Adscore");
				String bmgNo = data
						.getStringExtra("Bmgno");
				String playTime = data
						.getStringExtra("Playtime");
				ArrayList<String> value = new ArrayList<String>();
				value.add(oppoAppUserNo);
				value.add(gameScore);
				value.add(addScore);
				value.add(bmgNo);
				value.add(playTime);
				UIController.getInstance().onStringList(
						803, value);
			}
			return;
		}
		if (requestCode == 103) {
			if (resultCode == Activity.RESULT_OK) {
				// Same layout as 102 but led by Challengeid, sent as request 806.
				String challengeId  = data
						.getStringExtra("Challengeid");
				String gameScore = data
						.getStringExtra("Gamescore");
				String addScore = data
						.getStringExtra("Adscore");
				String bmgNo = data
						.getStringExtra("Bmgno");
				String playTime = data
						.getStringExtra("Playtime");
				ArrayList<String> value = new ArrayList<String>();
				value.add(challengeId);
				value.add(gameScore);
				value.add(addScore);
				value.add(bmgNo);
				value.add(playTime);
				UIController.getInstance().onStringList(
						806, value);
			}
			return;
		}
	}

	/**
	 * Connection to the bound TaskService.
	 */
	private ServiceConnection mConnection = new MainServiceConnection(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate restores this after recreation and ORs it with the intent extra.
		outState.putBoolean("ChallengeFromGamemenu", AppLifecycle.challengeFromGameMenu);
		uiHelper.onSaveInstanceState(outState);
		AppLifecycle.setEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UIController.getInstance().applyLanguage();
		AppLifecycle.setState(3);
		uiHelper.onResume();
		// foreground is false while resumed and is set to true by onPause, onStop and finalized.
		AppLifecycle.foreground = false;

		// The notification handler is attached only once UIController exists, and onPause detaches
		// it.
		if (UIController.isInitialized()) {
			NotificationQueue.handler = UIController.getInstance().handler;			
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		NotificationQueue.handler = null;
		AppLifecycle.setState(4);
		uiHelper.onPause();
		AppLifecycle.foreground = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppLifecycle.setState(2);
		GooglePlusShare.getInstance().onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		AppLifecycle.background = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(mConnection);
		AppLifecycle.setState(7);

		// finalized runs here only when launchCount is 1; moving it to 2 keeps a later destroy
		// from repeating it.
		if (AppLifecycle.launchCount == 1) {
			finalized(false);
			AppLifecycle.launchCount = 2;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppLifecycle.setState(5);
		GooglePlusShare.getInstance().onStop();
		AppLifecycle.foreground = true;
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Releases the controller and helpers and optionally finishes this activity
	 */
	public void finalized(boolean isKillProcess) {
		// The activity is finished only when isKillProcess is true, as from the exit confirmation;
		// back press and onDestroy pass false.
		Logger.logInfo("PA Main Activity is finalized.");
		UIController.release();
		uiHelper.onDestroy();

		AppLifecycle.foreground = true;

		instance = null;
		if (isKillProcess) {
			finish();
		}
	}

	/**
	 * Overrides the behavior of back button
	 */
	@Override
	public void onBackPressed() {
		// Checks run in order: ignored while instance is null, consumed by the authenticate screen
		// if it handles it, refresh on the single view, swallowed on the photo picker. Otherwise
		// an empty back stack finalizes and closes the activity, and a non-empty one goes back
		// through UIController.
		if (instance == null) {
			return;
		}
		else if (UIController.currentFragment == AuthenticateFragment.getInstance()
			&& AuthenticateFragment.getInstance().handleBack()) {
			return;
		}
		else if (UIController.currentFragment == SingleViewFragment.getInstance()) {
			SingleViewFragment.getInstance().refresh();
			return;
		}
		else if (UIController.currentFragment == PhotoPickerFragment.getInstance()) {
			return;
		}

		if (instance.getSupportFragmentManager().getBackStackEntryCount() == 0) {
			finalized(false);
			super.onBackPressed();
		} else {
			UIController.goBack();
		}
	}

	public Session.StatusCallback getFacebookCallback() {
		return callback;
	}	
}
