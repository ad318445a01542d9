package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;

import com.priterio.leo.core.data.PlayerInfo;

import gameserver.GameServer;

import org.junit.Test;

/** What leo does when the example's game opens it: the game's info and its sponsor games. */
public class StartJobsTest extends LeoExampleTest {

	@Test
	public void theStartReadsTheGamesInfoAndItsSponsorGames() {
		GameServer.addMiniGame("Hoops", "http://127.0.0.1/hoops.html", "hoops.png");
		openExample();
		waitUntil(() -> core.adverGameData != null && core.adverGameData.items.size() > 0);
		assertEquals("1", core.gameInfo.getCode());
		assertEquals(1, leo.getAdverGameCount());
		assertEquals("Hoops", ((PlayerInfo) core.adverGameData.items.get(0)).getAvatar());
	}
}
