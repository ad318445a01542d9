package org.telegram.api;

/** Stand-in of a Telegram user's missing profile photo (no network). */
public class TLUserProfilePhotoEmpty extends TLAbsUserProfilePhoto {
}
