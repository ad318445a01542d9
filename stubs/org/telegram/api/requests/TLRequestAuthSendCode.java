package org.telegram.api.requests;

import org.telegram.api.auth.TLSentCode;
import org.telegram.tl.TLMethod;

/** Stand-in of Telegram's auth.sendCode request (no network). */
public class TLRequestAuthSendCode extends TLMethod<TLSentCode> {
	private final String phoneNumber;
	private final int smsType;
	private final int apiId;
	private final String apiHash;
	private final String langCode;

	public TLRequestAuthSendCode(String phoneNumber, int smsType, int apiId, String apiHash, String langCode) {
		this.phoneNumber = phoneNumber;
		this.smsType = smsType;
		this.apiId = apiId;
		this.apiHash = apiHash;
		this.langCode = langCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
