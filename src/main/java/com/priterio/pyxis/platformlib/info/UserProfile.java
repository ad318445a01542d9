/*
 * Holds a user's profile fields as strings and renders them as a JSON object. The constructor sets
 * every field to an empty string, so a fresh profile serializes with all values empty.
 */
package com.priterio.pyxis.platformlib.info;

import com.priterio.pyxis.JsonResults;

import org.json.JSONObject;

public class UserProfile {
	
	private String userId;
	
	private String email;
	
	private String name;
	
	private String gender;
	
	private String birthday;
	
	private String picture;
	
	private String accessToken;
	
	public UserProfile() {
		setUserId(EMPTY);
		setGender(EMPTY);
		setName(EMPTY);
		setBirthday(EMPTY);
		setEmail(EMPTY);
		setPicture(EMPTY);
		setAccessToken(EMPTY);
	}
	
	/**
	 * Builds the JSON text by hand and parses it back; JSONObject.quote escapes each value, so
	 * quotes or backslashes inside a field cannot break the structure. The keys are id,
	 * accesstoken, email, name, gender, birthday and picture.
	 */
	public JSONObject toJson() {
		return JsonResults.parseJson("{\"id\":" + JSONObject.quote(userId) + ",\"accesstoken\":" + JSONObject.quote(accessToken)
				+ ",\"email\":" + JSONObject.quote(email) + ",\"name\":" + JSONObject.quote(name) + ",\"gender\":" + JSONObject.quote(gender)
				+ ",\"birthday\":" + JSONObject.quote(birthday) + ",\"picture\":" + JSONObject.quote(picture) + "}");
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	private static final String EMPTY = "";
	
}
