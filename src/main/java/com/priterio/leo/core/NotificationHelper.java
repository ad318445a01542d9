/*
 * Posts and cancels one status-bar notification under the id given at construction; tapping it
 * opens the app's launch activity.
 */
package com.priterio.leo.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.priterio.leo.R;

public class NotificationHelper {
	private int notificationId;
	private Context context;
	public NotificationHelper(Context context,int notificationId){
		this.context = context;
		this.notificationId = notificationId;
	}
	/**
	 * Removes the notification posted under this helper's id.
	 */
	public void cancel2() {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(notificationId);
	}

	public void show(String tickerText, String contentTitle, String contentText) {
		// Every notification uses the download-failure icon and is timestamped with the current
		// time.
		Notification notification = new Notification(R.drawable.pa_notification_icon_download_fail, tickerText, System.currentTimeMillis());
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that is
		// not an activity.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with no flags, so repeated calls with an equal intent get a matching
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		// Notifying again with the same id replaces the shown notification instead of adding a
		// second one.
		notificationManager.notify(notificationId, notification);
	}
}
