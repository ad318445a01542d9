package com.talriro.rollnycommon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.talriro.rollnycommon.Game.TextureInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * The game's link to Android: the hosting activity, the real surface size against the 480x320
 * design space the game works in, textures, the back key and Wi-Fi.
 */
public class IFAndroidHelper {

	private static final int DESIGN_WIDTH = 480;
	private static final int DESIGN_HEIGHT = 320;

	private static IFAndroidHelper instance;

	private Activity currentActivity;
	/** The surface size in pixels; the design size until the surface reports its own. */
	private float actualWidth = DESIGN_WIDTH;
	private float actualHeight = DESIGN_HEIGHT;
	private int textureCount;
	private boolean backKeyPressed;
	private boolean backKeyPressValid;

	public static IFAndroidHelper getInstance() {
		if (instance == null) {
			instance = new IFAndroidHelper();
		}
		return instance;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public Context getCurrentApplicationInstance() {
		return currentActivity.getApplicationContext();
	}

	public void setActualSize(int width, int height) {
		actualWidth = width;
		actualHeight = height;
	}

	public float getActualWidth() {
		return actualWidth;
	}

	public float getActualHeight() {
		return actualHeight;
	}

	/** Design-space x to surface pixels. */
	public int scaledValueXDimension(int x) {
		return (int) (x * actualWidth / DESIGN_WIDTH);
	}

	/** Design-space y to surface pixels. */
	public int scaledValueYDimension(int y) {
		return (int) (y * actualHeight / DESIGN_HEIGHT);
	}

	/** Surface pixels to design-space y. */
	public int scaleToIphoneYDimension(int y) {
		return (int) (y * DESIGN_HEIGHT / actualHeight);
	}

	/**
	 * Makes a texture of the bitmap. GL textures have power-of-two sides, so the texture may be
	 * larger than the image it holds.
	 */
	public TextureInfo loadTexture(Bitmap bitmap) {
		TextureInfo info = new TextureInfo();
		info.texId = ++textureCount;
		info.actualWidth = bitmap.getWidth();
		info.actualHeight = bitmap.getHeight();
		info.textureWidth = powerOfTwo(info.actualWidth);
		info.textureHeight = powerOfTwo(info.actualHeight);
		return info;
	}

	/** Makes a texture of an image file among the assets. */
	public TextureInfo loadTexture(String assetName) {
		try {
			InputStream in = currentActivity.getAssets().open(assetName);
			try {
				return loadTexture(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("no texture " + assetName, e);
		}
	}

	private static int powerOfTwo(int size) {
		int p = 1;
		while (p < size) {
			p <<= 1;
		}
		return p;
	}

	public void setBackKeyPressed() {
		backKeyPressed = true;
	}

	/**
	 * True for the whole frame after a back press, however often it is asked: the press is taken
	 * at the start of the frame and dropped at its end (see latchBackKey, endFrame).
	 */
	public boolean isBackKeyPressValid() {
		return backKeyPressValid;
	}

	public void latchBackKey() {
		backKeyPressValid = backKeyPressed;
		backKeyPressed = false;
	}

	public void endFrame() {
		backKeyPressValid = false;
	}

	public boolean isWifiEnabled() {
		WifiManager wifi = (WifiManager) getCurrentApplicationInstance().getSystemService(Context.WIFI_SERVICE);
		return wifi != null && wifi.isWifiEnabled();
	}

	/** True when the active network is a connected Wi-Fi network. */
	public boolean isWiFiAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getCurrentApplicationInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
		return network != null && network.getType() == ConnectivityManager.TYPE_WIFI && network.isConnected();
	}

	public void enableWifi() {
		WifiManager wifi = (WifiManager) getCurrentApplicationInstance().getSystemService(Context.WIFI_SERVICE);
		if (!wifi.setWifiEnabled(true)) {
			Log.w("IFAndroidHelper", "Wi-Fi could not be switched on");
		}
	}

	/** Nothing here depends on a pause. */
	public void setWasPaused(boolean paused) {
	}
}
