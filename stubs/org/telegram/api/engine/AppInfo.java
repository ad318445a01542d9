package org.telegram.api.engine;

/** Stand-in of the app's description sent to Telegram (no network; the local server does not read it). */
public class AppInfo {
	private final int apiId;
	private final String deviceModel;
	private final String systemVersion;
	private final String appVersion;
	private final String langCode;

	public AppInfo(int apiId, String deviceModel, String systemVersion, String appVersion, String langCode) {
		this.apiId = apiId;
		this.deviceModel = deviceModel;
		this.systemVersion = systemVersion;
		this.appVersion = appVersion;
		this.langCode = langCode;
	}
}
