package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.priterio.leo.R;

import org.junit.Test;

/** Help, from the settings screen: the help forum's page, until back returns to the settings. */
public class HelpJobTest extends LeoExampleTest {

	@Test
	public void theSettingsHelpButtonShowsTheForum() throws Exception {
		savedAccount(player("help-seeker"));
		openExample();
		leo.findViewById(R.id.pa_btn_settings_menu).performClick();
		leo.settingsPage.findViewById(R.id.pa_button_help).performClick();
		assertEquals(15, leo.getScreenType());
		WebView forum = (WebView) leo.findViewById(R.id.pa_helpwebview);
		assertEquals("https://helpdesk.example/forums", shadowOf(forum).getLastLoadedUrl());

		leo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(6, leo.getScreenType());
	}
}
