package org.telegram.api;

/** Stand-in of a file location given in a Telegram request (no network). */
public class TLInputFileLocation extends TLFileLocation {
	public TLInputFileLocation(long volumeId, int localId, long secret) {
		super(volumeId, localId, secret);
	}
}
