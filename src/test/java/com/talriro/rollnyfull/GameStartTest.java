package com.talriro.rollnyfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talriro.rollnycommon.Game.DCLoop3D;
import com.talriro.rollnycommon.Game.GameDriver;
import com.talriro.rollnycommon.Game.MenusWindowsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The program's start: the launcher activity boots the game, which shows its splash, plays the
 * intro and arrives at the main menu with the Pocket Arena button.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GameStartTest {

	@Test
	public void bootsThroughSplashAndIntroToTheMainMenu() {
		GameDriver game = new GameDriver();
		List<Integer> states = new ArrayList<Integer>();
		assertTrue(game.runUntil(() -> {
			int state = DCLoop3D.getGameState();
			if (states.isEmpty() || states.get(states.size() - 1) != state) {
				states.add(state);
			}
			return state == GameDriver.GS_MENU && MenusWindowsManager.isMainMenu();
		}, 2000));
		assertTrue(states.toString(), states.indexOf(GameDriver.GS_TORNEDOR_SPLASH) >= 0);
		assertTrue(states.toString(), states.indexOf(GameDriver.GS_PLAY_INTRO) > states.indexOf(GameDriver.GS_TORNEDOR_SPLASH));
		game.frames(2);
		assertEquals(View.VISIBLE, RollNYFullActivity.paView.getVisibility());
		game.controller.pause().stop().destroy();
	}
}
