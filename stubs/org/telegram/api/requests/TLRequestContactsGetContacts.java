package org.telegram.api.requests;

import org.telegram.api.contacts.TLContacts;
import org.telegram.tl.TLMethod;

/** Stand-in of Telegram's contacts.getContacts request (no network). */
public class TLRequestContactsGetContacts extends TLMethod<TLContacts> {
	private final String hash;

	public TLRequestContactsGetContacts(String hash) {
		this.hash = hash;
	}
}
