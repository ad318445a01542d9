package org.telegram.api;

/** Stand-in of a contact given as a Telegram message's peer (no network). */
public class TLInputPeerContact {
	private final int userId;

	public TLInputPeerContact(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}
}
