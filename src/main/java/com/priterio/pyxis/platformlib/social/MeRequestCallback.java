/*
 * Receives the Graph API reply to FacebookManager.requestMe, rebuilds FacebookManager.currentUser
 * from it, and settles the pending login. With a user object it copies the id, token, names,
 * gender, birthday, photo and email, then answers a type 1 pending request with the profile JSON.
 * Without one it fails whichever request is pending. In both cases the request it answers is
 * cleared.
 */
package com.priterio.pyxis.platformlib.social;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.platformlib.PlatformContext;

class MeRequestCallback implements Request.GraphUserCallback {

	final FacebookManager owner;
	private final Session session;

	MeRequestCallback(FacebookManager owner, Session session) {
		this.owner = owner;
		this.session = session;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (user != null) {
			// A fresh UserInfo is made on each reply, so nothing from an earlier profile survives.
			FacebookManager.currentUser = owner.new UserInfo();
			FacebookManager.currentUser.id = user.getId();
			FacebookManager.currentUser.accessToken = session.getAccessToken();
			FacebookManager.currentUser.username = user.getUsername();
			FacebookManager.currentUser.name = user.getName();

			// Gender is read from the raw map and coded as text: male becomes 0, female becomes 1,
			// and any other value becomes 2. A missing gender stays null, which toJson writes as
			// an empty string.
			Object genderValue = user.asMap().get("gender");
			FacebookManager.currentUser.gender = genderValue != null ? genderValue
					.toString() : null;
			if (FacebookManager.currentUser.gender != null) {
				if (FacebookManager.currentUser.gender
						.equals("male"))
					FacebookManager.currentUser.gender = "0";
				else if (FacebookManager.currentUser.gender
						.equals("female"))
					FacebookManager.currentUser.gender = "1";
				else
					FacebookManager.currentUser.gender = "2";
			}
			FacebookManager.currentUser.birthday = user.getBirthday();

			if (FacebookManager.currentUser.birthday == null)
				FacebookManager.currentUser.birthday = "";

			// Facebook gives MM/DD/YYYY; stored as YYYY-MM-DD
			String[] bd_str = FacebookManager.currentUser.birthday.split("/");
			// Only a date in three parts is rearranged. For example, 07/14/1990 becomes
			// 1990-07-14, a missing birthday stays empty, and a partial one such as 07/14 is kept
			// unchanged.
			if (bd_str != null && bd_str.length == 3) {
				FacebookManager.currentUser.birthday = bd_str[2] + "-"
						+ bd_str[0] + "-" + bd_str[1];
			}

			// -Dfacebook.server=http://127.0.0.1:PORT points the picture at this machine
			FacebookManager.currentUser.photo = System.getProperty("facebook.server", "http://graph.facebook.com") + "/"
					+ user.getId() + "/picture?type=large";

			// Email is read from the raw map first, then through getProperty. An exception from
			// either leaves the default empty string.
			try {
				if (user.asMap().get("email") != null) {
					FacebookManager.currentUser.email = user.asMap()
							.get("email").toString();
				} else if (user.getProperty("email") != null) {
					FacebookManager.currentUser.email = user.getProperty(
							"email").toString();
				} else {
					FacebookManager.currentUser.email = "";
				}

			} catch (Exception e) {
			}

			// Only a login waits on this reply; a type 2 request is left for the publish handling
			// in FacebookManager.
			if (FacebookManager.pendingRequest != null
					&& FacebookManager.pendingRequest.getType() == 1) {
				FacebookManager.pendingRequest
						.getCallback()
						.onResult(1,
								FacebookManager.currentUser.toJson());
				FacebookManager.pendingRequest = null;
			}
		} else {
			// With no user object the reply counts as failed whatever the pending type, and the
			// waiting callback gets the localized failure message.
			if (FacebookManager.pendingRequest != null) {

				FacebookManager.pendingRequest
						.getCallback()
						.onResult(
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
																		"pa_msg_request_fail",
																		"string",
																		PlatformContext
																				.getInstance().activity
																				.getPackageName()))));
				FacebookManager.pendingRequest = null;

				Logger.logInfo("Can not request");
			}
		}

	}
}
