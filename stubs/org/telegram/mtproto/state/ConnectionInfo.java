package org.telegram.mtproto.state;

/** Stand-in of an MTProto data center address (no network). */
public class ConnectionInfo {
	private final int id;
	private final int priority;
	private final String address;
	private final int port;

	public ConnectionInfo(int id, int priority, String address, int port) {
		this.id = id;
		this.priority = priority;
		this.address = address;
		this.port = port;
	}

	public int getId() {
		return id;
	}

	public int getPriority() {
		return priority;
	}

	public String getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}
}
