/*
 * Runnable that reports a failed login by passing a null profile to GooglePlusShare on the
 * handler's thread.
 */
package com.google.plus.signin;

import com.priterio.pyxis.platformlib.info.UserProfile;
import com.priterio.pyxis.platformlib.social.GooglePlusShare;

class NullUserPoster implements Runnable {
	final TokenFetcher fetcher;
	NullUserPoster(TokenFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void run() {
		GooglePlusShare.getInstance().onLoginResult((UserProfile) null);
	}
}
