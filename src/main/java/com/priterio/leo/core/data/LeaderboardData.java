package com.priterio.leo.core.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A leaderboard (getLeaderboard): its rows (GameItem), title, subtitle and the seconds left
 * until it is reset.
 */
public class LeaderboardData {

	public PAXmlResponseData response = null;
	public ArrayList<GameItem> items = new ArrayList<GameItem>();
	public String title = "";
	public String subtitle = "";
	public String resetSeconds = "";

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setResetSeconds(String resetSeconds) {
		this.resetSeconds = resetSeconds;
	}

	/** Orders the rows by their rank (the Name the adapters show as the rank), rank 1 first; rows without one go last. */
	public void sortItems() {
		Collections.sort(items, new Comparator<GameItem>() {
			public int compare(GameItem a, GameItem b) {
				return Long.compare(rank(a), rank(b));
			}
		});
	}

	private static long rank(GameItem item) {
		try {
			return Long.parseLong(item.getName().trim());
		} catch (Exception e) {
			return Long.MAX_VALUE;
		}
	}
}
