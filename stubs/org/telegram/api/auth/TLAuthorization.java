package org.telegram.api.auth;

import org.telegram.api.TLAbsUser;

/** Stand-in of Telegram's answer to a sign-in (no network). */
public class TLAuthorization {
	private final TLAbsUser user;

	public TLAuthorization(TLAbsUser user) {
		this.user = user;
	}

	public TLAbsUser getUser() {
		return user;
	}
}
