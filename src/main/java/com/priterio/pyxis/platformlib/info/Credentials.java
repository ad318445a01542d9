/*
 * A plain holder for session and app credential strings, layered on AppSettings. Every field
 * starts as an empty string, so a getter returns "" rather than null until its setter runs.
 * Setters store their argument without checks, so passing null makes the matching getter return
 * null.
 */
package com.priterio.pyxis.platformlib.info;

public class Credentials extends AppSettings {
    private String sessionKey = "";
    private String refreshToken = "";
    private String clientId = "";
    private String userToken = "";
    private String deviceId = "";
    private String appId = "";
    private String secret = "";
    private String signature = "";

    /**
     * The constructor only delegates to AppSettings, so all eight fields keep their empty
     * defaults.
     */
    public Credentials() {
        super();
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setSessionKey(String sessionKey){
        this.sessionKey = sessionKey;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setSignature(String signature){
        this.signature = signature;
    }

    public void setClientId(String clientId){
        this.clientId = clientId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setAppId(String appId){
        this.appId = appId;
    }

}
