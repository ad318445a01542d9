/*
 * Holds a device token, a push count and an API key as strings; each starts as an empty string,
 * except the push count, which starts as the text "0".
 */
package com.priterio.pyxis.platformlib.info;

public class AppSettings {
	
	private String apiKey = EMPTY;
	
	private String deviceToken = EMPTY;
	
	private String pushCount = EMPTY_NUM;
	
	public AppSettings() {
		
	}
	
	public String getDeviceToken() { 
		return deviceToken; 
	}

	public String getPushCount() { 
		return pushCount; 
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setPushCount(String pushCount) {
		this.pushCount = pushCount;
	}
	
	private static final String EMPTY = "";
	private static final String EMPTY_NUM = "0";
	
}
