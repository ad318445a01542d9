package org.telegram.api;

/** Stand-in of a Telegram user's profile photo (no network). */
public class TLUserProfilePhoto extends TLAbsUserProfilePhoto {
	private final TLFileLocation photoSmall;

	public TLUserProfilePhoto(TLFileLocation photoSmall) {
		this.photoSmall = photoSmall;
	}

	public TLFileLocation getPhotoSmall() {
		return photoSmall;
	}
}
