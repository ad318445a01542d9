package com.priterio.pyxis.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ServerScreenTest;
import com.priterio.pyxis.ui.challenge.EventDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

/** The leaderboard on the home tab: its three tabs, paging, the event banner, and the rows' buttons. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardJobsTest extends ServerScreenTest {

    private ListView board() {
        return (ListView) activity().findViewById(R.id.pa_leaderboard_list);
    }

    /** The rows the board shows, its footer aside. */
    private int rows() {
        return board().getAdapter().getCount() - board().getFooterViewsCount();
    }

    /** The colour of a button's face, at its corner. */
    private static int face(View button) {
        return ((BitmapDrawable) button.getBackground().getCurrent()).getBitmap().getPixel(1, 1);
    }

    private void tab(int id) throws Exception {
        click(activity().findViewById(id));
        pass();
    }

    @Test
    public void theFriendCountryAndGlobalTabsListTheirPlayersAndPageOn() throws Exception {
        String me = signUp("Mia", "NZ"), ann = signUp("Ann", "NZ");
        signUp("Cal", "NZ");
        for (int i = 0; i < 21; i++) {
            signUp("Us" + i, "US");
        }
        befriend(me, ann);
        open(me, 100);

        tab(R.id.pa_leaderboard_menu_tab_friend);
        await(() -> rowOf(board(), "Ann") != null);
        assertEquals(2, rows());
        // a friend's ADD is disabled, and looks other than a stranger's
        View friendsAdd = rowOf(board(), "Ann").findViewById(R.id.imagebutton_leaderboard_friend_request);
        assertTrue(!friendsAdd.isEnabled());
        int friendsFace = face(friendsAdd);

        tab(R.id.pa_leaderboard_menu_tab_country);
        await(() -> rowOf(board(), "Cal") != null);
        assertEquals(3, rows());
        View strangersAdd = rowOf(board(), "Cal").findViewById(R.id.imagebutton_leaderboard_friend_request);
        assertTrue(strangersAdd.isEnabled() && face(strangersAdd) != friendsFace);

        tab(R.id.pa_leaderboard_menu_tab_global);
        await(() -> rows() == 20);
        // the footer shows there is more; scrolled to the bottom, the next page comes
        View up = board();
        while (!(up instanceof ScrollView)) {
            up = (View) up.getParent();
        }
        ScrollView scroll = (ScrollView) up;
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> rows() > 20);
    }

    @Test
    public void aRowAddsAFriendAndChallengesItsPlayer() throws Exception {
        String me = signUp("Mia", "FJ"), cal = signUp("Cal", "FJ");
        PAMainActivity activity = open(me, 100);

        tab(R.id.pa_leaderboard_menu_tab_country);
        await(() -> rowOf(board(), "Cal") != null);
        click(rowOf(board(), "Cal").findViewById(R.id.imagebutton_leaderboard_friend_request));
        click(dialog().findViewById(R.id.button_left));
        await(() -> post("getRequestFriendList", "appuserno", cal).toString().contains("\"Mia\""));

        click(rowOf(board(), "Cal").findViewById(R.id.imagebutton_leaderboard_vs_challenge));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("Challengetype", -1));
        assertEquals(kept(cal), shadowOf(activity).getResultIntent().getStringExtra("Oppoappuserno"));
    }

    @Test
    public void theEventBannerCountsDownAndOpensTheEventPage() throws Exception {
        String me = signUp("Mia");
        GameServer.addEvent("Spring Cup", "<p>Win the spring cup</p>", "http://event.example/cup", "Join", "");
        try {
            open(me, 100);
            // the event page pops up once the game's event is known
            await(() -> showing(EventDialog.class) != null);
            click(showing(EventDialog.class).findViewById(R.id.pa_dlg_event_btn_close));

            tab(R.id.pa_leaderboard_menu_tab_friend);
            await(() -> activity().findViewById(R.id.pa_leaderboard_img_event) != null
                    && activity().findViewById(R.id.pa_leaderboard_img_event).isShown());
            assertTrue(shows(activity().findViewById(R.id.pa_leaderboard_txt_event_time), activity().getString(R.string.pa_text_number_of_date, 6)));
            assertEquals(View.GONE, activity().findViewById(R.id.pa_dashboard_tab).getVisibility());

            click((View) activity().findViewById(R.id.pa_leaderboard_img_event).getParent());
            WebView page = (WebView) showing(EventDialog.class).findViewById(R.id.pa_dlg_event_webImg);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Win the spring cup"));
        } finally {
            GameServer.endEvents();
        }
    }
}
