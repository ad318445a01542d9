package org.telegram.tl;

/** Stand-in of Telegram API bytes (no network). */
public class TLBytes {
	private final byte[] data;

	public TLBytes(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	public int getLength() {
		return data.length;
	}
}
