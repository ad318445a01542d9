package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.social.RequestPrefs;
import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;
import com.priterio.pyxis.ui.authenticate.ContentFragment2;
import com.priterio.pyxis.ui.authenticate.FooterFragment;
import com.priterio.pyxis.ui.authenticate.PanelFragment;
import com.priterio.pyxis.ui.authenticate.SingleViewFragment;
import com.priterio.pyxis.ui.authenticate.ViewHostFragment;

import org.junit.Test;

/** The settings tab of the main menu and the screens it opens. */
public class SettingsJobsTest extends GameServerScreenTest {

    private String userNo;

    private void openSettings(String nick) {
        userNo = signedInAs(nick, nick + "@example.com", "pass1");
        openPlatform();
        click(R.id.pa_main_menu_btn_setting);
        waitFor("the settings", () -> FooterFragment.getInstance().getView() != null
                && UIController.currentFragment == FooterFragment.getInstance());
        settle();
    }

    private void waitForScreen(android.support.v4.app.Fragment screen) {
        waitFor("the screen " + screen, () -> UIController.currentFragment == screen && screen.getView() != null);
    }

    @Test
    public void theSwitchesAndTheChallengeRequestSettingAreKept() {
        openSettings("max");
        CompoundButton friendRequests = find(R.id.setting_friend_request);
        boolean was = friendRequests.isChecked();
        click(R.id.setting_friend_request);
        assertEquals(!was, friendRequests.isChecked());
        assertEquals(was ? 0 : 1, RequestPrefs.getFriendRequest());

        click(R.id.setting_auto_sync);
        waitFor("the auto-sync setting on the server", () -> "1".equals(post("pyxis/ssapi/getMySetting.php",
                "appuserno=" + userNo).optJSONObject("mysetting").optString("autosyncset")));

        click(R.id.setting_challenge_request);
        waitForScreen(PanelFragment.getInstance());
        click(R.id.btn_turn_on_friend_only);
        assertTrue(find(R.id.layout_sub).isShown());
        // the last option, below the screen's fold, scrolls into view whole
        View last = find(R.id.btn_on_7_day);
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        idle();
        Rect shown = new Rect();
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
        click(R.id.btn_on_7_day);
        assertEquals(2, RequestPrefs.getChallengeRequest(1));
        assertEquals(6, RequestPrefs.getSubChallengeRequest(3));
        click(R.id.btn_turn_off);
        assertEquals(0, RequestPrefs.getChallengeRequest(1));
        click(R.id.btn_back);
        waitForScreen(FooterFragment.getInstance());
    }

    @Test
    public void aNewLanguageIsSentAndTheSettingsReLabel() {
        openSettings("ned");
        click(R.id.frgm_setting_btn_language);
        waitForScreen(SingleViewFragment.getInstance());
        ListView languages = find(R.id.pa_setting_lang_lsv);
        waitFor("the languages", () -> languages.getAdapter().getCount() == 4);
        languages.performItemClick(null, 2, 2);
        waitFor("the settings' labels in Korean", () -> activity.getString(R.string.pa_text_setting_sign_out)
                .equals(((TextView) find(R.id.pa_setting_txt_signout)).getText().toString())
                && !"Sign out".equals(activity.getString(R.string.pa_text_setting_sign_out)));
        String form = "accounttype=1&mode=1&uniqueid=" + UrlEncoding.encryptAndEncode("ned@example.com")
                + "&userpwd=" + UrlEncoding.encryptAndEncode("pass1");
        assertEquals("ko", post("pyxis/ssapi/createAccount.php", form).optJSONObject("signin").optString("locale"));
    }

    @Test
    public void moreInfoAndHelpShowTheirPagesAndSignOutReturnsToSignIn() {
        openSettings("oli");
        click(R.id.frgm_setting_btn_version);
        waitForScreen(ContentFragment2.getInstance());
        click(R.id.term_use);
        Dialog terms = dialog();
        String url = shadowOf((WebView) terms.findViewById(R.id.webview_help_support)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http"));
        terms.findViewById(R.id.btn_dismiss).performClick();
        click(R.id.btn_back);
        waitForScreen(FooterFragment.getInstance());

        click(R.id.frgm_setting_btn_help);
        waitForScreen(ViewHostFragment.getInstance());
        WebView help = (WebView) ViewHostFragment.getInstance().getView().findViewById(R.id.webview_help_support);
        assertEquals("https://support-portal.example/home", shadowOf(help).getLastLoadedUrl());
        click(R.id.btn_dismiss);
        waitForScreen(FooterFragment.getInstance());

        click(R.id.frgm_setting_btn_logout);
        assertEquals(activity.getString(R.string.pa_msg_confirmlogout), dialogText(R.id.dlg_message));
        dialog().findViewById(R.id.button_left).performClick();
        waitForScreen(AuthenticateFragment.getInstance());
        assertTrue(find(R.id.cpn_signinsns_btn_signin).isShown());
        assertTrue(StorageUtil.getUserNo().isEmpty());
    }
}
