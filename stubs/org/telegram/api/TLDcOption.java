package org.telegram.api;

/** Stand-in of a Telegram data center address in the configuration (no network). */
public class TLDcOption {
	private final int id;
	private final String ipAddress;
	private final int port;

	public TLDcOption(int id, String ipAddress, int port) {
		this.id = id;
		this.ipAddress = ipAddress;
		this.port = port;
	}

	public int getId() {
		return id;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public int getPort() {
		return port;
	}
}
