package org.telegram.api.engine;

import java.io.IOException;

/** Stand-in of a Telegram RPC error (no network): its message is the error tag. */
public class RpcException extends IOException {
	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public RpcException(int errorCode, String errorTag) {
		super(errorTag);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorTag() {
		return getMessage();
	}
}
