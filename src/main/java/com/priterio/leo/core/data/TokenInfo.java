package com.priterio.leo.core.data;

/**
 * One achievement medal of a profile.
 */
public class TokenInfo {

	private String secret = "";
	private String token = "";
	private String userId = "";

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
