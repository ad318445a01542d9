package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.priterio.pyxis.ui.authenticate.MainMenuFragment;
import com.priterio.pyxis.ui.challenge.EventDialog;
import com.priterio.pyxis.ui.challenge.PushPopupDialog;

import gameserver.GameServer;

import org.junit.Test;

/** What the platform shows as the game opens it: game info, Back to the game, the server's failures. */
public class StartJobsTest extends GameServerScreenTest {

    @Test
    public void gameInfoShowsTheEventPopupThenTheNotice() throws Exception {
        signedInAs("Ann", "ann@example.com", "pass1");
        GameServer.addEvent("Summer cup", "<p>Win the summer cup</p>", "http://example.com/cup", "Join the cup", "");
        GameServer.addNotice("Maintenance", "Tonight", "The servers rest tonight.");
        openPlatform();

        waitFor("the event popup", () -> dialog() instanceof EventDialog);
        Dialog event = dialog();
        assertEquals("Join the cup", ((TextView) event.findViewById(R.id.pa_dlg_event_txt_hyperlink)).getText().toString());
        String html = shadowOf((WebView) event.findViewById(R.id.pa_dlg_event_webImg)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Win the summer cup"));
        event.onBackPressed();
        idle();

        waitFor("the notice popup", () -> dialog() instanceof PushPopupDialog);
        assertEquals("Maintenance", dialogText(R.id.pa_dialog_push_popup_txt_title));
        assertEquals("The servers rest tonight.", dialogText(R.id.txt_body_1));
    }

    @Test
    public void anAppTheServerDoesNotKnowClosesWithItsMessage() throws Exception {
        signedInAs("Bob", "bob@example.com", "pass1");
        GameServer.unregisterGame(game.getString(R.string.pa_app_id));
        openPlatform();

        waitForAlert(activity.getString(R.string.pa_msg_app_not_register));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromTheMainMenuReturnsToTheGame() throws Exception {
        signedInAs("Cid", "cid@example.com", "pass1");
        openPlatform();
        assertNotNull(MainMenuFragment.getInstance().getView());

        click(R.id.pa_main_menu_btn_back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSessionTheServerReportsLostShowsTheNoNetworkDialog() {
        // the device keeps a user number the server no longer knows: it answers returncode 3
        signedIn("9999", "gone@example.com", "1", "Gone");
        openPlatform();

        Dialog lost = waitForAlert(activity.getString(R.string.pa_msg_no_network));
        lost.findViewById(R.id.button_left).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aServerThatIsDownFailsTheSignInWithTheRequestFailure() throws Exception {
        openPlatform();
        click(R.id.cpn_signinsns_btn_signin);
        type(R.id.cpn_signin_edt_email, "dan@example.com");
        type(R.id.cpn_signin_edt_password, "pass1");
        GameServer.stop();
        try {
            click(R.id.cpn_signin_btn_signin);
            // the sign-in's own answer handler puts the connection's failure in its message
            waitFor("the HTTP error", () -> String.valueOf(dialogText(R.id.dlg_message)).startsWith("Http error:java.net.ConnectException"));
        } finally {
            GameServer.start();
        }
    }
}
