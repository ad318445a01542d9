/*
 * Background service that receives intents about screen state, app foreground state and incoming
 * push messages, and decides how each message is shown. The two receivers in this package send it
 * the screen on/off flag and the in-app or out-of-app state, which it saves through
 * GcmPreferences. A message intent reads both back and picks a notification, toast, screen
 * wake-up, vibration or notification-count refresh. Message fields stay in instance fields, where
 * the toast, the notification and UiRefreshTask read them after onStartCommand returns.
 */
package com.priterio.leo.core.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

public class PAPushService extends Service {

	/**
	 * One instance per service; each in-app message starts a new thread that runs this same task.
	 */
	private Runnable notifyCountTask = new NotifyCountTask(this);

	/**
	 * Shows nothing until a message intent has set messageType.
	 */
	private void showPendingToast() {
		if (messageType != null) {
			showPushToast();
		}
	}

	private void showErrorToast(String title, String msgText) {
		Logger.debug("GCM", "PAPushService:pushToast_GCM_error");
		PushToast pushToast = new PushToast(appContext);
		pushToast.setTitle(title);
		pushToast.setMessage(msgText);
		pushToast.setView(pushToast.getView());
		pushToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 250);
		pushToast.setDuration(5000);
		pushToast.show();
	}

	private void showPushToast() {
		Logger.debug("GCM", "PAPushService:pushToast");

		PushToast pushToast = new PushToast(appContext);
		pushToast.setTitle(pushTitle);
		pushToast.setMessage(pushMessage);
		// PushToast inflates its own layout, and Toast.show() displays only a view passed to
		// setView, so the inflated view is handed back here.
		pushToast.setView(pushToast.getView());
		pushToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 250);
		pushToast.setDuration(Toast.LENGTH_LONG);
		pushToast.show();
	}

	/**
	 * Vibrates, then builds a notification from the current message fields and posts it under a
	 * fixed ID per type: 1 for "challenged", 2 for "addfriend", 3 for "event". A newer message of
	 * the same type replaces the older one; any other type builds the notification but never posts
	 * it.
	 */
	private void showPushNotification() {
		Logger.debug("GCM", "PAPushService:PushNotification");

		vibratePhone();

		notificationManager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		int appIcon = GcmPreferences.getIconId(appContext);
		// -1 is the GcmPreferences default when no icon ID was stored.
		if (appIcon == -1) {
			appIcon = getDrawableId("icon_push");
		}

		notification = new Notification(appIcon, pushMessage,
				System.currentTimeMillis());

		Intent notificationIntent = appContext.getPackageManager()
				.getLaunchIntentForPackage(appContext.getPackageName());
		// The extras travel on the app's launch intent and are delivered to the activity that the
		// notification opens.
		if (messageType.equals("challenged")) {
			notificationIntent.putExtra("challengeid", challengeId);
			notificationIntent.putExtra("pushmessage",
					pushMessage);
		} else if (messageType.equals("event")) {
			notificationIntent.putExtra("event", "event");
		} else if (messageType.equals("addfriend")) {
			notificationIntent.putExtra("friendid", friendId);
			notificationIntent.putExtra("friendname", friendName);
		}

		// The request code follows the message type, so each type keeps its own PendingIntent and
		// FLAG_UPDATE_CURRENT replaces only the extras of that type's notification.
		PendingIntent appIntent = PendingIntent.getActivity(appContext,
				messageType.hashCode(),
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.contentView = new RemoteViews(appContext.getPackageName(),
				R.layout.pa_notification_push);
		notification.contentIntent = appIntent;

		notification.contentView.setImageViewResource(R.id.pa_push_img,
				appIcon);

		// Event messages show their own title; every other type shows the stored game title,
		// "POCKET ARENA" by default.
		if (messageType.equals("event")) {
			notification.contentView.setTextViewText(R.id.pa_push_title,
					pushTitle);
		} else {
			notification.contentView.setTextViewText(R.id.pa_push_title,
					GcmPreferences.getGameTitle(appContext));
		}

		notification.contentView.setTextViewText(R.id.pa_push_subtitle,
				pushMessage);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		if (messageType.equals("challenged")) {
			notificationManager.notify(1, notification);
		} else if (messageType.equals("addfriend")) {
			notificationManager.notify(2, notification);
		} else if (messageType.equals("event")) {
			notificationManager.notify(3, notification);
		}
	}

	public int getDrawableId(String imageName) {

		// Resources.getIdentifier returns 0 when this package has no drawable with that name.
		return appContext.getResources().getIdentifier(
				"drawable/" + imageName, null, appContext.getPackageName());

	}

	private BroadcastReceiver screenReceiver;

	private boolean isLockScreen;

	/**
	 * Registers the screen receiver in code because the system sends ACTION_SCREEN_ON and
	 * ACTION_SCREEN_OFF only to receivers registered at runtime. It also stores the application
	 * context that every later method reads; onCreate always runs before onStartCommand.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		/* register screen on off listener */
		IntentFilter myFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		myFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new PAScreenOnOffReceiver();
		registerReceiver(screenReceiver, myFilter);
		appContext = getApplicationContext();
		Logger.debug(
				"GCM",
				appContext.getPackageName() + ":"
						+ "PAPushService.OnCreate");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private NotificationManager notificationManager;
	private Notification notification;

	String pushMessage;
	private String pushTitle;

	private String messageType;
	private String challengeId;
	private String friendId;
	private String friendName;

	/**
	 * Last app state this process received; because it is static, it outlives a service instance
	 * for as long as the process lives.
	 */
	private static int appState;

	private static Context appContext;

	public static String defaultPushText = null;
	/**
	 * Created once and reused; each in-app message acquires it again with a 5-second timeout.
	 */
	private static PowerManager.WakeLock wakeLock;

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent screenIntent, int flags, int startId) {
		super.onStartCommand(screenIntent, flags, startId);
		Logger.debug(
				"GCM",
				appContext.getPackageName() + ":"
						+ "PAPushService.onStartCommand");

		// After the process is killed and restarted, the system redelivers the last intent with
		// this flag. Only the app state is restored: 1 (out of app) if no manager exists yet,
		// otherwise the static value still held. The redelivered intent is not processed again, so
		// its message is not shown a second time.
		if ((flags & START_FLAG_REDELIVERY) != 0) {
			Logger.debug(
					"GCM",
					appContext.getPackageName() + ":"
							+ "PAPushService.Restart service");
			if (PAManagerCore.getPAManager() == null) {
				appState = 1;
			}
			GcmPreferences.setAppState(appContext, appState);
			Logger.debug(
					"GCM",
					"PAPushService.Restart service:App state: "
							+ ((appState == 1) ? "Out App"
									: "In App"));
			return START_REDELIVER_INTENT;
		}

		// Each action is compared with a different string, so one intent runs at most one branch.
		if (screenIntent.getAction() != null) {
			if (screenIntent.getAction().equals(
					"com.priterio.leo.action.onoffaction")) {
				isLockScreen = screenIntent.getBooleanExtra(
						"screen_onoff", true);

				GcmPreferences.setOnOffState(appContext, isLockScreen);
				Logger.debug("GCM",
						"isLockScreen: " + Boolean.toString(isLockScreen));
			}

			// get screen state
			if (screenIntent.getAction()
					.equals("com.priterio.leo.action.screenaction")) {
				if (screenIntent.getStringExtra("package").equals(
						appContext.getPackageName())) {
					// 1 means out of the app and 2 means in the app; a missing extra counts as 1.
					appState = screenIntent.getIntExtra(
							"screenon_state",
							1);
					GcmPreferences.setAppState(appContext, appState);
					Logger.debug("GCM",
							"App state: "
									+ ((appState == 1) ? "Out App"
											: "In App"));
				}

			}

			if (screenIntent.getAction().equals(
					"com.priterio.leo.action.message")) {// get push message
				messageType = screenIntent.getExtras().getString(
						"m");

				pushMessage = screenIntent.getExtras().getString(
						"t");

				pushTitle = screenIntent.getExtras().getString(
						"n");
				challengeId = screenIntent.getExtras().getString(
						"challengeid");
				friendId = screenIntent.getExtras().getString(
						"friendid");
				friendName = screenIntent.getExtras().getString(
						"friendname");

				Log.i("Marlow", "type-msg-name-challengeid-friendid-friendname:"
						+ messageType + "-" + pushMessage + "-" + pushTitle
						+ "-" + challengeId + "-" + friendId + "-" + friendName);

				GcmPreferences.setPushIdState(appContext, true);

				if (PAManagerCore.getPAManager() != null) {
					PAManagerCore.getPAManager().guestChecked = true;
				}

				// With on/off true, state 1 posts a notification and state 2 wakes the screen for
				// 5 seconds and shows a toast, and every message then vibrates once more. With
				// on/off false, state 1 shows a toast and a notification, state 2 shows a toast,
				// vibrates and refreshes the notification count, and any other state shows
				// nothing.
				if (GcmPreferences.getOnOffState(appContext)) {
					Logger.debug("GCM", "isLockScreen:true");

					if (GcmPreferences.getAppState(appContext) == 1) {
						// Yes - Push notification
						showPushNotification();
					} else if (GcmPreferences.getAppState(appContext) == 2) {
						// Yes - Force wake
						if (wakeLock == null) {
							PowerManager pm = (PowerManager) getApplicationContext()
									.getSystemService(Context.POWER_SERVICE);
							wakeLock = pm.newWakeLock(
									PowerManager.SCREEN_BRIGHT_WAKE_LOCK
											| PowerManager.ACQUIRE_CAUSES_WAKEUP
											| PowerManager.ON_AFTER_RELEASE,
									"gcm_wakelock");

						}
						// The timed acquire releases itself after 5000 ms, so no explicit release
						// is needed.
						wakeLock.acquire(5000);
						showPendingToast();
					}
					vibratePhone();

				} else {
					Logger.debug("GCM",
							"isLockScreen:false;screen state="
									+ GcmPreferences.getAppState(appContext));
					if (GcmPreferences.getAppState(appContext) == 1) {
						// No - Toast and push notification
						Logger.debug("GCM",
								"PAPushService : out app");
						showPendingToast();
						showPushNotification();
					}

					else if (GcmPreferences.getAppState(appContext) == 2) {

						// No - Toast notification
						Logger.debug("GCM",
								"PAPushService : in app");
						showPendingToast();
						vibratePhone();

						// The count refresh needs a logged-in manager and a live main activity. It
						// runs on its own thread, and NotifyCountTask posts the UI update back to
						// the main handler.
						if (PAManagerCore.getPAManager() != null
								&& PAMainActivity.getInstance() != null) {

							try {
								new Thread(notifyCountTask).start();
							} catch (Exception ex) {
								Logger.debug("GCM",
										"PAPushService : error get Notify count");
								ex.printStackTrace();
							}

						}

					}
				}

			}

			if (screenIntent.getAction().equals(
					"com.priterio.leo.action.message.err.account_missing")) {
				showErrorToast(
						"Warning",
						"You need create an google account to get new infomation from server.");
			}
		}
		return START_REDELIVER_INTENT;
	}

	private void vibratePhone() {
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Starts after a 500 ms pause, buzzes 100 ms, pauses 500 ms and buzzes 100 ms, 1.2 seconds
		// in all.
		long[] pattern = { 500, 100, 500, 100 };

		// The '-1' here means to vibrate once, as '-1' is out of bounds in the
		// pattern array
		v.vibrate(pattern, -1);
	}

}
