package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.plus.Plus;

import java.io.IOException;

/**
 * Stand-in of Google auth's token source (no network): it gives an OAuth2 token for the one local
 * test account (Plus.ACCOUNT_NAME). setConsentRequired(true) lets a test take the path where the
 * user has not yet given consent.
 */
public final class GoogleAuthUtil {
	public static final String LOCAL_TOKEN = "local-google-token";
	private static boolean consentRequired;

	private GoogleAuthUtil() {
	}

	/** Whether the user still has to give consent to the scope (for tests). */
	public static void setConsentRequired(boolean required) {
		consentRequired = required;
	}

	public static String getToken(Context context, String accountName, String scope)
			throws IOException, UserRecoverableAuthException, GoogleAuthException {
		if (!Plus.ACCOUNT_NAME.equals(accountName)) {
			throw new GoogleAuthException("BadUsername");
		}
		if (scope == null || !scope.startsWith("oauth2:")) {
			throw new GoogleAuthException("Unknown scope: " + scope);
		}
		if (consentRequired) {
			throw new UserRecoverableAuthException("NeedPermission");
		}
		return LOCAL_TOKEN;
	}
}
