/*
 * Runs on a worker thread started by GooglePlusManager, because GoogleAuthUtil.getToken blocks. It
 * asks for an OAuth2 token for the connected account and builds a UserProfile from the current
 * Plus person. It then posts either a UserInfoPoster or a NullUserPoster to the manager's handler,
 * so GooglePlusShare hears the result on the handler's thread.
 */
package com.google.plus.signin;

import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.info.UserProfile;

import java.io.IOException;

class TokenFetcher implements Runnable {
	final GooglePlusManager owner;
	TokenFetcher(GooglePlusManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String mScope = "https://www.googleapis.com/auth/plus.login";
		String token = null;
        String[] mScopes = new String[]{
                mScope
        };
		try {
			// The scope argument is "oauth2:" followed by the scopes joined with spaces; with one
			// scope it is that scope after the prefix.
			token = GoogleAuthUtil.getToken(PlatformContext.getInstance().activity,
					Plus.AccountApi.getAccountName(owner.client),
					"oauth2:" + TextUtils.join(" ", mScopes));
		} catch (IOException transientEx) {
			Logger.logInfo("exception1:" + transientEx);
			owner.handler.post(new NullUserPoster(this));
			return;
		} catch (UserRecoverableAuthException e) {
			// No return here, so token stays null and the else branch below posts a null profile.
			Logger.logInfo("exception2:" + e);
		} catch (GoogleAuthException authEx) {
			Logger.logInfo("exception3:" + authEx);
			owner.handler.post(new NullUserPoster(this));
			return;
		} catch (Exception e) {
			Logger.logInfo("exception4:" + e);
			owner.handler.post(new NullUserPoster(this));
			return;
		}
		if (token != null) {
			Person currentPerson = Plus.PeopleApi
					.getCurrentPerson(owner.client);
			UserProfile userInfo = new UserProfile();
			userInfo.setUserId(currentPerson.getId());
			userInfo.setEmail(Plus.AccountApi.getAccountName(owner.client));
			userInfo.setName(currentPerson.getDisplayName());
			// Gender 0 maps to "0", and every other value maps to "1".
			userInfo.setGender(currentPerson.getGender() == 0 ? "0" : "1");
			userInfo.setBirthday(currentPerson.getBirthday());
			userInfo.setPicture(currentPerson.getImage().getUrl() + "0");
			userInfo.setAccessToken(token);
			UserInfoPoster posterRunnable = new UserInfoPoster(this, userInfo);
			owner.handler.post(posterRunnable);
		} else {
			NullUserPoster posterRunnable = new NullUserPoster(this);
			owner.handler.post(posterRunnable);
		}
	}
}
