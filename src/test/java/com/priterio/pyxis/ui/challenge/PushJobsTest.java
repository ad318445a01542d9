package com.priterio.pyxis.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.platformlib.gcm.GCMIntentService;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.gcm.GcmRegistrar;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ServerScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.talriro.rollnyfull.GameTestRunner;

import gameserver.GameServer;

/**
 * Push messages: each type the platform handles shows its popup while the platform is up, for the
 * player signed in on it, looked up on the server by the number the push carries. (It runs beside the game's tests, in the
 * game's class loader, as its notices and popups outlive it in the process.)
 */
@RunWith(GameTestRunner.class)
public class PushJobsTest extends ServerScreenTest {

    private String noticeNo(String endpoint, String userNo, String... path) {
        com.google.gson.JsonElement e = post(endpoint, "appuserno", userNo);
        for (String key : path) {
            e = key.matches("\\d+") ? e.getAsJsonArray().get(Integer.parseInt(key)) : e.getAsJsonObject().get(key);
        }
        return e.getAsString();
    }

    @Test
    public void eachPushTypeShowsItsPopupWhileThePlatformIsUp() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann"), bob = signUp("Bob"), cy = signUp("Cy"), dan = signUp("Dan");
        // Mia signs in with her e-mail on the platform's sign-in screen, which then returns to the game
        open("", 100);
        click(activity().findViewById(R.id.cpn_signinsns_btn_signin));
        ((TextView) activity().findViewById(R.id.cpn_signin_edt_email))
                .setText(post("getMyProfile", "appuserno", me).getAsJsonObject("myprofile").get("useremail").getAsString());
        ((TextView) activity().findViewById(R.id.cpn_signin_edt_password)).setText("secret1");
        click(activity().findViewById(R.id.cpn_signin_btn_signin));
        await(() -> activity().isFinishing());
        closed();
        PAMainActivity activity = open(StorageUtil.getUserNo(), 100);
        // the leaderboard marks her own row
        await(() -> rowOf(activity.findViewById(R.id.pa_leaderboard_list), "Mia") != null);
        assertTrue(rowOf(activity.findViewById(R.id.pa_leaderboard_list), "Mia").findViewById(R.id.imageview_leaderboard_thumbnail_border).isShown());
        // the start's own popup (the game's latest notice, if an earlier start left one) is closed first
        for (int i = 0; i < 10; i++) {
            pass();
        }
        if (showing(PushPopupDialog.class) != null) {
            click(showing(PushPopupDialog.class).findViewById(R.id.close_button));
        }

        post("challengeRequest", "appuserno", ann, "oppoappuserno", me, "pascore", UrlEncoding.encryptAndEncode("100"), "adscore", UrlEncoding.encryptAndEncode("0"));
        push("requestchallenged", me, noticeNo("getRequestChallengeList", me, "notice_list", "0", "noticeno"), "Ann challenges you");
        Dialog shown = popup(activity.getString(R.string.pa_text_setting_challenge_request));
        assertTrue(shows(shown.findViewById(R.id.txt_body_1), "Ann"));
        assertTrue(shows(shown.findViewById(R.id.button_accept_challenge), activity.getString(R.string.pa_text_accept)));
        click(shown.findViewById(R.id.close_button));

        String id = post("challengeRequest", "appuserno", me, "oppoappuserno", bob, "pascore", UrlEncoding.encryptAndEncode("300"),
                "adscore", UrlEncoding.encryptAndEncode("0")).get("challengeid").getAsString();
        post("challengeAccept", "appuserno", bob, "challengeid", id, "pascore", UrlEncoding.encryptAndEncode("200"), "adscore", UrlEncoding.encryptAndEncode("0"));
        push("acceptchallenged", me, noticeNo("getNotification", me, "compete_list", "competelist", "0", "noticeno"), "Bob played: you win");
        await(() -> showing(ChallengeResultDialog.class) != null);
        assertEquals(activity.getString(R.string.pa_text_win).toUpperCase(),
                ((TextView) showing(ChallengeResultDialog.class).findViewById(R.id.pa_dialog_challenge_result_txt_title)).getText().toString());
        click(showing(ChallengeResultDialog.class).findViewById(R.id.pa_dialog_challenge_result_btn_exit));

        post("friendRequest", "appuserno", cy, "opponentuserno", me);
        push("requestfriend", me, noticeNo("getRequestFriendList", me, "request", "0", "noticeno"), "Cy asks");
        shown = popup(activity.getString(R.string.pa_text_setting_friend_request));
        click(shown.findViewById(R.id.button_accept_challenge));
        await(() -> post("getMyFriends", "appuserno", me).toString().contains("\"Cy\""));

        push("acceptfriend", me, "", "Dan is now your friend");
        shown = popup(activity.getString(R.string.pa_txt_friend_accept));
        assertTrue(shows(shown.findViewById(R.id.txt_body_1), "Dan is now your friend"));
        click(shown.findViewById(R.id.close_button));

        int notice = GameServer.addNotice("Maintenance", "Tonight", "The game rests tonight.");
        push("notice", "", String.valueOf(notice), "");
        shown = popup("Maintenance");
        assertTrue(shows(shown.findViewById(R.id.txt_body_1), "The game rests tonight."));
        click(shown.findViewById(R.id.close_button));

        int event = GameServer.addEvent("Cup", "<p>The cup is on</p>", "http://event.example/cup", "Join", "");
        push("event", "", String.valueOf(event), "");
        await(() -> showing(EventDialog.class) != null);
        click(showing(EventDialog.class).findViewById(R.id.pa_dlg_event_btn_close));

        GameServer.recommend(me, dan);
        push("recommendchallenge", me, noticeNo("getNotification", me, "recommend_list", "recommendlist", "0", "noticeno"), "");
        shown = popup(activity.getString(R.string.pa_text_challenge_recommendation));
        click(shown.findViewById(R.id.button_accept_challenge));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(dan, shadowOf(activity).getResultIntent().getStringExtra("Oppoappuserno"));
    }

    @Test
    public void registrationGivesAPushIdThatTheServerKeeps() throws Exception {
        String me = signUp("Mia");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        GcmRegistrar.clearRegistration(RuntimeEnvironment.getApplication());
        open(me, 100);

        // the push service answers the registration the platform asked for at its start
        Intent registration = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if ("com.google.android.c2dm.intent.REGISTRATION".equals(started.getAction())) {
                registration = started;
            }
        }
        Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
        await(() -> GcmRegistrar.isRegistered(RuntimeEnvironment.getApplication()));
        assertTrue(GameServer.log().contains("setPushId " + me + " " + GcmRegistrar.getRegistrationId(RuntimeEnvironment.getApplication())));
    }
}
