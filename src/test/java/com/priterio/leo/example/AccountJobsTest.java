package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.ResultInfo;

import org.junit.Test;

/** A guest on the dashboard makes an e-mail account, or logs in to one. */
public class AccountJobsTest extends LeoExampleTest {

	private static ResultInfo login(String email, String password) throws Exception {
		return PocketArenaApi.createAccount("login", GAME, "", "", email, "", password, "", "", "", "android", "", "",
				"", "", "", "", "", "", "", "", "");
	}

	@Test
	public void aGuestCreatesAnAccountWithEmail() throws Exception {
		openExample();
		acceptWelcome();
		String guest = core.accountData.getUserId();
		leo.findViewById(R.id.pa_dash_btn_account).performClick();
		assertEquals(4, leo.getScreenType());
		View form = leo.findViewById(R.id.pa_button_signup_email).getRootView();
		type(form, R.id.pa_edittext_user_name, "Ann Sign");
		type(form, R.id.pa_edittext_email, "ann.sign@example.com");
		type(form, R.id.pa_edittext_password, "pass1234");
		form.findViewById(R.id.pa_button_signup_email).performClick();
		waitUntil(() -> leo.getScreenType() == 6);

		EditText email = (EditText) leo.settingsPage.findViewById(R.id.pa_edit_text_email);
		assertEquals("ann.sign@example.com", email.getText().toString());
		// the guest became this e-mail account
		assertEquals(guest, login("ann.sign@example.com", "pass1234").getUserId());
		assertEquals(guest, core.sessionManager.loadAccount().getUserId());
	}

	@Test
	public void anEmailLoginTellsAWrongPasswordAndLogsInWithTheRightOne() throws Exception {
		ResultInfo bob = player("login-bob");
		PocketArenaApi.createAccount("email", GAME, bob.getUserId(), bob.getToken(), "bob.login@example.com", "", "secret1",
				"Bob", "", "", "android", "", "", "", "", "", "", "", "", "", "", "");
		openExample();
		leo.findViewById(R.id.pa_dash_btn_login_now).performClick();
		assertEquals(5, leo.getScreenType());
		View form = leo.findViewById(R.id.pa_button_login).getRootView();
		type(form, R.id.pa_edittext_email, "bob.login@example.com");
		type(form, R.id.pa_edittext_password, "wrong99");
		form.findViewById(R.id.pa_button_login).performClick();
		waitUntil(() -> dialogMessage().equals("The password is wrong."));

		type(form, R.id.pa_edittext_password, "secret1");
		form.findViewById(R.id.pa_button_login).performClick();
		waitUntil(() -> leo.getScreenType() == 1 && bob.getUserId().equals(core.accountData.getUserId()));
		assertEquals(bob.getUserId(), core.sessionManager.loadAccount().getUserId());
	}
}
