package com.priterio.pyxis.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.TaskScheduler;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.do_.CacheManager;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.function.BooleanSupplier;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the platform screen tests that sign players in and out on the device: the game is
 * registered under the app id the platform sends (pa_app_id), and PAMainActivity is started as the
 * game's PA button starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameServerScreenTest extends ServerScreenTest {
    protected PAMainActivity activity;

    @Before
    public void aSignedOutDevice() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore.setContext(game.getApplicationContext());
        StorageUtil.initStorage(game);
        signedIn("", "", "", "");
        PALib.networkConnected = true;
        // a new install: no answers cached
        if (CacheManager.getInstance() != null) {
            CacheManager.getInstance().open("PyxisCache").clear();
        }
    }

    @After
    public void closeScreen() throws InterruptedException {
        // the answers still on their way arrive here, not in the next test
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(10);
        }
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
        TaskScheduler.shutdown();
        // a language a test chose stays out of the tests after it
        UserAccount.getInstance().setLocale("en");
    }

    /** The game's PA button: PAMainActivity for a result, request code 100. */
    protected PAMainActivity openPlatform() {
        Intent intent = new Intent(game, PAMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        game.startActivityForResult(intent, 100);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        screen = Robolectric.buildActivity(PAMainActivity.class, started.intent).setup();
        activity = screen.get();
        idle();
        return activity;
    }

    /** Creates an e-mail account on the server as the sign-up form would; returns its user number. */
    protected String createAccount(String nick, String email, String password) {
        String form = "accounttype=1&mode=0&appid=" + game.getString(R.string.pa_app_id)
                + "&uniqueid=" + UrlEncoding.encryptAndEncode(email) + "&userpwd=" + UrlEncoding.encryptAndEncode(password)
                + "&usernickname=" + UrlEncoding.urlEncode(nick) + "&locale=en";
        return post("pyxis/ssapi/createAccount.php", form).optJSONObject("signup").optString("appuserno");
    }

    /** A POST to the stand-in server, as the platform's requests make it; its JSON answer. */
    protected JSONObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(UTF_8));
            }
            return new JSONObject(new String(c.getInputStream().readAllBytes(), UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** A player's profile as the server keeps it. */
    protected JSONObject myProfile(String userNo) {
        return post("pyxis/ssapi/getMyProfile.php", "appuserno=" + userNo).optJSONObject("myprofile");
    }

    /** The device's stored sign-in, as a completed sign-in leaves it ("" for none). */
    protected void signedIn(String userNo, String account, String type, String nick) {
        StorageUtil.setUserNo(userNo);
        UserAccount.getInstance().setAccount(account);
        UserAccount.getInstance().setAccountType(type);
        UserAccount.getInstance().setNickname(nick);
        UserAccount.getInstance().setImageUrl("");
        UserAccount.getInstance().setLocale("en");
    }

    /** An e-mail account made on the server and signed in on the device; returns its user number. */
    protected String signedInAs(String nick, String email, String password) {
        String no = createAccount(nick, email, password);
        signedIn(no, email, "1", nick);
        return no;
    }

    /**
     * Runs the main looper and lets the request threads answer until the condition holds; every
     * half second a pass of TaskService's scheduler thread (which Robolectric does not start):
     * the pending tasks, then the next in-app notification.
     */
    protected void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            if (i % 50 == 49 && TaskScheduler.isInitialized()) {
                try {
                    TaskScheduler.getInstance().runPendingTasks();
                    NotificationQueue.getInstance().runNext();
                } catch (ConcurrentModificationException e) {
                    // a request thread queued a task meanwhile; TaskService's thread catches it and tries again too
                }
            }
            // the screens' delayed posts keep pace with the requests
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("waited in vain for " + what, done.getAsBoolean());
    }

    /** Lets the requests in flight finish and their answers reach the screens. */
    protected void settle() {
        long until = System.currentTimeMillis() + 600;
        waitFor("the requests", () -> System.currentTimeMillis() > until);
    }

    protected void click(int id) {
        View v = find(id);
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) find(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        View v = activity.getWindow().getDecorView().findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), v != null);
        return (T) v;
    }

    /** The gallery and the cropper the screen started for results answer with a cropped photo. */
    protected void answerPhotoPicker() {
        answer(new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        assertEquals("com.android.camera.action.CROP", answer(new Intent().putExtra("data", cropped)).getAction());
    }

    /** Answers what the screen started for a result last; returns its intent. */
    private Intent answer(Intent result) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("nothing was started for a result", started != null);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        return started.intent;
    }

    /** The texts a view shows, its own or its children's, one a line. */
    protected String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    /** The dialog shown last, while it shows. */
    @Override
    protected Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The text of a view in the dialog shown last, null when none shows. */
    protected String dialogText(int id) {
        Dialog d = dialog();
        if (d == null || d.findViewById(id) == null) return null;
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Waits for the alert dialog (pa_dialog_sign_out) with this message. */
    protected Dialog waitForAlert(String message) {
        waitFor("the message \"" + message + "\"", () -> message.equals(dialogText(R.id.dlg_message)));
        return dialog();
    }
}
