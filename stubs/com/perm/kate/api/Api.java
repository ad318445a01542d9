package com.perm.kate.api;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in of the VK API client (no network): with the local test account's token it answers
 * for that account, whose profile it knows; posts and messages are taken and numbered. A wrong
 * token, or a missing message, fails as VK would.
 */
public class Api {
	private static long lastId;

	private final String accessToken;

	public Api(String access_token, String api_id) {
		this.accessToken = access_token;
	}

	/** The profiles of the given users that the API knows: the test account's, with the fields asked for. */
	public ArrayList<User> getProfiles(Collection<Long> uids, Collection<String> domains, String fields,
			String name_case, String captcha_key, String captcha_sid) throws Exception {
		checkToken();
		String asked = fields != null ? fields : "";
		ArrayList<User> users = new ArrayList<User>();
		if (uids != null && uids.contains(Auth.USER_ID)) {
			User user = new User();
			user.first_name = "Local";
			user.last_name = "Tester";
			if (asked.contains("sex")) {
				user.sex = 2;
			}
			if (asked.contains("bdate")) {
				user.birthdate = "15.1.1990";
			}
			if (asked.contains("photo")) {
				user.photo_medium_rec = "http://localhost/vk/local-tester.jpg";
			}
			users.add(user);
		}
		return users;
	}

	/** Posts to the account's own wall; returns the new post's id. */
	public long createWallPost(long owner_id, String text, Collection<String> attachments, String export,
			boolean only_friends, boolean from_group, boolean signed, String lat, String lon, Long publish_date,
			String captcha_key, String captcha_sid) throws Exception {
		checkToken();
		if (owner_id != Auth.USER_ID) {
			throw new Exception("Access to adding post denied");
		}
		if ((text == null || text.length() == 0) && (attachments == null || attachments.isEmpty())) {
			throw new Exception("One of the parameters specified was missing or invalid: message is empty");
		}
		return nextId();
	}

	/** Sends a message to a user (or chat); returns the new message's id. */
	public String sendMessage(Long uid, long chat_id, String message, String title, String type,
			Collection<String> attachments, ArrayList<Long> forward_messages, String lat, String lon,
			String captcha_key, String captcha_sid) throws Exception {
		checkToken();
		if ((uid == null || uid <= 0) && chat_id <= 0) {
			throw new Exception("One of the parameters specified was missing or invalid: user_id");
		}
		if (message == null || message.length() == 0) {
			throw new Exception("One of the parameters specified was missing or invalid: message is empty");
		}
		return String.valueOf(nextId());
	}

	private void checkToken() throws Exception {
		if (!Auth.TOKEN.equals(accessToken)) {
			throw new Exception("User authorization failed: invalid access_token");
		}
	}

	private static synchronized long nextId() {
		return ++lastId;
	}
}
