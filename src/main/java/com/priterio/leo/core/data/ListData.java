package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * The answer to a contact sync (syncFriendsLeo): entries holds the e-mail addresses that are
 * already players.
 */
public class ListData {

	public PAXmlResponseData response = null;
	public ArrayList entries = new ArrayList();

	/** The number of contacts who play already. */
	public String getCode() {
		return String.valueOf(entries.size());
	}

	public String getName() {
		return response != null ? response.getReturnMsg() : "";
	}

	public String getTitle() {
		return response != null ? response.getReturnCode() : "";
	}
}
