package com.priterio.pyxis.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.TaskScheduler;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpRequestManager;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.platformlib.gcm.GCMIntentService;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.ui.challenge.PushPopupDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

/**
 * Base of the screen tests that run against the stand-in game server: players made through the
 * server's own requests, the platform opened from a game activity as the game opens it, and the
 * scheduler, request threads and main looper driven until what the player sees is there.
 */
public abstract class ServerScreenTest {
    /** The game's platform app id (pa_app_id), as the program sends it. */
    protected static final String APP_ID = "1";
    private static int players = 0;

    protected String base;
    protected Activity game;
    protected ActivityController<PAMainActivity> screen;
    protected ShadowActivity.IntentForResult opened;

    @Before
    public void startServer() throws Exception {
        if (UIController.isInitialized()) {
            UIController.release();
        }
        AppLifecycle.reset();
        // each test is a new start of the program: no task of an earlier one counts as pending
        java.lang.reflect.Field pending = TaskScheduler.class.getDeclaredField("pendingCount");
        pending.setAccessible(true);
        pending.setInt(null, 0);
        forgetGameInfo();
        PreferenceStore.setContext(RuntimeEnvironment.getApplication());
        forgetTheRun();
        try {
            // the cache lives as long as the process, and a start reads from it at once
            HttpRequestManager.getInstance2().clearCache();
        } catch (IllegalArgumentException firstStart) {
            // nothing cached yet
        }
        base = GameServer.start();
        // a new start of the game: no event, no mini-game switched on
        GameServer.registerGame(APP_ID, "com.talriro.rollnyfullpa", "Roll NY");
        GameServer.endEvents();
    }

    @After
    public void closePlatform() throws InterruptedException {
        closed();
        forgetTheRun();
        TaskScheduler.shutdown();
    }

    /**
     * The system ends the platform's activity, as it ends one that finished itself or that the game
     * left; nothing of the platform is released, as the program releases nothing.
     */
    protected void closed() throws InterruptedException {
        // the requests still on their way come back first (their answers are cached)
        for (int i = 0; i < 5 && screen != null; i++) {
            pass();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
        // the closed platform's windows and popups go with it
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
    }

    /** What one run of the program keeps in its statics goes, as at a new start. */
    private static void forgetTheRun() {
        NotificationQueue.getInstance().queue.clear();
        AppLifecycle.setEnabled(true);
        AppLifecycle.reset();
        AppLifecycle.launchCount = 0;
        forgetGameInfo();
        PreferenceStore.setContext(null);
    }

    /** The game info the process holds goes, as at a new start. */
    private static void forgetGameInfo() {
        try {
            java.lang.reflect.Field gameInfo = GameInfo.class.getDeclaredField("instance");
            gameInfo.setAccessible(true);
            gameInfo.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts one request of the pyxis protocol to the server, as the platform's managers do. */
    protected JsonObject post(String endpoint, String... form) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(form[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "pyxis/ssapi/" + endpoint + ".php").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a new e-mail player from Korea up to this game through the server; returns the player number (plain). */
    protected String signUp(String nick) throws Exception {
        return signUp(nick, "KR");
    }

    protected String signUp(String nick, String country) throws Exception {
        String email = nick.toLowerCase() + (++players) + "." + System.nanoTime() + "@example.com";
        JsonObject in = post("createAccount", "accounttype", "1", "mode", "0", "appid", APP_ID, "country", country,
                "uniqueid", UrlEncoding.encryptAndEncode(email), "userpwd", UrlEncoding.encryptAndEncode("secret1"),
                "usernickname", nick).getAsJsonObject("signup");
        // the answer gives the number as a device keeps it, encrypted
        return com.priterio.pyxis.AesCipher.decrypt(in.get("appuserno").getAsString(), UrlEncoding.KeyProvider.getSecretKey());
    }

    /** A player's number as the server's sign-in answers, friend lists and leaderboards give it (encrypted). */
    protected static String kept(String userNo) throws Exception {
        return com.priterio.pyxis.AesCipher.encrypt(userNo, UrlEncoding.KeyProvider.getSecretKey()).trim();
    }

    /** One player asks another to be friends and the other accepts, through the server. */
    protected void befriend(String a, String b) throws Exception {
        post("friendRequest", "appuserno", a, "opponentuserno", b);
        post("friendAccept", "appuserno", b, "opponentuserno", a);
    }

    /** The push service hands a message of one type to the app. */
    protected void push(String type, String userNo, String noticeNo, String t) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type)
                .putExtra("appuserno", userNo).putExtra("noticeno", noticeNo).putExtra("t", t).putExtra("n", "Roll NY");
        Robolectric.buildService(GCMIntentService.class, gcm).create().startCommand(0, 1);
    }

    /** Waits for the push popup and returns it. */
    protected Dialog popup(String title) throws Exception {
        await(() -> showing(PushPopupDialog.class) != null
                && shows(showing(PushPopupDialog.class).findViewById(R.id.pa_dialog_push_popup_txt_title), title));
        return showing(PushPopupDialog.class);
    }

    /** The game, with this player signed in, opens the platform for a result with request code 100 or 101. */
    protected PAMainActivity open(String userNo, int requestCode) {
        return open(userNo, requestCode, new Intent());
    }

    /** As above, with the extras the game adds when it comes back from a challenge game. */
    protected PAMainActivity open(String userNo, int requestCode, Intent extras) {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        StorageUtil.initStorage(game);
        StorageUtil.setUserNo(userNo);
        UserAccount.getInstance().setAccountType("1");
        UserAccount.getInstance().setLocale("en");
        AppLifecycle.launchedFromPush = false;
        Intent intent = new Intent(game, PAMainActivity.class).putExtras(extras);
        if (requestCode == 101) {
            intent.putExtra("ChallengeFromGamemenu", true);
        }
        game.startActivityForResult(intent, requestCode);
        opened = shadowOf(game).getNextStartedActivityForResult();
        screen = Robolectric.buildActivity(PAMainActivity.class, opened.intent).setup();
        PALib.networkConnected = true;
        idle();
        return screen.get();
    }

    /** Scheduler passes, request threads and the main looper, until the condition holds. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            pass();
        }
        assertTrue("the job did not finish", done.getAsBoolean());
    }

    /** One pass of the task service (scheduler, then popup queue) with 100 ms of the main thread (its clock too). */
    protected void pass() throws InterruptedException {
        if (TaskScheduler.isInitialized()) {
            try {
                TaskScheduler.getInstance().runPendingTasks();
                NotificationQueue.getInstance().runNext();
            } catch (ConcurrentModificationException e) {
                // a request thread queued a task meanwhile; TaskService's thread catches it and tries again too
            }
        }
        for (int j = 0; j < 10; j++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected PAMainActivity activity() {
        return screen.get();
    }

    /** Clicks a view and lets the main thread run. */
    protected void click(View v) {
        assertTrue("not shown: " + v, v.isShown() || v.getParent() == null || v.getRootView() != null);
        v.performClick();
        idle();
    }

    /** The dialog on top, or null. */
    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest dialog of a type that is showing, or null. */
    protected static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /** Whether a dialog that is showing (not only the latest) shows the text. */
    protected static boolean alerted(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether any TextView under the root reads the text. */
    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The first TextView under the root that the user sees (shown, in a window) with the given text in it. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of a type under the root. */
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list (ListView or GridView) that shows the text, laid out by the list. */
    protected static View rowOf(View root, String text) {
        TextView t = find(root, text);
        View v = t;
        while (v != null && !(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
