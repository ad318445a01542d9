/*
 * Logs a user in through the Facebook SDK Session, fetches the user's profile and hands it back
 * through ResultCallback, and opens the feed and requests web dialogs. Shared state sits in static
 * fields that MeRequestCallback also reads and writes: pendingRequest holds the callback waiting
 * on an asynchronous step, and currentUser caches the fetched profile. login opens a session or
 * reuses the open one. The SDK's state changes then reach onSessionStateChanged, which may ask
 * once for publish_actions before calling requestMe. That request's callback fills currentUser and
 * answers a pending login. Results use 1 with data and 2 with a localized failure or cancel
 * message.
 */
package com.priterio.pyxis.platformlib.social;

import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class FacebookManager {

	/**
	 * Singleton created on the first getInstance call and reused after that.
	 */
	private static FacebookManager instance = null;
	/**
	 * When true, the next OPENED_TOKEN_UPDATED state settles a pending type 2 post request, and
	 * the normal state handling is skipped.
	 */
	private static boolean awaitingPublish = false;
	/**
	 * True between asking for publish_actions and the next state change. That change records
	 * whether the permission was granted and then fetches the profile.
	 */
	private static boolean requestingPublish = false;
	/**
	 * Only one waiting callback is held. Type 1 is a login, answered by MeRequestCallback. Type 2
	 * is a post, answered after a publish permission update. A new login replaces whatever was
	 * stored.
	 */
	static PendingRequest pendingRequest = null;
	/**
	 * Null until MeRequestCallback fills it, and reset to null when the session closes, which
	 * makes the next login fetch the profile again.
	 */
	static UserInfo currentUser = null;
	/**
	 * Whether the session held publish_actions at the last handled state change.
	 */
	private static boolean havePublishPermission = false;

	public static FacebookManager getInstance() {
		if (instance == null) {
			instance = new FacebookManager();
		}

		return instance;
	}

	/**
	 * Asks the Graph API for the current user, limited to the email, name, gender and birthday
	 * fields. The reply goes to MeRequestCallback, which rebuilds currentUser and answers a
	 * pending login.
	 */
	private void requestMe(final Session session) {
		Request request = Request.newMeRequest(session,
				new MeRequestCallback(this, session));

		Bundle param = request.getParameters();
		param.putString("fields", "email,name,gender,birthday");

		request.setParameters(param);

		request.executeAsync();
	}

	/**
	 * Four mutually exclusive branches are checked in order: a pending publish update, the reply
	 * to the publish_actions request made below, any other opened state, and a closed state.
	 */
	public void onSessionStateChanged(Session session, SessionState state,
			Exception e) {
		if (awaitingPublish && state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
			awaitingPublish = false;

			if (pendingRequest != null
					&& pendingRequest.getType() == 2) {
				// A token update alone does not show the grant, so the permission list is checked
				// before posting. Without the permission, the pending callback gets 2 with the
				// localized publish failure message.
				if (session.getPermissions().contains("publish_actions")) {
					postToWall(pendingRequest.getCallback(),
							pendingRequest.getParam());
				} else {
					pendingRequest.getCallback().onResult(
							2,
							JsonResults
									.buildResponse(
											2,
											PlatformContext
													.getInstance()
													.activity
													.getString(PlatformContext
															.getResourceId(
																	PlatformContext
																			.getInstance().activity,
																	"pa_msg_request_publish_action_fail",
																	"string",
																	PlatformContext
																			.getInstance().activity
																			.getPackageName()))));

					Logger.logInfo("Can not request [publish_actions]. Don't have permission to feed");
				}
			}
		} else if (requestingPublish) {
			// Cleared first so this branch handles only one state change. Any state other than a
			// token update counts as refused.
			requestingPublish = false;

			if (state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
				if (session.getPermissions().contains("publish_actions")) {
					havePublishPermission = true;
				} else {
					havePublishPermission = false;
				}

			} else {
				havePublishPermission = false;
			}

			Logger.logTagged("ManagerForFB", "havePublishPermission="
					+ havePublishPermission);
			// The profile is fetched whether or not publish was granted, so a login still
			// completes when the user refuses.
			requestMe(session);
		} else if (state.isOpened()) {
			if (session.getPermissions().contains("publish_actions")) {
				havePublishPermission = true;
				requestMe(session);
			} else {
				// After the first prompt the stored flag stays set, so a session without
				// publish_actions just fetches the profile instead of asking again.
				if (PreferenceStore.getBoolean("requestedFBPublishPermission")) {
					havePublishPermission = false;
					requestMe(session);
				} else {
					havePublishPermission = false;
					// Set before the request so the state change it triggers is routed to the
					// requestingPublish branch; request code 101 tags the permission activity
					// result.
					requestingPublish = true;

					Session.NewPermissionsRequest requestPermission = new Session.NewPermissionsRequest(
							PlatformContext.getInstance().activity,
							Arrays.asList(new String[] { "publish_actions" }))
							.setRequestCode(101);
					session.requestNewPublishPermissions(requestPermission);

					PreferenceStore.putBoolean("requestedFBPublishPermission",
							true);

					Logger.logTagged("ManagerForFB0", "havePublishPermission="
							+ havePublishPermission);
				}
			}
		} else if (state.isClosed()) {
			// Dropping the cached profile makes the next login build a new session or fetch the
			// profile again.
			currentUser = null;
		}
	}

	/**
	 * Handles three cases. A null or not-opened session causes a new session to be built and
	 * opened for read, with this login stored as a pending type 1 request. An open session with no
	 * profile only fetches the profile. An open session with a cached profile is answered at once.
	 */
	public void login(final ResultCallback callback) {
		if (Session.getActiveSession() == null
				|| (Session.getActiveSession() != null && !Session
						.getActiveSession().isOpened())
				|| (Session.getActiveSession() != null
						&& Session.getActiveSession().isClosed() && currentUser == null)) {
			// Stored before opening so MeRequestCallback can answer this callback once the session
			// opens and the profile arrives.
			pendingRequest = new PendingRequest(1,
					callback, "");

			// The application id comes from PlatformContext's sessionTag.
			Session.Builder builder = new Session.Builder(
					PlatformContext.getInstance().activity)
					.setApplicationId(PlatformContext.getInstance().sessionTag);
			Session session = builder.build();

			Session.setActiveSession(session);

			Session.OpenRequest openRequest = new Session.OpenRequest(
					PlatformContext.getInstance().activity);
			openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
			// Only read permissions go in the open request; publish_actions is asked for
			// afterwards in onSessionStateChanged.
			openRequest.setPermissions(Arrays.asList(new String[] {
					"public_profile", "email", "user_birthday" }));
			// sso_with_fallback
			openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);

			// Opening is asynchronous, and its outcome arrives through onSessionStateChanged.
			session.openForRead(openRequest);
		} else {
			if (Session.getActiveSession() != null
					&& Session.getActiveSession().isOpened() && currentUser == null) {
				pendingRequest = new PendingRequest(
						1, callback, "");

				requestMe(Session.getActiveSession());
			} else if (Session.getActiveSession() != null
					&& Session.getActiveSession().isOpened()
					&& currentUser != null) {
				// A cached profile is answered synchronously, without any network call.
				callback.onResult(1,
						currentUser.toJson());
			}
		}

	}

	/**
	 * Opens the feed dialog for the active session. The name, caption and picture come from
	 * GameInfo values, and message becomes the description. FeedDialogListener turns the outcome
	 * into a callback result.
	 */
	public void postToWall(final ResultCallback callback, String message) {

		Bundle params = new Bundle();
		params.putString("name", GameInfo.getInstance().getStoreName());

		params.putString("caption", GameInfo.getInstance().getAppSecret());
		params.putString("description", message);
		
		// The link is added only when the GameInfo token parses as a URL; otherwise the dialog is
		// shown without a link.
		try{
			new URL(GameInfo.getInstance().getToken());
			params.putString("link", GameInfo.getInstance().getToken());
		}catch( MalformedURLException e){
			
		} 
		
		params.putString("picture", GameInfo.getInstance().getCallbackUrl());

		WebDialog wallDialog = new WebDialog.FeedDialogBuilder(
				PlatformContext.getInstance().activity,
				Session.getActiveSession(), params)
				.setOnCompleteListener(new FeedDialogListener(this, callback))
				.build();

		wallDialog.show();
	}

	/**
	 * Shows the requests dialog addressed to the given recipient. RequestDialogListener reports
	 * the result and dismisses the dialog. If building or showing throws, the exception is dropped
	 * and callback is not called.
	 */
	public void sendRequest(final ResultCallback callback, String to,
			String message) {

		Bundle paramsRequest = new Bundle();
		paramsRequest.putString("message", message);
		paramsRequest.putString("to", to);

		try {
			WebDialog wallDialog = new WebDialog.RequestsDialogBuilder(
					PlatformContext.getInstance().activity,
					Session.getActiveSession(), paramsRequest).build();
			// The listener needs the built dialog so it can dismiss it, which is why it is
			// attached after build.
			wallDialog
					.setOnCompleteListener(new RequestDialogListener(this,
							callback, wallDialog));
			wallDialog.show();
		} catch (Exception e) {
		}

	}

	public void logout() {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			// Closing also clears the stored token, and the resulting closed state resets
			// currentUser through onSessionStateChanged.
			session.closeAndClearTokenInformation();
		}
	}

	/**
	 * Type 1 marks a login waiting for the profile. Type 2 marks a post waiting for publish
	 * permission, and its param is the message passed to postToWall.
	 */
	class PendingRequest {

		int type;
		ResultCallback callback;
		String param;

		public PendingRequest(int type, ResultCallback callback, String param) {
			super();
			this.type = type;
			this.callback = callback;
			this.param = param;
		}

		public ResultCallback getCallback() {
			return callback;
		}

		public String getParam() {
			return param;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * Every field starts as an empty string. MeRequestCallback may overwrite some of them with
	 * null values from the SDK.
	 */
	class UserInfo {

		public String id = "";
		public String accessToken = "";
		public String username = "";
		public String name = "";
		public String gender = "";
		public String birthday = "";
		public String photo = "";
		public String email = "";

		public UserInfo() {
		}

		/**
		 * Each value goes through JSONObject.quote, which escapes quotes and control characters
		 * and writes null as an empty string, so the assembled text stays valid JSON.
		 */
		public JSONObject toJson() {
			return JsonResults
					.parseJson("{\"id\":" + JSONObject.quote(id) + ",\"accesstoken\":"
							+ JSONObject.quote(accessToken) + ",\"username\":" + JSONObject.quote(username)
							+ ",\"name\":" + JSONObject.quote(name) + ",\"gender\":"
							+ JSONObject.quote(gender) + ",\"birthday\":" + JSONObject.quote(birthday)
							+ ",\"photo\":" + JSONObject.quote(photo) + ",\"email\":"
							+ JSONObject.quote(email) + "}");
		}
	}

}
