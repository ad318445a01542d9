/*
 * Holds a reward response as strings: return code, return message, adsNo, remain and point, all
 * starting empty. It does not extend PAXmlResponseData, so its setReturnCode and setReturnMsg
 * store values untrimmed and accept null.
 */
package com.priterio.leo.core.data;

public class PADRewardXmlResData {
	private String returnCode = "";
	private String returnMsg = "";

	private String adsNo="";
	private String remain ="";
	private String point="";

	public String getAdsNo() {
		return adsNo;
	}

	public String getPoint() {
		return point;
	}

	public String getRemain() {
		return remain;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setAdsNo(String adsNo) {
		this.adsNo = adsNo;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

}
