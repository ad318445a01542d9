package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * One page of the player's notifications (getNotifyList).
 */
public class RequestData {

	public PAXmlResponseData response = null;
	/** The same object as response. */
	public PAXmlResponseData responseData = null;
	public ArrayList<PANotifyItemData> items = new ArrayList<PANotifyItemData>();
	/** The same list as items. */
	public ArrayList entries = items;
}
