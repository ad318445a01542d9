/*
 * Adapts one data center of TelegramApiState to the MTProto state interface. Auth keys and
 * connections are read live from the owner by dcId, while known salts live only in this object's
 * memory and start as an empty array.
 */
package com.priterio.pyxis.platformlib;

import org.telegram.mtproto.state.AbsMTProtoState;
import org.telegram.mtproto.state.ConnectionInfo;
import org.telegram.mtproto.state.KnownSalt;

class DcMtProtoState extends AbsMTProtoState {

	final TelegramApiState owner;
	private final int dcId;
	private KnownSalt[] knownSalts;

	DcMtProtoState(TelegramApiState apiState, int dc) {
		knownSalts = new KnownSalt[0];
		owner = apiState;
		dcId = dc;
	}

	@Override
	public byte[] getAuthKey() {
		return owner.getAuthKey(dcId);
	}

	@Override
	public ConnectionInfo[] getAvailableConnections() {
		return owner.getAvailableConnections(dcId);
	}

	@Override
	public KnownSalt[] readKnownSalts() {
		return knownSalts;
	}

	@Override
	protected void writeKnownSalts(KnownSalt[] knownSalts) {
		this.knownSalts = knownSalts;
		return;
	}
}
