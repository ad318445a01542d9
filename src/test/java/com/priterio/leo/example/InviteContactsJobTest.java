package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.ResultInfo;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Inviting phone contacts by e-mail, from the friends screen's contact search: the contacts are
 * matched with the server's players, and the others are invited.
 */
public class InviteContactsJobTest extends LeoExampleTest {

	/** The phone's contacts: Ann and Cy play already, Bea does not, Dee has no e-mail address. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
				MatrixCursor contacts = new MatrixCursor(new String[] { "_id", "display_name" });
				contacts.addRow(new Object[] { 1, "Ann Player" });
				contacts.addRow(new Object[] { 2, "Bea Outsider" });
				contacts.addRow(new Object[] { 3, "Cy Player" });
				contacts.addRow(new Object[] { 4, "Dee Nomail" });
				return contacts;
			}
			MatrixCursor emails = new MatrixCursor(new String[] { "data1" });
			if (args[0].equals("1"))
				emails.addRow(new Object[] { "ann.player@example.com" });
			if (args[0].equals("2"))
				emails.addRow(new Object[] { "bea.outsider@example.com" });
			if (args[0].equals("3"))
				emails.addRow(new Object[] { "cy.player@example.com" });
			return emails;
		}

		@Override
		public String getType(Uri uri) {
			return null;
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

	/** A guest who made an e-mail account (a guest cannot search contacts). */
	static ResultInfo emailAccount(ResultInfo guest, String email) throws Exception {
		return PocketArenaApi.createAccount("email", GAME, guest.getUserId(), guest.getToken(), email, "", "pass1234",
				email.substring(0, email.indexOf('@')), "", "", "android", "", "", "", "", "", "", "", "", "", "", "");
	}

	@Test
	public void theContactsWhoDoNotPlayAreInvitedByEmail() throws Exception {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		emailAccount(player("invite-ann"), "ann.player@example.com");
		emailAccount(player("invite-cy"), "cy.player@example.com");
		ResultInfo me = emailAccount(player("inviter"), "inviter@example.com");
		savedAccount(me);
		openExample();
		leo.findViewById(R.id.pa_btn_friends_menu).performClick();
		((TabHost) leo.getFriendsScreen().findViewById(R.id.tabhost)).setCurrentTab(1); // the find-friends tab
		leo.getFriendsScreen().findViewById(R.id.pa_dash_btn_account).performClick();
		DialogsJobTest.shown(CustomAlertDialog.class).findViewById(R.id.dialog_button_left).performClick(); // sync: yes
		ShadowLooper.idleMainLooper(Duration.ofMillis(100).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
		waitUntil(() -> dialogMessage().startsWith("2 of your contacts play already."));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // invite the others: yes

		assertEquals(17, leo.getScreenType());
		ListView contacts = (ListView) leo.findViewById(R.id.pa_friend_contact_lsv_emailcontact);
		waitUntil(() -> contacts.getChildCount() == 3);
		View bea = contacts.getChildAt(1);
		assertEquals("bea.outsider@example.com", ((TextView) bea.findViewById(R.id.pa_friendcontact_txt_email)).getText().toString());
		contacts.performItemClick(bea, 1, 1);
		assertTrue(((CheckBox) bea.findViewById(R.id.pa_friendcontact_chk_select)).isChecked());
		leo.findViewById(R.id.pa_friend_contact_btn_invite).performClick();
		waitUntil(() -> dialogMessage().equals(leo.getString(R.string.pa_msg_inviteemail_friend_success)));
		// the spinner of the invite is gone with it
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		assertTrue(GameServer.log().stream().anyMatch(l -> l.startsWith("sendEmailFriends " + me.getUserId() + " ")
				&& l.contains("emails=bea.outsider@example.com^") && !l.contains("ann.player")));

		// with the server down, the invite fails with the error, and its spinner goes too
		GameServer.stop();
		try {
			leo.findViewById(R.id.pa_friend_contact_btn_invite).performClick();
			waitUntil(() -> dialogMessage().equals(leo.getString(R.string.pa_msg_sync_error)));
			assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		} finally {
			GameServer.start();
		}
	}
}
