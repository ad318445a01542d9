package com.plugin.social.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.plus.PlusClient;

/**
 * Stand-in of the social plugin SDK's manager (no network): it keeps the Google+ client of the
 * one local test account, which connects at once, and hands each screen action (1 share an
 * invitation, 2 share the pending post, 10 connect the account) to the activity, when it is an
 * OnPlusClientListener, on the main thread once connected.
 */
public class SocialPluginManager {
	private final OnPlusClientListener listener;
	private final PlusClient client = new PlusClient();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;

	public interface OnPlusClientListener {
		void onPlusAction(PlusClient client, int action);
	}

	private SocialPluginManager(Activity activity) {
		listener = activity instanceof OnPlusClientListener ? (OnPlusClientListener) activity : null;
	}

	public static SocialPluginManager create(Activity activity, PluginConfig config) {
		return new SocialPluginManager(activity);
	}

	public void connect() {
		connected = true;
	}

	/** Connects, then runs the action. */
	public void connect(final int action) {
		connect();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (connected && listener != null) {
					listener.onPlusAction(client, action);
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
	}

	public void signIn(int action) {
		connect(action);
	}

	/** A new session: the client connects again. */
	public void startSession() {
		disconnect();
		connect();
	}

	/** Drops the actions not yet run. */
	public void resetState() {
		handler.removeCallbacksAndMessages(null);
	}

	public void showScreen(int action) {
		connect(action);
	}

	public void pushScreen(int action) {
		connect(action);
	}

	/** The local account needs no sign-in screen, so no result of this SDK comes back here. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
