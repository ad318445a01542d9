/*
 * Keeps one lazily created manager that holds a VkProfile loaded from the platform activity. It
 * builds an Api client only when that profile already has an access token. showLoginDialog either
 * opens VkAuthDialog wrapped in MainThreadCallback or answers at once with the stored profile.
 * Each of the two async methods hands its work to a new thread, and logout clears the token and
 * user id and saves the profile.
 */
package com.priterio.pyxis.platformlib.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.VkAuthDialog;
import com.priterio.pyxis.platformlib.info.VkProfile;
import com.perm.kate.api.Api;

	public class ApiManager {

	private static ApiManager instance = null;
	public VkProfile session;
	Handler handler;
	public Api api;

	public ApiManager() {
		session = new VkProfile();
		// new Handler() binds to the calling thread's Looper, so the first getInstance call must
		// come from a thread that has one.
		handler = new Handler();
		session.load(PlatformContext.getInstance().activity);

		if (session.getAccessToken() != null) {
			api = new Api(session.getAccessToken(), PlatformContext.getInstance().appKey);
		}
	}

	public static ApiManager getInstance() {
		if (instance == null) {
			instance = new ApiManager();
		}
		return instance;
	}

	@SuppressLint("HandlerLeak")
	public void showLoginDialog(Dialog dialog, Context context, ResultCallback callback) {
		if (session.getAccessToken() == null) {
			new VkAuthDialog(dialog, context, new MainThreadCallback(this, callback)).show();
		} else {
			callback.onResult(1, session.toJson());
		}
	}

	public void fetchUserAsync(ResultCallback callback, String message) {
		new WallPostThread(this, message, callback).start();
	}

	public void requestAsync(ResultCallback callback, String target, String message) {
		Thread t = new Thread(new SendInvitationTask(this, target, message, callback));
		t.start();
	}

	@SuppressLint("HandlerLeak")
	public void logout() {
		try {
			Activity context = PlatformContext.getInstance().activity;

			//clean up app's settings
			api = null;
			session.setAccessToken(null);
			session.setUserId(0L);
			session.save(context);
		} catch (Exception e) {
		}
	}
}
