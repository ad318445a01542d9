package com.priterio.leo.core.data;

/**
 * Holds one notification entry. Fields with a "" initializer read as "" until set. The others
 * (competeNo and everything from title onward except appTitle, appImg and appUrl) read as null
 * until set.
 */
public class PANotifyItemData {
	private String eventAction ="";
	private String  	eventUrl ="";
	private String eventUrlDescription ="";
	
	
	private String notifyId ="" ;
	private String notifyType ="" ;
	/**
	 * Unlike its neighbours, competeNo has no initializer and stays null until setCompeteNo is
	 * called.
	 */
	private String competeNo;	
	private String competeType ="";	
	/**
	 * Scores are stored as strings; no numeric parsing or range check happens in this class.
	 */
	private String userPaScore ="";
	private String userAdScore ="";
	private String opponentId ="";	
	private String opponentName ="";	
	private String opponentPaScore ="";
	private String opponentAdScore ="";
	/**
	 * Dates are raw strings; no format is checked or converted here.
	 */
	private String startDate ="";
	private String finishDate ="";
	private String	friendType ="";	
	private String	userId ="";	
	private String	userNickname ="";	
	private String	userGender ="";	
	private String	userPhoto ="";	
	private String	userLastAccessDate ="";	
	
	
	/**
	 * title through newnoti start as null. Callers reading them before they are set get null, not
	 * "".
	 */
	private String title;
	private String promoMoney;	
	private String promoType;
	
	private String noticeTitle;
	private String noticeSubtitle;
	private String noticeDetail;

	private String eventStart;
	private String eventFinish;
	
	private String registDate;
	private String strDate;
	private String newnoti;
	
	
	private String appTitle ="";
	private String	appImg ="";	
	private String	appUrl ="";	
	/**
	 * appComment and the two fields after it start as null, while appTitle, appImg and appUrl
	 * start as "".
	 */
	private String	appComment;	
	
	private String earnPmoney;
	private String opponentPhoto;

	
	
	/**
	 * @return the appComment
	 */
	public String getAppComment() {
		return appComment;
	}
	/**
	 * @return the appImg
	 */
	public String getAppImg() {
		return appImg;
	}
	/**
	 * @return the appTitle
	 */
	public String getAppTitle() {
		return appTitle;
	}
	/**
	 * @return the appUrl
	 */
	public String getAppUrl() {
		return appUrl;
	}
	public String getCompeteNo() {
		return competeNo;
	}
	/**
	 * @return the compete_type
	 */
	public String getCompeteType() {
		return competeType;
	}
	/**
	 * The upper-case accessors map to differently named fields: getEVENTFINISH reads eventFinish
	 * and getEVENTSTART reads eventStart. Rename a field and its pair of accessors together.
	 */
	public String getEVENTFINISH() {
		return eventFinish;
	}
	public String getEVENTSTART() {
		return eventStart;
	}
	
	public String getEarnPmoney() {
		return earnPmoney;
	}
	/**
	 * @return the eventAction
	 */
	public String getEventAction() {
		return eventAction;
	}
	/**
	 * @return the eventUrl
	 */
	public String getEventUrl() {
		return eventUrl;
	}
	/**
	 * @return the eventUrlDescription
	 */
	public String getEventUrlDescription() {
		return eventUrlDescription;
	}
	/**
	 * @return the finishDate
	 */
	public String getFinishDate() {
		return finishDate;
	}	
	
	/**
	 * @return the friendType
	 */
	public String getFriendType() {
		return friendType;
	}
	public String getNOTICEDETAIL() {
		return noticeDetail;
	}
	public String getNOTICESUBTITLE() {
		return noticeSubtitle;
	}
	/**
	 * The accessor pair for noticeTitle is spelled getNOTICETILE and setNOTICETILE, and callers
	 * must use that spelling.
	 */
	public String getNOTICETILE() {
		return noticeTitle;
	}
	public String getNewnoti() {
		return newnoti;
	}
	/**
	 * @return the notifyId
	 */
	public String getNotifyId() {
		return notifyId;
	}
	/**
	 * @return the notifyType
	 */
	public String getNotifyType() {
		return notifyType;
	}
	
	
	/**
	 * @return the opponentAdScore
	 */
	public String getOpponentAdScore() {
		return opponentAdScore;
	}

	/**
	 * @return the opponentId
	 */
	public String getOpponentId() {
		return opponentId;
	}

	/**
	 * @return the opponentName
	 */
	public String getOpponentName() {
		return opponentName;
	}

	/**
	 * @return the opponentPaScore
	 */
	public String getOpponentPaScore() {
		return opponentPaScore;
	}

	public String getOpponentPhoto() {
		return opponentPhoto;
	}

	/**
	 * getPMONEY reads promoMoney and getPTYPE reads promoType.
	 */
	public String getPMONEY() {
		return promoMoney;
	}
	
	public String getPTYPE() {
		return promoType;
	}

