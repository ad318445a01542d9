package com.talriro.rollnycommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talriro.rollnycommon.Game.DCLoop3D;
import com.talriro.rollnycommon.Game.GameDriver;
import com.talriro.rollnycommon.Game.MenusWindowsManager;
import com.talriro.rollnyfull.GameTestRunner;
import com.talriro.rollnyfull.RollNYFullActivity;
import com.talriro.rollnyfullpa.R;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Local Wi-Fi pairing at the main menu, and the exit through the running service. The other
 * player is played through the service stand-in, as the bus would hand his channel and messages on.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class AlljoynPairingTest {

	private static final int GS_MULTIPLAYER_LEVEL_SELECTION = 16;

	private GameDriver game;
	private AllJoynService service;

	@Before
	public void newBridge() throws Exception {
		Field instance = AlljoynBridge.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void quit() {
		game.controller.pause().stop().destroy();
	}

	/** The main menu with Wi-Fi on: the game starts the service, which Android creates. */
	private void toMainMenuWithWifi() {
		game = new GameDriver();
		assertTrue(game.toMainMenu());
		Application app = RuntimeEnvironment.getApplication();
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
		game.frames(2);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(AllJoynService.class.getName(), started.getComponent().getClassName());
		service = Robolectric.buildService(AllJoynService.class, started).create().get();
		game.frames(2);
	}

	/** Enters the player's name in the dialog the game asks it with; hosting starts under it. */
	private void host(String name) {
		toMainMenuWithWifi();
		Dialog dialog = shown(RollNYFullActivity.ALLJOYN_DIALOG_CHANNEL_STARTED);
		((EditText) dialog.findViewById(R.id.edittext)).setText(name);
		dialog.findViewById(R.id.okbutton).performClick();
		game.frames(3);
	}

	/** The dialog last shown, which must be the given one and not removed since. */
	private Dialog shown(int id) {
		ShadowActivity activity = shadowOf(game.activity);
		assertEquals(Integer.valueOf(id), activity.getLastShownDialogId());
		Dialog dialog = activity.getDialogById(id);
		assertNotNull(dialog);
		return dialog;
	}

	/** The dialog was removed (Robolectric's removeDialog leaves it on screen, unlike Android's). */
	private void removed(int id) {
		assertNull(shadowOf(game.activity).getDialogById(id));
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static byte[] message(int... ints) {
		ByteBuffer buffer = ByteBuffer.allocate(ints.length * 4);
		for (int i : ints) {
			buffer.putInt(i);
		}
		return buffer.array();
	}

	private byte[] lastSent() {
		List<byte[]> sent = service.sent;
		assertFalse(sent.isEmpty());
		return sent.get(sent.size() - 1);
	}

	/** Bob's channel is found, and Bob is picked from the list: the request goes to him. */
	private void requestBob() {
		host("Anna");
		service.foundChannel("game.Bob");
		game.frames(2);
		ListView list = shown(RollNYFullActivity.ALLJOYN_DIALOG_PLAYER_LIST).findViewById(R.id.useJoinChannelList);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		game.frames(3);
	}

	/** Bob, who has found Anna's channel, joins it and asks for a race. */
	private void bobAsks() {
		host("Anna");
		service.messageReceived("Bob", message(-105));
		game.frames(2);
	}

	@Test
	public void withNoNameStoredTheGameAsksForOneSavesItAndHostsUnderIt() {
		host("Anna");
		removed(RollNYFullActivity.ALLJOYN_DIALOG_CHANNEL_STARTED);
		assertEquals("Anna", DCLoop3D.readPlayerName());
		assertEquals("Anna", AlljoynBridge.getInstance().hostGetChannelName());
		assertEquals(AllJoynService.HostChannelState.ADVERTISED, AlljoynBridge.getInstance().hostGetChannelState());
		// no one is there yet
		shown(RollNYFullActivity.ALLJOYN_DIALOG_WAITING_FOR_OTHER_DEVICES);
	}

	@Test
	public void aFoundChannelShowsThePlayerList() {
		host("Anna");
		service.foundChannel("game.Bob");
		game.frames(2);
		ListView list = shown(RollNYFullActivity.ALLJOYN_DIALOG_PLAYER_LIST).findViewById(R.id.useJoinChannelList);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Bob", list.getAdapter().getItem(0));
	}

	@Test
	public void joiningSendsTheRequestAndWaitsForTheAnswer() {
		requestBob();
		assertArrayEquals(message(-105), lastSent());
		assertEquals("Waiting for response from Bob", text(shown(RollNYFullActivity.ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE),
				R.id.WaitingforotherplayerresponseTextView));
		removed(RollNYFullActivity.ALLJOYN_DIALOG_PLAYER_LIST);
		assertEquals(AllJoynService.UseChannelState.JOINED, AlljoynBridge.getInstance().useGetChannelState());
		// Anna no longer hosts while she waits
		assertEquals(AllJoynService.HostChannelState.IDLE, AlljoynBridge.getInstance().hostGetChannelState());
	}

	@Test
	public void aRequestAsksThePlayerToConfirm() {
		bobAsks();
		assertEquals(" Someone wants to compete with you! Race?",
				text(shown(RollNYFullActivity.ALLJOYN_DIALOG_REQUEST_CONFIMATION), R.id.RequestConfirmationTextView));
	}

	@Test
	public void acceptingTakesThePlayerToTheLevelSelection() {
		bobAsks();
		shown(RollNYFullActivity.ALLJOYN_DIALOG_REQUEST_CONFIMATION).findViewById(R.id.RequestConfirmation_Acceptbutton).performClick();
		game.frames(3);
		assertArrayEquals(message(-106, 0), lastSent());
		removed(RollNYFullActivity.ALLJOYN_DIALOG_REQUEST_CONFIMATION);
		assertEquals(GS_MULTIPLAYER_LEVEL_SELECTION, DCLoop3D.getGameState());
		// the level selection's back button leads to the main menu, where the player stays
		game.tap(30, 300);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GameDriver.GS_MENU, 200));
		game.frames(10);
		assertEquals(GameDriver.GS_MENU, DCLoop3D.getGameState());
	}

	@Test
	public void anAcceptedRequestTakesTheRequesterToTheLevelSelection() {
		requestBob();
		service.messageReceived("Bob", message(-106, 0));
		game.frames(3);
		removed(RollNYFullActivity.ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE);
		assertEquals(GS_MULTIPLAYER_LEVEL_SELECTION, DCLoop3D.getGameState());
	}

	@Test
	public void aDeclinedRequestIsToldAndThePlayerHostsAgain() {
		requestBob();
		service.messageReceived("Bob", message(-106, 1));
		game.frames(2);
		Dialog declined = shown(RollNYFullActivity.ALLJOYN_DIALOG_OTHER_PLAYER_DECLINED_DIALOG);
		assertEquals("Bob  has declined your request.", text(declined, R.id.OtherPlayerDeclinedTextView));
		assertEquals(AllJoynService.UseChannelState.IDLE, AlljoynBridge.getInstance().useGetChannelState());
		assertEquals(AllJoynService.HostChannelState.ADVERTISED, AlljoynBridge.getInstance().hostGetChannelState());
		declined.findViewById(R.id.OtherPlayerDeclined_Okbutton).performClick();
		game.frames(2);
		removed(RollNYFullActivity.ALLJOYN_DIALOG_OTHER_PLAYER_DECLINED_DIALOG);
		assertEquals(GameDriver.GS_MENU, DCLoop3D.getGameState());
	}

	@Test
	public void decliningAnswersNoAndShowsThePlayersAgain() {
		bobAsks();
		service.foundChannel("game.Bob");
		game.frames(2);
		shown(RollNYFullActivity.ALLJOYN_DIALOG_REQUEST_CONFIMATION).findViewById(R.id.RequestConfirmation_Declinebutton).performClick();
		game.frames(2);
		assertArrayEquals(message(-106, 1), lastSent());
		shown(RollNYFullActivity.ALLJOYN_DIALOG_PLAYER_LIST);
	}

	@Test
	public void cancellingWithdrawsTheRequest() {
		requestBob();
		shown(RollNYFullActivity.ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE)
				.findViewById(R.id.waitingforotherplayerresponse_canclebutton).performClick();
		game.frames(2);
		assertArrayEquals(message(-107), lastSent());
		assertEquals(AllJoynService.UseChannelState.IDLE, AlljoynBridge.getInstance().useGetChannelState());
		assertEquals(AllJoynService.HostChannelState.ADVERTISED, AlljoynBridge.getInstance().hostGetChannelState());
		shown(RollNYFullActivity.ALLJOYN_DIALOG_PLAYER_LIST);
	}

	@Test
	public void aWithdrawnRequestClosesTheConfirmation() {
		bobAsks();
		service.messageReceived("Bob", message(-107));
		game.frames(2);
		removed(RollNYFullActivity.ALLJOYN_DIALOG_REQUEST_CONFIMATION);
		shown(RollNYFullActivity.ALLJOYN_DIALOG_WAITING_FOR_OTHER_DEVICES);
	}

	@Test
	public void exitWithTheServiceRunningQuitsThroughIt() {
		host("Anna");
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.frames(1);
		Dialog exit = shown(RollNYFullActivity.GAME_EXIT_DIALOG);
		exit.findViewById(R.id.RequestConfirmation_Acceptbutton).performClick();
		game.frames(2);
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(game.activity.isFinishing());
	}
}
