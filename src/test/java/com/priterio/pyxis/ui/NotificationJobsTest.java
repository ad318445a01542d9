package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.ui.authenticate.ContentFragment;

import gameserver.GameServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The notice tab of the main menu: its list, deleting an item, the badges on the tabs. */
public class NotificationJobsTest extends GameServerScreenTest {

    private ListView list;

    /** The rows of the notice list as its adapter makes them (below the list's header). */
    private int count() {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private View row(int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    private String badge(int id) {
        TextView v = find(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    @Test
    public void theNoticeTabListsEveryKindDeletesOneAndClearsItsBadge() throws Exception {
        String ida = createAccount("Ida", "ida@example.com", "pass1");
        String kit = createAccount("Kit", "kit@example.com", "pass1");
        String joe = signedInAs("Joe", "joe@example.com", "pass1");
        // the notices and events earlier tests posted to everyone are off Joe's list
        JSONObject earlier = post("pyxis/ssapi/getNotification.php", "appuserno=" + joe);
        JSONArray old = earlier.optJSONArray("notice_list");
        for (int i = 0; old != null && i < old.length(); i++) {
            post("pyxis/ssapi/setNotification.php", "appuserno=" + joe + "&noticeno=" + old.getJSONObject(i).optString("noticeno"));
        }
        GameServer.endEvents();
        post("pyxis/ssapi/inviteGameFriend.php", "appuserno=" + ida + "&frienduserno=" + joe);
        GameServer.recommend(joe, kit);
        String id = post("pyxis/ssapi/challengeRequest.php", "appuserno=" + joe + "&oppoappuserno=" + ida
                + "&pascore=" + UrlEncoding.encryptAndEncode("100") + "&adscore=" + UrlEncoding.encryptAndEncode("0"))
                .optString("challengeid");
        post("pyxis/ssapi/challengeAccept.php", "appuserno=" + ida + "&challengeid=" + id
                + "&pascore=" + UrlEncoding.encryptAndEncode("250") + "&adscore=" + UrlEncoding.encryptAndEncode("0"));
        post("pyxis/ssapi/friendRequest.php", "appuserno=" + kit + "&opponentuserno=" + joe);

        try {
            openPlatform();
            // the home tab's counts: three new notifications, one friend request
            waitFor("the badges", () -> badge(R.id.pa_main_menu_txt_notice_count).equals("3"));
            assertEquals("1", badge(R.id.pa_main_menu_txt_friend_count));
            // an event and a notice posted once the game's start has passed (no popups)
            GameServer.addEvent("Summer cup", "<p>Win the summer cup</p>", "http://example.com/cup", "Join the cup", "");
            GameServer.addNotice("Maintenance", "Servers rest tonight", "The servers rest tonight.");

            click(R.id.pa_main_menu_btn_notice);
            assertEquals("", badge(R.id.pa_main_menu_txt_notice_count));
            waitFor("the notice list", () -> ContentFragment.getInstance().getView() != null
                    && ContentFragment.getInstance().getView().findViewById(R.id.frgm_noti_lsv_notifications) != null);
            list = find(R.id.frgm_noti_lsv_notifications);
            assertFalse(ContentFragment.getInstance().getView().findViewById(R.id.txtTitle).isShown()); // no leo title bar
            waitFor("the five notifications", () -> count() == 5);
            assertTrue(texts(row(0)), texts(row(0)).startsWith("Summer cup\n"));
            assertTrue(texts(row(1)), texts(row(1)).startsWith("The servers rest tonight.\n"));
            String invite = texts(row(2));
            assertTrue(invite, invite.contains(activity.getString(R.string.pa_text_invite_you_to, "Roll NY") + "\n"
                    + activity.getString(R.string.pa_text_from_who, "Ida")));
            String recommendation = texts(row(3));
            assertTrue(recommendation, recommendation.contains(activity.getString(R.string.pa_text_complete_with, "Kit")));
            String result = texts(row(4));
            assertTrue(result, result.contains(activity.getString(R.string.pa_text_you_beat_by_who, "Ida")));
            // the friend request stays new
            assertEquals("1", badge(R.id.pa_main_menu_txt_friend_count));

            // delete the recommendation: its row's delete button, then yes
            row(3).findViewById(R.id.pa_notification_row_invite_or_result_btn_delete).performClick();
            idle();
            assertEquals(activity.getString(R.string.pa_msg_confirmdeletenotify), dialogText(R.id.dlg_message));
            dialog().findViewById(R.id.button_left).performClick();
            waitFor("the list without the recommendation", () -> count() == 4);
            assertTrue(texts(row(3)).contains(activity.getString(R.string.pa_text_you_beat_by_who, "Ida")));
            assertEquals(0, post("pyxis/ssapi/getNotification.php", "appuserno=" + joe)
                    .getJSONObject("recommend_list").getJSONArray("recommendlist").length());
        } finally {
            GameServer.endEvents();
        }
    }
}
