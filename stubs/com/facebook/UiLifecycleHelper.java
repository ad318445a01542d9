package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in of the Facebook SDK 3.x UiLifecycleHelper (no network): while its activity is resumed,
 * its status callback hears the active session's state changes. Sign-in needs no login activity
 * here, so there is no result or saved state to handle.
 */
public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		if (callback != null && !Session.callbacks.contains(callback)) {
			Session.callbacks.add(callback);
		}
	}

	public void onPause() {
		Session.callbacks.remove(callback);
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
