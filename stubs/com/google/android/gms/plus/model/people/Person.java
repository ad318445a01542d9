package com.google.android.gms.plus.model.people;

/** Stand-in of a Google+ person (no network). */
public interface Person {
	String getId();

	String getDisplayName();

	/** 0 male, 1 female. */
	int getGender();

	String getBirthday();

	Image getImage();

	interface Image {
		String getUrl();
	}
}
