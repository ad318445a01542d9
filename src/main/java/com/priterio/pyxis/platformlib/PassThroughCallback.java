/*
 * Passes the reply to a SettingsRunnable's update request straight to
 * PlatformContext.handleTaskResult, together with the caller's Task, and emits no events of its
 * own.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class PassThroughCallback implements ResultCallback {
	final SettingsRunnable owner;
	private final Task listener;

	PassThroughCallback(SettingsRunnable settingsRunnable, Task task) {
		owner = settingsRunnable;
		listener = task;
	}

	@Override
	public void onResult(int status, JSONObject response) {
		PlatformContext.handleTaskResult(owner.owner, listener, status,
				response);
	}
}
