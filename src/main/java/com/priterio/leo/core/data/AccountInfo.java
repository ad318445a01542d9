package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * The player's achievements (getAchievement): the level reached, the wins, the levels
 * (LabeledValueData) and the medals (TokenInfo).
 */
public class AccountInfo {

	public PAXmlResponseData response = null;
	public ArrayList levels = new ArrayList();
	public ArrayList tokens = new ArrayList();
	/** The wins needed per level and the medals won, under the names the screens read. */
	public ArrayList totalWinsList = levels;
	public ArrayList getWinsList = tokens;
	public ArrayList items = levels;
	public ArrayList tags = tokens;

	private String currentLevel = "";
	private String wins = "";

	public String getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(String currentLevel) {
		this.currentLevel = currentLevel;
	}

	public String getWins() {
		return wins;
	}

	public void setWins(String wins) {
		this.wins = wins;
	}
}
