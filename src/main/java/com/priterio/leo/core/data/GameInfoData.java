package com.priterio.leo.core.data;

/**
 * String fields default to "" and int fields to 0. The exception is state, which defaults to "0".
 */
public class GameInfoData {

	private String name = "";
	private String	url = "";
	private String label = "";
	private String detail = "";
	private String summary = "";
	private String note = "";
	private String extra = "";
	
	/**
	 * position, count and score take any int; no range check is made, so negatives are kept.
	 */
	private int position = 0;
	private int count = 0;
	
	private int score = 0;
	
	private String	icon = "";
	
	/**
	 * An unset state reads as "0", not "", so a check for "" will not detect that it was never
	 * set.
	 */
	private String state = "0";
	
	public int getPosition() {
		return position;
	}
	public String getSummary() {
		return summary;
	}
	/**
	 * @param position the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	/**
	 * icon can be written through this class but has no getter here.
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @param summary the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public int getScore() {
		return score;
	}
	
	public String getName() {
		return name;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}
	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	public String getLabel() {
		return label;
	}
	/**
	 * @param url the URL to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDetail() {
		return detail;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return the extra
	 */
	public String getExtra() {
		return extra;
	}
	/**
	 * @param extra the extra to set
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}
	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}
}
