package org.telegram.api.requests;

import org.telegram.api.TLInputFileLocation;
import org.telegram.api.upload.TLFile;
import org.telegram.tl.TLMethod;

/** Stand-in of Telegram's upload.getFile request (no network). */
public class TLRequestUploadGetFile extends TLMethod<TLFile> {
	private final TLInputFileLocation location;
	private final int offset;
	private final int limit;

	public TLRequestUploadGetFile(TLInputFileLocation location, int offset, int limit) {
		this.location = location;
		this.offset = offset;
		this.limit = limit;
	}

	public TLInputFileLocation getLocation() {
		return location;
	}

	public int getOffset() {
		return offset;
	}

	public int getLimit() {
		return limit;
	}
}
