package com.priterio.pyxis.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.platformlib.gcm.GCMIntentService;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.service.TaskService;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ServerScreenTest;
import com.talriro.rollnycommon.Game.DCLoop3D;
import com.talriro.rollnycommon.Game.GameDriver;
import com.talriro.rollnycommon.Game.GameEngine;
import com.talriro.rollnycommon.Game.MenusWindowsManager;
import com.talriro.rollnycommon.Game.MultiplayerLevelBar;
import com.talriro.rollnycommon.Game.MultiplayerLevelSelectionScreen;
import com.talriro.rollnyfull.GameTestRunner;
import com.talriro.rollnyfull.RollNYFullActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import gameserver.GameServer;

/**
 * The game and the platform together: the game opens the platform, rides the challenge it hands
 * back and reopens it with the score; a push that came while the app was closed opens the platform
 * through the game.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GameRoundTripTest extends ServerScreenTest {

    private static final int PLAY = 1043;
    private static final int CHALLENGE = 1044;

    /** The game, with this player signed in on the device, at its main menu. */
    private GameDriver game(String userNo) {
        StorageUtil.initStorage(RuntimeEnvironment.getApplication());
        StorageUtil.setUserNo(userNo);
        UserAccount.getInstance().setAccountType("1");
        GameDriver game = new GameDriver();
        assertTrue(game.toMainMenu());
        return game;
    }

    /** A field of the game's, as its screens keep their layout. */
    private static int field(Class<?> type, Object owner, String name) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return ((Number) f.get(owner)).intValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object object(Class<?> type, String name) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The platform the game started for a result. */
    private PAMainActivity platform(Activity game, int requestCode) {
        opened = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(PAMainActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(requestCode, opened.requestCode);
        screen = Robolectric.buildActivity(PAMainActivity.class, opened.intent).setup();
        idle();
        return screen.get();
    }

    @Test
    public void theGameRidesTheChallengeThePlatformHandsIt() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        befriend(me, ann);
        GameDriver game = game(me);

        // the game's Pocket Arena button; a friend's challenge button sends the game to play
        RollNYFullActivity.paView.performClick();
        PAMainActivity activity = platform(game.activity, 100);
        click(activity.findViewById(R.id.pa_main_menu_btn_friend));
        ListView friends = (ListView) activity.findViewById(R.id.frgm_friend_grv_my_friends);
        await(() -> rowOf(friends, "Ann") != null);
        click(rowOf(friends, "Ann").findViewById(R.id.pa_my_friend_row_btn_action));
        assertTrue(activity.isFinishing());
        shadowOf(game.activity).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(1, game.activity.challengeType);
        assertEquals(kept(ann), game.activity.oppoappuserno);
        long score = ride(game);
        assertEquals(100, opened.requestCode);
        assertEquals(1, opened.intent.getIntExtra("Challengetype", -1));
        assertEquals(kept(ann), opened.intent.getStringExtra("Oppoappuserno"));
        assertEquals(score, opened.intent.getLongExtra("Gamescore", -1));
        Intent back = opened.intent;
        closed();
        screen = Robolectric.buildActivity(PAMainActivity.class, back).setup();

        // the platform sends the score to the server as Mia's challenge to Ann
        await(() -> showing(ChallengeRequestDialog.class) != null);
        JsonObject hers = post("getRequestChallengeList", "appuserno", ann).getAsJsonArray("notice_list").get(0).getAsJsonObject();
        assertEquals("Mia", hers.get("usernick").getAsString());
        assertEquals(String.valueOf(score), hers.get("opponentpascore").getAsString());
        game.controller.pause().stop().destroy();
    }

    /** The game rides the challenge the platform handed it to its finish, and reopens the platform with the score. */
    private long ride(GameDriver game) {
        assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == DCLoop3D.GS_MULTIPLAYER_LEVEL_SELECTION, 100));

        // the game: the challenge's level, and a ride to its finish
        Object bar = object(MultiplayerLevelSelectionScreen.class, "sm_bar");
        game.frames(20);
        game.tap(field(MultiplayerLevelBar.class, bar, "mX") + field(MultiplayerLevelBar.class, bar, "mButtonW") / 2,
                field(MultiplayerLevelBar.class, bar, "mY") + field(MultiplayerLevelBar.class, bar, "mHeight") / 2);
        assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == 2 && GameEngine.sm_train != null, 1000));
        // the lever a quarter turn forward
        game.touch(MotionEvent.ACTION_DOWN, 110, 270);
        game.touch(MotionEvent.ACTION_MOVE, 110, 270);
        // rides on, answering the game's tutorial boxes, to the finish
        assertTrue(game.runUntil(() -> {
            if (MenusWindowsManager.isTextBoxShown() && GameDriver.find(GameDriver.root(), 1025) != null) {
                game.tapEvent(1025);
            }
            return DCLoop3D.getGameState() == 13;
        }, 6000));
        long score = GameEngine.getScore();
        assertTrue(score > 0);

        // the score card: a tap shows it whole, the next goes on; the game reopens the platform with the score
        game.frames(5);
        game.tap(240, 160);
        game.frames(5);
        game.tap(240, 160);
        assertTrue(game.runUntil(() -> (opened = shadowOf(game.activity).getNextStartedActivityForResult()) != null
                && PAMainActivity.class.getName().equals(opened.intent.getComponent().getClassName()), 300));
        return score;
    }

    /** The platform the game opened finished itself: its result goes to the game, and the system ends it. */
    private void backToTheGame(Activity game, PAMainActivity platform) throws InterruptedException {
        await(platform::isFinishing);
        shadowOf(game).receiveResult(opened.intent, shadowOf(platform).getResultCode(), shadowOf(platform).getResultIntent());
        closed();
    }

    @Test
    public void thePlatformOpenedAgainInTheSameRunHandsItsResultsToTheGame() throws Exception {
        post("createAccount", "accounttype", "1", "mode", "0", "appid", APP_ID, "country", "KR",
                "uniqueid", UrlEncoding.encryptAndEncode("zoe@example.com"), "userpwd", UrlEncoding.encryptAndEncode("secret1"),
                "usernickname", "Zoe");
        GameDriver game = game("");

        // a new player signs in with Facebook and accepts the terms: the platform closes itself
        RollNYFullActivity.paView.performClick();
        PAMainActivity first = platform(game.activity, 100);
        click(first.findViewById(R.id.cpn_signinsns_btn_fb));
        await(() -> first.findViewById(R.id.pa_term_and_condition_btn_confirm) != null);
        click(first.findViewById(R.id.pa_term_and_condition_btn_confirm));
        backToTheGame(game.activity, first);

        // opened again, nothing released: the player signs out in the settings and in with e-mail
        RollNYFullActivity.paView.performClick();
        PAMainActivity second = platform(game.activity, 100);
        click(second.findViewById(R.id.pa_main_menu_btn_setting));
        await(() -> second.findViewById(R.id.frgm_setting_btn_logout) != null);
        click(second.findViewById(R.id.frgm_setting_btn_logout));
        dialog().findViewById(R.id.button_left).performClick();
        await(() -> second.findViewById(R.id.cpn_signinsns_btn_signin) != null && second.findViewById(R.id.cpn_signinsns_btn_signin).isShown());
        click(second.findViewById(R.id.cpn_signinsns_btn_signin));
        ((TextView) second.findViewById(R.id.cpn_signin_edt_email)).setText("zoe@example.com");
        ((TextView) second.findViewById(R.id.cpn_signin_edt_password)).setText("secret1");
        click(second.findViewById(R.id.cpn_signin_btn_signin));
        backToTheGame(game.activity, second);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());

        // a later opening: the game menu's challenge, on Wi-Fi, goes straight back to the game to play
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        game.tapEvent(PLAY);
        game.tapEvent(CHALLENGE);
        backToTheGame(game.activity, platform(game.activity, 101));
        assertEquals(3, game.activity.challengeType);
        game.controller.pause().stop().destroy();
    }

    private boolean shown(int id) {
        View v = activity().findViewById(id);
        return v != null && v.isShown();
    }

    /** The wins the home's Friends board shows in a player's row. */
    private String winsOf(String name) {
        View row = rowOf(activity().findViewById(R.id.pa_leaderboard_list), name);
        return row == null ? "" : ((TextView) row.findViewById(R.id.textview_leaderboard_score)).getText().toString();
    }

    @Test
    public void thePlatformOpenedAgainAfterAPushedChallengeShowsItsMainMenuUnderTheResultAndTheWinnerCountedOnTheBoard() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        befriend(me, ann);
        GameDriver game = game(kept(me));

        // the game opens the platform with a finished challenge's score, as after its ride; the player closes "Challenge sent"
        game.activity.startActivityForResult(new Intent(game.activity, PAMainActivity.class).putExtra("Challengetype", 1)
                .putExtra("Oppoappuserno", kept(ann)).putExtra("Challengeid", "").putExtra("Gamescore", 120L), 100);
        PAMainActivity first = platform(game.activity, 100);
        await(() -> showing(ChallengeRequestDialog.class) != null);
        click(showing(ChallengeRequestDialog.class).findViewById(R.id.dlg_challenge_request_btn_exit));

        // Ann's challenge comes as a push, accepted from its popup: the platform closes itself and the game rides it
        post("challengeRequest", "appuserno", ann, "oppoappuserno", me, "pascore", UrlEncoding.encryptAndEncode("48250"), "adscore", UrlEncoding.encryptAndEncode("0"));
        push("requestchallenged", me, post("getRequestChallengeList", "appuserno", me).getAsJsonArray("notice_list").get(0)
                .getAsJsonObject().get("noticeno").getAsString(), "Ann challenges you");
        click(popup(first.getString(R.string.pa_text_setting_challenge_request)).findViewById(R.id.button_accept_challenge));
        backToTheGame(game.activity, first);
        assertEquals(2, game.activity.challengeType);
        ride(game);

        // opened again with the score, nothing released: the main menu under the lost result, the home after it,
        // its Friends board counting Ann's win
        screen = Robolectric.buildActivity(PAMainActivity.class, opened.intent).setup();
        await(() -> showing(ChallengeResultDialog.class) != null);
        assertTrue(shown(R.id.pa_main_menu_btn_friend));
        click(showing(ChallengeResultDialog.class).findViewById(R.id.pa_dialog_challenge_result_btn_exit));
        await(() -> shown(R.id.pa_leaderboard_list) && winsOf("Ann").length() > 0);
        assertEquals("1 win", winsOf("Ann"));
        assertEquals("0 win", winsOf("Mia"));
        closed();

        // Ann's next challenge (100): the game reopens the platform with a ride's score that beats it, and the board counts Mia's own win
        String id = post("challengeRequest", "appuserno", ann, "oppoappuserno", me, "pascore", UrlEncoding.encryptAndEncode("100"),
                "adscore", UrlEncoding.encryptAndEncode("0")).get("challengeid").getAsString();
        game.activity.startActivityForResult(new Intent(game.activity, PAMainActivity.class).putExtra("Challengetype", 2)
                .putExtra("Oppoappuserno", "").putExtra("Challengeid", id).putExtra("Gamescore", 1941L), 100);
        platform(game.activity, 100);
        await(() -> showing(ChallengeResultDialog.class) != null);
        click(showing(ChallengeResultDialog.class).findViewById(R.id.pa_dialog_challenge_result_btn_exit));
        await(() -> shown(R.id.pa_leaderboard_list) && winsOf("Mia").length() > 0);
        assertEquals("1 win", winsOf("Mia"));
        closed();
        game.controller.pause().stop().destroy();
    }

    @Test
    public void aPushThatArrivesWhileTheAppIsClosedOpensThePlatformThroughTheGame() throws Exception {
        String me = signUp("Mia");
        StorageUtil.initStorage(RuntimeEnvironment.getApplication());
        StorageUtil.setUserNo(me);
        int notice = GameServer.addNotice("Maintenance", "Tonight", "The game rests tonight.");
        Robolectric.buildService(GCMIntentService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", "notice").putExtra("noticeno", String.valueOf(notice)).putExtra("t", "Maintenance tonight")
                .putExtra("n", "Roll NY")).create().startCommand(0, 1);

        // the platform's service, at its next tick, shows it as a notification that launches the game
        // (its ticking thread sleeps on the clock that Robolectric's tests drive, so the test ticks it)
        TaskService service = Robolectric.buildService(TaskService.class).create().get();
        java.lang.reflect.Method tick = TaskService.class.getDeclaredMethod("scheduleWorkingForSavedPushNotification");
        tick.setAccessible(true);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> {
            try {
                tick.invoke(service);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return !shadowOf(notifications).getAllNotifications().isEmpty();
        });
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        Intent launch = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("notice", launch.getStringExtra("Consts.GCM_TYPE"));
        assertEquals(RollNYFullActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<RollNYFullActivity> started = Robolectric.buildActivity(RollNYFullActivity.class, launch).setup();
        PAMainActivity activity = platform(started.get(), 100);
        assertTrue(activity.findViewById(R.id.main_lout_holder) != null);
        started.pause().stop().destroy();
    }
}
