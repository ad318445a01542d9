package org.telegram.api.contacts;

import org.telegram.api.TLAbsUser;
import org.telegram.tl.TLVector;

/** Stand-in of a Telegram contact list (no network). */
public class TLContacts {
	private final TLVector<TLAbsUser> users;

	public TLContacts(TLVector<TLAbsUser> users) {
		this.users = users;
	}

	public TLVector<TLAbsUser> getUsers() {
		return users;
	}
}
