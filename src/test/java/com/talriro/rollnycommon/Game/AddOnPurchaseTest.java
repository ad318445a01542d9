package com.talriro.rollnycommon.Game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.talriro.rollnyfull.GameTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The add-ons bought through the app store: the store user taken at each start, its purchase
 * updates, and a purchase of each pack, refused unless paid.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class AddOnPurchaseTest {

	private static final int BUY_YES = 1065;
	private static final int CENTRAL_PARK_PACK = 0;
	private static final int CHEATS_PACK = 1;

	private GameDriver game;

	/** The observer's tasks run at once, not behind the tasks other tests left in AsyncTask's queue. */
	@Before
	public void tasksAtOnce() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void quit() {
		PurchasingManager.setPurchasesSucceed(false);
		game.controller.pause().stop().destroy();
	}

	private void toMainMenu() {
		game = new GameDriver();
		assertTrue(game.toMainMenu());
		assertTrue(game.runUntil(() -> PurchasingManager.USER_ID.equals(DCLoop3D.getCurrentUser())
				&& PurchasingManager.getPurchaseUpdatesOffset() != null, 100));
	}

	/** The buy box the add-on screen opens for a pack not bought yet, answered Yes. */
	private void buy(int pack) {
		MenusWindowsManager.openAddOnBuy(pack);
		game.tapEvent(BUY_YES);
	}

	private boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Amazon-IAP")) {
			if (item.type == Log.VERBOSE && item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theStoreUserIsTakenAndItsUpdatesAskedFromItsSavedOffset() {
		toMainMenu();
		assertEquals("BEGINNING", PurchasingManager.getPurchaseUpdatesOffset().toString());

		game.activity.getApplicationContext().getSharedPreferences(PurchasingManager.USER_ID, Context.MODE_PRIVATE).edit()
				.putString("offset", "after-7").commit();
		game.controller.pause().resume();
		assertTrue(game.runUntil(() -> "after-7".equals(PurchasingManager.getPurchaseUpdatesOffset().toString()), 100));
	}

	@Test
	public void anUnpaidPurchaseSavesNothingAndAPaidOneSavesTheAddOns() {
		toMainMenu();
		buy(CHEATS_PACK);
		assertTrue(game.runUntil(() -> logged("Failed purchase for requestcheatspack"), 100));
		assertNull(Toolkit.readRecord("addOns"));

		PurchasingManager.setPurchasesSucceed(true);
		buy(CENTRAL_PARK_PACK);
		assertTrue(game.runUntil(() -> logged("Scueess Consumable for request centralparkpack"), 100));
		assertArrayEquals(new byte[] { 1, 1 }, Toolkit.readRecord("addOns"));
	}
}
