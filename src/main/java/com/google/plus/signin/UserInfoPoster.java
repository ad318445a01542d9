/*
 * Runnable that delivers a filled UserProfile to GooglePlusShare on the handler's thread, the
 * success counterpart of NullUserPoster.
 */
package com.google.plus.signin;

import com.priterio.pyxis.platformlib.info.UserProfile;
import com.priterio.pyxis.platformlib.social.GooglePlusShare;

class UserInfoPoster implements Runnable {
	private final UserProfile userInfo;
	final TokenFetcher fetcher;
	UserInfoPoster(TokenFetcher fetcher, UserProfile userInfo) {
		this.fetcher = fetcher;
		this.userInfo = userInfo;
	}

	@Override
	public void run() {
		GooglePlusShare.getInstance().onLoginResult(userInfo);
	}
}