	public String getRegistDate() {
		return registDate;
	}
	
	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return startDate;
	}
	public String getStrDate() {
		return strDate;
	}
	
	/**
	 * getTITLE reads title; there is no lower-case getter for it.
	 */
	public String getTITLE() {
		return title;
	}

	/**
	 * @return the userAdScore
	 */
	public String getUserAdScore() {
		return userAdScore;
	}

	/**
	 * @return the userGender
	 */
	public String getUserGender() {
		return userGender;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return the userLastAccessDate
	 */
	public String getUserLastAccessDate() {
		return userLastAccessDate;
	}

	/**
	 * @return the userNickname
	 */
	public String getUserNickname() {
		return userNickname;
	}

	/**
	 * @return the userPaScore
	 */
	public String getUserPaScore() {
		return userPaScore;
	}

	/**
	 * @return the userPhoto
	 */
	public String getUserPhoto() {
		return userPhoto;
	}

	/**
	 * @param appComment the appComment to set
	 */
	public void setAppComment(String appComment) {
		this.appComment = appComment;
	}
	/**
	 * @param appImg the appImg to set
	 */
	public void setAppImg(String appImg) {
		this.appImg = appImg;
	}
	/**
	 * @param appTitle the appTitle to set
	 */
	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}
	/**
	 * @param appUrl the appUrl to set
	 */
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	/**
	 * Setters store the argument unchanged. Passing null replaces a "" default with null.
	 */
	public void setCompeteNo(String competeNo) {
		this.competeNo = competeNo;
	}

	public void setCompeteType(String competeType) {
		this.competeType = competeType;
	}

	public void setEVENTFINISH(String eventFinish) {
		this.eventFinish = eventFinish;
	}
	public void setEVENTSTART(String eventStart) {
		this.eventStart = eventStart;
	}
	
	public void setEarnPmoney(String earnPmoney) {
		this.earnPmoney = earnPmoney;
	}
	/**
	 * @param eventAction the eventAction to set
	 */
	public void setEventAction(String eventAction) {
		this.eventAction = eventAction;
	}

	/**
	 * @param eventUrl the eventUrl to set
	 */
	public void setEventUrl(String eventUrl) {
		this.eventUrl = eventUrl;
	}

	/**
	 * @param eventUrlDescription the eventUrlDescription to set
	 */
	public void setEventUrlDescription(String eventUrlDescription) {
		this.eventUrlDescription = eventUrlDescription;
	}
	
	/**
	 * @param finishDate the finishDate to set
	 */
	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}
	/**
	 * @param friendType the friendType to set
	 */
	public void setFriendType(String friendType) {
		this.friendType = friendType;
	}
	public void setNOTICEDETAIL(String noticeDetail) {
		this.noticeDetail = noticeDetail;
	}

	public void setNOTICESUBTITLE(String noticeSubtitle) {
		this.noticeSubtitle = noticeSubtitle;
	}

	public void setNOTICETILE(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	
	public void setNewnoti(String newnoti) {
		this.newnoti = newnoti;
	}

	/**
	 * @param notifyId the notifyId to set
	 */
	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}
	
	/**
	 * @param notifyType the notifyType to set
	 */
	public void setNotifyType(String notifyType) {
		this.notifyType = notifyType;
	}
	
	
	/**
	 * @param opponentAdScore the opponentAdScore to set
	 */
	public void setOpponentAdScore(String opponentAdScore) {
		this.opponentAdScore = opponentAdScore;
	}
	/**
	 * @param opponentId the opponentId to set
	 */
	public void setOpponentId(String opponentId) {
		this.opponentId = opponentId;
	}
	/**
	 * @param opponentName the opponentName to set
	 */
	public void setOpponentName(String opponentName) {
		this.opponentName = opponentName;
	}
	/**
	 * @param opponentPaScore the opponentPaScore to set
	 */
	public void setOpponentPaScore(String opponentPaScore) {
		this.opponentPaScore = opponentPaScore;
	}
	public void setOpponentPhoto(String opponentPhoto) {
		this.opponentPhoto = opponentPhoto;
	}
	public void setPMONEY(String promoMoney) {
		this.promoMoney = promoMoney;
	}
	
	public void setPTYPE(String promoType) {
		this.promoType = promoType;
	}
	
	public void setRegistDate(String registDate) {
		this.registDate = registDate;
	}
	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setStrDate(String strDate) {
		this.strDate = strDate;
	}
	
	public void setTITLE(String title) {
		this.title = title;
	}
	/**
	 * @param userAdScore the userAdScore to set
	 */
	public void setUserAdScore(String userAdScore) {
		this.userAdScore = userAdScore;
	}
	/**
	 * @param userGender the userGender to set
	 */
	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @param userLastAccessDate the userLastAccessDate to set
	 */
	public void setUserLastAccessDate(String userLastAccessDate) {
		this.userLastAccessDate = userLastAccessDate;
	}
	/**
	 * @param userNickname the userNickname to set
	 */
	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	/**
	 * @param userPaScore the userPaScore to set
	 */
	public void setUserPaScore(String userPaScore) {
		this.userPaScore = userPaScore;
	}
	
	/**
	 * @param userPhoto the userPhoto to set
	 */
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
}
