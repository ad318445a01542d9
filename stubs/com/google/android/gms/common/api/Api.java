package com.google.android.gms.common.api;

/** Stand-in of a Google Play services API key, such as Plus.API (no network). */
public final class Api<O> {
	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
