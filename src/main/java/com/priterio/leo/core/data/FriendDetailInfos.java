package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * Another player's profile (getFriendDetailInfo). The profile values are static: the last
 * profile read is the one shown.
 */
public class FriendDetailInfos {

	public static String friendId = "";
	public static String friendName = "";
	public static String friendCode = "";
	public static String level = "";
	public static String photoUrl = "";
	public static String wins = "";
	public static String totalPlay = "";
	public static String pocketMoney = "";
	/** "1" when the friend is the user's friend, and when they play (FriendProfileView's buttons). */
	public static String isFriend = "";
	public static String isPlayer = "";

	public PAXmlResponseData result = null;
	/** The medals (TokenInfo), the games (ContactInfo) and the friends (GameInfo). */
	public ArrayList achievements = new ArrayList();
	public ArrayList gameList = new ArrayList();
	public ArrayList mutualFriends = new ArrayList();
	public ArrayList friendsOfFriends = new ArrayList();

	public void setFriendId(String value) {
		friendId = value;
	}

	public void setFriendName(String value) {
		friendName = value;
	}

	public void setFriendCode(String value) {
		friendCode = value;
	}

	public void setLevel(String value) {
		level = value;
	}

	public void setPhotoUrl(String value) {
		photoUrl = value;
	}

	public void setWins(String value) {
		wins = value;
	}

	public void setTotalPlay(String value) {
		totalPlay = value;
	}

	public void setPocketMoney(String value) {
		pocketMoney = value;
	}

	public void setIsFriend(String value) {
		isFriend = value;
	}

	public void setIsPlayer(String value) {
		isPlayer = value;
	}
}
