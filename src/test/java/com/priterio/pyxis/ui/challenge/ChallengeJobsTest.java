package com.priterio.pyxis.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.ui.PAJavascriptInterface;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.PAPlayBmgActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ServerScreenTest;
import com.priterio.pyxis.ui.UIController;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import gameserver.GameServer;

/**
 * Challenges between the game and the platform: the platform hands the game an opponent or a
 * challenge to play (its result), and takes the game's score back when the game reopens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJobsTest extends ServerScreenTest {

    /** The extras the game reopens the platform with after a challenge game. */
    private static Intent played(int type, String key, String value, long score) {
        Intent played = new Intent().putExtra("Challengetype", type).putExtra("Gamescore", score);
        return key == null ? played : played.putExtra(key, value);
    }

    /** The platform's result to the game: its challenge type and the extra named. */
    private String result(PAMainActivity activity, String key) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent back = shadowOf(activity).getResultIntent();
        return back.getIntExtra("Challengetype", -1) + (key == null ? "" : " " + back.getStringExtra(key));
    }

    /** Closes the platform, as the game's turn does, and opens it again with the game's result. */
    private PAMainActivity reopen(String me, Intent extras) throws InterruptedException {
        closed();
        return open(me, 100, extras);
    }

    /** A challenge the opponent sent through the server with its score; returns its id. */
    private String challenge(String from, String to, long score) {
        return post("challengeRequest", "appuserno", from, "oppoappuserno", to,
                "pascore", UrlEncoding.encryptAndEncode(String.valueOf(score)),
                "adscore", UrlEncoding.encryptAndEncode("0")).get("challengeid").getAsString();
    }

    private JsonArray requestedOf(String userNo) {
        return post("getRequestChallengeList", "appuserno", userNo).getAsJsonArray("notice_list");
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void theGamesScoreAgainstAFriendGoesStraightToTheServerWithNoMiniGame() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        befriend(me, ann);
        open(me, 100, played(1, "Oppoappuserno", ann, 1500));

        await(() -> showing(ChallengeRequestDialog.class) != null);
        Dialog sent = showing(ChallengeRequestDialog.class);
        assertEquals("1500", text(sent, R.id.dlg_challenge_request_txt_user_pascore));
        assertEquals("Ann", text(sent, R.id.dlg_challenge_request_txt_oppo_name));
        JsonObject hers = requestedOf(ann).get(0).getAsJsonObject();
        assertEquals("Mia", hers.get("usernick").getAsString());
        assertEquals("1500", hers.get("opponentpascore").getAsString());
    }

    @Test
    public void aRequestedChallengeIsAcceptedPlayedAndSettledAsAWinALossOrADraw() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        String first = challenge(ann, me, 100), second = challenge(ann, me, 100), third = challenge(ann, me, 100);
        PAMainActivity activity = open(me, 100);

        ListView requested = (ListView) activity.findViewById(R.id.pa_dashboard_requested_challenge_list);
        await(() -> rowOf(requested, "Ann") != null);
        click(rowOf(requested, "Ann").findViewById(R.id.pa_requested_challenge_row_btn_accept));
        String accepted = result(activity, "Challengeid");
        assertTrue(accepted, accepted.matches("2 (" + first + "|" + second + "|" + third + ")"));

        String[][] games = {{first, "150", "pa_text_win"}, {second, "50", "pa_text_lose"}, {third, "100", "pa_text_draw"}};
        for (String[] game : games) {
            reopen(me, played(2, "Challengeid", game[0], Long.parseLong(game[1])));
            await(() -> showing(ChallengeResultDialog.class) != null);
            Dialog settled = showing(ChallengeResultDialog.class);
            int title = activity().getResources().getIdentifier(game[2], "string", activity().getPackageName());
            assertEquals(activity().getString(title).toUpperCase(), text(settled, R.id.pa_dialog_challenge_result_txt_title));
            assertEquals(game[1], text(settled, R.id.pa_dialog_challenge_result_txt_user_score));
            assertEquals("100", text(settled, R.id.pa_dialog_challenge_result_txt_opponent_score));
            // the volume keys still reach the system
            assertFalse(settled.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        }
        assertEquals(0, requestedOf(me).size());
    }

    @Test
    public void aRequestedChallengeIsIgnored() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        challenge(ann, me, 100);
        PAMainActivity activity = open(me, 100);

        ListView requested = (ListView) activity.findViewById(R.id.pa_dashboard_requested_challenge_list);
        await(() -> rowOf(requested, "Ann") != null);
        click(rowOf(requested, "Ann").findViewById(R.id.pa_requested_challenge_row_btn_ignore));
        click(dialog().findViewById(R.id.button_left));
        await(() -> rowOf(requested, "Ann") == null);
        assertEquals(0, requestedOf(me).size());
    }

    @Test
    public void aRandomOpponentIsPlayedAfterTheGame() throws Exception {
        String me = signUp("Mia");
        signUp("Rex");
        PAMainActivity activity = open(me, 100);

        click(activity.findViewById(R.id.btn_randomchallenge));
        assertEquals("3", result(activity, null));

        reopen(me, played(3, null, null, 700));
        await(() -> showing(ChallengeDialog.class) != null);
        Dialog pick = showing(ChallengeDialog.class);
        String opponent = text(pick, R.id.pa_dialog_random_challenge_txt_opponent_name);
        // a player without friends sees Select a friend off, its word greyed beside Other opponent's
        View selectFriend = pick.findViewById(R.id.pa_dialog_random_challenge_btn_play_select_friend);
        assertFalse(selectFriend.isEnabled());
        assertNotEquals(find(pick.findViewById(R.id.pa_dialog_random_challenge_btn_other), "Other").getCurrentTextColor(),
                find(selectFriend, "Select a friend").getCurrentTextColor());
        click(pick.findViewById(R.id.pa_dialog_random_challenge_btn_play));
        await(() -> showing(ChallengeRequestDialog.class) != null);
        assertEquals(opponent, text(showing(ChallengeRequestDialog.class), R.id.dlg_challenge_request_txt_oppo_name));
        assertEquals("700", text(showing(ChallengeRequestDialog.class), R.id.dlg_challenge_request_txt_user_pascore));
    }

    @Test
    public void playWhileTheNextRandomOpponentLoadsDoesNothing() throws Exception {
        String me = signUp("Mia");
        signUp("Rex");
        open(me, 100, played(3, null, null, 700));
        await(() -> showing(ChallengeDialog.class) != null);
        Dialog pick = showing(ChallengeDialog.class);
        // every opponent offered is passed over, and Play is pressed before the server sends others
        int offered = post("challengeRandomUserList", "appuserno", me).getAsJsonObject("compete_list").getAsJsonArray("compete").size();
        for (int i = 0; i < offered; i++) {
            pick.findViewById(R.id.pa_dialog_random_challenge_btn_other).performClick();
        }
        click(pick.findViewById(R.id.pa_dialog_random_challenge_btn_play));
        assertTrue(pick.isShowing());
        assertNull(showing(ChallengeRequestDialog.class));
    }

    @Test
    public void challengeAPlayerFromTheGameMenuSendsTheGameToPlayARandomChallenge() throws Exception {
        PAMainActivity activity = open(signUp("Mia"), 101);
        assertEquals("3", result(activity, null));
    }

    @Test
    public void aMiniGameIsPlayedBeforeTheScoreIsSentWithItsCallToAction() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        befriend(me, ann);
        GameServer.addMiniGame("Hoops", "http://127.0.0.1/hoops.html?game=1", "");
        GameServer.addCta("Darts Pro", "market://details?id=com.example.darts", "com.example.darts");
        PAMainActivity activity = open(me, 100, played(1, "Oppoappuserno", ann, 1500));
        playMiniGame(activity, "30");

        await(() -> showing(ChallengeRequestDialog.class) != null);
        assertEquals("1530", text(showing(ChallengeRequestDialog.class), R.id.dlg_challenge_request_txt_user_pascore));
        assertEquals("30", text(showing(ChallengeRequestDialog.class), R.id.dlg_challenge_request_txt_user_adscore));
        assertEquals("1500", requestedOf(ann).get(0).getAsJsonObject().get("opponentpascore").getAsString());

        // with a challenge played with a mini-game, the server's call to action: checked when opened,
        // called back once its app is installed
        Dialog sent = showing(ChallengeRequestDialog.class);
        ListView ctas = (ListView) sent.findViewById(R.id.pa_cta_list);
        await(() -> rowOf(ctas, "Darts Pro") != null);
        View row = rowOf(ctas, "Darts Pro");
        ctas.performItemClick(row, ctas.getPositionForView(row), 0);
        idle();
        await(() -> GameServer.log().stream().anyMatch(line -> line.startsWith("ctaCheck ")));
        assertEquals("market://details?id=com.example.darts",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // the app got installed: leaving the dialog calls the action back
        PackageInfo darts = new PackageInfo();
        darts.packageName = "com.example.darts";
        darts.applicationInfo = new ApplicationInfo();
        darts.applicationInfo.packageName = "com.example.darts";
        shadowOf(activity.getPackageManager()).installPackage(darts);
        click(sent.findViewById(R.id.dlg_challenge_request_btn_exit));
        await(() -> GameServer.log().stream().anyMatch(line -> line.startsWith("ctaCallback ")));
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeWithTheAdSwitchOnTheSentChallengeShowsTheAppnextAdAndReportsItsTap() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        befriend(me, ann);
        GameServer.addMiniGame("Hoops", "http://127.0.0.1/hoops.html?game=1", "");
        GameServer.enableCpi();
        PAMainActivity activity = open(me, 100, played(1, "Oppoappuserno", ann, 1500));

        // the score waits for an Appnext ad; the mini-game then starts unasked, with the ad in its address
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(started.intent.getStringExtra("Bmgurl").startsWith("http://127.0.0.1/hoops.html?game=1&icon_img="));
        play(activity, started, "30");

        // the sent challenge shows the ad, and its tap reaches the server's log of clicked ads
        await(() -> showing(ChallengeRequestDialog.class) != null);
        Dialog sent = showing(ChallengeRequestDialog.class);
        assertTrue(shows(sent.findViewById(R.id.ad_title), "Sample App"));
        click(sent.findViewById(R.id.ad_install));
        await(() -> GameServer.log().contains("setAppNext " + me + " com.appnext.sample"));
        // the server's mini-games outlast a test; the next starts with none
        GameServer.clearMiniGames();
    }

    @Test
    public void theMiniGamesOnOfferShowAHalfStarRatingAndNoneForAMissingOne() throws Exception {
        open(signUp("Mia"), 100);
        UIController.getInstance().onJson(122, new JSONObject(
                "{\"bmg_list\":[{\"title\":\"Hoops\",\"bmgstar\":\"3.5\"},{\"title\":\"Darts\"}]}"));
        BmgOptionDialog pick = showing(BmgOptionDialog.class);
        assertEquals(3.5f, pick.ratingBar.getRating(), 0);
        click(pick.findViewById(R.id.pa_dialog_bmg_option_btn_arrow_right));
        assertEquals("Darts", pick.titleView.getText().toString());
        assertEquals(0f, pick.ratingBar.getRating(), 0);
    }

    /** The one mini-game on offer: asked whether to play it, played, and its score reported by the page. */
    private void playMiniGame(PAMainActivity activity, String score) throws Exception {
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.button_left) != null
                && shows(dialog().findViewById(R.id.dlg_title), activity.getString(R.string.pa_title_confirmbmg)));
        click(dialog().findViewById(R.id.button_left));
        play(activity, shadowOf(activity).getNextStartedActivityForResult(), score);
    }

    /** The mini-game started for a challenge is played and its score reported by the page. */
    private void play(PAMainActivity activity, ShadowActivity.IntentForResult started, String score) throws Exception {
        assertEquals(102, started.requestCode);
        ActivityController<PAPlayBmgActivity> bmg = Robolectric.buildActivity(PAPlayBmgActivity.class, started.intent).setup();
        idle();
        WebView page = first(bmg.get().getWindow().getDecorView(), WebView.class);
        assertEquals(started.intent.getStringExtra("Bmgurl"), shadowOf(page).getLastLoadedUrl());
        // the page's script reports its finished game through the bridge
        ((PAJavascriptInterface) shadowOf(page).getJavascriptInterface("adloader")).setgamekey("1", score);
        idle();
        assertTrue(bmg.get().isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(bmg.get()).getResultCode(), shadowOf(bmg.get()).getResultIntent());
    }
}
