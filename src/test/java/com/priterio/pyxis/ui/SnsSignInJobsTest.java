package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.priterio.pyxis.platformlib.VkAuthDialog;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.social.ApiManager;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;
import com.priterio.pyxis.ui.authenticate.PanelFragment2;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in with the social networks' accounts, through the sign-in stand-ins (each one local
 * test account), on to the server's createAccount with their account types and its terms screen.
 */
public class SnsSignInJobsTest extends GameServerScreenTest {

    /** The account a sign-in left on the device, as the server knows it. */
    private JSONObject signedInProfile() {
        return post("pyxis/ssapi/getMyProfile.php", "appuserno=" + StorageUtil.getUserNo()).optJSONObject("myprofile");
    }

    /** The terms screen a new social-network account gets; returns once it shows. */
    private void termsShow() {
        waitFor("the terms screen", () -> UIController.currentFragment == PanelFragment2.getInstance()
                && PanelFragment2.getInstance().getView() != null);
        assertTrue(find(R.id.pa_term_and_condition_btn_confirm).isShown());
    }

    @Test
    public void facebookSignsInAsItsAccountAndAcceptingTheTermsReturnsToTheGame() {
        openPlatform();
        click(R.id.cpn_signinsns_btn_fb);
        termsShow();
        JSONObject profile = signedInProfile();
        assertEquals("2", profile.optString("accounttype"));
        assertEquals("100000000000001", profile.optString("useraccount"));
        assertEquals("Local Tester", UserAccount.getInstance().getNickname());

        click(R.id.pa_term_and_condition_btn_confirm);
        waitFor("the return to the game", () -> activity.isFinishing());
    }

    @Test
    public void declinedTermsSignTheGooglePlusAccountOutBackToTheSignInScreen() {
        openPlatform();
        click(R.id.cpn_signinsns_btn_gp);
        termsShow();
        assertEquals("4", signedInProfile().optString("accounttype"));
        assertEquals("4", UserAccount.getInstance().getAccountType());

        click(R.id.btn_dismiss);
        waitFor("the sign-in screen", () -> StorageUtil.getUserNo().isEmpty()
                && UIController.currentFragment == AuthenticateFragment.getInstance());
        assertTrue(find(R.id.cpn_signinsns_btn_gp).isShown());
        assertEquals("", UserAccount.getInstance().getAccountType());
    }

    @Test
    public void vkSignsInAsItsAccount() {
        openPlatform();
        // no VK session kept from before: the sign-in page opens
        ApiManager.getInstance().logout();
        click(R.id.cpn_signinsns_btn_vk);
        // the sign-in page: the stand-in's sign-in URL is already the redirect with the account's
        // token, which a WebView hands to the dialog's client as the page starts
        Dialog vk = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            vk = d instanceof VkAuthDialog ? d : vk;
        }
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) vk.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        termsShow();
        JSONObject profile = signedInProfile();
        assertEquals("3", profile.optString("accounttype"));
        assertEquals("100001", profile.optString("useraccount"));
        assertEquals("Local Tester", profile.optString("nickname"));
    }

    @Test
    public void telegramSignsInWithPhoneAndCodeThenWithTheStoredSession() throws Exception {
        openPlatform();
        click(R.id.cpn_signinsns_btn_telegram);
        // with both fields empty the number is asked for
        click(R.id.cpn_signin_btn_signin);
        assertEquals(activity.getString(R.string.pa_msg_enterphone), dialogText(R.id.dlg_message));
        dialog().findViewById(R.id.button_left).performClick();
        type(R.id.cpn_country_code, "1");
        type(R.id.cpn_signin_edt_phone, "5550100001");
        click(R.id.cpn_signin_btn_signin);
        waitFor("the code step", () -> find(R.id.TypefaceEditTextCode).isShown());
        // a wrong code is refused and leaves no session saved
        type(R.id.TypefaceEditTextCode, "54321");
        click(R.id.cpn_signin_btn_signin);
        waitForAlert(activity.getString(R.string.pa_msg_code_invalid)).findViewById(R.id.button_left).performClick();
        settle();
        assertFalse(new File(activity.getFilesDir(), "telegram_state.bin").exists());
        type(R.id.TypefaceEditTextCode, "12345");
        click(R.id.cpn_signin_btn_signin);
        termsShow();
        JSONObject profile = signedInProfile();
        assertEquals("5", profile.optString("accounttype"));
        // the session's key is kept in the app's own files, not on shared storage
        assertTrue(new File(activity.getFilesDir(), "telegram_state.bin").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "telegram_state.bin").exists());
        waitFor("the end of the sign-in threads", () -> Thread.getAllStackTraces().values().stream()
                .flatMap(Arrays::stream).noneMatch(frame -> frame.getClassName().endsWith(".SignInTask")
                        || frame.getClassName().endsWith(".SendCodeTask")));
        String userNo = StorageUtil.getUserNo();
        click(R.id.pa_term_and_condition_btn_confirm);
        waitFor("the return to the game", () -> activity.isFinishing());
        closed();

        // signed out on the device, the stored Telegram session signs in again without a code
        signedIn("", "", "", "");
        openPlatform();
        click(R.id.cpn_signinsns_btn_telegram);
        waitFor("the return to the game", () -> activity.isFinishing());
        assertEquals(userNo, StorageUtil.getUserNo());
    }
}
