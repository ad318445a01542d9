package com.perm.kate.api;

/**
 * Stand-in of the VK sign-in helpers (no network): the local sign-in page answers at once for the
 * one local test account, so its URL is already the redirect that carries the account's token and
 * user id. setUserCancels(true) lets a test take the path where the user refuses.
 */
public class Auth {
	public static String redirect_url = "http://localhost/vk/blank.html";

	static final String TOKEN = "local-vk-token";
	static final long USER_ID = 100001L;
	private static boolean userCancels;

	/** Whether the user refuses the sign-in from now on (for tests). */
	public static void setUserCancels(boolean cancels) {
		userCancels = cancels;
	}

	public static String getSettings() {
		return "friends,wall,messages,offline";
	}

	public static String getUrl(String api_id, String settings) {
		if (userCancels) {
			return redirect_url + "#error=access_denied&error_reason=user_denied&error_description=User%20denied%20your%20request";
		}
		return redirect_url + "#access_token=" + TOKEN + "&expires_in=0&user_id=" + USER_ID;
	}

	/** Reads the token and user id from the redirect URL's fragment (or query). */
	public static String[] parseRedirectUrl(String url) throws Exception {
		int start = url.indexOf('#') >= 0 ? url.indexOf('#') : url.indexOf('?');
		String accessToken = null;
		String userId = null;
		if (start >= 0) {
			for (String pair : url.substring(start + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals("access_token")) {
					accessToken = pair.substring(eq + 1);
				} else if (eq > 0 && pair.substring(0, eq).equals("user_id")) {
					userId = pair.substring(eq + 1);
				}
			}
		}
		if (accessToken == null || userId == null) {
			throw new Exception("Failed to parse redirect url " + url);
		}
		return new String[] { accessToken, userId };
	}
}
