/*
 * Keeps the game's configuration, session and account values in one shared instance that is
 * persisted as JSON in preferences under the key PyxisGameInfo. getInstance returns the cached
 * instance, or on first use loads it: Gson rebuilds it from the stored string, or a fresh default
 * object is made when nothing is stored. Setters only change memory; save stamps the refresh time
 * and writes the whole instance back. isExpired compares that stamp against a five-minute window.
 */
package com.priterio.pyxis.platformlib.info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

public class GameInfo {
	
	/**
	 * Cached singleton; null until load runs, after which getInstance returns it without reading
	 * storage again.
	 */
	private static GameInfo instance = null;
	
	private String appId = EMPTY;
	
	private String versionCode = DEFUALT;
	
	private String gameTitle = EMPTY;
	
	private String buildNumber = DEFUALT;
	
	private String channel = EMPTY;
	
	private String serverUrl = EMPTY;
	
	private String storeName = EMPTY;
	
	private String gameName = EMPTY;
	
	private String sessionInfo = EMPTY;
	
	private String secretKey = EMPTY;
	
	private String debugFlag = EMPTY;
	
	private String appSecret = EMPTY;
	
	private String callbackUrl = EMPTY;
	
	private String userId = EMPTY;
	
	private String token = EMPTY;
	
	private String sessionId = EMPTY;
	
	private String region = EMPTY;
	
	private String timezone = EMPTY;
	
	private Credentials accountInfo = new Credentials();
	
	private ContactInfo notifySettings = new ContactInfo();
	
	private long lastRefreshMillis = 0L;
	
	private String sdkVersion = DEFUALT;
	
	private GameInfo() {
		
	}
	
	public static GameInfo getInstance() {
		return (instance != null) ? instance : load();
	}
	
	/**
	 * Sets the cached instance from storage; when the stored string is null or empty, a default
	 * object with empty strings and "0" values is used instead.
	 */
	private static GameInfo load() {
		String data = PreferenceStore.getStringOrNull("PyxisGameInfo");
		
		if(!TextUtils.isEmpty(data)) {
			instance = (new Gson()).fromJson(data, GameInfo.class);
		} else {
			instance = new GameInfo();
		}
		
		return instance;
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	/**
	 * Serializes the static instance, not this, so changes persist only when they were made on the
	 * object getInstance returned; the timestamp is refreshed first so the saved copy carries it.
	 */
	public void save() {
		refreshTimestamp();
		PreferenceStore.putString("PyxisGameInfo", new Gson().toJson(instance));
		Logger.logInfo("Game info is updated now.");
	}
	
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	
	public String getAppId() {
		return this.appId;
	}

	/**
	 * Stores the value in the channel field, which getGameTitle also reads; the gameTitle field is
	 * reached only through setGameTitleValue and getGameTitleValue.
	 */
	public void setGameTitle(String channel) {
		this.channel = channel;
	}
	
	public String getVersionCode() {
		return this.versionCode;
	}
	
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
	public String getGameTitle() {
		return this.channel;
	}
	
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	
	public String getStoreName() {
		return this.storeName;
	}
	
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
	public String getGameName() {
		return this.gameName;
	}
	
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	
	/**
	 * Logs a warning when the key is null or empty, but still returns it unchanged.
	 */
	public String getSecretKey() { 
		if(TextUtils.isEmpty(secretKey)) {
			Logger.logWarning("Game Info is not setted.");
		}
		
		return this.secretKey; 
	}
	
	public void setDebugFlag(String debugFlag) {
		this.debugFlag = debugFlag;
	}
	
	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}
	
	/**
	 * True only for the text "1"; null, empty or any other value gives false.
	 */
	public boolean isDebugFlag() { 
		return !TextUtils.isEmpty(debugFlag) && debugFlag.equalsIgnoreCase("1"); 
	}
	
	public String getCallbackUrl() { 
		return this.callbackUrl; 
	}
	
	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}
	
	public String getAppSecret() { 
		return this.appSecret; 
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getUserId() { 
		return this.userId; 
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public String getToken() { 
		return this.token; 
	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public String getSessionId() { 
		return this.sessionId; 
	}
	
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getRegion() { 
		return this.region; 
	}
	
	public void setRegion(String region) {
		this.region = region;
	}
	
	public String getGameTitleValue() { 
		return this.gameTitle; 
	}
	
	public void setGameTitleValue(String gameTitle) {
		this.gameTitle = gameTitle;
	}
	
	public Credentials getAccountInfo() {
		return this.accountInfo;
	}
	
	public void setSessionInfo(String sessionInfo) {
		this.sessionInfo = sessionInfo;
	}
	
	public ContactInfo getNotifySettings() {
		return this.notifySettings;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getSdkVersion() {
		return this.sdkVersion;
	}
	
	// Expired when never refreshed or last refreshed more than five minutes ago.
	public boolean isExpired() {
		// If the stamp is 1,000,000 and the clock reads 1,300,000, the gap equals 300,000 ms and
		// is not over the limit, so this is false; at 1,300,001 it turns true.
		return lastRefreshMillis == 0L || System.currentTimeMillis() - lastRefreshMillis > 1000 * 60 * 5L;
	}
	
	public void refreshTimestamp() {
		lastRefreshMillis = System.currentTimeMillis();
	}
	
	/**
	 * Default for the version code, build number and SDK version.
	 */
	private final static String DEFUALT = "0";
	
	private final static String EMPTY = "";
	
}
