package com.priterio.pyxis.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ServerScreenTest;
import com.priterio.pyxis.ui.UIController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The friends tab and the player profile dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest extends ServerScreenTest {

    /** The names of the server's friend list (getMyFriends) or request list (getRequestFriendList) of a player. */
    private String names(String endpoint, String key, String userNo) {
        JsonArray list = post(endpoint, "appuserno", userNo).getAsJsonArray(key);
        StringBuilder names = new StringBuilder();
        list.forEach(e -> names.append(e.getAsJsonObject().get("username").getAsString()).append(' '));
        return names.toString().trim();
    }

    private String friendsOf(String userNo) {
        return names("getMyFriends", "friend", userNo);
    }

    private String requestsTo(String userNo) {
        return names("getRequestFriendList", "request", userNo);
    }

    private PAMainActivity friendsTab(String me) throws Exception {
        PAMainActivity activity = open(me, 100);
        click(activity.findViewById(R.id.pa_main_menu_btn_friend));
        return activity;
    }

    @Test
    public void myFriendsAreListedOnTheFriendsTab() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        befriend(me, ann);
        PAMainActivity activity = friendsTab(me);

        TextView count = (TextView) activity.findViewById(R.id.frgm_friend_txt_my_friends);
        ListView list = (ListView) activity.findViewById(R.id.frgm_friend_grv_my_friends);
        await(() -> rowOf(list, "Ann") != null);
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void friendRequestsAreAcceptedOrIgnored() throws Exception {
        String me = signUp("Mia"), bo = signUp("Bo"), cy = signUp("Cy");
        post("friendRequest", "appuserno", bo, "opponentuserno", me);
        post("friendRequest", "appuserno", cy, "opponentuserno", me);
        PAMainActivity activity = friendsTab(me);

        ListView requests = (ListView) activity.findViewById(R.id.frgm_friend_lsv_request);
        await(() -> rowOf(requests, "Cy") != null && rowOf(requests, "Bo") != null);
        assertTrue(shows(activity.findViewById(R.id.frgm_friend_text_friend_request_list_count), "2"));

        click(rowOf(requests, "Bo").findViewById(R.id.pa_fr_requested_friends_row_btn_accept));
        ListView friends = (ListView) activity.findViewById(R.id.frgm_friend_grv_my_friends);
        await(() -> rowOf(friends, "Bo") != null && rowOf(requests, "Bo") == null);
        assertEquals("Bo", friendsOf(me));

        click(rowOf(requests, "Cy").findViewById(R.id.pa_fr_requested_friends_row_btn_ignore));
        click(dialog().findViewById(R.id.button_left));
        await(() -> rowOf(requests, "Cy") == null);
        assertEquals("", requestsTo(me));
        assertEquals("Bo", friendsOf(me));
    }

    @Test
    public void peopleYouMayKnowTakeAFriendRequest() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann"), dan = signUp("Dan");
        befriend(me, ann);
        befriend(ann, dan);
        PAMainActivity activity = friendsTab(me);

        ListView known = (ListView) activity.findViewById(R.id.pa_fr_pmk_lsv);
        await(() -> rowOf(known, "Dan") != null);
        click(rowOf(known, "Dan").findViewById(R.id.pa_fr_pmk_btn_requestfriend));
        await(() -> alerted("request has been sent"));
        assertEquals("Mia", requestsTo(dan));
    }

    @Test
    public void aPlayersProfileDialogAddsDeletesAcceptsInvitesAndChallenges() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann"), dan = signUp("Dan"), eve = signUp("Eve");
        String fay = post("createAccount", "accounttype", "1", "mode", "0", "appid", "other",
                "uniqueid", com.priterio.pyxis.UrlEncoding.encryptAndEncode("fay" + System.nanoTime() + "@example.com"),
                "usernickname", "Fay").getAsJsonObject("signup").get("appuserno").getAsString();
        befriend(me, ann);
        befriend(ann, dan);
        befriend(ann, eve);
        befriend(ann, fay);
        post("friendRequest", "appuserno", eve, "opponentuserno", me);
        befriend(me, fay);
        PAMainActivity activity = friendsTab(me);

        // my friend Ann: delete, challenge; her friends listed below
        ListView friends = (ListView) activity.findViewById(R.id.frgm_friend_grv_my_friends);
        await(() -> rowOf(friends, "Ann") != null);
        Dialog profile = profileOf(rowOf(friends, "Ann").findViewById(R.id.pa_my_friend_row_txt_username), "Ann");
        assertTrue(shows(profile.findViewById(R.id.pa_fr_player_profile_lout_left), activity.getString(R.string.pa_text_delete_friend)));
        assertTrue(shows(profile.findViewById(R.id.pa_fr_player_profile_lout_right), activity.getString(R.string.pa_text_btn_challenge)));
        ListView hers = (ListView) profile.findViewById(R.id.pa_fr_player_profile_lsv_friends);
        await(() -> rowOf(hers, "Dan") != null);

        // Dan, a stranger: request, pending from then on
        profile = profileOf(rowOf(hers, "Dan").findViewById(R.id.pa_fr_player_profile_row_txt_username), "Dan");
        click(profile.findViewById(R.id.pa_fr_player_profile_lout_left));
        View request = profile.findViewById(R.id.pa_fr_player_profile_lout_left);
        await(() -> shows(request, activity.getString(R.string.pa_text_pending)));
        assertTrue(!request.isEnabled());
        assertEquals("Mia", requestsTo(dan));

        // Eve, who asked me: accept (through Ann's profile again)
        click(profile.findViewById(R.id.pa_fr_player_profile_btn_exit));
        profile = profileOf(rowOf(friends, "Ann").findViewById(R.id.pa_my_friend_row_txt_username), "Ann");
        ListView hersAgain = (ListView) profile.findViewById(R.id.pa_fr_player_profile_lsv_friends);
        await(() -> rowOf(hersAgain, "Eve") != null);
        profile = profileOf(rowOf(hersAgain, "Eve").findViewById(R.id.pa_fr_player_profile_row_txt_username), "Eve");
        assertTrue(shows(profile.findViewById(R.id.pa_fr_player_profile_lout_left), activity.getString(R.string.pa_text_btn_add_friend)));
        click(profile.findViewById(R.id.pa_fr_player_profile_lout_left));
        await(() -> friendsOf(me).contains("Eve"));

        // my friend Fay plays another game: invite into this one
        click(profile.findViewById(R.id.pa_fr_player_profile_btn_exit));
        await(() -> rowOf(friends, "Fay") != null);
        profile = profileOf(rowOf(friends, "Fay").findViewById(R.id.pa_my_friend_row_txt_username), "Fay");
        assertTrue(shows(profile.findViewById(R.id.pa_fr_player_profile_lout_right), activity.getString(R.string.pa_text_btn_invite_app)));
        click(profile.findViewById(R.id.pa_fr_player_profile_lout_right));
        Dialog shown = profile;
        await(() -> shows(shown.findViewById(R.id.pa_fr_player_profile_lout_right), activity.getString(R.string.pa_text_pending)));
        assertEquals("invite", post("getNotification", "appuserno", fay).getAsJsonObject("invite_list")
                .getAsJsonArray("invitelist").get(0).getAsJsonObject().get("noticetype").getAsString());

        // Ann again: delete
        click(profile.findViewById(R.id.pa_fr_player_profile_btn_exit));
        profile = profileOf(rowOf(friends, "Ann").findViewById(R.id.pa_my_friend_row_txt_username), "Ann");
        click(profile.findViewById(R.id.pa_fr_player_profile_lout_left));
        await(() -> rowOf(friends, "Ann") == null);
        assertTrue(!friendsOf(me).contains("Ann"));

        // Eve, now a friend: challenge, back to the game with her as the opponent
        await(() -> rowOf(friends, "Eve") != null);
        profile = profileOf(rowOf(friends, "Eve").findViewById(R.id.pa_my_friend_row_txt_username), "Eve");
        click(profile.findViewById(R.id.pa_fr_player_profile_lout_right));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("Challengetype", -1));
        assertEquals(eve, shadowOf(activity).getResultIntent().getStringExtra("Oppoappuserno"));
    }

    /** Clicks a player's name and waits for their profile dialog. */
    private Dialog profileOf(View name, String nick) throws Exception {
        click(name);
        await(() -> UIController.getInstance().profileDialog != null && UIController.getInstance().profileDialog.isShowing()
                && shows(UIController.getInstance().profileDialog.findViewById(R.id.pa_fr_player_profile_txt_player_name), nick));
        return UIController.getInstance().profileDialog;
    }
}
