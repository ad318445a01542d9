/*
 * Runs a background loop while the service is started. A worker thread wakes every SCHEDULE_TIME
 * milliseconds to run pending TaskScheduler tasks, advance NotificationQueue, and move saved
 * notifications either into the in-app queue or to the system tray. Two static flags are shared by
 * the loop and the start logic: isAllowedRunning lets the loop continue, and isWorkingThread marks
 * that a loop thread exists. onStartCommand initializes TaskScheduler and NotificationQueue before
 * starting the loop, and onDestroy clears isAllowedRunning before releasing both.
 * showPushNotification vibrates and posts a notification that reopens the launch activity with the
 * fields as extras.
 */
package com.priterio.pyxis.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.priterio.pyxis.LogSettings;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.platformlib.social.RequestPrefs;
import com.priterio.pyxis.platformlib.storage.NotificationStore;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.Requests.TaskScheduler;

import java.util.ArrayList;

public class TaskService extends Service {
	private static boolean isWorkingThread = false;
	private static boolean isAllowedRunning = false;
	public static final int SCHEDULE_TIME = 3*1000; // 3sec.



	Gson gson = new Gson();
	/**
	 * Both flags must hold. After onDestroy, a restart counts as not running, but if the old
	 * thread is still sleeping, runTaskScheduler only sets the flag again and that old loop
	 * carries on.
	 */
	private boolean isRunningTaskScheduler() {
		return isWorkingThread && isAllowedRunning;
	}

	private boolean runTaskScheduler() {
		try
		{
			isAllowedRunning = true;
			// Returns false only if creating or starting the thread throws, and then
			// startTaskScheduler retries.
			if(!isWorkingThread) new SchedulerThread().start();
			return true;
		}
		catch(Exception e)
		{
		}
		return false;
	}

	/**
	 * Runs only when AppLifecycle.isInactive() holds. While active, the polls of 3, then 2 (when
	 * challenge requests are allowed), then 1 and 0 stop at the first notification found, so at
	 * most one is enqueued per tick. Otherwise everything moveAllToPushed returns for 1, and for 0
	 * when allowed, is shown in the tray.
	 */
	private void scheduleWorkingForSavedPushNotification() {
		if(AppLifecycle.isInactive()) {
			PreferenceStore.setContext(getApplicationContext());

			if (AppLifecycle.isActive()) {
				Notification notification = NotificationStore.pollNotification(3);
				if (notification != null) {
					NotificationQueue.getInstance().enqueue(notification);
					return;
				}

				if(RequestPrefs.shouldShowChallengeRequest())
				{
					notification = NotificationStore.pollNotification(2);
					if (notification != null) {
						NotificationQueue.getInstance().enqueue(notification);
						return;
					}
				}
			}

			if(AppLifecycle.isActive())
			{
				Notification notification = NotificationStore.pollNotification(1);
				if (notification != null) {
					NotificationQueue.getInstance().enqueue(notification);
					return;
				}
			}
			else
			{
				ArrayList<Notification> notifications = NotificationStore.moveAllToPushed(1);
				if(notifications != null) {
					for(Notification notification : notifications) {
						showPushNotification(
							notification.getType(),
							notification.getName(),
							notification.getTitle(),
							notification.getMessage(),
							notification.getAction(),
							notification.getExtra(),
							notification.getId()
						);
					}
				}
			}

			if(RequestPrefs.shouldShowChallengeRequest())
			{

				if(AppLifecycle.isActive()) {
					Notification notification = NotificationStore.pollNotification(0);
					if (notification != null) {
						NotificationQueue.getInstance().enqueue(notification);
					}
				}
				else {

					ArrayList<Notification> notifications = NotificationStore.moveAllToPushed(0);
					if(notifications != null) {
						for(Notification notification : notifications) {
							showPushNotification(
									notification.getType(),
									notification.getName(),
									notification.getTitle(),
									notification.getMessage(),
									notification.getAction(),
									notification.getExtra(),
									notification.getId()
							);
						}
					}
				}
			}
		}
	}

	private class SchedulerThread extends Thread
	{
		/**
		 * The flag is set here on the creating thread rather than in run(), so a second start call
		 * before the new thread runs still sees a working thread.
		 */
		public SchedulerThread() {
			isWorkingThread = true;
		}

