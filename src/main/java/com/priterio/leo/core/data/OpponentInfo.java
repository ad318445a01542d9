package com.priterio.leo.core.data;

/**
 * A player's profile (the signed-in player's public data, an opponent, a friend).
 */
public class OpponentInfo {

	private String userId = "";
	private String nickname = "";
	private String name = "";
	private String email = "";
	private String level = "";
	private String rank = "";
	private String photoUrl = "";
	private String gender = "";
	private String yearBorn = "";
	private String birthday = "";
	private String winCount = "";
	private String playCount = "";
	private String memberStatus = "";
	private String friendStatus = "";
	private String challengeOption = "";
	private String friendOption = "";
	private String eventOption = "";
	private String facebookId = "";
	private String facebookName = "";
	private String facebookPhotoUrl = "";
	private String description = "";
	private String startDate = "";
	private String endDate = "";

	public PAXmlResponseData response = null;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getYearBorn() {
		return yearBorn;
	}

	public void setYearBorn(String yearBorn) {
		this.yearBorn = yearBorn;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getWinCount() {
		return winCount;
	}

	public void setWinCount(String winCount) {
		this.winCount = winCount;
	}

	public String getPlayCount() {
		return playCount;
	}

	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}

	public String getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(String memberStatus) {
		this.memberStatus = memberStatus;
	}

	public String getFriendStatus() {
		return friendStatus;
	}

	public void setFriendStatus(String friendStatus) {
		this.friendStatus = friendStatus;
	}

	public String getChallengeOption() {
		return challengeOption;
	}

	public void setChallengeOption(String challengeOption) {
		this.challengeOption = challengeOption;
	}

	public String getFriendOption() {
		return friendOption;
	}

	public void setFriendOption(String friendOption) {
		this.friendOption = friendOption;
	}

	public String getEventOption() {
		return eventOption;
	}

	public void setEventOption(String eventOption) {
		this.eventOption = eventOption;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getFacebookName() {
		return facebookName;
	}

	public void setFacebookName(String facebookName) {
		this.facebookName = facebookName;
	}

	public String getFacebookPhotoUrl() {
		return facebookPhotoUrl;
	}

	public void setFacebookPhotoUrl(String facebookPhotoUrl) {
		this.facebookPhotoUrl = facebookPhotoUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getId() {
		return userId;
	}

	public String getCurrentUserId() {
		return userId;
	}

	public String getUsername() {
		return nickname;
	}

	public String getPhotoPath() {
		return photoUrl;
	}

	public String getProfileImageUrl() {
		return photoUrl;
	}

	public String getUserPhoto() {
		return photoUrl;
	}

	public void setFbId(String facebookId) {
		this.facebookId = facebookId;
	}

}
