/*
 * Stand-in for the configuration of the analytics SDK behind ATracker. The settings that the SDK
 * would download are local defaults; the signature comes from a server answer, which never comes
 * here (see ServerConnector).
 */
package com.tornedor.amagicbox;

import android.content.Context;

import java.util.Hashtable;

import org.json.JSONObject;

public final class TrackerConfig {

	public enum ServerType {
		AT_SERVERS_TR_SIGN, AT_SERVERS_TR_TRACK, AT_SERVERS_TP_TRACK
	}

	private static final TrackerConfig INSTANCE = new TrackerConfig();

	public final Hashtable<String, String> params = new Hashtable<String, String>();

	private Context context;
	private ATracker.AT_ENV env = ATracker.AT_ENV.AT_ENV_DEV;
	private String signature = "";
	private long signatureExpiry;

	private TrackerConfig() {
	}

	public static TrackerConfig getInstance() {
		return INSTANCE;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void init(ATracker.AT_ENV environment, int appId, String deviceId) {
		env = environment;
		params.put("app_id", Integer.toString(appId));
		if (deviceId != null) {
			params.put("app_uid", deviceId);
		}
	}

	public String getEnvName() {
		return env.name();
	}

	/** Requests go nowhere (see ServerConnector); the URL only names the service. */
	public String getServerUrl(ServerType type) {
		return "amagicbox:" + env.name() + "/" + type.name() + "?";
	}

	public boolean loadSignature(JSONObject answer) {
		signature = answer.optString("signature", "");
		signatureExpiry = answer.optLong("expiry", 0);
		return signature.length() > 0;
	}

	public long getSignatureExpiry() {
		return signatureExpiry;
	}

	public String getSignature() {
		return signature;
	}

	public boolean loadTrackConfig() {
		return true;
	}

	public boolean loadPurchaseConfig() {
		return true;
	}

	public boolean syncServerTime() {
		return true;
	}

	public boolean startPurchaseSession() {
		return true;
	}

	public int getRetryDelay() {
		return 3000;
	}

	public int getMaxTrackAttempts() {
		return 3;
	}

	public int getBatchSize() {
		return 50;
	}

	public long getBatchDelay() {
		return 60;
	}
}
