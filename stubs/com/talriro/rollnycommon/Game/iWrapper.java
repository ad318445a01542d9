/*
 * Stand-in for the game's platform layer from its iPhone port (a GL renderer and device
 * services, not rebuilt here). Drawing does nothing, but the draw state that the game saves and
 * restores (alpha, scale, clip) is kept. Resources, the tilt sensor, the default
 * language, the version, the registration flag, mutexes, music and the browser are real; the ad bar,
 * registration screens, analytics and the iPod player have nothing behind them here.
 */
package com.talriro.rollnycommon.Game;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class iWrapper {

	private static final String TAG = "iWrapper";
	private static final String[] LANGUAGE_CODES = { "en", "fr", "it", "de", "es" };

	private static float alpha = 1f;
	private static float scaleX = 1f;
	private static float scaleY = 1f;
	private static int clipX;
	private static int clipY;
	private static int clipW;
	private static int clipH;
	private static boolean gameRegistered;
	private static SensorEventListener tiltListener;
	private static volatile float accelerationY;
	private static final List<ReentrantLock> mutexes = new ArrayList<ReentrantLock>();

	// Draw state

	public static void setGraphicsContext(Graphics g) {
	}

	public static void fillRect(int x, int y, int w, int h, int argb) {
	}

	public static void fillRect(int x, int y, int w, int h, float r, float g, float b, float a) {
	}

	public static void drawImage(int x, int y, int alpha, int srcX, int srcY, int w, int h, int texW, int texH,
			int texId) {
	}

	/** The clip is in surface pixels, not in the 480x320 design space. */
	public static void setClip(int x, int y, int w, int h) {
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	public static int getClipX() {
		return clipX;
	}

	public static int getClipY() {
		return clipY;
	}

	public static int getClipW() {
		return clipW;
	}

	public static int getClipH() {
		return clipH;
	}

	public static float getAlpha() {
		return alpha;
	}

	public static void setAlpha(float a) {
		alpha = a;
	}

	public static float getScaleX() {
		return scaleX;
	}

	public static float getScaleY() {
		return scaleY;
	}

	public static void setScale(float x, float y) {
		scaleX = x;
		scaleY = y;
	}

	/** In turns: 1 is a full circle. */
	public static void setRotation(float turns) {
	}

	public static void setPivotPoint(int x, int y) {
	}

	// Textures: the packed images live in GL textures, which there are none of here.

	public static void loadPackedImage(int index) {
	}

	public static void loadPackedImagePVR(int index) {
	}

	public static void freePackedImage(int index) {
	}

	public static void freeAllTextures() {
	}

	// Device services

	/** An asset file named like the resource, e.g. "anim" or "tex"; null when there is none. */
	public static byte[] readResourceBytes(String name) {
		try {
			return Toolkit.readAll(MIDlet.DEFAULT_ACTIVITY.getAssets().open(name));
		} catch (IOException e) {
			Log.e(TAG, "no resource " + name, e);
			return null;
		}
	}

	/**
	 * The device's tilt along its y axis in g (about -1..1); 0 until the accelerometer reports,
	 * and on devices without one.
	 */
	public static float getAccelerationY() {
		if (tiltListener == null) {
			tiltListener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent event) {
					accelerationY = event.values[1] / SensorManager.GRAVITY_EARTH;
				}

				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			SensorManager sensors = (SensorManager) MIDlet.DEFAULT_ACTIVITY.getApplicationContext()
					.getSystemService(Context.SENSOR_SERVICE);
			Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometer != null) {
				sensors.registerListener(tiltListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			}
		}
		return accelerationY;
	}

	/** The device language as an index of the game's languages (en, fr, it, de, es); English otherwise. */
	public static int getDefaultLanguage() {
		String language = Locale.getDefault().getLanguage();
		for (int i = 0; i < LANGUAGE_CODES.length; i++) {
			if (LANGUAGE_CODES[i].equals(language)) {
				return i;
			}
		}
		return 0;
	}

	public static String getVersionNumber() {
		try {
			Context context = MIDlet.DEFAULT_ACTIVITY;
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The Android build carries the features of the game's version 3.0 (the multiplayer ones). */
	public static boolean isVersion30() {
		return true;
	}

	public static boolean isGameRegistered() {
		return gameRegistered;
	}

	public static void setGameRegistered(boolean registered) {
		gameRegistered = registered;
	}

	public static void stopMusic() {
		SoundsPlayer.getInstance().stopMusic();
	}

	/** Opens the address that the jad properties give under the key in the browser. */
	public static void launchBrowserWithInfoKey(String key) {
		String url = MIDlet.DEFAULT_APPLICATION_PROPERTIES.getProperty(key);
		if (url != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MIDlet.DEFAULT_ACTIVITY.startActivity(intent);
		}
	}

	/** A new mutex; its handle is for lockMutex and unlockMutex. */
	public static synchronized int initMutex() {
		mutexes.add(new ReentrantLock());
		return mutexes.size() - 1;
	}

	public static void lockMutex(int mutex) {
		mutexes.get(mutex).lock();
	}

	public static void unlockMutex(int mutex) {
		mutexes.get(mutex).unlock();
	}

	// The ad bar, the registration screens, analytics and the iPod player of the iPhone build

	public static void setupIREG() {
	}

	public static void initIREG() {
	}

	public static void setupCBAR() {
	}

	public static void showCBAR() {
	}

	public static void hideCBAR() {
	}

	public static void setLanguage() {
	}

	public static void sendITrackEvent(String event, String p1, String p2, String p3, String p4) {
		Log.i(TAG, "track event " + event);
	}

	public static void touchEvent(int[][] touchPoints) {
	}

	public static void stopCurrentAppMusicPlayerMusic() {
	}

	public static void openAppMusicPlayer() {
	}
}
