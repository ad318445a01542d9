package org.telegram.api.requests;

import org.telegram.api.auth.TLAuthorization;
import org.telegram.tl.TLMethod;

/** Stand-in of Telegram's auth.signIn request (no network). */
public class TLRequestAuthSignIn extends TLMethod<TLAuthorization> {
	private final String phoneNumber;
	private final String phoneCodeHash;
	private final String phoneCode;

	public TLRequestAuthSignIn(String phoneNumber, String phoneCodeHash, String phoneCode) {
		this.phoneNumber = phoneNumber;
		this.phoneCodeHash = phoneCodeHash;
		this.phoneCode = phoneCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPhoneCodeHash() {
		return phoneCodeHash;
	}

	public String getPhoneCode() {
		return phoneCode;
	}
}
