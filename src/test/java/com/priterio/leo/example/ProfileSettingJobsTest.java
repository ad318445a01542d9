package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.LocalAccount;
import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.PocketStorage;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.ResultInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile settings from the side menu: the player's details and Friend requests switch saved, a new photo
 * uploaded, sign-out, and Facebook connected (which clears the cache).
 */
public class ProfileSettingJobsTest extends LeoExampleTest {

	/** The device's gallery: its one picture's file. */
	public static class Gallery extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor photos = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			photos.addRow(new Object[] { "/sdcard/DCIM/photo1.jpg" });
			return photos;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void theDetailsAreSavedAndAPhotoIsUploaded() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("set-me");
		// no gender set yet: the first tap on Female saves "female"
		PocketArenaApi.updateUserInfo(me.getUserId(), me.getToken(), "", "", "", "", "1", "1", "1", "", "");
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_settings_menu).performClick();
		assertEquals(6, leo.getScreenType());
		View page = leo.settingsPage;
		waitUntil(() -> "set-me".equals(((EditText) page.findViewById(R.id.pa_edit_text_username)).getText().toString()));
		type(page, R.id.pa_edit_text_username, "Set Renamed");
		type(page, R.id.pa_edit_text_email, "set.renamed@example.com");
		type(page, R.id.pa_edit_yearborn, "1990");
		page.findViewById(R.id.btn_female).performClick();
		page.findViewById(R.id.btn_off_friend).performClick();
		page.findViewById(R.id.pa_button_save_profile).performClick();
		waitUntil(() -> {
			OpponentInfo saved = PocketArenaApi.getUserInfo3(me.getUserId(), me.getToken());
			return saved.getNickname().equals("Set Renamed") && saved.getEmail().equals("set.renamed@example.com")
					&& saved.getYearBorn().equals("1990") && saved.getGender().equals("female")
					&& saved.getFriendOption().equals("0");
		});
		// Friend requests, saved off, reads OFF when the settings are opened again, and ON once turned back on and saved
		assertEquals("OFF", reopenedFriendSwitch());
		page.findViewById(R.id.btn_on_friend).performClick();
		page.findViewById(R.id.pa_button_save_profile).performClick();
		waitUntil(() -> PocketArenaApi.getUserInfo3(me.getUserId(), me.getToken()).getFriendOption().equals("1"));
		assertEquals("ON", reopenedFriendSwitch());

		// the photo: picked from the gallery, cropped, then uploaded
		Robolectric.setupContentProvider(Gallery.class, "media");
		page.findViewById(R.id.pa_profile_iamge).performClick();
		Intent pick = shadowOf(leo).getNextStartedActivityForResult().intent;
		shadowOf(leo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(leo).getNextStartedActivityForResult().intent;
		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		shadowOf(leo).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitUntil(() -> PocketArenaApi.getUserInfo3(me.getUserId(), me.getToken()).getPhotoUrl().length() > 0);
		assertTrue(PocketArenaApi.getUserInfo3(me.getUserId(), me.getToken()).getPhotoUrl().endsWith(".png"));
	}

	/** Leaves the settings for the dashboard and opens them again: the word the Friend requests switch shows once loaded. */
	private String reopenedFriendSwitch() {
		leo.getTopBar().findViewById(R.id.pa_btn_dashboard_menu).performClick();
		leo.getTopBar().findViewById(R.id.pa_btn_settings_menu).performClick();
		View page = leo.settingsPage;
		waitUntil(() -> page.findViewById(R.id.scrollView_all).getVisibility() == View.VISIBLE);
		return ((Button) page.findViewById(R.id.btn_off_friend)).getText() + "" + ((Button) page.findViewById(R.id.btn_on_friend)).getText();
	}

	@Test
	public void aPlayerSignsOutAndGoesOnAsANewGuest() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("out-me");
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_settings_menu).performClick();
		leo.settingsPage.findViewById(R.id.pa_button_sign_out).performClick();
		assertEquals(leo.getString(R.string.pa_msg_want_logout), dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_left).performClick();
		waitUntil(() -> core.isGuestAccount() && leo.getScreenType() == 1);
		assertTrue(!me.getUserId().equals(core.accountData.getUserId()));
		assertEquals(core.accountData.getUserId(), new PocketStorage(leo).loadAccount().getUserId());
	}

	@Test
	public void aGuestConnectsFacebookFromTheSettingsAndTheCachedDashboardIsCleared() throws Exception {
		openExample();
		acceptWelcome();
		leo.getTopBar().findViewById(R.id.pa_btn_settings_menu).performClick();
		leo.settingsPage.findViewById(R.id.pa_connect_img_facebook).performClick();
		waitUntil(() -> "2".equals(core.accountData.getLoginType()) && leo.getScreenType() == 1);
		// the guest's dashboard, cached at the welcome, was cleared
		waitUntil(() -> LocalAccount.NAME.equals(((TextView) core.dialogView.findViewById(R.id.pa_text_user_name)).getText().toString()));
	}
}
