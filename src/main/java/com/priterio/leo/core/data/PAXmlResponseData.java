package com.priterio.leo.core.data;

/**
 * Parent of response parameters: "status" & "message"
 *
 */
public class PAXmlResponseData {
	protected String returnCode = "";
	protected String returnMsg = "";

	/**
	 * get status
	 */
	public String getReturnCode() {
		return returnCode;
	}

	/**
	 * get message
	 */
	public String getReturnMsg() {
		return returnMsg;
	}

	/**
	 * replace the message as given, without trimming
	 */
	public void overideReturnMsg (String msg) {
		this.returnMsg = msg;
	}

	/**
	 * set status
	 */
	public void setReturnCode(String message) {
		
		// Surrounding whitespace is removed, so " 0 " is stored as "0". A null argument makes
		// trim() throw NullPointerException; overideReturnMsg is the only untrimmed path.
		returnCode = message.trim();
	}

	/**
	 * set message
	 */
	public void setReturnMsg(String message) {
				
		returnMsg = message.trim();
	}
}
