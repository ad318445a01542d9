/*
 * Static accessors over PreferenceStore for the friend-request, challenge-request, auto-sync and
 * language settings and two timestamps. shouldShowChallengeRequest combines them. The challenge
 * setting switches it on, and the sub-setting picks how many days must pass since the last
 * showing. An hour check then limits it to noon, except for sub-setting 3. clearRequestState
 * removes every key used here except the language.
 */
package com.priterio.pyxis.platformlib.social;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.priterio.pyxis.platformlib.storage.PreferenceStore;

public class RequestPrefs {
	/**
	 * Returns 1 when the key is unset; hasFriendRequest tells an unset key apart from a stored 1.
	 */
	public static int getFriendRequest() {
		return PreferenceStore.getInt("FriendRequest", 1);
	}

	public static void setFriendRequest(int search) {
		PreferenceStore.putInt("FriendRequest", search);
	}

	public static boolean hasFriendRequest() {
		return PreferenceStore.hasKey("FriendRequest");
	}

	public static String getLanguage(String language) {
		return PreferenceStore.getString("PALanguage", language);
	}

	public static void setLanguage(String language) {
		PreferenceStore.putString("PALanguage", language);
	}

	public static void clearRequestState() {
		PreferenceStore.remove("FriendRequest");
		PreferenceStore.remove("ChallengeRequest");
		PreferenceStore.remove("SubChallengeRequest");
		PreferenceStore.remove("AutoSyncFriend");
		PreferenceStore.remove("AutoSyncFriendUpdateDate");
		PreferenceStore.remove("LastTimeShowChallengeRequest");
		PreferenceStore.remove("SettingUpdateDate");
	}

	public static void setChallengeRequest(int search) {
		PreferenceStore.putInt("ChallengeRequest", search);
	}

	public static int getChallengeRequest(int search) {
		return PreferenceStore.getInt("ChallengeRequest", search);
	}

	public static void updateSettingDate() {
		PreferenceStore.putLong("SettingUpdateDate",
				System.currentTimeMillis());
	}

	public static void setAutoSyncFriendUpdateDate(String date) {
		PreferenceStore.putString("AutoSyncFriendUpdateDate", date);
	}

	public static long getSettingUpdateDate() {
		return PreferenceStore.getLong("SettingUpdateDate");
	}

	public static void setSubChallengeRequest(int search) {
		// Any value other than 3 also stamps the current time as the last showing, which restarts
		// the day count used by shouldShowChallengeRequest.
		if (search != 3) {
			updateLastTimeShowChallengeRequest();
		}

		PreferenceStore.putInt("SubChallengeRequest", search);
	}

	public static int getSubChallengeRequest(int search) {
		return PreferenceStore.getInt("SubChallengeRequest", search);
	}

	public static int getAutoSyncFriend() {
		return PreferenceStore.getInt("AutoSyncFriend", 0);
	}

	public static void setAutoSyncFriend(int search) {
		PreferenceStore.putInt("AutoSyncFriend", search);
	}

	public static String getAutoSyncFriendUpdateDate() {
		return PreferenceStore.getString("AutoSyncFriendUpdateDate", "");
	}

	public static void updateLastTimeShowChallengeRequest() {
		PreferenceStore.putLong("LastTimeShowChallengeRequest",
				System.currentTimeMillis());
	}

	public static long getLastTimeShowChallengeRequest() {
		return PreferenceStore.getLong("LastTimeShowChallengeRequest");
	}

	/**
	 * Returns true only when the challenge setting is 1 or 2 (1 when unset) and the sub-setting's
	 * interval has passed during hour 12. Sub-setting 3 returns true at once, and an unlisted
	 * sub-setting leaves the result false.
	 */
	public static boolean shouldShowChallengeRequest() {
		boolean result = false;
		long lastTime = getLastTimeShowChallengeRequest();

		long currentTime = System.currentTimeMillis();
		long diffTime = currentTime - lastTime;
		// Counts whole days, truncated. For example, 200,000,000 ms is 2.31 days and counts as 2.
		long diffTimeByDay = diffTime / (1000 * 60 * 60 * 24);

		if (getChallengeRequest(1) == 1
				|| getChallengeRequest(1) == 2) {
			// Uses 3 when unset. Case 6 needs more than 7 days, case 5 more than 3, and case 4 at
			// least 1. With case 5 and 3 whole days elapsed the result stays false until the count
			// reaches 4.
			switch (getSubChallengeRequest(3)) {
			case 6:
				if (diffTimeByDay > 7) {
					result = true;
				}

				break;
			case 5:
				if (diffTimeByDay > 3) {
					result = true;
				}

				break;
			case 4:
				if (diffTimeByDay >= 1) {
					result = true;
				}

				break;
			case 3:
				// Shown on every event, regardless of the hour
				return true;
			}

			SimpleDateFormat sdf = new SimpleDateFormat("HH");
			Calendar calendar = Calendar.getInstance();
			int requestHour = 12;
			int currentTime_hr = Integer.valueOf(sdf.format(calendar.getTime()));
			// The interval result stands only when the local hour is 12; at any other hour it is
			// reset to false even if enough days have passed.
			if (currentTime_hr != requestHour) {
				result = false;
			}
		}

		return result;
	}

}
