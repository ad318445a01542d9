package org.telegram.api;

/** Stand-in of the signed-in Telegram user (no network). */
public class TLUserSelf extends TLAbsUser {
	private final TLAbsUserProfilePhoto photo;

	public TLUserSelf(int id, String firstName, String lastName, TLAbsUserProfilePhoto photo) {
		super(id, firstName, lastName);
		this.photo = photo;
	}

	public TLAbsUserProfilePhoto getPhoto() {
		return photo;
	}
}
