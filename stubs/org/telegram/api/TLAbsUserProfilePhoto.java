package org.telegram.api;

/** Stand-in of a Telegram profile photo, or its absence (no network). */
public abstract class TLAbsUserProfilePhoto {
}
