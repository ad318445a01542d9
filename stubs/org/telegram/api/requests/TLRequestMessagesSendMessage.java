package org.telegram.api.requests;

import org.telegram.api.TLInputPeerContact;
import org.telegram.api.messages.TLAbsSentMessage;
import org.telegram.tl.TLMethod;

/** Stand-in of Telegram's messages.sendMessage request (no network). */
public class TLRequestMessagesSendMessage extends TLMethod<TLAbsSentMessage> {
	private final TLInputPeerContact peer;
	private final String message;
	private final long randomId;

	public TLRequestMessagesSendMessage(TLInputPeerContact peer, String message, long randomId) {
		this.peer = peer;
		this.message = message;
		this.randomId = randomId;
	}

	public TLInputPeerContact getPeer() {
		return peer;
	}

	public String getMessage() {
		return message;
	}
}
