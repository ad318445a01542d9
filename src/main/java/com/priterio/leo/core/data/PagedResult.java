package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * The game's list of sponsor games (getListAdverGames), each a PlayerInfo.
 */
public class PagedResult {

	public PAXmlResponseData response = null;
	public ArrayList items = new ArrayList();
	/** The same list as items, under the names the screens read. */
	public ArrayList games = items;
	public ArrayList list = items;
	public ArrayList adverGameList = items;
}
