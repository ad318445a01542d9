package com.priterio.pyxis.ui.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import com.priterio.pyxis.platformlib.VkAuthDialog;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ServerScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import gameserver.GameServer;

import org.telegram.api.engine.TelegramApi;

/**
 * Find friends on the friends tab: each network's button signs in through its stand-in, the
 * server lists the friends found there, and their invite buttons send invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsJobsTest extends ServerScreenTest {

    /** What the user does on a network's own screen. */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Clicks a find-friends button and invites the friend it lists; the server records the
     * invitation. signIn and send stand for the outside screens the network shows on the way.
     */
    private void findAndInvite(String me, int button, String accountType, String uniqueId, String name,
            Step signIn, Step send) throws Exception {
        PAMainActivity activity = open(me, 100);
        click(activity.findViewById(R.id.pa_main_menu_btn_friend));
        pass();
        click(activity.findViewById(button));
        signIn.run();
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.popup_findfriend_lsv_friends) != null
                && rowOf(dialog().findViewById(R.id.popup_findfriend_lsv_friends), name) != null);
        Dialog found = dialog();
        ListView list = (ListView) found.findViewById(R.id.popup_findfriend_lsv_friends);
        View invite = rowOf(list, name).findViewById(R.id.frgm_findfriend_invite_btn_invite);
        assertTrue(invite.isShown());
        click(invite);
        send.run();
        await(() -> GameServer.log().contains("invitePAFriend " + me + " " + accountType + " " + uniqueId));
        await(() -> !rowOf(list, name).findViewById(R.id.frgm_findfriend_invite_btn_invite).isShown());
    }

    @Test
    public void facebookFriendsAreFoundAndInvited() throws Exception {
        String me = signUp("Mia");
        GameServer.addSnsFriend(me, "2", "fb-7001", "Gus Fb");
        findAndInvite(me, R.id.frgm_friend_imv_fb, "2", "fb-7001", "Gus Fb", () -> { }, () -> { });
    }

    @Test
    public void googlePlusFriendsAreFoundAndInvited() throws Exception {
        String me = signUp("Mia");
        GameServer.addSnsFriend(me, "4", "gp-7002", "Hal Gp");
        findAndInvite(me, R.id.frgm_friend_imv_gp, "4", "gp-7002", "Hal Gp", () -> { }, () -> {
            // the Google+ share screen posts the invitation text
            ShadowActivity platform = shadowOf(activity());
            ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
            await(() -> started[0] != null || (started[0] = platform.getNextStartedActivityForResult()) != null);
            Intent share = started[0].intent;
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
            platform.receiveResult(share, Activity.RESULT_OK, new Intent());
            idle();
        });
    }

    @Test
    public void vkFriendsAreFoundAndInvited() throws Exception {
        String me = signUp("Mia");
        GameServer.addSnsFriend(me, "3", "7003", "Ida Vk");
        findAndInvite(me, R.id.frgm_friend_imv_vk, "3", "7003", "Ida Vk", () -> {
            // the VK sign-in page redirects with the account's token (unless VK is signed in already)
            if (showing(VkAuthDialog.class) != null) {
                WebView page = first(showing(VkAuthDialog.class).getWindow().getDecorView(), WebView.class);
                shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
                idle();
            }
        }, () -> { });
    }

    /** The phone's address book: one contact, with a quoted nickname in the name, and an e-mail address. */
    public static class AddressBook extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().contains("data/emails")) {
                MatrixCursor emails = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DATA});
                if ("1".equals(args[0])) {
                    emails.addRow(new Object[]{"jo.contact@example.com"});
                }
                return emails;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            if (sortOrder.contains("LIMIT 0,")) {
                contacts.addRow(new Object[]{"1", "Jo \"JJ\" Contact"});
            }
            return contacts;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsAreFoundAndInvited() throws Exception {
        String me = signUp("Mia");
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        findAndInvite(me, R.id.frgm_friend_imv_contact, "1", "jo.contact@example.com", "Jo \"JJ\" Contact", () -> { }, () -> { });
        // the request's own thread ends once it has handed the list on
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().endsWith("ContactListFriendsTask")));
    }

    @Test
    public void telegramContactsAreFoundAndInvited() throws Exception {
        String me = signUp("Mia");
        TelegramApi.addContact(7005, "Kim \"KT\"", "Tg");
        findAndInvite(me, R.id.frgm_friend_imv_telegram, "5", "7005", "Kim \"KT\" Tg", () -> {
            // the Telegram sign-in dialog: phone number, then the code that comes by message
            Dialog login = dialog();
            ((EditText) login.findViewById(R.id.cpn_country_code)).setText("1");
            ((EditText) login.findViewById(R.id.cpn_signin_edt_phone)).setText(TelegramApi.TEST_PHONE.substring(1));
            click(login.findViewById(R.id.cpn_signin_btn_signin));
            await(() -> login.findViewById(R.id.TypefaceEditTextCode).isShown());
            ((EditText) login.findViewById(R.id.TypefaceEditTextCode)).setText(TelegramApi.TEST_CODE);
            click(login.findViewById(R.id.cpn_signin_btn_signin));
        }, () -> { });
        // the request's own thread ends once it has handed the list on
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().endsWith("TelegramFriendListTask")));
    }
}
