/*
 * Holds a social profile's user id, access token, names, sex, birthday and photo. save and load
 * persist only the access token and user id in the app's default SharedPreferences, so the other
 * fields live only in memory. toJson renders all seven fields as a JSON object through
 * JsonResults.parseJson.
 */
package com.priterio.pyxis.platformlib.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.priterio.pyxis.JsonResults;

import org.json.JSONObject;

public class VkProfile {

    private long userId;
    private String accessToken;
    private String firstName;
    private String lastName;
    private int sex;
    private String birthday;
    private String photo;

    /**
     * Fields have no initialisers, so before the setters run the strings are null and userId and
     * sex are 0.
     */
    public VkProfile() {
        super();
    }

    public JSONObject toJson() {

        // Every value, including the numeric userId and sex, is written as a quoted string, so
        // userId 42 becomes "42", and an unset string field becomes the text null.
        String str1 = "{" +
                "\"vk_user_id\":\"" + userId + "\"," +
                "\"vk_access_token\":\"" + accessToken + "\"," +
                "\"firstname\":\"" + firstName + "\"," +
                "\"lastname\":\"" + lastName + "\"," +
                "\"sex\":\"" + sex + "\"," +
                "\"birthday\":\"" + birthday + "\"," +
                "\"photo\":\"" + photo + "\"" +
                '}';

        JSONObject json = JsonResults.parseJson(str1);
        return json;

    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void save(Context context) {
        SharedPreferences prefStore = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefStore.edit();
        editor.putString("vk_access_token", accessToken);
        editor.putLong("vk_user_id", userId);
        // commit writes synchronously and returns whether it succeeded, but that result is not
        // checked here.
        editor.commit();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String s) {
        this.accessToken = s;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void load(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys leave accessToken null and userId 0. The other in-memory fields are not
        // touched by load.
        accessToken = pref.getString("vk_access_token", null);
        userId = pref.getLong("vk_user_id", 0L);
    }
}