		@Override
		public void run() {
			while(isAllowedRunning) {
				// Sleeping first means the first tick runs about 3 seconds after start, and a
				// cleared isAllowedRunning is noticed only after the current sleep and tick.
				SystemClock.sleep(SCHEDULE_TIME);
				// A failure skips the rest of that tick but keeps the loop alive; the trace prints
				// only with debug logging on.
				try {
					isWorkingThread = true;
					TaskScheduler.getInstance().runPendingTasks();
					NotificationQueue.getInstance().runNext();
					scheduleWorkingForSavedPushNotification();
				} catch (Exception e) {
					if (LogSettings.debugEnabled) {
						e.printStackTrace();
					}
				}
			}
			isWorkingThread = false;
		}
	}

	final void startTaskScheduler() {
		Logger.logTagged("TaskScheduler", "Try to start Task Scheduler now.");
		// TRY to run task scheduler
		if(!isRunningTaskScheduler()) {
			// The retry posts through a Handler on the calling thread's Looper after 1000 ms and
			// repeats until a start succeeds.
			if (!runTaskScheduler()) {
				Logger.logWarning("Can not start TaskScheduler from Service. Will start again after 1sec.");
				// re-try after 1sec.
				new Handler().postDelayed(new TaskSchedulerStarter(this), 1000);
			}
		}
	}

	private static void vibrate(Context applicationContext) {
		Vibrator v = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
		// two 100ms pulses, each after a 500ms pause
		long[] pattern = { 500, 100, 500, 100 };

		// -1: play the pattern once, no repeat
		v.vibrate(pattern, -1);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.logInfo("#Service is binded.");
		// Returning null means clients cannot bind; the service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		Logger.logInfo("#Service is created.");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Logger.logInfo("#Service is destroyed.");
		// Cleared first so the loop exits at its next check.
		isAllowedRunning = false;

		NotificationQueue.release();

		TaskScheduler.shutdown();

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.logInfo("#Service is started.");
		TaskScheduler.initialize();
		NotificationQueue.initialize();

		// CREATE new task scheduler.
		startTaskScheduler();

		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onStartCommand again and restarts the loop.
		return START_STICKY;
	}

	public void showPushNotification(int typeCode, String type, String oppouserno, String appTitle, String competeNo, String msg, String noticeno)
	{
		try
		{
			Context applicationContext = getApplicationContext();
			vibrate(applicationContext);

			NotificationCompat.Builder mBuilder;
				// The small icon is the app's own icon from its ApplicationInfo, and the light
				// blinks blue, 5000 ms on and 2000 ms off.
				mBuilder =
					new NotificationCompat.Builder(this)
						.setSmallIcon(getPackageManager().getApplicationInfo(applicationContext.getApplicationInfo().packageName,PackageManager.GET_META_DATA).icon)
						.setContentTitle(appTitle)
						.setContentText(msg)
						.setAutoCancel(true)
						.setLights(Color.BLUE, 5000, 2000)
				;


			Intent intent = applicationContext.getPackageManager().getLaunchIntentForPackage(applicationContext.getPackageName());
			Intent notificationIntent = intent;
			// NEW_TASK is needed to start an activity from a service context, and CLEAR_TOP
			// finishes the activities above an existing instance.
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			AppLifecycle.launchCount=1;

			notificationIntent.putExtra("Consts.GCM_TYPE", type);
			notificationIntent.putExtra("Consts.GCM_OPPOAPPUSERNO", oppouserno);
			notificationIntent.putExtra("Consts.GCM_COMPETENO", competeNo);
			notificationIntent.putExtra("Consts.GCM_MSG", msg);
			notificationIntent.putExtra("Consts.GCM_NOTICENO", noticeno);

			// Request code typeCode with FLAG_UPDATE_CURRENT gives each notification id its own
			// PendingIntent, so extras are replaced only together with the notification itself.
			PendingIntent contentIntent = PendingIntent.getActivity(applicationContext, typeCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(contentIntent);

			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Because typeCode is the id, a later notification with the same typeCode replaces the
			// one shown.
			mNotificationManager.notify(typeCode, mBuilder.build());
		}
		catch(Exception e)
		{
			// Any failure, such as the icon lookup throwing, is printed and the notification is
			// skipped.
			e.printStackTrace();
		}
	}
}
