package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.ResultInfo;

import gameserver.GameServer;

import org.junit.Test;

/** A guest on the dashboard makes an e-mail account, or logs in to one (and has a forgotten password sent first). */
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
		// a plus sign and four domain labels are a valid address
		type(form, R.id.pa_edittext_email, "ann.sign+leo@mail.example.co.uk");
		type(form, R.id.pa_edittext_password, "pass1234");
		form.findViewById(R.id.pa_button_signup_email).performClick();
		waitUntil(() -> leo.getScreenType() == 6);

		EditText email = (EditText) leo.settingsPage.findViewById(R.id.pa_edit_text_email);
		assertEquals("ann.sign+leo@mail.example.co.uk", email.getText().toString());
		// the guest became this e-mail account
		assertEquals(guest, login("ann.sign+leo@mail.example.co.uk", "pass1234").getUserId());
		assertEquals(guest, core.sessionManager.loadAccount().getUserId());
	}

	@Test
	public void anEmailLoginSendsAForgottenPasswordTellsAWrongOneAndLogsInWithTheRightOne() throws Exception {
		ResultInfo bob = player("login-bob");
		PocketArenaApi.createAccount("email", GAME, bob.getUserId(), bob.getToken(), "bob.login@example.com", "", "secret1",
				"Bob", "", "", "android", "", "", "", "", "", "", "", "", "", "", "");
		openExample();
		leo.findViewById(R.id.pa_dash_btn_login_now).performClick();
		assertEquals(5, leo.getScreenType());
		// the form's forgot-password link: an unknown e-mail is refused, a registered one is sent its password
		leo.findViewById(R.id.pa_textview_forgotpass).performClick();
		assertEquals(7, leo.getScreenType());
		View reset = leo.findViewById(R.id.pa_button_ok).getRootView();
		type(reset, R.id.pa_edittext_email, "nobody.login@example.com");
		reset.findViewById(R.id.pa_button_ok).performClick();
		waitUntil(() -> dialogMessage().equals("This e-mail is not registered."));
		type(reset, R.id.pa_edittext_email, "bob.login@example.com");
		reset.findViewById(R.id.pa_button_ok).performClick();
		waitUntil(() -> dialogMessage().equals("Your password has been sent to bob.login@example.com."));
		assertTrue(GameServer.log().contains("requestPwd bob.login@example.com"));
		leo.findViewById(R.id.btnTitleBarBack).performClick();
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
