package com.priterio.leo.core.data;

/**
 * An account as the server returns it (signup, login, social login) and as PocketStorage saves it.
 * The server knows a player by a user id and a key; the callers read them under many names.
 */
public class ResultInfo {

	private String userId = "";
	private String password = "";
	private String email = "";
	private String userName = "";
	private String nickName = "";
	private String loginType = "";

	/** The Records part of the response; the other names are the same object. */
	public PAXmlResponseData result = null;
	public PAXmlResponseData response = null;
	public PAXmlResponseData responseData = null;
	public PAXmlResponseData resultData = null;
	public PAXmlResponseData returnData = null;
	public PAXmlResponseData serverResponse = null;

	public void setResult(PAXmlResponseData result) {
		this.result = response = responseData = resultData = returnData = serverResponse = result;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(CharSequence email) {
		this.email = email != null ? email.toString() : null;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getAuthNumber() {
		return userId;
	}

	public void setAuthNumber(String authNumber) {
		this.userId = authNumber;
	}

	public String getLoginId() {
		return userId;
	}

	public String getSessionId() {
		return userId;
	}

	public String getToken() {
		return password;
	}

	public String getAuthKey() {
		return password;
	}

	public String getAuthSecret() {
		return password;
	}

	public String getLoginKey() {
		return password;
	}

	public String getSessionKey() {
		return password;
	}

	public String getAccessKey() {
		return password;
	}

	public String getAccessToken() {
		return password;
	}

	public String getTokenSecret() {
		return password;
	}

	public String getSecret() {
		return password;
	}

	public String getSessionToken() {
		return password;
	}

	public String getUserKey() {
		return password;
	}

	public String getName() {
		return userName;
	}

	public String getAccountName() {
		return userName;
	}

	public String getAccountType() {
		return loginType;
	}

	public String getReturnCode() {
		return result != null ? result.getReturnCode() : "";
	}

	public String getResultCode() {
		return getReturnCode();
	}

}
