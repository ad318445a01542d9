/*
 * Two-tab Android view for a friends screen: the first tab lists the player's friends, and the
 * second offers ways to find and invite people through device contacts, Facebook or a third
 * account button. buildLayout inflates both tabs and wires their buttons and lists to this view or
 * to helper listeners, then refreshTabContent loads whichever tab is current. Loading runs on
 * background threads behind one shared progress dialog. Each time the dialog actually appears, a
 * runnable is posted to run 15 seconds later. Facebook work follows one pattern: with an invalid
 * session the code authorizes first, and the login listener's onComplete makes the same request
 * the valid-session path would make. Public static flags such as pendingContactInvite and
 * openInviteOnReturn steer what the back key does, so they must be set before the back press they
 * are meant to affect.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;
import android.support.v4.content.CursorLoader;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.GetFBAppInfoTask;
import com.facebook.android.SessionEvents;
import com.priterio.leo.R;
import com.priterio.leo.core.ServerUrls;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.quickaction.QuickActionMenu;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;

public class FriendListView extends LinearLayout implements View.OnClickListener {
    /**
     * Static, so it holds the activity passed to the most recent constructor call; every instance
     * and inner class uses it for strings, dialogs and screen navigation.
     */
    static PAMainActivity activity = null;
    /**
     * The pending flags mark an open contact or Facebook invite flow; onKeyDown reads them on the
     * back key, together with openInviteOnReturn and openFriendsOnReturn, to choose something
     * other than leaving the screen.
     */
    public static boolean pendingContactInvite = false;
    public static boolean pendingFacebookInvite = false;
    /**
     * Set when a tab's content starts loading (loadFriendList, showRecommendTab); onKeyDown clears
     * the flag just before it pops the screen.
     */
    public static boolean friendsTabLoaded = false;
    public static boolean recommendLoaded = false;
    public static boolean openInviteOnReturn = false;
    public static boolean openFriendsOnReturn = false;
    public static int selectedPosition = -1;
    static int contactCount = 0;
    static com.priterio.leo.core.data.OpponentInfo selectedOpponent = null;
    public static String inviteSenderName = null;
    public static String inviteSenderId = null;
    static String pendingMessage = null;
    public static String lastRequestedId = null;
    View tabContentView;
    private LinearLayout myFriendsContainer;
    ListView listView;
    private ListView contactListView;
    TabHost tabHost;
    PAIndexableListView myFriendsListView;
    PAExpandedListView recommendListView;
    public com.priterio.leo.core.data.CollectionData friendsResult;
    com.priterio.leo.core.data.ItemList friendsStore;
    LinearLayout myFriendsView;
    private LinearLayout emptyView;
    private Button googlePlusButton;
    private Button accountButton;
    private Button facebookButton;
    private Button inviteButton;
    private Handler uiHandler;
    public int lastAction = -1;
    int firstTabIndex = 0;
    int defaultTabIndex = 1;
    int pendingTab = -1;
    RelativeLayout inviteRecommendView;
    RelativeLayout facebookInviteView;
    LinearLayout.LayoutParams fullSizeParams;
    TextView infoText;
    private FrameLayout accountBar;
    private FrameLayout facebookBar;
    private FrameLayout googlePlusBar;
    com.priterio.leo.core.adapter.FriendListAdapter friendAdapter;
    com.priterio.leo.core.adapter.RecommendFriendAdapter recommendAdapter;
    LinearLayout findFriendsContainer;
    /**
     * Facebook ids chosen for an app request. An empty list makes the invite button do nothing,
     * and makes postAppRequestToFriends address every loaded fbFriends entry instead.
     */
    private ArrayList selectedFbIds;
    protected String accessToken;
    int currentTab = -1;

    /**
     * The context must be a PAMainActivity, or the cast throws ClassCastException. No views are
     * built here, so buildLayout must run before any click, key or load method touches the
     * buttons, tab host or lists.
     */
    public FriendListView(Context mainActivity) {
        super(mainActivity);
        activity = (PAMainActivity) mainActivity;
        uiHandler = new Handler();

        // Starts with an empty selection so the size check in onClick never sees null.
        setSelectedFbIds(new ArrayList());
    }

    /**
     * Routes clicks by comparing view ids. For a guest account, every click goes to
     * activity.refreshGameInfo instead. accountButton, facebookButton and inviteButton are
     * dereferenced before the later checks, so buildLayout must have assigned them.
     */
    @Override
    public void onClick(View v) {
        if (PAManagerCore.getInstance().isGuestAccount()) {
            activity.refreshGameInfo();
        } else if (v.getId() == accountButton.getId()) {
            confirmSyncFriends();
        } else if (v.getId() == facebookButton.getId()) {
            connectFacebook();
        } else if (v.getId() == getInviteButton().getId()) {
            // With nothing selected the click is ignored. With a valid session the app info is
            // fetched at once; otherwise authorize runs, and InviteDialogListener makes the same
            // request once login completes.
            if (getSelectedFbIds().size() > 0) {
                if (PAManagerCore.getInstance().facebook.isSessionValid()) {
                    showProgressDialog();
                    Logger.info("TEST", "facebook session is valid...");
                    AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(PAManagerCore.getInstance().facebook);
                    // The app id is used as the Graph path, so the response describes the app
                    // itself and goes to AppInfoRequestListener.
                    mAsyncRunner.request(PAManagerCore.getInstance().facebook.getAppId().toString(), new AppInfoRequestListener());
                } else {
                    Logger.info("TEST", "facebook authorize...");
                    PAManagerCore.getInstance().facebook.authorize(activity, ServerUrls.facebookPermissions, 0, new InviteDialogListener());
                }
            }
        } else if (v == findViewById(R.id.pa_friend_invite_button_bottom_left)
                || v == findViewById(R.id.pa_friend_invite_button_bottom)) {
            // the bottom invite buttons trigger nothing here
        } else if (v.getId() == googlePlusButton.getId()) {
            openHomeTab();
        }
    }

    /**
     * Handles only the back key, and always returns true, so the key is consumed even when no
     * branch below acts. The current tab and the static flags decide between popping the screen,
     * reloading a list and switching tabs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clears any row selection first, so a later quick action or challenge sees no chosen
            // row.
            selectedItemIndex = -1;
            // Tab 0 is "my friends" and tab 1 is "find friends", in the order buildLayout adds
            // them. The plain pop runs only when no pending flag is set for the tab; otherwise the
            // pending branch below decides what the press does.
            if (this.tabHost.getCurrentTab() == 0) {
                if (friendsTabLoaded && !pendingContactInvite) {
                    friendsTabLoaded = false;
                    activity.backScreen(activity.popScreen());
                }
                // Example: a contact invite flow with openInviteOnReturn set makes this press
                // reload the friend list and stay on tab 0. With openFriendsOnReturn set, it jumps
                // to tab 1. With neither flag set, it pops the screen.
                if (pendingContactInvite) {
                    pendingContactInvite = false;
                    if (openInviteOnReturn) {
                        openInviteOnReturn = false;
                        refreshFriendList();
                    } else if (openFriendsOnReturn) {
                        openFriendsOnReturn = false;
                        this.tabHost.setCurrentTab(1);
                    } else {
                        activity.backScreen(activity.popScreen());
                    }
                }
            } else if (this.tabHost.getCurrentTab() == 1) {
                if (recommendLoaded && !recommendPending && !pendingFacebookInvite) {
                    recommendLoaded = false;
                    activity.backScreen(activity.popScreen());
                }
                // A pending recommend reload or Facebook invite is handled below instead of the
                // plain pop above.
                if (recommendPending) {
                    recommendPending = false;
                    showRecommendTab();
                }
                // Mirrors the contact case for tab 1: openInviteOnReturn switches to tab 0,
                // openFriendsOnReturn reloads the recommend tab, and neither pops the screen. If
                // recommendPending and pendingFacebookInvite are both set, both branches run on
                // one press.
                if (pendingFacebookInvite) {
                    pendingFacebookInvite = false;
                    if (openInviteOnReturn) {
                        openInviteOnReturn = false;
                        this.tabHost.setCurrentTab(0);
                    } else if (openFriendsOnReturn) {
                        openFriendsOnReturn = false;
                        showRecommendTab();
                    } else {
                        activity.backScreen(activity.popScreen());
                    }
                }
            }
        }
        return true;
    }

    /**
     * Replaces the activity's shared quick-action menu with a new one tied to this view.
     * SelectionDoneCallback also receives the row that opened it. Exceptions are only logged,
     * leaving timerManager as whatever was assigned before the failure.
     */
    void initQuickActions(View sender) {
        try {
            activity.timerManager = new QuickActionMenu(activity, 0);
            activity.timerManager.setOnDismissListener(new SelectionDoneCallback(this, sender));
            activity.timerManager.setOnActionItemClickListener(new MenuActionListener(this));
        } catch (Exception e) {
            Logger.print("Quinn - quickActionInit - ERROR:" + e);
        }
    }

    /**
     * Row chosen in a list, or -1 for none. getSelectedPosition reports it, and the back key,
     * startChallenge and offline loading reset it.
     */
    int selectedItemIndex = -1;
    private TabHost.TabSpec myFriendsTab;
    private TabHost.TabSpec findFriendsTab;

    /**
     * Stores the opponent in PAManagerCore and starts a challenge game. A null opponent records a
     * null user id and the literal nickname "null". A non-null opponent must have a non-null photo
     * URL, or trim throws. The values 9 and 2 below are fixed arguments this screen always passes.
     */
    void startChallenge(com.priterio.leo.core.data.OpponentInfo opponent) {
        selectedItemIndex = -1;
        if (opponent != null) {
            PAManagerCore.getInstance().setSelectItemOpponent(opponent.getUserId(), opponent.getNickname(),
                    activity.getString(R.string.pa_text_pending_challenge), "0");
            PAManagerCore.getInstance().setOpponentPhotoURL(opponent.getPhotoUrl().trim());
        } else {
            PAManagerCore.getInstance().setSelectItemOpponent(null, "null",
                    activity.getString(R.string.pa_text_pending_challenge), "0");
        }
        PAManagerCore.getInstance().setChallengeFromScreen(9);
        PAManagerCore.getInstance().setChallengeType(2);
        PAManagerCore.getInstance().startChallengeGame(activity);
    }

    private void openHomeTab() {
        PAMainActivity.sdkManager.showScreen(1);
    }

    /**
     * Clears any earlier selection, then obtains an access token. A valid session supplies the
     * token directly; otherwise authorize runs, and LoginDialogListener stores the token and
     * starts the same load. Exceptions are only logged.
     */
    private void connectFacebook() {
        try {
            setSelectedFbIds(new ArrayList());
            Logger.info("TEST", "facebook connecting...");
            if (PAManagerCore.getInstance().facebook.isSessionValid()) {
                showProgressDialog();
                accessToken = PAManagerCore.getInstance().facebook.getAccessToken();
                loadFriendsAsync(accessToken);
            } else {
                Logger.info("TEST", "facebook authorize...");
                PAManagerCore.getInstance().facebook.authorize(activity, ServerUrls.facebookPermissions, 0, new LoginDialogListener());
            }
        } catch (Exception e) {
            Logger.info("REESE", " Exception = " + e.getMessage());
        }
    }

    /**
     * Empties the shared PAManagerCore.adverGameList, creating it if absent, before asking the
     * user to confirm a contact sync. The list is cleared even if the user then answers No. Yes
     * goes to DismissAndRefreshListener and No to DismissClickListener2. Dialog errors are sent to
     * BugSenseHandler instead of being thrown.
     */
    private void confirmSyncFriends() {
        if (PAManagerCore.adverGameList == null) {
            PAManagerCore.adverGameList = new ArrayList();
        }
        PAManagerCore.adverGameList.clear();
        try {
            CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createConfirmDialog(
                    activity, activity.getString(R.string.pa_msg_confirm),
                    activity.getString(R.string.pa_msg_sync_friend));
            dialog.setLeftButton(activity.getString(R.string.pa_msg_yes), new DismissAndRefreshListener(this));
            dialog.setRightButton(activity.getString(R.string.pa_msg_no), new DismissClickListener2(this));
            dialog.show();
        } catch (Exception e) {
            BugSenseHandler.sendException(e);
        }
    }

    /**
     * Builds one AppSettings per device contact that has a usable email. name holds the contact
     * _ID, title the display name, uri the photo directory, and description the first email
     * containing both '@' and '.'. Contacts without such an email are skipped. loadInBackground is
     * called directly, so this blocks the calling thread. Any exception closes the open cursors
     * and returns null instead of a partial list.
     */
    final ArrayList loadContacts() {
        ArrayList contactList = new ArrayList();
        Cursor c = null;
        Cursor emails = null;

        try {
            Uri uri = Contacts.CONTENT_URI;
            String[] projection = new String[]{Contacts._ID, Contacts.DISPLAY_NAME};
            String[] selectionArgs = null;
            // Rows are appended in cursor order, so this localized name sort is also the order of
            // the returned list.
            String sortOrder = Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
            CursorLoader cursorLoader = new CursorLoader(activity, uri, projection, null, selectionArgs, sortOrder);
            c = cursorLoader.loadInBackground();
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    com.priterio.leo.core.data.AppSettings info = new com.priterio.leo.core.data.AppSettings();
                    String name = c.getString(c.getColumnIndex(Contacts._ID));
                    String title = c.getString(c.getColumnIndex(Contacts.DISPLAY_NAME));
                    info.setName(name);
                    info.setTitle(title);
                    // Long.parseLong throws on a non-numeric _ID, which ends the whole load in the
                    // catch and returns null.
                    Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, Long.parseLong(name));
                    Uri photoUri = Uri.withAppendedPath(contactUri, Contacts.Photo.CONTENT_DIRECTORY);
                    info.setUri(photoUri);
                    //load details
                    String joined = "";
                    uri = Email.CONTENT_URI;
                    selectionArgs = new String[]{name};
                    // Runs one extra query per contact, filtered by contact_id, so the cost grows
                    // with the number of contacts.
                    CursorLoader emailLoader = new CursorLoader(activity, uri, null, "contact_id = ?", selectionArgs, null);
                    emails = emailLoader.loadInBackground();
                    // The break stops after the first valid email, so joined ends up either empty
                    // or holding one address followed by '^'.
                    while (emails.moveToNext()) {
                        String email = emails.getString(emails.getColumnIndex(Email.DATA));
                        if (email.contains("@") && email.contains(".")) {
                            joined += email + "^";
                            break;
                        }
                    }
                    // Closed inside the loop because a new cursor is opened for every contact. The
                    // catch closes it again only if it is still open.
                    emails.close();
                    if (joined.length() > 0) {
                        info.setDescription(joined.substring(0, joined.length() - 1));
                        contactList.add(info);
                    }
                }
            }
            c.close();
            return contactList;
        } catch (Exception e) {
            Logger.info("Avery", e.toString());
            if (emails != null && !emails.isClosed()) {
                emails.close();
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
            return null;
        }
    }

    /**
     * Does nothing until initQuickActions has created timerManager. Marks the row with the
     * selected background and shows the menu anchored to it. On tab 0, when the row's header is
     * visible, the menu's y offset is the header's measured height; for example, a 40 px header
     * gives offsets (0, 40, 0, 0). Any error while reading the header leaves the offset at 0.
     */
    void highlightItem(View sender) {
        if (activity.timerManager != null) {
            int yOffset = 0;
            try {
                if (this.tabHost.getCurrentTab() == 0) {
                    if (sender.
                            findViewById(R.id.pa_myfriends_layout_header).
                            getVisibility() == View.VISIBLE) {
                        yOffset = sender.
                                findViewById(R.id.pa_myfriends_layout_header).
                                getMeasuredHeight();
                    }
                }
            } catch (Exception e) {
            }
            sender.setBackgroundColor(getResources().getColor(R.color.background_item_list_selected));
            activity.timerManager.setOffsets(0, yOffset, 0, 0);
            activity.timerManager.show(sender);
            activity.timerManager.setAnimationStyle(5);
        }
    }

    /**
     * Each call starts a new thread; nothing here limits or cancels loads that overlap.
     */
    void loadOpponentAsync(com.priterio.leo.core.data.OpponentInfo opponent) {
        new Thread(new OpponentLoadRunnable(this, opponent)).start();
    }

    /**
     * The token becomes FriendsLoadTask.filter, which is sent to the server lookup on the new
     * thread.
     */
    void loadFriendsAsync(String token) {
        new Thread(new FriendsLoadTask(token)).start();
    }

    /**
     * Rebuilds the whole view. It removes old children, inflates the tab host with its two tabs,
     * and reuses myFriendsView, inviteRecommendView and facebookInviteView when they already
     * exist. It then binds buttons and lists, applies any tab switch requested through activity
     * flags, and finally loads the current tab.
     */
    public void buildLayout() {
        this.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tabContentView = inflater.inflate(R.layout.pa_friend_list, null);
        myFriendsContainer = (LinearLayout) tabContentView.findViewById(R.id.pa_friends_tab_my_friends);
        findFriendsContainer = (LinearLayout) tabContentView.findViewById(R.id.pa_friends_tab_find_friends);
        // -1 is MATCH_PARENT for both width and height.
        fullSizeParams = new LinearLayout.LayoutParams(-1, -1);
        tabHost = (TabHost) tabContentView.findViewById(R.id.tabhost);
        // setup() must be called before adding tabs to a TabHost that was found by id.
        tabHost.setup();
        tabHost.setOnTabChangedListener(new TabChangeListener2(this));
        myFriendsTab = tabHost.newTabSpec("tabMyFriends");
        myFriendsTab.setContent(R.id.pa_friends_tab_my_friends);
        myFriendsTab.setIndicator(PAManagerCore.getInstance().sessionManager.createTabIndicator(
                activity.getString(R.string.pa_text_my_friends)));
        findFriendsTab = tabHost.newTabSpec("tabFindFriends");
        findFriendsTab.setContent(R.id.pa_friends_tab_find_friends);
        findFriendsTab.setIndicator(PAManagerCore.getInstance().sessionManager.createTabIndicator(
                activity.getString(R.string.pa_msg_invite)));
        tabHost.addTab(myFriendsTab);
        tabHost.addTab(findFriendsTab);
        if (myFriendsView == null) {
            myFriendsView = (LinearLayout) inflater.inflate(R.layout.pa_friends_tab_my_friends_all_friends, null);
        }
        com.priterio.leo.core.TypefaceApplier.applyFonts(myFriendsView);
        myFriendsListView = (PAIndexableListView) myFriendsView.findViewById(R.id.pa_myfriends_lsv_friend);
        myFriendsListView.setFastScrollEnabled(true);
        // On a first build, emptyView and friendAdapter are still null here; they are assigned a
        // few lines below, and loadFriendList binds them to the list again.
        myFriendsListView.setEmptyView(emptyView);
        myFriendsListView.setDividerHeight(0);
        myFriendsListView.setAdapter(friendAdapter);
        Logger.print("Harbor 2201 getFriendList 2");
        myFriendsListView.setOnItemClickListener(new MyFriendsItemClickListener(this));
        myFriendsListView.setOnTouchListener(new ListTouchResetListener(this));
        friendsResult = new com.priterio.leo.core.data.CollectionData();
        // A fresh CollectionData is created on every build and the adapter shows its categories
        // list, so any earlier friend data is dropped.
        friendAdapter = new com.priterio.leo.core.adapter.FriendListAdapter(
                activity, android.R.layout.simple_list_item_1, friendsResult.categories);
        friendAdapter.clearImageCache();
        infoText = (TextView) myFriendsView.findViewById(R.id.pa_myfriends_txt_info);
        emptyView = (LinearLayout) myFriendsView.findViewById(R.id.pa_myfriends_emptyview);
        if (inviteRecommendView == null) {
            inviteRecommendView = (RelativeLayout) inflater.inflate(R.layout.pa_friend_tab_invite_recommend, null);
        }
        com.priterio.leo.core.TypefaceApplier.applyFonts(inviteRecommendView);
        recommendListView = (PAExpandedListView) inviteRecommendView.findViewById(R.id.lvRecommendFriend);
        (recommendListView).setDividerHeight(0);
        (recommendListView).setFocusable(false);
        recommendListView.setOnItemClickListener(new RecommendFriendItemClickListener(this));
        inviteRecommendView.findViewById(R.id.pa_friend_invite_button_bottom).setOnClickListener(this);
        inviteRecommendView.findViewById(R.id.pa_friend_invite_button_bottom_left).setOnClickListener(this);
        facebookButton = (Button) inviteRecommendView.findViewById(R.id.pa_dash_btn_facebook);
        accountButton = (Button) inviteRecommendView.findViewById(R.id.pa_dash_btn_account);
        facebookButton.setText(R.string.pa_text_facebook_invite_button);
        accountButton.setText(R.string.pa_text_search_contact);
        (accountButton).setOnClickListener(this);
        (facebookButton).setOnClickListener(this);
        googlePlusButton = (Button) inviteRecommendView.findViewById(R.id.pa_dash_btn_googleplus);
        googlePlusButton.setOnClickListener(this);
        if (facebookInviteView == null) {
            facebookInviteView = (RelativeLayout) inflater.inflate(R.layout.pa_friend_tab_invite_facebook, null);
        }
        com.priterio.leo.core.TypefaceApplier.applyFonts(facebookInviteView);
        Button inviteFbButton = (Button) facebookInviteView.findViewById(R.id.pa_friends_btn_invite_friend_fb);
        // Stored through the setter so that onClick compares ids through getInviteButton.
        setInviteButton(inviteFbButton);
        getInviteButton().setOnClickListener(this);
        addView(tabContentView, fullSizeParams);
        // The root view also reports to onClick. Unless its id matches one of the buttons, the
        // click falls through every check, except for a guest account, which still triggers
        // refreshGameInfo.
        tabContentView.setOnClickListener(this);
        PAManagerCore.getInstance().sessionManager.styleTabHost(tabHost);
        Logger.print("Harbor 2611 isFromContactOrFacebookToFriend = " + activity.photoUploadPending);
        // Each activity flag switches to tab 1 and is then cleared, so it acts only once; the
        // dashboard case also sets activity.finishing.
        if (activity.dashboardPending) {
            this.tabHost.setCurrentTab(1);
            activity.finishing = true;
            activity.dashboardPending = false;
        }
        if (activity.photoUploadPending) {
            this.tabHost.setCurrentTab(1);
            activity.photoUploadPending = false;
        }
        findFriendsScroll = (ScrollView) inviteRecommendView.findViewById(R.id.pa_friends_find_friends_scroll);
        fbFriendsContent = (LinearLayout) facebookInviteView.findViewById(R.id.pa_friend_fb_friends_content);
        inviteFriendsContent = (LinearLayout) inviteRecommendView.findViewById(R.id.pa_friend_pa_invite_friends_content);
        // updateInviteBar below dereferences these three bars, so they must be looked up first.
        accountBar = (FrameLayout) inviteRecommendView.findViewById(R.id.pa_dash_bar_account);
        facebookBar = (FrameLayout) inviteRecommendView.findViewById(R.id.pa_dash_bar_facebook);
        googlePlusBar = (FrameLayout) inviteRecommendView.findViewById(R.id.pa_dash_bar_googleplus);
        updateInviteBar();
        // Loads only the tab now current, which may be tab 1 because of the flags above.
        refreshTabContent();
    }

    /**
     * Shows the my-friends content and starts friendsTask on a named background thread behind the
     * progress dialog. Offline, it shows the no-connection dialog, empties the adapter, and shows
     * the empty view with a no-internet message. If myFriendsView was never inflated, the
     * container is simply left empty. friendsTabLoaded is set at once, and onKeyDown reads it on
     * tab 0.
     */
    public void loadFriendList(Context mainActivity) {
        friendsTabLoaded = true;
        Logger.print("Harbor 2201 getFriendList 1");
        myFriendsContainer.removeAllViews();
        if (myFriendsView != null) {
            myFriendsContainer.addView(myFriendsView);
            myFriendsListView = (PAIndexableListView) myFriendsContainer.
                    findViewById(R.id.pa_myfriends_lsv_friend);
            myFriendsListView.setFastScrollEnabled(true);
            myFriendsListView.setEmptyView(emptyView);
            myFriendsListView.setDividerHeight(0);
            myFriendsListView.setAdapter(friendAdapter);
            if (PAManagerCore.getInstance().sessionManager.isNetworkAvailable()) {
                showProgressDialog();
                Logger.print("Harbor 2501 progressDialogShow getFriendList");
                new Thread(null, friendsTask, "getFriendList").start();
            } else {
                PAManagerCore.getInstance().showNoConnecionDialog(mainActivity);
                if (friendAdapter.getCount() > 0) {
                    friendAdapter.clear();
                    friendAdapter.notifyDataSetChanged();
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (infoText != null) {
                    infoText.setText(activity.getString(R.string.pa_no_internet_connection));
                    infoText.setVisibility(View.VISIBLE);
                }
                selectedItemIndex = -1;
            }
        }
    }

    public Button getInviteButton() {
        return inviteButton;
    }

    public void setInviteButton(Button inviteButton) {
        this.inviteButton = inviteButton;
    }

    public TabHost getTabHost() {
        return tabHost;
    }

    public int getCurrentTabIndex() {
        return currentTab;
    }

    /**
     * Posting through runOnUiThread lets code on a background thread call this, while the dialog
     * is still built on the UI thread.
     */
    public void showRecommendError(String message) {
        Logger.print("Harbor 0401 onLoadRecommendDataError message = " + message);
        activity.runOnUiThread(new NoticeDialogRunnable(this, message));
    }

    /**
     * Opens the Facebook apprequests dialog, addressed to a comma-separated id list. Without a
     * selection, the list holds every loaded fbFriends entry; otherwise it holds the selected ids,
     * which are also appended with '^' to fbIdBuilder. Without a valid session it authorizes
     * instead, and FriendsLoginListener then fetches me/friends rather than opening this dialog.
     * Exceptions are printed and swallowed.
     */
    public void postAppRequestToFriends(String message, String data) {
        System.out.println("PAFriendList.postAppRequestToFriend()");
        try {
            if (PAManagerCore.getInstance().facebook.isSessionValid()) {
                Bundle params = new Bundle();
                params.putString("message", message);
                StringBuilder fbIds = new StringBuilder();
                if (getSelectedFbIds().size() == 0) {
                    for (com.priterio.leo.core.data.LinkInfo link : fbFriends) {
                        fbIds.append(link.getId());
                        fbIds.append(',');
                    }
                } else {
                    for (String item : (ArrayList<String>) getSelectedFbIds()) {
                        fbIds.append(item);
                        fbIds.append(',');
                        System.out.println("Morgan see list fbID: item= " + item);
                        // fbIdBuilder is not cleared in this method, so ids accumulate across
                        // calls; one call with ids 11 and 22 leaves "11^22^".
                        fbIdBuilder.append(item);
                        fbIdBuilder.append('^');
                    }
                }
                // Drops the trailing comma, so ids 11 and 22 give "11,22". With no ids at all, the
                // builder is empty, deleteCharAt throws, the catch absorbs it, and no dialog
                // opens.
                fbIds.deleteCharAt(fbIds.length() - 1);
                System.out.println(fbIds.toString());
                System.out.println("Morgan see list fbID: item= " + fbIdBuilder.toString());
                params.putString("to", fbIds.toString());
                PAManagerCore.getInstance().facebook.dialog(activity, "apprequests", params, new FacebookDialogListener(this));
            } else {
                PAManagerCore.getInstance().facebook.authorize(activity, ServerUrls.facebookPermissions,
                        0, new FriendsLoginListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedFbIds(ArrayList selectedFbIds) {
        this.selectedFbIds = selectedFbIds;
    }

    public ArrayList getSelectedFbIds() {
        return selectedFbIds;
    }

    public int getSelectedPosition() {
        return selectedItemIndex;
    }

    public void refreshFriendList() {
        loadFriendList(activity);
    }

    /**
     * Opens a friend profile for the static inviteSenderName and inviteSenderId, so both must be
     * set before this is called.
     */
    public void sendInviteMessage() {
        FriendProfileView.showFriendDetailInfosFromOtherScreen(activity, inviteSenderName, inviteSenderId);
    }

    /**
     * Updates the invite bar for the login type, places inviteRecommendView in the find-friends
     * container, and loads recommendations on a named thread behind the progress dialog. Offline,
     * it shows the no-connection dialog and posts NoInternetRunnable through mainHandler.
     * recommendLoaded is set first, and onKeyDown reads it on tab 1.
     */
    public void showRecommendTab() {
        updateInviteBar();
        recommendLoaded = true;
        findFriendsContainer.removeAllViews();
        if (inviteRecommendView != null) {
            findFriendsContainer.addView(inviteRecommendView);
            if (PAManagerCore.getInstance().sessionManager.isNetworkAvailable()) {
                showProgressDialog();
                new Thread(null, recommendationTask, "getRecommendationFriendsList").start();
            } else {
                PAManagerCore.getInstance().showNoConnecionDialog(activity);
                PAManagerCore.getInstance().mainHandler.post(new NoInternetRunnable(this));
            }
        }
    }

    /**
     * Switches to tab 1 first, which fires TabChangeListener2 when the tab actually changes, then
     * starts the Facebook connection.
     */
    public void inviteViaFacebook() {
        this.tabHost.setCurrentTab(1);
        connectFacebook();
    }

    /**
     * Same pattern as inviteViaFacebook: switch to tab 1, then ask for sync confirmation.
     */
    public void syncFromContacts() {
        this.tabHost.setCurrentTab(1);
        confirmSyncFriends();
    }

    public void showInviteTab() {
        this.tabHost.setCurrentTab(1);
    }

    /**
     * Clears both image caches, then reloads whichever tab is current. recommendPending is cleared
     * on the tab 1 path, so a later back press there pops the screen instead of reloading.
     */
    public void refreshTabContent() {
        clearAdapters();
        if (this.tabHost.getCurrentTab() == 0) {
            refreshFriendList();
        } else {
            recommendPending = false;
            showRecommendTab();
        }
    }

    public void clearAdapters() {
        if (friendAdapter != null) {
            friendAdapter.clearImageCache();
        }
        if (recommendAdapter != null) {
            recommendAdapter.clearImageCache();
        }
    }

    /**
     * Shows exactly one of the three invite bars for login types "1" (compared ignoring case), "2"
     * and "3". Any other value leaves visibility unchanged, and a null login type throws
     * NullPointerException.
     */
    public void updateInviteBar() {
        String type = PAManagerCore.getInstance().accountData.getLoginType();
        if (type.equalsIgnoreCase("1")) {
            accountBar.setVisibility(View.VISIBLE);
            facebookBar.setVisibility(View.GONE);
            googlePlusBar.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            accountBar.setVisibility(View.GONE);
            facebookBar.setVisibility(View.VISIBLE);
            googlePlusBar.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            accountBar.setVisibility(View.GONE);
            facebookBar.setVisibility(View.GONE);
            googlePlusBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops references to lists and data, then empties and releases both adapters while keeping
     * the references to them. buildLayout creates new list and data objects when it runs again.
     */
    public void resetViews() {
        myFriendsListView = null;
        contactListView = null;
        recommendListView = null;
        friendsResult = null;
        friendsStore = null;
        if (friendAdapter != null) {
            for (int index = friendAdapter.getCount() - 1; index >= 0; index--) {
                friendAdapter.getItem(index);
            }
            friendAdapter.clear();
            friendAdapter.release();
        }
        if (recommendAdapter != null) {
            for (int index = recommendAdapter.getCount() - 1; index >= 0; index--) {
                recommendAdapter.getItem(index);
            }
            recommendAdapter.clear();
            recommendAdapter.release();
        }
    }

    /**
     * Reuses one dialog per view: it is created with a custom layout on first use, and later only
     * re-shown if hidden. Each time it actually appears, a runnable is posted through mainHandler
     * to run 15000 ms later. If the dialog is already showing, nothing new is posted.
     */
    final void showProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                PAManagerCore.getInstance().mainHandler.postDelayed(new DismissProgressRunnable2(this), 15000L);
            }
        } else {
            progressDialog = ProgressDialog.show(activity, "", "", true);
            progressDialog.setContentView(R.layout.pa_progress_dialog);
            PAManagerCore.getInstance().mainHandler.postDelayed(new DismissProgressTask(this), 15000L);
        }
    }

    /**
     * Does nothing when no dialog exists or it is hidden, so any error path can call it without
     * checking.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets openInviteOnReturn before opening the profile. The next back press then reloads the
     * friend list on tab 0 when pendingContactInvite is set, or switches to tab 0 from tab 1 when
     * pendingFacebookInvite is set.
     */
    final void markInviteFlow() {
        openInviteOnReturn = true;
        sendInviteMessage();
    }

    /**
     * Receives the app-info response. onComplete hands the raw text to GetFBAppInfoTask on a named
     * thread, with DescriptionPostRunnable as its follow-up. Every failure callback only dismisses
     * the progress dialog that onClick opened.
     */
    final class AppInfoRequestListener implements AsyncFacebookRunner.RequestListener {
        GetFBAppInfoTask appInfoTask;
        final FriendListView outer = FriendListView.this;

        private AppInfoRequestListener() {
        }

        public void onComplete(String response, Object state) {
            this.appInfoTask = new GetFBAppInfoTask(response, new DescriptionPostRunnable(this));
            new Thread(null, this.appInfoTask, "runnableGetFBAppInfo").start();
        }

        public void onIOException(IOException e, Object state) {
            dismissProgressDialog();
        }

        public void onFileNotFoundException(FileNotFoundException e, Object state) {
            dismissProgressDialog();
        }

        public void onMalformedURLException(MalformedURLException e, Object state) {
            dismissProgressDialog();
        }

        public void onFacebookError(FacebookError e, Object state) {
            dismissProgressDialog();
        }

        public void onError(Exception e, Object state) {
            dismissProgressDialog();
        }
    }

    /**
     * Continues an invite after login by making the same app-info request that onClick makes with
     * a valid session. Errors and cancel report a login error to SessionEvents and dismiss the
     * progress dialog.
     */
    private final class InviteDialogListener implements Facebook.DialogListener {

        public void onComplete(Bundle values) {
            Logger.info("TEST", "facebook session is valid...");
            AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(PAManagerCore.getInstance().facebook);
            mAsyncRunner.request(PAManagerCore.getInstance().facebook.getAppId().toString(), new AppInfoRequestListener());
        }

        public void onFacebookError(FacebookError e) {
            Logger.info("TEST", "facebook login error 1: " + e.getMessage());
            SessionEvents.onLoginError(e.getMessage());
            dismissProgressDialog();
        }

        public void onError(DialogError e) {
            Logger.info("TEST", "facebook login error 2");
            SessionEvents.onLoginError(e.getMessage());
            dismissProgressDialog();
        }

        public void onCancel() {
            Logger.info("TEST", "facebook login cancel");
            SessionEvents.onLoginError("Action Canceled");
            dismissProgressDialog();
        }
    }


    /**
     * Stores the whole me/friends response text in fbUserId before starting facebookFriendsTask on
     * a new named thread.
     */
    public class FriendsRequestListener extends BaseRequestListener {
        public void onComplete(final String response, final Object state) {
            fbUserId = response;
            new Thread(null, facebookFriendsTask, "runnableFacebookLoadFriends").start();
        }
    }

    /**
     * Takes access_token from the login result and starts the same friend load that
     * connectFacebook runs with a valid session, keeping the token in accessToken.
     */
    public final class LoginDialogListener implements Facebook.DialogListener {

        public void onComplete(Bundle values) {
            SessionEvents.onLoginSuccess();
            String token = values.getString("access_token");
            showProgressDialog();
            accessToken = token;
            loadFriendsAsync(token);
        }

        public void onFacebookError(FacebookError e) {
            Logger.info("TEST", "facebook login error 1: " + e.getMessage());
            SessionEvents.onLoginError(e.getMessage());
        }

        public void onError(DialogError e) {
            Logger.info("TEST", "facebook login error 2");
            SessionEvents.onLoginError(e.getMessage());

        }

        public void onCancel() {
            Logger.info("TEST", "facebook login cancel");
            SessionEvents.onLoginError("Action Canceled");
        }
    }

    /**
     * Used by postAppRequestToFriends when the session is invalid. After login it requests
     * me/friends, and FriendsRequestListener handles the response.
     */
    public final class FriendsLoginListener implements Facebook.DialogListener {

        public void onComplete(Bundle values) {
            Logger.info("TEST", "facebook login success");
            SessionEvents.onLoginSuccess();
            AsyncFacebookRunner runner = new AsyncFacebookRunner(PAManagerCore.getInstance().facebook);
            new Bundle().putString("fields", "birthday");
            runner.request("me/friends", new FriendsRequestListener());
        }

        public void onFacebookError(FacebookError e) {
            Logger.info("TEST", "facebook login error 1: " + e.getMessage());
            SessionEvents.onLoginError(e.getMessage());
            dismissProgressDialog();
        }

        public void onError(DialogError e) {
            Logger.info("TEST", "facebook login error 2");
            SessionEvents.onLoginError(e.getMessage());
            dismissProgressDialog();
        }

        public void onCancel() {
            Logger.info("TEST", "facebook login cancel");
            SessionEvents.onLoginError("Action Canceled");
            dismissProgressDialog();
        }
    }

    /**
     * Background job for a Facebook token. It asks the server for users matching the token and
     * keeps only those whose member status is "0". Each kept user becomes a LinkInfo with its
     * Facebook id, name and photo, and the list is sorted with FriendNameComparator2 and published
     * as fbFriends. Rendering is posted to mainHandler because this runs off the UI thread.
     */
    public class FriendsLoadTask implements Runnable {
        public String filter;
        final FriendListView outer = FriendListView.this;

        public FriendsLoadTask(String token) {
            filter = token;
        }

        public void run() {
            String userId = PAManagerCore.getInstance().accountData.getUserId();
            String sessionToken = PAManagerCore.getInstance().accountData.getSessionToken();
            String message = "";
            try {
                com.priterio.leo.core.data.CollectionData data = PocketArenaApi.getUserInfoByToken(userId, sessionToken, filter);
                ArrayList linkList = new ArrayList();
                for (com.priterio.leo.core.data.OpponentInfo opponent : data.products) {
                    // Example: users with statuses "0", "1" and "0" yield two links. Only
                    // UnsupportedEncodingException is caught, so any other error, such as a null
                    // status, ends the thread without setting fbFriends.
                    if (opponent.getMemberStatus().toLowerCase().equals("0")) {
                        com.priterio.leo.core.data.LinkInfo link = new com.priterio.leo.core.data.LinkInfo();
                        link.setId(opponent.getFacebookId());
                        link.setTitle(opponent.getFacebookName());
                        link.setUrl(opponent.getFacebookPhotoUrl());
                        linkList.add(link);
                    }
                }
                Collections.sort(linkList, new FriendNameComparator2(this));
                // Assigned before the post, so FriendListBuildRunnable sees the complete sorted
                // list.
                fbFriends = linkList;
                PAManagerCore.getInstance().mainHandler.post(new FriendListBuildRunnable(this));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (message.length() > 0) {
                activity.runOnUiThread(new ErrorToastRunnable2(this, message));
            }
        }
    }

    Runnable reloadFriendsTask = new FetchDataRunnable(this);

    ScrollView findFriendsScroll = null;
    /**
     * Facebook users who are not yet members, sorted by FriendsLoadTask; null until that task
     * first completes.
     */
    ArrayList<com.priterio.leo.core.data.LinkInfo> fbFriends;

    LinearLayout fbFriendsContent = null;
    LinearLayout inviteFriendsContent = null;
    LinearLayout pendingContent = null;

    private ProgressDialog progressDialog = null;
    /** The Facebook friend list of the find-friends tab, built by FriendPanelBuilder. */
    PAIndexableListView friendListView;
    /**
     * When set, a back press on tab 1 reloads the recommend tab; onKeyDown and refreshTabContent
     * clear it.
     */
    boolean recommendPending = false;
    boolean reloadPending = false;

    /**
     * Clears loadingRecommend, then runs reloadFriendsTask on a new thread each call.
     */
    void reloadFriends() {
        loadingRecommend = false;
        new Thread(reloadFriendsTask).start();
    }

    boolean facebookRequested = false;
    boolean loadingRecommend = false;

    boolean cancelledLogin = false;

    /**
     * Runnables created with the instance, each holding this view. loadFriendList starts
     * friendsTask, FriendsRequestListener starts facebookFriendsTask, and showRecommendTab starts
     * recommendationTask, each on a new thread.
     */
    Runnable recommendTask = new ContactSyncRunnable(this);
    private Runnable friendsTask = new com.priterio.leo.core.ui.LoadFriendsRunnable(this);
    Runnable facebookFriendsTask = new com.priterio.leo.core.ui.FriendListFetcher(this);
    private Runnable recommendationTask = new com.priterio.leo.core.ui.InvitePeopleLoader(this);
    /**
     * Selected Facebook ids joined with '^'. Only postAppRequestToFriends appends to it, and
     * nothing in this class clears it.
     */
    StringBuilder fbIdBuilder = new StringBuilder();
    /**
     * Set by FriendsRequestListener to the whole me/friends response string just before
     * facebookFriendsTask starts.
     */
    public String fbUserId;

}
