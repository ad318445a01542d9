package com.talriro.rollnyfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;

import com.talriro.rollnycommon.AlljoynBridge;
import com.talriro.rollnycommon.Game.GameDriver;
import com.talriro.rollnyfullpa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Tell a friend: the invitation dialog, the contact picker and a text message to each of the
 * picked contact's numbers.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class TellAFriendTest {

	private static final String MESSAGE = "Loved this awesome 3D Multiplayer game. Download on your android phone: "
			+ "https://market.android.com/details?id=com.talriro.rollnyfull";

	/** Where the last text message had gone each time the game stepped to a number. */
	static final List<String> sentBeforeEachStep = new ArrayList<String>();

	private static String lastSentTo() {
		ShadowSmsManager.TextSmsParams last = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		return last == null ? null : last.getDestinationAddress();
	}

	/** The phone's contacts: contact 7 has two numbers. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			if (uri.getPath().startsWith("/contacts/")) {
				MatrixCursor contact = new MatrixCursor(
						new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER });
				contact.addRow(new Object[] { uri.getLastPathSegment(), 1 });
				return contact;
			}
			MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }) {
				@Override
				public boolean onMove(int oldPosition, int newPosition) {
					sentBeforeEachStep.add(lastSentTo());
					return super.onMove(oldPosition, newPosition);
				}
			};
			if ("7".equals(args[0])) {
				phones.addRow(new Object[] { "+15550001" });
				phones.addRow(new Object[] { "+15550002" });
			}
			return phones;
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

	private GameDriver game;

	@Test
	public void aPickedContactGetsTheMessageOnEachNumber() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		game = new GameDriver();
		assertTrue(game.toMainMenu());
		AlljoynBridge.getInstance().setConnectingSubState(AlljoynBridge.INVITE_FRIEND);
		game.frames(1);
		ShadowActivity activity = shadowOf(game.activity);
		assertEquals(Integer.valueOf(RollNYFullActivity.TELL_A_FRIEND_DIALOG), activity.getLastShownDialogId());
		activity.getDialogById(RollNYFullActivity.TELL_A_FRIEND_DIALOG).findViewById(R.id.btnSendSMS).performClick();

		ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
		assertNotNull(pick);
		assertEquals(1000, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
		activity.receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals(Arrays.asList(null, "+15550001"), sentBeforeEachStep);
		assertEquals("+15550002", lastSentTo());
		assertEquals(MESSAGE, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@After
	public void quit() {
		game.controller.pause().stop().destroy();
	}
}
