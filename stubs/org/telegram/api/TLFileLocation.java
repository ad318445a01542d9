package org.telegram.api;

/** Stand-in of where Telegram keeps a file (no network). */
public class TLFileLocation {
	private final long volumeId;
	private final int localId;
	private final long secret;

	public TLFileLocation(long volumeId, int localId, long secret) {
		this.volumeId = volumeId;
		this.localId = localId;
		this.secret = secret;
	}

	public long getVolumeId() {
		return volumeId;
	}

	public int getLocalId() {
		return localId;
	}

	public long getSecret() {
		return secret;
	}
}
