/*
 * Stand-in for the Amazon in-app purchasing SDK (v1) purchase-updates offset; see
 * PurchasingManager. An offset is an opaque position string.
 */
package com.amazon.inapp.purchasing;

public final class Offset {

	public static final Offset BEGINNING = new Offset("BEGINNING");

	private final String position;

	private Offset(String position) {
		this.position = position;
	}

	public static Offset fromString(String position) {
		return BEGINNING.position.equals(position) ? BEGINNING : new Offset(position);
	}

	@Override
	public String toString() {
		return position;
	}
}
