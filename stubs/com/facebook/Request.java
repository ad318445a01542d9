package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in of the Facebook SDK 3.x Graph request (no network): "me" answers, on the main thread,
 * with the local test account's fields (the "fields" parameter and the session's permissions
 * choose which), or with no user when the session is not open.
 */
public class Request {
	private final Session session;
	private final GraphUserCallback callback;
	private Bundle parameters = new Bundle();

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public final Bundle getParameters() {
		return parameters;
	}

	public final void setParameters(Bundle parameters) {
		this.parameters = parameters != null ? parameters : new Bundle();
	}

	public final void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GraphUser user = null;
				if (session != null && session.isOpened()) {
					user = new LocalUser(LocalAccount.me(parameters.getString("fields"), session.getPermissions()));
				}
				if (callback != null) {
					callback.onCompleted(user, new Response());
				}
			}
		});
	}

	private static final class LocalUser implements GraphUser {
		private final Map<String, Object> map;

		LocalUser(Map<String, Object> map) {
			this.map = Collections.unmodifiableMap(map);
		}

		public String getId() {
			return (String) map.get("id");
		}

		public String getName() {
			return (String) map.get("name");
		}

		public String getUsername() {
			return (String) map.get("username");
		}

		public String getBirthday() {
			return (String) map.get("birthday");
		}

		public Object getProperty(String propertyName) {
			return map.get(propertyName);
		}

		public Map<String, Object> asMap() {
			return map;
		}
	}
}
