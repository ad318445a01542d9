package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in of the Facebook SDK 3.x Session (no network): opening it signs in at once as the one
 * local test account (LocalAccount), granting the permissions asked for. Each state change is
 * posted to the main thread for the status callbacks that UiLifecycleHelper holds while its
 * activity is resumed. setUserCancels(true) lets a test take the cancel path instead.
 */
public class Session implements Serializable {
	private static final long serialVersionUID = 1L;

	static final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();
	private static Session activeSession;
	private static boolean userCancels;

	private SessionState state = SessionState.CREATED;
	private String accessToken;
	private final List<String> permissions = new ArrayList<String>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	Session() {
	}

	/** Whether the user cancels the login and permission screens from now on (for tests). */
	public static void setUserCancels(boolean cancels) {
		userCancels = cancels;
	}

	public static final Session getActiveSession() {
		return activeSession;
	}

	public static final void setActiveSession(Session session) {
		activeSession = session;
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	public final boolean isClosed() {
		return state.isClosed();
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final List<String> getPermissions() {
		return Collections.unmodifiableList(new ArrayList<String>(permissions));
	}

	public final void openForRead(OpenRequest openRequest) {
		if (state != SessionState.CREATED) {
			throw new UnsupportedOperationException("Session: an attempt was made to open an already opened session.");
		}
		setState(SessionState.OPENING, null);
		if (userCancels) {
			setState(SessionState.CLOSED_LOGIN_FAILED, new FacebookOperationCanceledException("Log in canceled by user"));
			return;
		}
		accessToken = LocalAccount.TOKEN;
		permissions.addAll(openRequest.permissions);
		setState(SessionState.OPENED, null);
	}

	public final void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		if (!isOpened()) {
			throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not currently open.");
		}
		if (userCancels) {
			// The session stays as it was; the callback hears of the cancel.
			setState(state, new FacebookOperationCanceledException("User canceled new permissions request"));
			return;
		}
		for (String permission : newPermissionsRequest.permissions) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		setState(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	public final void closeAndClearTokenInformation() {
		accessToken = null;
		permissions.clear();
		setState(SessionState.CLOSED, null);
	}

	private void setState(final SessionState newState, final Exception exception) {
		state = newState;
		if (this != activeSession) {
			return;
		}
		for (final StatusCallback callback : callbacks) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.call(Session.this, newState, exception);
				}
			});
		}
	}

	public static final class OpenRequest {
		private List<String> permissions = Collections.emptyList();

		public OpenRequest(Activity activity) {
		}

		public final OpenRequest setDefaultAudience(SessionDefaultAudience defaultAudience) {
			return this;
		}

		public final OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public final OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
			return this;
		}
	}

	public static final class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}

		public final NewPermissionsRequest setRequestCode(int requestCode) {
			return this;
		}
	}

	public static final class Builder {
		private String applicationId;

		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			this.applicationId = applicationId;
			return this;
		}

		public Session build() {
			if (applicationId == null) {
				throw new FacebookException("No application id set for the session.");
			}
			return new Session();
		}
	}
}
