package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * The three public fields start as null. Every String field starts as "" except mode, which is
 * null until setMode is called.
 */
public class UserProfileData {

	/**
	 * Public fields can be assigned directly, bypassing any accessor; getExtraInfo returns this
	 * same field.
	 */
	public LeaderboardData extraInfo = null;
	/**
	 * items is a raw ArrayList, so its element type is not fixed here and readers must cast.
	 */
	public ArrayList items = null;	
	public PAXmlResponseData response = null;
	/** The same object as response. */
	public PAXmlResponseData responseData = null;
	/** The player's medals (TokenInfo). */
	public ArrayList achievements = new ArrayList();
	
	private String keyword = "";
	private String mode;
	
	private String title = "";
	private String summary = "";
	private String description = "";
	private String imageUrl = "";
	private String startDate = "";
	private String endDate = "";
	private String status = ""; 
	private String count = "";
	private String type = "";
	private String level = "";
	private String score = "";
	private String rank = "";
	
	/**
	 * reason, category, tag and source can be written through this class but not read back through
	 * it.
	 */
	private String reason = "";
	
	private String category = "";
	private String tag = "";
	
	private String source = "";
	
	private String code = "";
	private String userId = "";
	private String eventRank = "";
	private String rankValue = "";
	private String gameType = "";
	private String message = "";

	/**
	 * @return the extraInfo
	 */
	public LeaderboardData getExtraInfo() {
		return extraInfo;
	}

	/**
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}


	/**
	 * @param title the title to be set
	 */
	public void setTitle(String title) {
		// Setters store the argument as given; null is accepted and replaces the "" default.
		this.title = title;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}	

	/**
	 * @param summary the summary to be set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param description the description to be set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * @param imageUrl the imageUrl to be set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the count
	 */
	public String getCount() {
		return count;
	}	

	/**
	 * @param startDate the startDate to be set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param count the count to be set
	 */
	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * @return the level
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * @param type the type to be set
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * @return the score
	 */
	public String getScore() {
		return score;
	}

	/**
	 * @param level the level to be set
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * @return the rank
	 */
	public String getRank() {
		return rank;
	}

	/**
	 * @param score the score to be set
	 */
	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param rank the rank to be set
	 */
	public void setRank(String rank) {
		this.rank = rank;
	}

	/**
	 * @param reason the reason to be set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @param category the category to be set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param tag the tag to be set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	/**
	 * @return the mode
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * @param keyword the keyword to be set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}


	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param status the status to be set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param endDate the endDate to be set
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @param code the code to be set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param mode the mode to be set
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * @param message the message to be set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}	

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEventRank() {
		return eventRank;
	}

	public void setEventRank(String eventRank) {
		this.eventRank = eventRank;
	}

	public String getRankValue() {
		return rankValue;
	}

	public void setRankValue(String rankValue) {
		this.rankValue = rankValue;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}
}
