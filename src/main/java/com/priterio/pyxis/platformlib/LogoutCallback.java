/*
 * Handles the server reply to a logout. On success it ends the social session that matches the
 * stored account type, clears stored ids, push registration, the user profile and the pending
 * queues, then reports code 200. On failure it reports code 102 with the reply. Each signal to the
 * UI is sent only while AppLifecycle reports the app in the foreground, but the cleanup runs
 * either way.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.platformlib.gcm.GcmRegistrar;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.social.ApiManager;
import com.priterio.pyxis.platformlib.social.FacebookManager;
import com.priterio.pyxis.platformlib.social.GooglePlusShare;
import com.priterio.pyxis.platformlib.social.RequestPrefs;
import com.priterio.pyxis.platformlib.storage.NotificationStore;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONObject;

class LogoutCallback implements ResultCallback {
	final GcmRegisterTask2 owner;
	private final Task listener;
	
	LogoutCallback(GcmRegisterTask2 s, Task task) {
		owner = s;
		listener = task;
	}
	
	@Override
	public void onResult(int code, JSONObject result) {
		PlatformContext.handleTaskResult(owner.session, listener, code, result);
		if (AppLifecycle.isInForeground()) {
			owner.session.resultSender.send(202, (JSONObject) null);
		}
		if (code == 1) {
			// Account type "2" uses FacebookManager, "4" uses GooglePlusShare and "3" uses
			// ApiManager. Any other type skips this step, and the rest of the cleanup still runs.
			if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("2")) {
				FacebookManager.getInstance().logout();
			} else if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("4")) {
				GooglePlusShare.getInstance().onDestroy();
			} else if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("3")) {
				ApiManager.getInstance().logout();
			}
			PreferenceStore.putString("telegram_id", null);
			TelegramStateStore.getInstance().delete();
			// GcmRegistrar.init is called before unregister, which receives the session context.
			GcmRegistrar.init();
			GcmRegistrar.unregister(owner.session.context);
			// The profile is cleared with empty strings. Each setter also writes the empty value
			// to preferences, so a later getter that reloads from preferences still finds nothing.
			UserAccount.getInstance().setAccount("");
			UserAccount.getInstance().setAccountType("");
			UserAccount.getInstance().setNickname("");
			UserAccount.getInstance().setImageUrl("");
			StorageUtil.setUserNo("");
			PreferenceStore.putBoolean("requestedFBPublishPermission", false);
			PreferenceStore.remove("PyxisGameInfo");
			RequestPrefs.clearRequestState();
			NotificationStore.clearAllQueues();
			PALib.flushPending();
			PreferenceStore.putInt("showagain", 0);
			if (AppLifecycle.isInForeground()) {
				owner.session.resultSender.send(200, (ArrayList) null);
			}
		} else {
			if (AppLifecycle.isInForeground()) {
				owner.session.resultSender.send(102, result);
			}
		}
	}
}
