package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.priterio.pyxis.platformlib.PAUser;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.ui.authenticate.MainMenuFragment;
import com.priterio.pyxis.ui.authenticate.PanelFragment2;
import com.priterio.pyxis.ui.authenticate.PhotoPickerFragment;

import java.io.File;
import java.net.URL;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;

/** Signing up, in and out with an e-mail account, from the platform's sign-in screen. */
public class EmailAccountJobsTest extends GameServerScreenTest {

    /** Presses the alert's OK after checking its message. */
    private void expectAlert(int message) {
        assertEquals(activity.getString(message), dialogText(R.id.dlg_message));
        dialog().findViewById(R.id.button_left).performClick();
        idle();
        assertNull(dialog());
    }

    /** A finger's tap on the middle of the view, through the screen's window. */
    private void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private void fillSignUp(String nick, String email, String password, String confirmation) {
        type(R.id.frgm_signup_edt_username, nick);
        type(R.id.frgm_signup_edt_email, email);
        type(R.id.frgm_signup_edt_password, password);
        type(R.id.frgm_signup_edt_confirmpass, confirmation);
        click(R.id.frgm_signup_btn_createaccount);
    }

    @Test
    public void signUpChecksTheFormThenTheAfterSignUpScreenLeadsToTheMainMenu() throws Exception {
        openPlatform();
        click(R.id.cpn_signinsns_btn_signup);
        // the terms link beside the check box takes a finger's tap and opens the terms
        tap(find(R.id.term_condition_link));
        waitFor("the terms", () -> UIController.currentFragment == PanelFragment2.getInstance()
                && PanelFragment2.getInstance().getView() != null);
        click(R.id.btn_dismiss);

        fillSignUp("A", "eve@example.com", "pass1", "pass1");
        expectAlert(R.string.pa_msg_invalidusername);
        fillSignUp("Eve", "eve@example", "pass1", "pass1");
        expectAlert(R.string.pa_msg_invalidemail);
        fillSignUp("Eve", "eve@example.com", "p!", "p!");
        expectAlert(R.string.pa_msg_invalidpass);
        fillSignUp("Eve", "eve@example.com", "pass1", "pass2");
        expectAlert(R.string.pa_msg_invalidconfirmpass);
        fillSignUp("Eve", "eve@example.com", "pass1", "pass1");
        expectAlert(R.string.pa_msg_require_accept_termcondition);
        click(R.id.frgm_signup_buttoncover_term_and_condition);
        click(R.id.frgm_signup_btn_createaccount);

        // the after-sign-up screen, with the new account
        waitFor("the after-sign-up screen", () -> PhotoPickerFragment.getInstance().getView() != null
                && "eve@example.com".equals(((EditText) find(R.id.pa_after_signup_edt_email)).getText().toString()));
        String userNo = StorageUtil.getUserNo();
        assertEquals("Eve", ((EditText) find(R.id.pa_after_signup_edt_name)).getText().toString());
        assertEquals("1", UserAccount.getInstance().getAccountType());

        // a photo from the gallery, cropped, goes to the server
        click(R.id.pa_after_signup_btn_change_user_photo);
        answerPhotoPicker();
        waitFor("the uploaded photo", () -> !myProfile(userNo).optString("userimg").isEmpty());

        // birthday from the date picker, a new nickname, then on to the main menu
        click(R.id.pa_after_signup_edt_birthyear);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-03-07", ((EditText) find(R.id.pa_after_signup_edt_birthyear)).getText().toString());
        type(R.id.pa_after_signup_edt_name, "Evie");
        click(R.id.pa_after_signup_btn_login);
        waitFor("the main menu", () -> MainMenuFragment.getInstance().getView() != null);

        JSONObject profile = myProfile(userNo);
        assertEquals("Evie", profile.getString("nickname"));
        assertEquals("1990-03-07", profile.getString("birthday"));
        // the server serves the uploaded photo (the app deletes its copy once it is sent)
        assertTrue(profile.getString("userimg").startsWith(base));
        assertTrue(new URL(profile.getString("userimg")).openStream().readAllBytes().length > 0);
        assertTrue(!new File(StorageUtil.cacheDir, "imagepro.png").exists());
    }

    @Test
    public void signInWithEmailShowsTheServersMessageForAWrongPasswordThenReturnsToTheGame() {
        String userNo = createAccount("Fay", "fay@example.com", "pass1");
        openPlatform();
        click(R.id.cpn_signinsns_btn_signin);
        type(R.id.cpn_signin_edt_email, "fay@example.com");
        type(R.id.cpn_signin_edt_password, "wrong1");
        click(R.id.cpn_signin_btn_signin);
        waitForAlert("The password is wrong.").findViewById(R.id.button_left).performClick();
        assertTrue(StorageUtil.getUserNo().isEmpty());

        type(R.id.cpn_signin_edt_password, "pass1");
        click(R.id.cpn_signin_btn_signin);
        waitFor("the return to the game", () -> activity.isFinishing());
        assertEquals(userNo, StorageUtil.getUserNo());
        assertEquals("Fay", UserAccount.getInstance().getNickname());
        assertTrue(PAUser.isSignedIn(game));
    }

    @Test
    public void forgotPasswordSendsTheResetRequest() {
        createAccount("Gil", "gil@example.com", "pass1");
        openPlatform();
        click(R.id.cpn_signinsns_btn_signin);
        type(R.id.cpn_signin_edt_email, "gil@example.com");
        click(R.id.cpn_signin_txt_forgetpass);
        assertEquals(activity.getString(R.string.pa_msg_confirmresetpass), dialogText(R.id.dlg_message));
        dialog().findViewById(R.id.button_left).performClick();

        waitForAlert("A new password has been sent to gil@example.com.");
        assertTrue(GameServer.log().contains("requestPwd gil@example.com"));
    }
}
