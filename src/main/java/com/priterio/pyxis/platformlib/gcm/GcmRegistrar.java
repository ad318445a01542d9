package com.priterio.pyxis.platformlib.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * The push registration of this device: the registration id and whether the game server knows it,
 * kept in preferences. There is no push service here, so register() hands out a local id; it
 * reaches GCMIntentService the way a service's answer would, and from there the server.
 */
public final class GcmRegistrar {
	private static final String PREFS = "pyxis_gcm";
	private static final String KEY_REG_ID = "regId";
	private static final String KEY_REGISTERED = "onServer";

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";

	private static Context appContext;
	private static boolean enabled = true;

	private static SharedPreferences prefs(Context context) {
		appContext = context.getApplicationContext();
		return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Makes the registrar usable again after setRegistrationEnabled(false). */
	public static void init() {
		enabled = true;
	}

	public static void setRegistrationEnabled(Context context, boolean enable) {
		appContext = context.getApplicationContext();
		enabled = enable;
	}

	public static void checkDevice(Context context) {
		// The local push stand-in runs on every device.
	}

	public static void checkManifest(Context context) {
		try {
			context.getPackageManager().getServiceInfo(new ComponentName(context, GCMIntentService.class), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("GCMIntentService is not declared in the manifest");
		}
	}

	public static void checkPermissions(Context context) {
		if (context.checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
			throw new IllegalStateException("The INTERNET permission is missing");
		}
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		prefs(context);
		if (!enabled) {
			return;
		}
		deliver(new Intent(ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, "local-" + UUID.randomUUID()));
	}

	public static void unregister(Context context) {
		prefs(context);
		unregister();
	}

	/** Drops the id with the context last given; the service then tells the server. */
	public static void unregister() {
		if (!enabled || appContext == null) {
			return;
		}
		String regId = getRegistrationId(appContext);
		prefs(appContext).edit().remove(KEY_REG_ID).apply();
		deliver(new Intent(ACTION_REGISTRATION).putExtra(EXTRA_UNREGISTERED, regId));
	}

	public static void clearRegistration(Context context) {
		prefs(context).edit().remove(KEY_REG_ID).remove(KEY_REGISTERED).apply();
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(KEY_REG_ID, regId).apply();
	}

	public static boolean isRegistered(Context context) {
		return prefs(context).getBoolean(KEY_REGISTERED, false);
	}

	public static void setRegistered(Context context, boolean registered) {
		prefs(context).edit().putBoolean(KEY_REGISTERED, registered).apply();
	}

	/** A failed registration request: the server does not hold the id. */
	public static void onTaskFailed(Context context) {
		setRegistered(context, false);
	}

	private static void deliver(Intent intent) {
		appContext.startService(intent.setClass(appContext, GCMIntentService.class));
	}
}
