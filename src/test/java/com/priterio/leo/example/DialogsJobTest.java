package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.WelcomeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** leo's dialogs as the example's player meets them. */
public class DialogsJobTest extends LeoExampleTest {

	private static final String TERMS = "http://portal.example/termsconditions.html";

	@Test
	public void aNewPlayerAcceptsTheWelcomeBeforeTheDashboardLoads() {
		openExample();
		WelcomeDialog welcome = welcomeShown();
		assertEquals(TERMS, shadowOf((WebView) welcome.findViewById(R.id.pa_welcome_webview)).getLastLoadedUrl());
		TextView name = (TextView) core.dialogView.findViewById(R.id.pa_text_user_name);
		assertEquals("", name.getText().toString());

		welcome.findViewById(R.id.pa_welcome_ok).performClick();
		waitUntil(() -> name.getText().toString().equals(core.publicData.getNickname()));
		assertTrue(core.sessionManager.isLoggedIn());
	}

	@Test
	public void decliningTheWelcomeReturnsToTheGame() {
		openExample();
		welcomeShown().findViewById(R.id.pa_welcome_decline).performClick();
		waitUntil(this::backInGame);
		assertTrue(leo.isFinishing());
	}

	private static WelcomeDialog welcomeShown() {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WelcomeDialog && ShadowDialog.getLatestDialog().isShowing());
		return (WelcomeDialog) ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
