package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.ui.authenticate.AvatarPickerFragment;
import com.priterio.pyxis.ui.authenticate.HostFragment;
import com.priterio.pyxis.ui.authenticate.SectionsFragment;

import org.json.JSONObject;
import org.junit.Test;

/** My profile from the home screen's navigation bar: stats, games friends play, edits, password. */
public class ProfileJobsTest extends GameServerScreenTest {

    private void openMyProfile() {
        openPlatform();
        waitFor("the home screen", () -> activity.findViewById(R.id.btn_myprofile) != null);
        click(R.id.btn_myprofile);
        waitFor("my profile", () -> UIController.currentFragment == SectionsFragment.getInstance()
                && SectionsFragment.getInstance().getView() != null);
        settle();
    }

    private void closeAlert(String message) {
        assertEquals(message, dialogText(R.id.dlg_message));
        dialog().findViewById(R.id.button_left).performClick();
        idle();
    }

    @Test
    public void myProfileShowsTheStatsAndTheGamesFriendsPlay() {
        String ivy = createAccount("Ivy", "ivy@example.com", "pass1");
        String jon = signedInAs("Jon", "jon@example.com", "pass1");
        // Ivy and Jon are friends; Jon won the challenge Ivy sent him
        post("pyxis/ssapi/friendRequest.php", "appuserno=" + ivy + "&opponentuserno=" + jon);
        post("pyxis/ssapi/friendAccept.php", "appuserno=" + jon + "&opponentuserno=" + ivy);
        String id = post("pyxis/ssapi/challengeRequest.php", "appuserno=" + ivy + "&oppoappuserno=" + jon
                + "&pascore=" + UrlEncoding.encryptAndEncode("100") + "&adscore=" + UrlEncoding.encryptAndEncode("0"))
                .optString("challengeid");
        post("pyxis/ssapi/challengeAccept.php", "appuserno=" + jon + "&challengeid=" + id
                + "&pascore=" + UrlEncoding.encryptAndEncode("250") + "&adscore=" + UrlEncoding.encryptAndEncode("0"));

        openMyProfile();
        assertEquals("Jon", ((android.widget.TextView) find(R.id.pa_profile_my_user_name)).getText().toString());
        assertEquals("jon@example.com", ((android.widget.TextView) find(R.id.pa_profile_my_email)).getText().toString());
        assertEquals("1", ((android.widget.TextView) find(R.id.pa_profile_week_wins)).getText().toString());
        assertEquals("1", ((android.widget.TextView) find(R.id.pa_profile_all_times_total_play)).getText().toString());
        // the games list of my profile, over the home screen's leaderboard (a list of the same id)
        ListView games = (ListView) SectionsFragment.getInstance().getView().findViewById(R.id.pa_leaderboard_list);
        String rows = "";
        for (int i = 0; i < games.getAdapter().getCount(); i++) {
            rows += texts(games.getAdapter().getView(i, null, games));
        }
        assertTrue(rows, rows.contains("Roll NY\n1 friends playing"));
    }

    @Test
    public void editProfileSendsANewPhotoAndName() {
        String kim = signedInAs("Kim", "kim@example.com", "pass1");
        openMyProfile();
        click(R.id.edit_btn);
        waitFor("the edit screen", () -> UIController.currentFragment == AvatarPickerFragment.getInstance()
                && AvatarPickerFragment.getInstance().getView() != null);
        assertEquals("Kim", ((android.widget.EditText) find(R.id.pa_myprofile_edit_profile_edt_name)).getText().toString());

        click(R.id.pa_myprofile_edit_profile_btn_change_user_photo);
        answerPhotoPicker();
        waitFor("the uploaded photo", () -> !myProfile(kim).optString("userimg").isEmpty());
        type(R.id.pa_myprofile_edit_profile_edt_name, "Kimberly");
        click(R.id.btn_back);
        waitForAlert(activity.getString(R.string.pa_text_profile_updated));
        JSONObject profile = myProfile(kim);
        assertEquals("Kimberly", profile.optString("nickname"));
        assertTrue(profile.optString("userimg").startsWith(base));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheServerTheCurrentPassword() {
        signedInAs("Lea", "lea@example.com", "pass1");
        openMyProfile();
        click(R.id.pa_profile_changepassword);
        waitFor("the password screen", () -> UIController.currentFragment == HostFragment.getInstance()
                && HostFragment.getInstance().getView() != null);

        click(R.id.pa_myprofile_change_password_btn_submit);
        closeAlert(activity.getString(R.string.txt_enter_current_pass));
        type(R.id.current_password, "wrong1");
        type(R.id.new_password, "ab");
        type(R.id.confirm_new_password, "ab");
        click(R.id.pa_myprofile_change_password_btn_submit);
        closeAlert(activity.getString(R.string.pa_msg_invalidpass));
        type(R.id.new_password, "newpass2");
        click(R.id.pa_myprofile_change_password_btn_submit);
        closeAlert(activity.getString(R.string.pa_msg_invalidconfirmpass));
        type(R.id.confirm_new_password, "newpass2");
        click(R.id.pa_myprofile_change_password_btn_submit);
        waitForAlert("The current password is wrong.").findViewById(R.id.button_left).performClick();

        type(R.id.current_password, "pass1");
        click(R.id.pa_myprofile_change_password_btn_submit);
        waitForAlert(activity.getString(R.string.pa_text_password_updated));
        // the server now signs in with the new password only
        String form = "accounttype=1&mode=1&uniqueid=" + UrlEncoding.encryptAndEncode("lea@example.com") + "&userpwd=";
        assertTrue(post("pyxis/ssapi/createAccount.php", form + UrlEncoding.encryptAndEncode("newpass2")).has("signin"));
        assertEquals("2", post("pyxis/ssapi/createAccount.php", form + UrlEncoding.encryptAndEncode("pass1")).optString("returncode"));
    }
}
