package org.telegram.api.upload;

import org.telegram.tl.TLBytes;

/** Stand-in of a part of a file downloaded from Telegram (no network). */
public class TLFile {
	private final TLBytes bytes;

	public TLFile(TLBytes bytes) {
		this.bytes = bytes;
	}

	public TLBytes getBytes() {
		return bytes;
	}
}
