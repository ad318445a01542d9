package org.telegram.api.engine.storage;

import org.telegram.api.TLConfig;
import org.telegram.mtproto.state.AbsMTProtoState;
import org.telegram.mtproto.state.ConnectionInfo;

/** Stand-in of the Telegram API state that the app keeps (no network). */
public interface AbsApiState {
	int getPrimaryDc();

	void setPrimaryDc(int dc);

	boolean isAuthenticated(int dcId);

	void setAuthenticated(int dcId, boolean auth);

	void updateSettings(TLConfig config);

	byte[] getAuthKey(int dcId);

	void putAuthKey(int dcId, byte[] key);

	ConnectionInfo[] getAvailableConnections(int dcId);

	AbsMTProtoState getMtProtoState(int dcId);

	void resetAuth();

	void reset();
}
