package com.talriro.rollnycommon.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talriro.rollnyfull.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The score card after a ride: its show, and its rules (the headline it picks from the medals or
 * the race's result, and when it claims a high score).
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class DebriefingScreenNewTest {

	private static final int GS_MAP = 11;
	private static final int GS_DEBRIEFING = 13;

	@Test
	public void aTapShowsTheWholeCardAndTheNextGoesOnToTheMap() {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		// As DCLoop3D.startDebriefing does at the end of a ride with 3 medals and a new best score.
		DebriefingScreenNew.setup(3, 2500, true, false, 2);
		DCLoop3D.changeGameState(GS_DEBRIEFING);
		game.frames(5);
		assertEquals(GS_DEBRIEFING, DCLoop3D.getGameState());
		assertEquals("the score still counts up", 0, DebriefingScreenNew.getShownMedals());

		game.tap(240, 160);
		assertEquals(3, DebriefingScreenNew.getShownMedals());
		assertEquals(GS_DEBRIEFING, DCLoop3D.getGameState());

		game.tap(240, 160);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP, 100));
		game.controller.pause().stop().destroy();
	}

	@Test
	public void headlineFollowsTheMedalsOfARideAndTheResultOfARace() {
		int[][] rides = { { 5, 82 }, { 4, 84 }, { 3, 84 }, { 2, 83 }, { 1, 83 }, { 0, 88 }, { 7, 82 } };
		for (int[] ride : rides) {
			DebriefingScreenNew.setup(ride[0], 1000, false, false, 2);
			assertEquals("medals " + ride[0], ride[1], DebriefingScreenNew.getHeadline());
		}
		DebriefingScreenNew.setup(5, 300, false, true, 1);
		assertEquals(89, DebriefingScreenNew.getHeadline());
		DebriefingScreenNew.setup(5, -300, false, true, 2);
		assertEquals(87, DebriefingScreenNew.getHeadline());
		DebriefingScreenNew.setup(0, 0, false, true, 0, true);
		assertEquals(90, DebriefingScreenNew.getHeadline());
	}

	@Test
	public void aHighScoreShowsForABetterRideOrAWonRaceOnly() {
		DebriefingScreenNew.setup(3, 2000, true, false, 2);
		assertTrue(DebriefingScreenNew.showsHighscore());
		DebriefingScreenNew.setup(3, 2000, false, false, 2);
		assertFalse(DebriefingScreenNew.showsHighscore());
		DebriefingScreenNew.setup(0, 400, true, true, 1);
		assertTrue(DebriefingScreenNew.showsHighscore());
		// DCLoop3D keeps a race's time only when the race is won.
		DebriefingScreenNew.setup(0, 400, true, true, 2);
		assertFalse(DebriefingScreenNew.showsHighscore());
		DebriefingScreenNew.setup(0, 0, true, true, 1, true);
		assertFalse(DebriefingScreenNew.showsHighscore());
	}
}
