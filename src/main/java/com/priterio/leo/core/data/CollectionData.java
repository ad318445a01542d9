package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * A list of players (getFriendList2, getUserInfoByToken), each an OpponentInfo.
 */
public class CollectionData {

	public PAXmlResponseData response = null;
	public ArrayList<OpponentInfo> products = new ArrayList<OpponentInfo>();
	/** The same list as products, under the names the screens read. */
	public ArrayList friendList = products;
	public ArrayList friends = products;
	public ArrayList categories = products;
	/** The opponent picker (OpponentSelectView) reads the players here. */
	public ArrayList<OpponentInfo> userList = products;
	/** The friend list shows the friends, then the recommended players (recommendList), in combinedList. */
	public ArrayList recommendList = new ArrayList();
	public ArrayList combinedList = null;
}
