package com.facebook;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in part of the Facebook SDK (no network): the one local test account that both Facebook
 * APIs sign in as, and its Graph profile.
 */
public final class LocalAccount {
	public static final String ID = "100000000000001";
	public static final String NAME = "Local Tester";
	public static final String USERNAME = "local.tester";
	public static final String GENDER = "male";
	public static final String BIRTHDAY = "01/15/1990";
	public static final String EMAIL = "local.tester@example.com";
	public static final String TOKEN = "local-facebook-token";

	private LocalAccount() {
	}

	/**
	 * The "me" object: email and birthday only with their permissions; with a fields list, the id
	 * and the listed fields only.
	 */
	public static Map<String, Object> me(String fields, Collection<String> permissions) {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		all.put("id", ID);
		all.put("name", NAME);
		all.put("username", USERNAME);
		all.put("gender", GENDER);
		if (permissions.contains("email")) {
			all.put("email", EMAIL);
		}
		if (permissions.contains("user_birthday")) {
			all.put("birthday", BIRTHDAY);
		}
		if (fields == null) {
			return all;
		}
		Map<String, Object> me = new LinkedHashMap<String, Object>();
		me.put("id", ID);
		for (String field : fields.split(",")) {
			if (all.containsKey(field.trim())) {
				me.put(field.trim(), all.get(field.trim()));
			}
		}
		return me;
	}
}
