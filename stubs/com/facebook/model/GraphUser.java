package com.facebook.model;

import java.util.Map;

/** Stand-in of the Facebook SDK 3.x Graph user (no network). */
public interface GraphUser {
	String getId();

	String getName();

	String getUsername();

	String getBirthday();

	Object getProperty(String propertyName);

	Map<String, Object> asMap();
}
