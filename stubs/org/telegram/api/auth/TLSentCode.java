package org.telegram.api.auth;

/** Stand-in of Telegram's answer to a sent login code (no network). */
public class TLSentCode {
	private final String phoneCodeHash;

	public TLSentCode(String phoneCodeHash) {
		this.phoneCodeHash = phoneCodeHash;
	}

	public String getPhoneCodeHash() {
		return phoneCodeHash;
	}
}
