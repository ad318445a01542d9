package com.twitter.android;

import android.net.Uri;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the Twitter sample's client (no network): it signs in as the one local test account
 * over OAuth's steps (request token, authorization on TwitterDialog, verifier) and then takes its
 * tweets, refusing a repeated or too long one as Twitter does.
 */
public class Twitter {
	private static final String AUTHORIZE_URL = "http://localhost/twitter/oauth/authorize";
	private static final Map<String, Twitter> waitingClients = new HashMap<String, Twitter>();
	private static final SecureRandom random = new SecureRandom();
	private static String lastStatus;

	private final String callbackUrl;
	private String verifier;
	private boolean authorized;

	public Twitter(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	/** Takes a new request token; the URL is the page where the user authorizes it. */
	public String getAuthorizationUrl() {
		String requestToken = new BigInteger(64, random).toString(16);
		synchronized (waitingClients) {
			waitingClients.put(requestToken, this);
		}
		return AUTHORIZE_URL + "?oauth_token=" + requestToken;
	}

	/** The authorization page's answer: the client's callback URL with a new verifier, or null. */
	static String authorizeRequest(String authorizationUrl) {
		String requestToken = Uri.parse(authorizationUrl).getQueryParameter("oauth_token");
		Twitter client;
		synchronized (waitingClients) {
			client = requestToken != null ? waitingClients.remove(requestToken) : null;
		}
		if (client == null) {
			return null;
		}
		client.verifier = new BigInteger(64, random).toString(16);
		return client.callbackUrl + "?oauth_token=" + requestToken + "&oauth_verifier=" + client.verifier;
	}

	/** Trades the verifier for the account's access; a verifier serves once. */
	public void authorize(String oauthVerifier) {
		if (verifier == null || !verifier.equals(oauthVerifier)) {
			throw new IllegalArgumentException("Invalid oauth_verifier.");
		}
		verifier = null;
		authorized = true;
	}

	public void updateStatus(String text) {
		checkAuthorized();
		if (text == null || text.trim().length() == 0) {
			throw new IllegalArgumentException("Missing status text.");
		}
		if (text.length() > 140) {
			throw new IllegalArgumentException("Status is over 140 characters.");
		}
		synchronized (waitingClients) {
			if (text.equals(lastStatus)) {
				throw new IllegalStateException("Status is a duplicate.");
			}
			lastStatus = text;
		}
	}

	public User getSelf() {
		checkAuthorized();
		return new User(100001L, "Local Tester");
	}

	private void checkAuthorized() {
		if (!authorized) {
			throw new IllegalStateException("Not signed in to Twitter.");
		}
	}

	public static class User {
		private final Long id;
		private final String name;

		User(Long id, String name) {
			this.id = id;
			this.name = name;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
