package org.telegram.mtproto.state;

/** Stand-in of the MTProto state of one data center, which the app keeps (no network). */
public abstract class AbsMTProtoState {
	public abstract byte[] getAuthKey();

	public abstract ConnectionInfo[] getAvailableConnections();

	public abstract KnownSalt[] readKnownSalts();

	protected abstract void writeKnownSalts(KnownSalt[] salts);
}
