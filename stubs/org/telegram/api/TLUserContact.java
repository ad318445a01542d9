package org.telegram.api;

/** Stand-in of a Telegram user in the contact list (no network). */
public class TLUserContact extends TLAbsUser {
	public TLUserContact(int id, String firstName, String lastName) {
		super(id, firstName, lastName);
	}
}
