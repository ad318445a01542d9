/*
 * Persists push-messaging state in the private "pref_gcm" SharedPreferences file and starts device
 * registration. Each getter reads one key with a fixed default, and each setter writes one key
 * through commit(), so the value is on disk when the setter returns. PAPushService reads back the
 * app state, on/off state, icon ID and game title when a message arrives, and uses them to choose
 * between a notification, a toast and a screen wake-up. requestLogin reads the stored sign-up
 * credentials and sends a push ID with them.
 */
package com.priterio.leo.core.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.PocketStorage;
import com.priterio.leo.core.data.PAXmlResponseData;
import com.priterio.leo.core.data.ResultInfo;

public class GcmPreferences {
	private static final String GCM_PREF = "pref_gcm";
	private static final String KEY_REGISTRATION_ID = "registrationId";
	private static final String KEY_BACKOFF = "backoff";
	private static final String KEY_ON_STATE = "onoffstate";
	private static final String KEY_APP_STATE = "appstate";
	private static final String KEY_PUSH_ID_STATE = "pushidstate";
	private static final String KEY_ICON_ID = "iconId";
	private static final String KEY_GAME_TITLE = "gametitle";

	public static long getBackoff(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);
		// Returns 30000 until setBackoff stores another value.
		return preferences.getLong(KEY_BACKOFF, 30000);
	}

	public static String getRegistrationId(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		// An empty string means no ID is stored, so a cleared ID and an ID that was never set read
		// the same.
		return preferences.getString(KEY_REGISTRATION_ID, "");

	}

	public static void clearRegistrationId(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		Editor editor = preferences.edit();
		// Writes an empty string rather than removing the key, which is the same value
		// getRegistrationId returns for a missing key.
		editor.putString(KEY_REGISTRATION_ID, "");
		editor.commit();
	}

	public static void setAppState(final Context context, final int appState) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		Editor editor = preferences.edit();
		// PAPushService treats 1 as out of the app and 2 as in the app.
		editor.putInt(KEY_APP_STATE, appState);
		editor.commit();
	}

	public static void setBackoff(final Context context, final long backoff) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		Editor editor = preferences.edit();
		editor.putLong(KEY_BACKOFF, backoff);
		editor.commit();
	}

	/**
	 * Sends a C2DM REGISTER request to the Google Services Framework package as a service start.
	 * The "app" extra is a broadcast PendingIntent that identifies this package, and "sender"
	 * names the sender ID; the call returns at once without any registration ID.
	 */
	public static void registerGcm(final Context context, String senderId) {
		Intent registrationIntent = new Intent(
				"com.google.android.c2dm.intent.REGISTER");
		registrationIntent.setPackage("com.google.android.gsf");

		registrationIntent.putExtra(
				"app",
				PendingIntent.getBroadcast(context, 0, new Intent(), 0));

		registrationIntent.putExtra("sender", senderId);
		context.startService(registrationIntent);

		Logger.debug(
				"GCM",
				context.getPackageName() + ":"
						+ "GCMessaging.register");
	}

	public static void setOnOffState(final Context context,
			final boolean onOffState) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		Editor editor = preferences.edit();
		// PAPushService stores true here on a screen-off broadcast and false on screen-on, and
		// checks this flag first when it routes a message.
		editor.putBoolean(KEY_ON_STATE, onOffState);
		editor.commit();
	}

	/**
	 * Loads the saved sign-up record and sends its session ID and password with pushId under the
	 * "login" action. Any exception, including the NullPointerException raised if loadSignUpInfo
	 * returns null, is logged and becomes a null result, so callers must check for null.
	 */
	public static PAXmlResponseData requestLogin(final Context context,
			final String pushId) {
		PAXmlResponseData responseData = null;
		try {
			PocketStorage storage = new PocketStorage(context);
			ResultInfo resultInfo = storage.loadSignUpInfo();
			responseData = PocketArenaApi.sendPushId(
					resultInfo.getSessionId(), resultInfo.getPassword(),
					pushId, "login");
		}

		catch (Exception e) {
			Logger.debug("GCM","error:" + e);
			responseData = null;
		}
		return responseData;
	}

	public static boolean getOnOffState(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);
		return preferences.getBoolean(KEY_ON_STATE, false);
	}

	public static int getIconId(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);
		// -1 means no icon was stored; showPushNotification then looks up the "icon_push" drawable
		// by name.
		return preferences.getInt(KEY_ICON_ID, -1);
	}

	public static String getGameTitle(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);
		return preferences.getString(KEY_GAME_TITLE, "POCKET ARENA");
	}

	public static int getAppState(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);
		// Defaults to 1, the out-of-app state, so a message that arrives before any state is saved
		// gets a system notification.
		return preferences.getInt(KEY_APP_STATE, 1);
	}

	public static void setIconId(final Context context, final int iconId) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		Editor editor = preferences.edit();
		editor.putInt(KEY_ICON_ID, iconId);
		editor.commit();
	}

	public static void setRegistrationId(final Context context,
			final String registrationId) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		Editor editor = preferences.edit();
		editor.putString(KEY_REGISTRATION_ID, registrationId);
		editor.commit();
	}

	public static void setPushIdState(final Context context,
			final boolean pushIdState) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		Editor editor = preferences.edit();
		editor.putBoolean(KEY_PUSH_ID_STATE, pushIdState);
		editor.commit();
	}

	public static void setGameTitle(final Context context, final String gameTitle) {
		SharedPreferences preferences = context.getSharedPreferences(GCM_PREF,
				Context.MODE_PRIVATE);

		Editor editor = preferences.edit();
		editor.putString(KEY_GAME_TITLE, gameTitle);
		editor.commit();
	}
}
