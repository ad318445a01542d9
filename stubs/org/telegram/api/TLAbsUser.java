package org.telegram.api;

/** Stand-in of a Telegram user (no network). */
public abstract class TLAbsUser {
	private final int id;
	private final String firstName;
	private final String lastName;

	protected TLAbsUser(int id, String firstName, String lastName) {
		this.id = id;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public int getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}
}
