package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * The player's friends for an invitation (getFriendList3), each an OpponentInfo.
 */
public class ItemList {

	public PAXmlResponseData response = null;
	public ArrayList contacts = new ArrayList();
}
