/*
 * Holds the fields of a challenge response as strings: the player's pascore and adscore, and the
 * opponent's id, name, two scores, photo and isFriend flag. It also holds a message and the
 * isNextCompete, nextCompeteNo, nextUserNickName and nextUserImg values. returnCode and returnMsg
 * are inherited from PAXmlResponseData. Every field starts as the empty string, so a getter
 * returns null only after its setter was given null.
 */
package com.priterio.leo.core.data;

public class PAChallengeData extends PAXmlResponseData{
	private String messageChallenge="";
	private String pascore="";
	private String adscore="";
	private String opponentId="";
	private String opponentName="";
	private String opponentPaScore="";
	private String opponentAdScore="";
	private String opponentPhoto="";
	private String isFriend="";	
	
	private String	isNextCompete ="";
	private String	nextCompeteNo="";
	private String	nextUserNickName ="";
	private String	nextUserImg ="";
	
	/**
	 * Writes the inherited returnCode and returnMsg straight to the parent's fields, so the
	 * trimming in the parent's setters does not apply here. It also sets every field of this class
	 * to "".
	 */
	public PAChallengeData()
	{
		returnCode="";
		returnMsg ="";
		messageChallenge="";
		pascore="";
		adscore="";
		opponentId="";
		opponentName="";
		opponentPaScore="";
		opponentAdScore="";
		opponentPhoto="";
		isFriend="";	
		
		isNextCompete ="";
		nextCompeteNo="";
		nextUserNickName ="";
		nextUserImg ="";
	}

	public String getAdscore() {
		return adscore;
	}

	public String getIsFriend() {
		return isFriend;
	}

	public String getIsNextCompete() {
		return isNextCompete;
	}

	public String getMessageChallenge() {
		return messageChallenge;
	}

	public String getNextCompeteNo() {
		return nextCompeteNo;
	}

	public String getNextUserImg() {
		return nextUserImg;
	}

	public String getNextUserNickName() {
		return nextUserNickName;
	}

	public String getOpponentAdScore() {
		return opponentAdScore;
	}

	public String getOpponentId() {
		return opponentId;
	}

	public String getOpponentName() {
		return opponentName;
	}

	public String getOpponentPaScore() {
		return opponentPaScore;
	}

	public String getOpponentPhoto() {
		return opponentPhoto;
	}

	public String getPascore() {
		return pascore;
	}

	/**
	 * These setters store values as given, with no trim and no null check. The inherited
	 * setReturnCode and setReturnMsg, by contrast, trim their argument and throw on null.
	 */
	public void setAdscore(String adscore) {
		this.adscore = adscore;
	}

	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}

	public void setIsNextCompete(String isNextCompete) {
		this.isNextCompete = isNextCompete;
	}

	public void setMessageChallenge(String messageChallenge) {
		this.messageChallenge = messageChallenge;
	}

	public void setNextCompeteNo(String nextCompeteNo) {
		this.nextCompeteNo = nextCompeteNo;
	}

	public void setNextUserImg(String nextUserImg) {
		this.nextUserImg = nextUserImg;
	}

	public void setNextUserNickName(String nextUserNickName) {
		this.nextUserNickName = nextUserNickName;
	}

	public void setOpponentAdScore(String opponentAdScore) {
		this.opponentAdScore = opponentAdScore;
	}

	public void setOpponentId(String opponentId) {
		this.opponentId = opponentId;
	}

	public void setOpponentName(String opponentName) {
		this.opponentName = opponentName;
	}

	public void setOpponentPaScore(String opponentPaScore) {
		this.opponentPaScore = opponentPaScore;
	}

	public void setOpponentPhoto(String opponentPhoto) {
		this.opponentPhoto = opponentPhoto;
	}

	public void setPascore(String pascore) {
		this.pascore = pascore;
	}
	
	
}
