package com.priterio.pyxis.platformlib;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.priterio.pyxis.AesCipher;
import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.TaskScheduler;
import com.priterio.pyxis.http.HttpRequestManager;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.platformlib.gcm.GCMIntentService;
import com.priterio.pyxis.platformlib.gcm.GcmRegistrar;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The platform's jobs as PlatformContext runs them: tasks through the scheduler, requests to a
 * game server on this machine (pyxis.server), replies through the handlers to the result listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {
    private static final String AES_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_XXX";

    private HttpServer server;
    /** Reply per endpoint ("HTTP 500" answers with that status); unlisted ones get returncode 1. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();
    private final Map<Integer, Object> results = new ConcurrentHashMap<>();
    private Activity activity;
    private PlatformContext platform;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            forms.put(endpoint, form);
            hits.add(endpoint);
            String answer = answers.getOrDefault(endpoint, "{\"returncode\":1}");
            int status = answer.startsWith("HTTP ") ? Integer.parseInt(answer.substring(5)) : 200;
            byte[] body = status == 200 ? answer.getBytes(UTF_8) : new byte[0];
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("pyxis.server", "http://127.0.0.1:" + server.getAddress().getPort());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskScheduler.shutdown();
        TaskScheduler.initialize();
        AppLifecycle.setState(1);
        AppLifecycle.reset();
        platform = new PlatformContext(activity, "7", "fb", "vk", "appnext", false);
        platform.setResultListener(new ResultListener() {
            public void onIntArray(int code, int[] values) { results.put(code, values == null ? "" : values); }
            public void onJson(int code, JSONObject json) { results.put(code, json == null ? "" : json); }
            public void onMessage(String message) { }
            public void onNotice(String notice) { }
            public void onStringList(int code, ArrayList<String> list) { results.put(code, list == null ? "" : list); }
        });
        PALib.networkConnected = true;
        HttpRequestManager.getInstance2().clearCache();
        StorageUtil.setUserNo("ME1");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("pyxis.server");
    }

    /** Scheduler passes, each followed by 100 ms of the main thread, until the job is done. */
    private void run(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            pass();
        }
        assertTrue("the job did not finish", done.getAsBoolean());
    }

    private void pass() throws InterruptedException {
        try {
            TaskScheduler.getInstance().runPendingTasks();
        } catch (ConcurrentModificationException e) {
            // a request thread queued a task meanwhile; TaskService's thread catches it and tries again too
        }
        for (int j = 0; j < 10; j++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private int hitsOf(String endpoint) {
        return Collections.frequency(new ArrayList<>(hits), endpoint);
    }

    private String message(int code) {
        return ((JSONObject) results.get(code)).optString("message");
    }

    @Test
    public void emailSignInSendsTheCredentialsEncryptedAndStoresTheAccount() throws Exception {
        StorageUtil.setUserNo("");
        answers.put("createAccount.php", "\n{\"signin\":{\"returncode\":\"1\",\"appuserno\":\"U7\",\"useraccount\":\"ann@example.com\","
                + "\"accounttype\":\"1\",\"usernickname\":\"Ann\",\"userimg\":\"\",\"locale\":\"ko\"}}");

        platform.signInWithEmail(null, "ann@example.com", "secret1");
        run(() -> activity.isFinishing());

        Map<String, String> form = forms.get("createAccount.php");
        assertEquals("ann@example.com", AesCipher.decrypt(form.get("uniqueid"), AES_KEY));
        assertEquals("secret1", AesCipher.decrypt(form.get("userpwd"), AES_KEY));
        assertEquals("1", form.get("mode"));
        assertFalse("a sign-in sends no e-mail field", form.containsKey("email"));
        assertTrue(PAUser.isSignedIn(activity));
        assertEquals("U7", StorageUtil.getUserNo());
        assertEquals("ko", UserAccount.getInstance().getLocale());
    }

    @Test
    public void repliesCountOnlyWithAValidReturncode() throws Exception {
        String fail = activity.getString(PlatformContext.getResourceId(activity, "pa_msg_request_fail", "string", activity.getPackageName()));
        String sent = activity.getString(PlatformContext.getResourceId(activity, "pa_msg_invite_game_success", "string", activity.getPackageName()));
        String[][] cases = {
                {"<br/>{\"returncode\":\"1\"}", sent},               // junk before the object is dropped
                {"{\"returncode\":4,\"message\":\"Not now\"}", "Not now"},
                {"{\"message\":\"no code\"}", fail},                  // no returncode: not a reply
                {"HTTP 500", fail},
                {"HTTP 504", "HTTP_ERROR_504"},
        };
        for (String[] c : cases) {
            answers.put("inviteGameFriend.php", c[0]);
            results.clear();
            platform.inviteFriendPa("U9");
            run(() -> results.containsKey(101));
            assertEquals(c[0], c[1], message(101));
        }
        assertEquals("U9", forms.get("inviteGameFriend.php").get("frienduserno"));

        answers.put("createAccount.php", "{\"signin\":{\"returncode\":\"0\",\"message\":\"Wrong password\"}}");
        results.clear();
        platform.signInWithEmail(null, "ann@example.com", "bad");
        run(() -> results.containsKey(102));
        assertEquals("ME1", StorageUtil.getUserNo());

        answers.put("createAccount.php", "{\"signin\":{\"returncode\":1,\"appuserno\":\"U7\",\"useraccount\":\"ann@example.com\","
                + "\"accounttype\":\"1\",\"usernickname\":\"Ann\",\"userimg\":\"\",\"locale\":\"ko\"}}"); // a numeric code
        platform.signInWithEmail(null, "ann@example.com", "secret1");
        run(() -> activity.isFinishing());
        assertEquals("U7", StorageUtil.getUserNo());
    }

    @Test
    public void aRefusedPhotoUploadClosesTheProgressAndDeletesTheCopy() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        answers.put("uploadPhoto.php", "HTTP 500");
        platform.uploadFile(photo);
        run(() -> results.containsKey(202));
        assertFalse(photo.exists());
    }

    @Test
    public void aLostSessionHoldsTheTaskAndSendsItAgainOnlyWhileTheAppIsShown() throws Exception {
        answers.put("inviteGameFriend.php", "{\"returncode\":3}");
        platform.inviteFriendPa("U9");
        run(() -> results.containsKey(104));
        assertEquals(18, AppLifecycle.getStatus());

        answers.put("inviteGameFriend.php", "{\"returncode\":1}");
        run(() -> results.containsKey(138));
        assertEquals(2, hitsOf("inviteGameFriend.php"));

        answers.put("inviteGameFriend.php", "{\"returncode\":3}");
        results.clear();
        platform.inviteFriendPa("U8");
        run(() -> hitsOf("inviteGameFriend.php") == 3 && results.containsKey(202));
        PALib.networkConnected = false;
        AppLifecycle.setState(5);
        pass();
        PALib.networkConnected = true;
        AppLifecycle.setState(1);
        pass();
        assertEquals("a held task is dropped once the app has left", 3, hitsOf("inviteGameFriend.php"));
    }

    @Test
    public void aFailingLongTaskIsRetriedTwiceAndTheSchedulerGoesOn() throws Exception {
        answers.put("getGameInfo.php", "HTTP 500");
        for (int chain = 0; chain < 2; chain++) {
            platform.checkNotices();
            for (int attempt = 1; attempt <= 3; attempt++) {
                int expected = chain * 3 + attempt;
                run(() -> hitsOf("getGameInfo.php") == expected);
            }
            pass();
        }
        pass();
        assertEquals(6, hitsOf("getGameInfo.php"));

        platform.inviteFriendPa("U9");
        run(() -> results.containsKey(101));
    }

    @Test
    public void friendListsComeFromTheCacheWithTheLocalEdits() throws Exception {
        answers.put("getMyFriends.php", "{\"message\":\"busy\"}");
        platform.showFriends();
        run(() -> hitsOf("getMyFriends.php") == 1);
        pass();

        answers.put("getMyFriends.php", "{\"returncode\":1,\"friend\":[{\"userno\":\"A1\"},{\"userno\":\"B2\"}]}");
        platform.showFriends();
        run(() -> results.containsKey(9));
        assertEquals(2, ((JSONObject) results.get(9)).getJSONArray("friend").length());

        results.remove(9);
        platform.deleteFriend("A1");
        run(() -> results.containsKey(9));
        JSONArray friends = ((JSONObject) results.get(9)).getJSONArray("friend");
        assertEquals(1, friends.length());
        assertEquals("B2", friends.getJSONObject(0).getString("userno"));
        assertEquals("A1", forms.get("friendDelete.php").get("opponentuserno"));
        assertEquals("only the valid reply is cached, and read from there", 2, hitsOf("getMyFriends.php"));
    }

    @Test
    public void aFriendRequestSearchAnsweredWithNoRequestListIsAMiss() throws Exception {
        int[] flag = {0};
        platform.searchRequest("N1", (status, json) -> flag[0] = status);
        run(() -> flag[0] != 0);
        assertEquals(2, flag[0]);
    }

    @Test
    public void aResultHeldForAnAdIsDeliveredWhenTheAdLoadBringsNoAd() throws Exception {
        JSONObject held = new JSONObject().put("rowcount", 1);
        platform.pendingResult = held;
        new NativeAdListener(platform).onAdsLoaded(new ArrayList<>());
        assertSame(held, results.get(121));
    }

    @Test
    public void pushRegistrationSendsTheLocalIdToTheServer() throws Exception {
        GcmRegistrar.clearRegistration(activity);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.INTERNET");
        platform.refreshRegistrations();
        Intent registration = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);

        run(() -> GcmRegistrar.isRegistered(activity));
        assertEquals(GcmRegistrar.getRegistrationId(activity), forms.get("setPushId.php").get("pushid"));
        assertEquals("ME1", forms.get("setPushId.php").get("appuserno"));
    }
}
