/*
 * Central hub for the platform screens. The constructor stores one instance in a static field,
 * holding the hosting activity, ids read from resources, the result listener and the Telegram
 * client state. Most server operations share one shape: build a Task, tag it, configure it with a
 * helper object (often handed the task itself) and the caller's callback, then enqueue it only if
 * TaskScheduler is initialized. Otherwise nothing runs and no callback fires. Screen methods push
 * a screen code and its data codes to the listener, record a status in AppLifecycle, then start
 * the requests that fill the screen. setResultListener must run before any method that reaches the
 * listener, and initTelegramApi before readTelegramContacts.
 */
package com.priterio.pyxis.platformlib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.priterio.pyxis.PALib;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.Requests.TaskScheduler;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.do_.CacheUpdater;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.gcm.GcmRegistrar;
import com.priterio.pyxis.platformlib.social.ApiManager;
import com.priterio.pyxis.platformlib.social.FacebookManager;
import com.priterio.pyxis.platformlib.social.GooglePlusShare;
import com.priterio.pyxis.platformlib.social.RequestPrefs;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.api.TLAbsUser;
import org.telegram.api.TLConfig;
import org.telegram.api.TLFileLocation;
import org.telegram.api.TLUserContact;
import org.telegram.api.auth.TLSentCode;
import org.telegram.api.contacts.TLContacts;
import org.telegram.api.engine.AppInfo;
import org.telegram.api.engine.TelegramApi;
import org.telegram.api.engine.storage.AbsApiState;
import org.telegram.api.requests.TLRequestContactsGetContacts;
import org.telegram.api.requests.TLRequestHelpGetConfig;
import org.telegram.tl.TLVector;

/**
 * getInstance returns the most recently constructed context, so constructing a second one replaces
 * the first for every static caller, Emitter included.
 */
public class PlatformContext {
    String description;
    public Activity activity;

    /**
     * Boxed; checkSignIn unboxes it, so a null passed to the constructor only matters once that
     * branch is reached.
     */
    public Boolean debugMode;

    /**
     * Parsed from the tg_app_id string resource in the constructor and handed to the Telegram
     * AppInfo in initTelegramApi.
     */
    int apiId;
    String apiHash;
    // The PA app id (pa_app_id) and the VK app id, as the helpers read them.
    public String appId;
    /**
     * Set from the channel argument, the same value as channel.
     */
    public String appKey;
    public String sessionTag;
    int loadCount = 0;
    public String channel;
    private static PlatformContext instance;

    /**
     * Fixed at 50 in the constructor; it is the LIMIT of each contacts page read by
     * readContactsJson.
     */
    private final int pageSize;
    /**
     * Start row of the next contacts page. readContactsJson advances it by pageSize after a full
     * page and resets it to 0 after a short or empty one.
     */
    private int contactOffset = 0;
    /**
     * One shared Emitter. Because it forwards to the current instance's listener, it can be handed
     * out before setResultListener runs, but not used before then.
     */
    public static Emitter handler = new Emitter();
    // The result listener as the helpers name it; all reach resultListener.
    final Emitter resultCallback = handler, uiCallback = handler, responder = handler, listener = handler, resultSender = handler;
    /**
     * The same Activity as activity; both are set from the constructor argument.
     */
    public Activity context;
    int friendOffset = 0;
    int lastListType = -1;
    /**
     * Created lazily by getDeviceInfo on first use.
     */
    private DeviceInfo deviceInfo;

    // Telegram
    public JSONObject pendingResult;
    /**
     * Built by initTelegramApi from the account number and shared with telegramApi as its state
     * store.
     */
    AbsApiState apiState;
    /**
     * Null until initTelegramApi runs; after that it is reused, and initTelegramApi does not
     * rebuild it.
     */
    TelegramApi telegramApi;
    /**
     * Starts at -1.
     */
    int lastError = -1;
    TLSentCode sentCode;
    TLFileLocation photoLocation;

    /**
     * Off unless set from outside; nothing in this class turns it on.
     */
    public boolean adEnabled = false;

    // AppNext Advertising
    public AppnextAPI appnextApi = null;
    public AppnextAd appnextAd = null;
    /**
     * Passed to the AppnextAPI built in the constructor.
     */
    public String appnextPlacement;

    /**
     * Set only through setResultListener. Many methods here call it directly, so they throw a
     * NullPointerException while it is unset.
     */
    ResultListener resultListener;

    /**
     * Order matters: instance is assigned before StorageUtil, PALib and the Telegram ids are set
     * up, so code reached from those calls already sees this context through getInstance.
     */
    public PlatformContext(Activity activity, String description, String sessionTag, String channel, String appnextPlacement, Boolean debugMode) {
        this.pageSize = 50;
        this.appnextPlacement = appnextPlacement;
        appnextApi = new AppnextAPI(activity, this.appnextPlacement);
        appnextApi.setAdListener(new NativeAdListener(this));
        // The gcm_sender_id string becomes Consts.appName, which registerPush later passes as the
        // push sender id. If the resource is missing, getResourceId yields 0 and getString throws.
        Consts.appName = activity.getString(getResourceId(activity, "gcm_sender_id", "string", activity.getPackageName()));
        Logger.logDebug("Sender ID : " + Consts.appName);
        instance = this;
        this.activity = activity;
        this.context = activity;
        this.description = description;
        // appId and description both receive the description argument.
        this.appId = description;
        this.appKey = channel;
        this.sessionTag = sessionTag;
        this.channel = channel;
        this.debugMode = debugMode;
        StorageUtil.initStorage(activity);
        new PALib(activity);
        // The tg_app_id string must hold a decimal integer, or Integer.parseInt throws
        // NumberFormatException and construction fails.
        apiId = Integer.parseInt(this.activity.getString(getResourceId(activity, "tg_app_id", "string", activity.getPackageName())));
        apiHash = this.activity.getString(getResourceId(activity, "tg_app_hash", "string", activity.getPackageName()));
    }

    /**
     * Blanks the stored account fields and user number to empty strings. Unlike logoutAll, it
     * signs out of no provider, leaves Telegram state alone and sends nothing to the listener.
     */
    public static void clearUserData() {
        UserAccount.getInstance().setAccount("");
        UserAccount.getInstance().setAccountType("");
        UserAccount.getInstance().setNickname("");
        UserAccount.getInstance().setImageUrl("");
        StorageUtil.setUserNo("");
    }

    /**
     * Always true; no readiness is checked.
     */
    public static boolean isReady() {
        return true;
    }

    /**
     * Null before the first constructor call and after release.
     */
    public static PlatformContext getInstance() {
        return PlatformContext.instance;
    }

    /**
     * The DeviceInfo is built from activity on the first call and the same object is returned
     * afterwards.
     */
    final DeviceInfo getDeviceInfo() {
        if (null == this.deviceInfo)
            this.deviceInfo = new DeviceInfo(activity);

        return this.deviceInfo;
    }

    /**
     * Does nothing while AppLifecycle reports the app inactive. Otherwise it sends code 104 with
     * no JSON and moves the status to 18. Both the returncode-3 path of handleTaskResponse and the
     * offline branches of the navigation methods use it.
     */
    private void reportSessionError() {
        if (AppLifecycle.isActive()) {
            resultListener.onJson(104, (JSONObject) null);
            AppLifecycle.setStatus(18);
        }
    }

    /**
     * The empty prefix changes nothing; the result is just the pa_text_game_msg string.
     */
    final String getGameMessage() {
        String ret = "";
        ret += activity.getString(PlatformContext.getResourceId(activity, "pa_text_game_msg", "string", activity.getPackageName()));
        return ret;
    }

    /**
     * getIdentifier returns 0 when no resource matches; -1 comes only if the lookup itself throws.
     * Callers hand the id straight to getString, which throws for either value.
     */
    public static int getResourceId(Activity activity, String pVariableName, String pResourcename, String pPackagename) {
        try {
            return activity.getResources().getIdentifier(pVariableName, pResourcename, pPackagename);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the first account of type com.google in the order AccountManager lists them, or null
     * when there is none.
     */
    private static Account findGoogleAccount(AccountManager accountManager) {
        final Account[] accounts = accountManager.getAccountsByType("com.google");
        Account accountToReturn = null;
        if (accounts.length > 0) {
            accountToReturn = accounts[0];
        }
        return accountToReturn;
    }

    /**
     * Null when the device has no account of that type; otherwise the account's name.
     */
    static String getGoogleAccountName(Context context) {
        final AccountManager accountManager = AccountManager.get(context);
        final Account account = findGoogleAccount(accountManager);
        return null == account ? null : account.name;
    }

    /**
     * Only type 2 with a game app id that parses to 1 gets the inviting text, a space and the
     * device id, for example "<invite text> 12345" for device id 12345. Every other case gets the
     * game title, or pa_text_game_msg when the title is empty. getAppId must be numeric here, or
     * parseInt throws.
     */
    private String buildMessage(int pType) {
        StringBuilder ret = new StringBuilder();
        if (pType == 2 && Integer.parseInt(GameInfo.getInstance().getAppId()) == 1) {
            ret.append(activity.getString(getResourceId(activity, "pa_text_inviting_msg", "string", activity.getPackageName())) + " " + GameInfo.getInstance().getAccountInfo().getDeviceId());
        } else {
            if (!TextUtils.isEmpty(GameInfo.getInstance().getGameTitle())) {
                ret.append(GameInfo.getInstance().getGameTitle());
            } else {
                ret.append(activity.getString(getResourceId(activity, "pa_text_game_msg", "string", activity.getPackageName())));
            }
        }
        return ret.toString();
    }

    /**
     * Both overloads end in ApiManager.showLoginDialog; the callback decides what happens after
     * login.
     */
    private void showLogin(Dialog pDialog, Context context, ResultCallback pCallback) {
        ApiManager.getInstance().showLoginDialog(pDialog, context, pCallback);
    }

    /**
     * Wraps a message in a PhoneVerifyCallback; shareResult's vk branch and showLoginDialog reach
     * this overload.
     */
    private void showLogin(Dialog pDialog, Context context, String pMessage) {
        showLogin(pDialog, context, new PhoneVerifyCallback(this, pMessage));
    }

    /**
     * The four strings go to FriendListFetchTask in the order given, followed by the task. When
     * TaskScheduler is not initialized the task is dropped and callback is never called; the same
     * holds for each enqueue in this class.
     */
    final void autoSyncFriends(ResultCallback callback, String str, String str2, String str3, String str4) {
        Task aTask = new Task();
        aTask.setTag("Auto sync friends");
        aTask.configure(2, 1, new FriendListFetchTask(this, str, str2, str3, str4, aTask), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(aTask);
        }
    }

    /**
     * All nine strings go to FacebookPostTask unchanged, in order, followed by the task.
     */
    final void signWithSns(ResultCallback callback, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        Task performer = new Task();
        performer.setTag("Sign with SNS");
        performer.configure(2, 1, new FacebookPostTask(this, str, str2, str3, str4, str5, str6, str7, str8, str9, performer), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(performer);
        }
    }

    /**
     * Unlike most builders here, RankRequestTask does not receive the task.
     */
    private void getProfile(ResultCallback callback, String str, boolean z) {
        Task taskPerformer = new Task();
        taskPerformer.setTag("Get my profile");
        taskPerformer.configure(2, 1, new RankRequestTask(this, str, z), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(taskPerformer);
        }
    }

    void getNotificationList(ResultCallback callback, boolean isHomeScreen) {
        Task taskPerformer = new Task();
        taskPerformer.setTag("Notification list");
        taskPerformer.configure(2, 1, new SettingsRunnable(this, isHomeScreen, taskPerformer), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(taskPerformer);
        }
    }

    /**
     * The flags reach ConfigRequestTask in reverse order: str3 first, then str2.
     */
    void getFriendList(ResultCallback callback, boolean str2, boolean str3) {
        Task aTask = new Task();
        aTask.setTag("My friend list");
        aTask.configure(2, 1, new ConfigRequestTask(this, str3, str2, aTask), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(aTask);
        }
    }

    /**
     * isHandlerInvoking becomes the last configure flag, not a constructor argument.
     * ConditionalRequestTask receives b4 before isHomeScreen.
     */
    void requestChallengeList(ResultCallback callback, boolean isHomeScreen, boolean isHandlerInvoking, boolean b4) {
        Task aTask = new Task();
        aTask.setTag("Request challenge list");
        aTask.configure(2, 1, new ConditionalRequestTask(this, b4, isHomeScreen, aTask), callback, false, false, isHandlerInvoking);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(aTask);
        }
    }

    /**
     * Static entry point that lets helper classes reach the private handleTaskResponse for a given
     * context.
     */
    static void handleTaskResult(PlatformContext platform, Task aTask, int type, JSONObject responseArray) {
        platform.handleTaskResponse(aTask, type, responseArray);
    }

    /**
     * The task handles the response first, and only then is the session error raised. optInt
     * returns 0 when returncode is missing, so a null or code-less response never triggers it.
     */
    private void handleTaskResponse(Task aTask, int type, JSONObject responseArray) {
        aTask.handleResponse(type, responseArray);
        if (responseArray != null && responseArray.optInt("returncode") == 3) {
            reportSessionError();
        }
    }

    /**
     * Edits the cached list of the given request type (see CacheUpdater) for the entries whose key
     * holds the value.
     */
    void editCache(int type, int action, String key, String value) {
        // CacheUpdater.filterCachedLists takes parallel lists, so the single key and value are
        // each wrapped in a one-element list.
        ArrayList<String> keys = new ArrayList<>();
        keys.add(key);
        ArrayList<String> values = new ArrayList<>();
        values.add(value);
        CacheUpdater.filterCachedLists(activity, type, action, keys, values);
    }

    /**
     * A missing or non-string locale key throws JSONException. That is only logged: nothing is
     * stored and 710 is not sent.
     */
    void handleLocale(JSONObject jobject) {
        try {
            String langId = jobject.getString("locale");
            UserAccount.getInstance().setLocale(langId);
            RequestPrefs.setLanguage(langId);
            resultListener.onStringList(710, null);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * After this, getInstance returns null, isCreated returns false, and any Emitter call throws
     * because it reads instance.
     */
    public static void release() {
        instance = null;
    }

    public static boolean isCreated() {
        return PlatformContext.instance != null;
    }

    /**
     * Returns null until setResultListener has run.
     */
    public ResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    private String buildStoreLinks() {
        StringBuilder ret = new StringBuilder();
        if (!TextUtils.isEmpty(GameInfo.getInstance().getToken())) {
            try {
                new URL(GameInfo.getInstance().getToken());
                ret.append(" Android" + " : " + GameInfo.getInstance().getToken());
            } catch (MalformedURLException ex) {
            }
        }
        if (!TextUtils.isEmpty(GameInfo.getInstance().getSessionId())) {
            try {
                new URL(GameInfo.getInstance().getSessionId());
                if (ret.indexOf("Android") >= 0) {
                    ret.append(",");
                }
                ret.append(" iOS" + " : " + GameInfo.getInstance().getSessionId());
            } catch (MalformedURLException ex) {
            }
        }
        return ret.toString();
    }

    /**
     * With no stored registration id, the device, manifest and permission checks run first; any
     * exception from them ends the method quietly without registering. Registration then uses
     * Consts.appName as the only sender id. An existing id is instead sent in a task with no
     * callback and the sixth configure flag set.
     */
    private void registerPush() {
        String regiId = GcmRegistrar.getRegistrationId(activity);
        if (TextUtils.isEmpty(regiId)) {
            try {
                GcmRegistrar.checkDevice(activity.getApplicationContext());
                GcmRegistrar.checkManifest(activity.getApplicationContext());
                GcmRegistrar.checkPermissions(activity.getApplicationContext());
            } catch (Exception ex) {
                return;
            }
            GcmRegistrar.register(activity.getApplicationContext(), new String[]{Consts.appName});
        } else {
            Task aTask = new Task();
            aTask.setTag("Update push registration id");
            aTask.configure(0, 0, new GcmRegisterTask(this, regiId, aTask), null, false, true, false);
            if (TaskScheduler.isInitialized()) {
                TaskScheduler.getInstance().enqueue(aTask);
            }
        }
    }

    /**
     * Returns one page of up to pageSize (50) contacts as a JSON-like object mapping display name
     * to e-mail. Returns "" when there are no contacts and null on any exception. Contacts whose
     * display names repeat overwrite each other in a JSON parser.
     */
    final String readContactsJson() {
        String result;
        Cursor cursor = null;
        Cursor emailCur = null;

        try {
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            String[] projection = new String[]{
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME
            };
            String[] selectionArgs = null;
            String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
            // The LIMIT clause rides on the sort order. At offset 100 it reads "... COLLATE
            // LOCALIZED ASC LIMIT 100, 50", skipping 100 rows and taking at most 50.
            sortOrder = sortOrder + " LIMIT " + contactOffset + ", " + pageSize;

            CursorLoader cursorLoader = new CursorLoader(activity, uri, projection, null, selectionArgs, sortOrder);
            // loadInBackground runs the query synchronously on the calling thread, as does the
            // per-contact query below.
            cursor = cursorLoader.loadInBackground();
            boolean restartFromFirstPage;
            // Paging with 120 contacts: calls return rows 0–49 (offset becomes 50), 50–99 (100),
            // then 100–119 (20 rows is short of 50, so offset becomes 0), and the next call starts
            // over.
            if (cursor.getCount() > 0) {
                if (cursor.getCount() < pageSize)
                    contactOffset = 0;
                else
                    contactOffset += pageSize;

                // The JSON text is assembled by hand; JSONObject.quote escapes each name and
                // address so quotes or backslashes in them stay valid.
                result = "{";

                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // One extra query per contact, filtered by CONTACT_ID, to look up that
                    // contact's e-mail rows.
                    CursorLoader cursorLoader2 = new CursorLoader(activity, ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    emailCur = cursorLoader2.loadInBackground();
                    // first entry that looks like an e-mail address, or none
                    String email = "";
                    while (emailCur.moveToNext()) {
                        String candidate = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        if (candidate.contains("@") && candidate.contains(".")) {
                            email = candidate;
                            break;
                        }
                    }
                    emailCur.close();
                    // Contacts without a matching address are left out, so a full page can still
                    // produce "{}".
                    if (email.length() > 0)
                        result += JSONObject.quote(name) + ":" + JSONObject.quote(email) + ",";
                }
                // Removes the comma after the last pair so the object closes cleanly.
                if (result.endsWith(","))
                    result = result.substring(0, result.length() - 1);
                result += "}";
                restartFromFirstPage = false;
            } else {
                // ran past the last page: read again from the first page
                restartFromFirstPage = contactOffset != 0;
                contactOffset = 0;
                result = "";
            }
            cursor.close();

            // At most one level of recursion, because contactOffset is 0 when it happens.
            if (restartFromFirstPage)
                result = readContactsJson();
        } catch (Exception x) {
            if (emailCur != null && !emailCur.isClosed())
                emailCur.close();
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            result = null;
        }
        return result;
    }

    /**
     * Requires initTelegramApi to have run; otherwise telegramApi is null and the call returns
     * null. Returns "" when there are no contacts. Every user is cast to TLUserContact, and any
     * other type makes the whole call return null. Values are mapped as "first last" to the user
     * id.
     */
    final String readTelegramContacts() {
        String result;

        try {
            // A blocking network call, made without authorization, that fetches the full contact
            // list in one response.
            TLContacts contacts = telegramApi.doRpcCallNonAuth(new TLRequestContactsGetContacts(""));
            TLVector<TLAbsUser> users = contacts.getUsers();
            result = "";
            if (users.size() > 0) {
                result += "{";
                for (int i = 0; i < users.size(); i++) {
                    TLUserContact user = (TLUserContact) users.get(i);
                    String name = user.getFirstName() + " " + user.getLastName();
                    String id = String.valueOf(user.getId());
                    // The id is written as a quoted string: first name Ann, last name Lee, id 42
                    // gives {"Ann Lee":"42"}.
                    result += JSONObject.quote(name) + ":" + "\"" + id + "\"" + ",";
                }
                if (result.endsWith(","))
                    result = result.substring(0, result.length() - 1);
                result += "}";
            }
        } catch (Exception x) {
            result = null;
        }
        return result;
    }

    /**
     * The stored language code, or "system" when none has been stored.
     */
    public String getLanguageSetting() {
        return RequestPrefs.getLanguage("system");
    }

    /**
     * A stored code other than "system" is returned as is, without normalizing. For "system" the
     * device language is read from the android package's resources and normalized, so fr becomes
     * en and ko stays ko. If that package is not found, the result stays "en".
     */
    public String getLanguage() {
        String result = this.getLanguageSetting();
        if (result.equalsIgnoreCase("system")) {
            result = "en";
            try {
                Resources res = activity.getPackageManager()
                        .getResourcesForApplication("android");
                result = res.getConfiguration().locale.getLanguage();
                result = this.normalizeLanguage(result);
            } catch (PackageManager.NameNotFoundException x) {
            }
        }
        return result;
    }

    /**
     * Keeps en, ko and vi case-insensitively and returns them in their original case, so KO stays
     * KO; any other code becomes en.
     */
    public String normalizeLanguage(String pLanguageName) {
        if (!pLanguageName.equalsIgnoreCase("en") && !pLanguageName.equalsIgnoreCase("ko") && !pLanguageName.equalsIgnoreCase("vi"))
            pLanguageName = "en";
        return pLanguageName;
    }

    /**
     * Delegates entirely to AppLifecycle.reset.
     */
    public static void resetAppState() {
        AppLifecycle.reset();
    }

    /**
     * Same login dialog as showVkAuth, but with a VkLoginCallback2 as the callback.
     */
    public void showVkLogin(Dialog pDialog, Context context) {
        showLogin(pDialog, context, new VkLoginCallback2(this));
    }

    public void showVkFriendRequest(Dialog pDialog, Context context, String pSenderTo, String pMessage) {
        showLogin(pDialog, context, new VkFriendRequestCallback(this, pSenderTo, pMessage));
    }

    /**
     * A result of 1 formats the win text with player, opponent and score; 3 formats the draw text
     * with player and opponent. Any other result returns before sharing. The fb branch posts
     * without store links, while vk and gp append buildStoreLinks. A link code other than fb, vk
     * or gp builds the message and drops it.
     */
    public void shareResult(Dialog pDialog, Context context, String pSocialLink, String pResult, String pPlayerName, String pOpponentName, String pScore) {
        int resourceId = 0;
        String message = "";
        if (pResult.equalsIgnoreCase("1")) {
            resourceId = getResourceId(activity, "pa_text_share_win", "string", activity.getPackageName());
            message += activity.getString(resourceId, pPlayerName, pOpponentName, pScore);
        } else if (pResult.equalsIgnoreCase("3")) {
            resourceId = getResourceId(activity, "pa_text_share_draw", "string", activity.getPackageName());
            message += activity.getString(resourceId, pPlayerName, pOpponentName);
        } else
            return;

        if (pSocialLink.equalsIgnoreCase("fb")) {
            postToFacebook(message);
            return;
        }
        if (pSocialLink.equalsIgnoreCase("vk")) {
            message += buildStoreLinks();
            showLogin(pDialog, context, message);
            return;
        }
        if (pSocialLink.equalsIgnoreCase("gp")) {
            message += buildStoreLinks();
            postToGooglePlus(message);
            return;
        }
    }

    /**
     * For acceptchallenged, the notification list is refreshed and, when pAction is above 0, a
     * game win is counted with whether the app id is 1. Every other type refreshes the challenge
     * list instead. Neither refresh has a callback.
     */
    public void handleChallengeAccept(Context pContext, String pChallengeType, int pAction, String pMessage) {
        if (pChallengeType.equals("acceptchallenged")) {
            getNotificationList(null, false);
            if (pAction > 0) {
                CacheUpdater.incrementGameWins(pContext, pMessage, GameInfo.getInstance().getAppId().equalsIgnoreCase("1"));
            }
        } else {
            requestChallengeList(null, false, false, false);
        }
    }

    /**
     * ProfileFetchTask takes only this context and the task; showMainScreen calls this with a null
     * callback.
     */
    public void getMyProfile(ResultCallback callback) {
        Task task = new Task();
        task.setTag("Get my profile");
        task.configure(2, 1, new ProfileFetchTask(this, task), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * The e-mail goes to NoticeRequestTask together with the task.
     */
    public void resetPassword(ResultCallback callback, String pEmail) {
        Task task = new Task();
        task.setTag("Reset password");
        task.configure(2, 1, new NoticeRequestTask(this, pEmail, task), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * Sends a friend request.
     *
     * @param callback    , a custom callback for receiving response
     * @param userId      , id for user
     * @param requestCode , int type
     */
    public void requestFriend(ResultCallback callback, String userId, int requestCode) {
        Task task = new Task();
        task.setTag("Request friend");
        task.configure(2, 1, new SendFriendRequestTask(this, userId, task, requestCode), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * An empty secret key, or any key other than "0" case-insensitively, goes through
     * AdRequestTask with the caller's callback. A key of exactly "0" sends the challenge directly
     * with a null callback, so the caller's callback is not called in that case.
     */
    public void challengeFriend(ResultCallback callback, String userId, long bet, long reward, int type, String message) {
        if (TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) || !GameInfo.getInstance().getSecretKey().equalsIgnoreCase("0")) {
            Task task = new Task();
            task.setTag("ChallengeFriendBMG");
            task.configure(2, 1, new AdRequestTask(this, bet, task, userId, reward, type, message), callback, false, false, false);
            if (TaskScheduler.isInitialized()) {
                TaskScheduler.getInstance().enqueue(task);
            }
        } else {
            requestChallenge(null, userId, bet, reward, type, message);
        }
    }

    /**
     * Signs in with e-mail and password.
     *
     * @param callback , a custom callback for receiving response
     * @param email    , user email
     * @param password , user password
     */
    public void signInWithEmail(ResultCallback callback, String email, String password) {
        Task task = new Task();
        task.setTag("Sign-in with E-mail");
        task.configure(2, 1, new SubmitRequestTask(this, email, password, task), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * EmailLoginTask receives str2 before str, then str3.
     */
    public void signUp(ResultCallback callback, String str, String str2, String str3) {
        Task aTask = new Task();
        aTask.setTag("Sign-Up");
        aTask.configure(2, 1, new EmailLoginTask(this, str2, str, str3, aTask), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(aTask);
        }
    }

    /**
     * Updates the user profile.
     *
     * @param callback     , a custom callback for receiving response
     * @param nickName     , user nick name
     * @param email        , user email
     * @param language     , user language
     * @param appAuthToken , user app authentication token
     * @param imageUrl     , user image url
     * @param profileImage , user profile image (flag)
     */
    public void updateUserInfo(ResultCallback callback, String nickName, String email, String language, String appAuthToken, String imageUrl, boolean profileImage) {
        Task task = new Task();
        task.setTag("Update user info");
        task.configure(2, 1, new LoginTask2(this, nickName, email, language, appAuthToken, imageUrl, task, profileImage, callback), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * Reuses the "Get my profile" tag and has no callback, so nothing reports back to a caller.
     */
    public void uploadFile(File file) {
        Task task = new Task();
        task.setTag("Get my profile");
        task.configure(2, 1, new FileUploadTask(this, file), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * Configured with 3 and 2 and the sixth flag set, unlike the 2 and 1 most tasks here use;
     * GcmRegisterTask2 receives the task.
     */
    public void logout() {
        Task task = new Task();
        task.setTag("Logout");
        task.configure(3, 2, new GcmRegisterTask2(this, task), null, false, true, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * When the game's app id is 1 the leaderboard is always loaded for "global", whatever gameId
     * was passed.
     */
    public void loadEventInfo(String gameId) {
        if (GameInfo.getInstance().getAppId().equalsIgnoreCase("1")) {
            gameId = "global";
        }
        getLeaderBoard(new EventInfoCallback(this, gameId), gameId);
    }

    /**
     * Uses the challenge-list request (home screen, handler invoking), not the notification list,
     * and wraps the caller's callback around the search text.
     */
    public void searchNotice(String noticeText, ResultCallback callback) {
        requestChallengeList(new NoticeSearchCallback(this, noticeText, callback), true, true, false);
    }

    /**
     * Delegates to the three-argument signIn with isSendCode false; the two strings arrive there
     * as phoneNumber and phoneCode.
     */
    public void signIn(String globalGameId, String currencyName) {
        signIn(globalGameId, currencyName, false);
    }

    /**
     * Type 2 may give the inviting text with the device id, depending on the app id in
     * buildMessage.
     */
    public void shareFacebook() {
        postToFacebook(buildMessage(2));
    }

    /**
     * Type 4 always takes buildMessage's title branch.
     */
    public void shareGooglePlus() {
        postToGooglePlus(buildMessage(4));
    }

    /**
     * Shows pending notices and registers for push messages.
     */
    public void refreshRegistrations() {
        // Notices are handled before push registration; both run on every signed-in checkSignIn.
        checkNotices();
        registerPush();
    }

    /**
     * With unexpired game info, the 504 popup (refresh token, app id and device id from the
     * account info) is sent only for app id "1", when not launched from a push and when showagain
     * is not 1. A Notification is then raised for a non-blank notify name, again only when not
     * launched from a push. Missing or expired game info is fetched instead, with
     * GameNoticeCallback.
     */
    public void checkNotices() {
        if (GameInfo.getInstance() != null && !GameInfo.getInstance().isExpired()) {
            if (GameInfo.getInstance() != null && !AppLifecycle.launchedFromPush && PreferenceStore.getIntOrMinusOne("showagain") != 1 && GameInfo.getInstance().getAppId().equals("1")) {
                ArrayList<String> popup = new ArrayList<>();
                popup.add(GameInfo.getInstance().getAccountInfo().getRefreshToken());
                popup.add(GameInfo.getInstance().getAccountInfo().getAppId());
                popup.add(GameInfo.getInstance().getAccountInfo().getDeviceId());
                resultListener.onStringList(504, popup);
            }

            if (GameInfo.getInstance().getNotifySettings().getName().trim().length() > 0 && !AppLifecycle.launchedFromPush) {
                new Notification("notice", "", "", "", "", GameInfo.getInstance().getNotifySettings().getName().trim(), 1, true);
            }
        } else {
            getGameInfo(new GameNoticeCallback(this));
        }
    }

    /**
     * Runs SyncFriendsAfterSignupTask on its own thread and returns at once.
     */
    public void syncFriendsAfterSignup() {
        Thread thread = new Thread(new SyncFriendsAfterSignupTask(this));
        thread.start();
    }

    /**
     * Account type 2, 4 or 3 also signs out of that provider; types 1, 5 and any other skip that
     * step. The Telegram id, the stored Telegram state, the user fields and the publish-permission
     * flag are then cleared, and code 200 is sent.
     */
    public void logoutAll() {
        if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("2")) {
            FacebookManager.getInstance().logout();
        } else if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("4")) {
            GooglePlusShare.getInstance().onDestroy();
        } else if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("3")) {
            ApiManager.getInstance().logout();
        }
        PreferenceStore.putString("telegram_id", null);
        TelegramStateStore.getInstance().delete();
        UserAccount.getInstance().setAccount("");
        UserAccount.getInstance().setAccountType("");
        UserAccount.getInstance().setNickname("");
        UserAccount.getInstance().setImageUrl("");
        StorageUtil.setUserNo("");
        PreferenceStore.putBoolean("requestedFBPublishPermission", false);
        resultListener.onStringList(200, null);
    }

    /**
     * ConfirmTask with no callback, so the outcome reaches only what the task itself reports.
     */
    public void acceptTnc() {
        Task task = new Task();
        task.setTag("acceptTnc");
        task.configure(2, 1, new ConfirmTask(this, task), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * Screen code 2 is listed with data code 4, and the account JSON follows under that same code
     * 4; the status is recorded between the two.
     */
    public void showGameInfo() {
        resultListener.onIntArray(2, new int[]{4});
        AppLifecycle.setStatus(10);
        this.resultListener.onJson(4, UserAccount.getInstance().toJson());
    }

    /**
     * Offline, the activity stays open and the session error is reported. Online, resultState is
     * set to 1 and the activity finishes with RESULT_OK and Challengetype 3.
     */
    public void returnChallengeType3() {
        if (isNetworkConnected()) {
            AppLifecycle.resultState = 1;
            Intent intent = new Intent();
            intent.putExtra("Challengetype", 3);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            reportSessionError();
        }
    }

    /**
     * Same as returnChallengeType3, but the intent carries Challengetype 4.
     */
    public void returnChallengeType4() {
        if (isNetworkConnected()) {
            AppLifecycle.resultState = 1;
            Intent intent = new Intent();
            intent.putExtra("Challengetype", 4);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            reportSessionError();
        }
    }

    /**
     * Online, returns Challengetype 1 with the opponent's user number under Oppoappuserno.
     */
    public void challengeOpponent(String pOpponentUserNo) {
        if (isNetworkConnected()) {
            AppLifecycle.resultState = 1;
            Intent intent = new Intent();
            intent.putExtra("Challengetype", 1);
            intent.putExtra("Oppoappuserno", pOpponentUserNo);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            reportSessionError();
        }
    }

    /**
     * Unlike the other challenge returns, this one finishes without checking the network, carrying
     * Challengetype 2 and the id under Challengeid.
     */
    public void openChallenge(String pChallengeId) {
        AppLifecycle.resultState = 1;
        Intent intent = new Intent();
        intent.putExtra("Challengetype", 2);
        intent.putExtra("Challengeid", pChallengeId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * A signed-in player who came from the game menu's challenge (ChallengeFromGamemenu) goes back
     * to the game to play a random challenge (type 3); one whom the game brings back with a score
     * stays for its submission. The challenge flag is cleared and handled before finishing, so a
     * pending challenge is acted on only once. A signed-out user gets the debug-only type 4 return when debugMode is set;
     * debugMode must not be null there, or unboxing throws.
     */
    public void checkSignIn() {
        if (isSignedIn()) {
            Logger.logInfo("AppUserNo : " + StorageUtil.getUserNo());
            if (AppLifecycle.challengeFromGameMenu) {
                AppLifecycle.challengeHandled = true;
                AppLifecycle.challengeRequested = false;
                returnChallengeType3();
            } else if (AppLifecycle.launchedFromPush) {
                // A push message is forwarded once under 809 and then cleared before 99 is sent;
                // with no message, nothing is sent.
                if (AppLifecycle.lastMessage.length() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(AppLifecycle.lastMessage);
                    resultListener.onStringList(809, list);
                    AppLifecycle.lastMessage = "";
                    resultListener.onStringList(99, null);
                }
            } else {
                resultListener.onStringList(100, null);
            }
            // Runs after every signed-in branch, including the one that has just finished the
            // activity.
            refreshRegistrations();
        } else if (debugMode && AppLifecycle.challengeRequested) {
            AppLifecycle.challengeHandled = true;
            AppLifecycle.challengeRequested = false;
            returnChallengeType4();
        } else {
            resultListener.onStringList(200, null);
        }
    }

    /**
     * Both Facebook entry points call the same login and differ only in the callback that receives
     * the result.
     */
    public void loginFacebookAsync() {
        loginFacebook(new FacebookLoginCallback(this));
    }

    public void openFacebookLogin() {
        loginFacebook(new LoginCallback(this));
    }

    /**
     * ProfileRequestTask receives the opponent number, then the task, then the user number, image
     * URL and app number.
     */
    public void displayPlayerProfile(String pOpponentUserNo, String pAppUserNo, String pAppUserImgUrl, int AppNo) {
        Task task = new Task();
        task.setTag("displayPlayerProfile");
        task.configure(2, 1, new ProfileRequestTask(this, pOpponentUserNo, task, pAppUserNo, pAppUserImgUrl, AppNo), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * 201 is sent on the calling thread before the worker starts, so it always reaches the
     * listener ahead of anything the worker sends; fetchContactFriends, fetchTelegramFriends,
     * signIn and sendCodeThread follow the same order.
     */
    public void startNativeSession() {
        Thread sessionThread = new Thread(new SessionCheckTask(this));
        resultListener.onJson(201, (JSONObject) null);
        sessionThread.start();
    }

    /**
     * Only registers a SocialLoginCallback with GooglePlusShare, through loginGoogle.
     */
    public void openGooglePlusLogin() {
        loginGoogle(new SocialLoginCallback(this));
    }

    public void loginGoogleAsync() {
        loginGoogle(new GoogleLoginCallback(this));
    }

    public void fetchContactFriends() {
        Thread thread = new Thread(new ContactListFriendsTask(this));
        resultListener.onJson(201, (JSONObject) null);
        thread.start();
    }

    public void fetchTelegramFriends() {
        Thread thread = new Thread(new TelegramFriendListTask(this));
        resultListener.onJson(201, (JSONObject) null);
        thread.start();
    }

    /**
     * Friend list with both flags true and results forwarded by ForwardCallback.
     */
    public void refreshFriends() {
        getFriendList(new ForwardCallback(this), true, true);
    }

    /**
     * Configured with 3 and 2 like logout, but without the sixth flag, and LogoutTask is not
     * handed the task.
     */
    public void autoLogout() {
        Task task = new Task();
        task.setTag("autoLogoutPA");
        task.configure(3, 2, new LogoutTask(this), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * Online only: screen 1 lists codes 18, 2 and 3. A stored, non-empty e-mail is then pushed
     * under code 2 as a response with status 1.
     */
    public void showInviteScreen() {
        if (isNetworkConnected()) {
            resultListener.onIntArray(1, new int[]{18, 2, 3});
            AppLifecycle.setStatus(1);
            String email = PreferenceStore.getStringOrNull("email");
            if (email != null && email.length() > 0) {
                this.resultListener.onJson(2, JsonResults.buildResponse(1, email));
            }
        } else {
            reportSessionError();
        }
    }

    /**
     * After the screen codes and status 9, the profile is fetched with no callback.
     */
    public void showMainScreen() {
        resultListener.onIntArray(11, new int[]{300, 301, 302, 303});
        AppLifecycle.setStatus(9);
        getMyProfile(null);
    }

    public void showSettingsScreen() {
        resultListener.onIntArray(12, null);
        AppLifecycle.setStatus(17);
    }

    public void showStartScreen() {
        resultListener.onIntArray(13, null);
        AppLifecycle.setStatus(16);
    }

    /**
     * The challenge list is requested with b4 set and ForwardCallback5, followed by the unread
     * count for the home tab.
     */
    public void showHome() {
        resultListener.onIntArray(3, new int[]{5, 6, 1});
        AppLifecycle.setStatus(5);
        requestChallengeList(new ForwardCallback5(this), true, false, true);
        getNotifyCount("home");
    }

    /**
     * Three requests are queued, in order: friends, friend requests, then people you may know.
     * Each has its own callback, and the unread count for the friends tab follows.
     */
    public void showFriends() {
        resultListener.onIntArray(4, new int[]{7, 8, 17, 9});
        AppLifecycle.setStatus(7);
        getFriendList(new ForwardCallback9(this), true, true);
        getFriendRequests(new ForwardCallback7(this), true, true);
        getPeopleMayKnow(new ErrorForwarderFromOwner(this), true, true);
        getNotifyCount("friends");
    }

    public void showAccount() {
        resultListener.onIntArray(6, new int[]{11, 12, 13});
        AppLifecycle.setStatus(8);
        int count = RequestPrefs.getFriendRequest();
        this.resultListener.onJson(11, JsonResults.buildResponse(1, String.valueOf(count)));
        // Example: a date stored 25 hours ago gives 90,000,000 ms, more than 86,400,000, so
        // settings are fetched again.
        long lastTime = RequestPrefs.getSettingUpdateDate();
        // settings are reloaded once a day or when none are stored
        boolean expired = System.currentTimeMillis() - lastTime > 24L * 60L * 60L * 1000L;
        if (expired || !PreferenceStore.hasKey("SettingUpdateDate"))
            getSettings(new ExitCallback(this), true);
    }

    public void showGameScreen() {
        resultListener.onIntArray(7, null);
        AppLifecycle.setStatus(11);
    }

    public void showSearchScreen() {
        resultListener.onIntArray(10, null);
        AppLifecycle.setStatus(15);
    }

    /**
     * Sends the stored setting, which may be "system", not the resolved language getLanguage would
     * give.
     */
    public void showLanguage() {
        int[] map = new int[]{24};
        resultListener.onIntArray(15, map);
        String language = this.getLanguageSetting();
        this.resultListener.onJson(24, JsonResults.buildResponse(1, language));
        AppLifecycle.setStatus(12);
    }

    public void showLoading() {
        resultListener.onIntArray(8, null);
        AppLifecycle.setStatus(13);
    }

    public void onSettingsClosed() {
        resultListener.onIntArray(9, null);
        AppLifecycle.setStatus(14);
    }

    /**
     * 201 is sent before the notification list is requested, then the unread count for the noti
     * tab.
     */
    public void showNotifications() {
        int[] map = new int[]{10};
        resultListener.onIntArray(5, map);
        AppLifecycle.setStatus(6);
        this.resultListener.onJson(201, (JSONObject) null);
        getNotificationList(new ProgressCallback(this), true);
        getNotifyCount("noti");
    }

    /**
     * These four searches each fetch the notification list and hand it to a callback built from
     * the search value and the caller's callback; only the callback class differs.
     */
    public void searchNoticeLookup(String pNotificationOffset, ResultCallback callback) {
        getNotificationList(new NoticeLookupCallback(this, pNotificationOffset, callback), true);
    }

    public void searchEvent(String pEventName, ResultCallback callback) {
        getNotificationList(new EventSearchCallback(this, pEventName, callback), true);
    }

    public void searchRecommend(String pEventName, ResultCallback callback) {
        getNotificationList(new RecommendSearchCallback(this, pEventName, callback), true);
    }

    public void searchCompete(String pEventName, ResultCallback callback) {
        getNotificationList(new CompeteSearchCallback(this, pEventName, callback), true);
    }

    /**
     * Friend requests with handler invoking on and the Telegram flag off.
     */
    public void searchRequest(String pRequestUserApp, ResultCallback callback) {
        getFriendRequests(new RequestSearchCallback(this, pRequestUserApp, callback), true, false);
    }

    /**
     * The payload is both the auto-sync value and an argument of the ToggleCallback that receives
     * the result.
     */
    public void toggleRequest(String pPayload) {
        setAutoSyncFriend(new ToggleCallback(this, pPayload), pPayload);
    }

    public void showVkAuth(Dialog pDialog, Context context) {
        showLogin(pDialog, context, new VkLoginCallback(this));
    }

    /**
     * Type 3 takes buildMessage's title branch; the message reaches PhoneVerifyCallback.
     */
    public void showLoginDialog(Dialog pDialog, Context context) {
        showLogin(pDialog, context, buildMessage(3));
    }

    /**
     * Facebook login whose callback carries the user id and access token.
     */
    public void requestFriendCallback(String pUserId, String pAccessToken) {
        loginFacebook(new FriendRequestCallback2(this, pUserId, pAccessToken));
    }

    /**
     * Only registers a FriendInviteCallback with GooglePlusShare.
     */
    public void requestGoogleFriendCallback(String pUserId, String pAccessToken) {
        loginGoogle(new FriendInviteCallback(this, pUserId, pAccessToken));
    }

    /**
     * ReportRunnable does not receive the task, and there is no callback.
     */
    public void setClickedCpi(String pCpiUuid, String pCpiType) {
        Task task1 = new Task();
        task1.setTag("setClickedCPI");
        task1.configure(2, 1, new ReportRunnable(this, pCpiUuid, pCpiType), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task1);
        }
    }

    /**
     * The tab id comes from its callers here: home, friends or noti.
     */
    private void getNotifyCount(String pSourceTabId) {
        Task task1 = new Task();
        task1.setTag("getNotifyCount");
        task1.configure(2, 1, new RequestRunnable(this, pSourceTabId, task1), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task1);
        }
    }

    /**
     * Runs SyncFriendsTask with the caller's callback on a new thread; nothing is sent beforehand.
     */
    public void syncFriendList(ResultCallback callback) {
        Thread thread = new Thread(new SyncFriendsTask(this, callback));
        thread.start();
    }

    public void setAutoSyncFriend(ResultCallback callback, String autoSyncFriend) {
        Task task = new Task();
        task.setTag("Set auto sync friend in setting");
        task.configure(2, 1, new FetchFriendsTask(this, autoSyncFriend, task), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * Sends a challenge request.
     *
     * @param callback , using custom callback for response
     * @param userId   , set the userId
     * @param bet      , set the bet container value
     * @param reward   , set the reward container value
     * @param type     , set the type of container value
     * @param message  , set message container value
     */
    public void requestChallenge(ResultCallback callback, String userId, long bet, long reward, int type, String message) {
        Task task = new Task();
        task.setTag("Request challenge");
        // Configured with 2 and 0, unlike the 2 and 1 of almost every other task in this class.
        task.configure(2, 0, new SendRequestTask(this, userId, bet, reward, type, message, task), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    public void inviteFriendNotPa(ResultCallback callback, String userNamePayload, String pictureUrl, String simpleName) {
        Task task = new Task();
        task.setTag("Invite friend not PA");
        task.configure(2, 1, new FriendRequestTask2(this, userNamePayload, pictureUrl, task, simpleName), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * Only the exact string "1" turns it on; any other value stores 0.
     */
    public void setFriendRequestSetting(String pAutoAccept) {
        if (pAutoAccept.equals("1")) {
            RequestPrefs.setFriendRequest(1);
        } else {
            RequestPrefs.setFriendRequest(0);
        }
    }

    public void deleteNotification(String pNotificationId, String pType) {
        Task task = new Task();
        task.setTag("deleteNotification");
        task.configure(2, 1, new DeleteNoticeTask(this, pNotificationId, pType, task), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    public void inviteFriendPa(String appUserId) {
        Task task1 = new Task();
        task1.setTag("Invite friend in PA");
        task1.configure(2, 1, new InviteRequestTask(this, appUserId, task1), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task1);
        }
    }

    /**
     * Only "requestfriend" selects friend requests; any other value refreshes the friend list.
     * Both run with no callback and flags off.
     */
    public void handleRequestAction(String isHomeScreen) {
        if (isHomeScreen.equals("requestfriend")) {
            getFriendRequests(null, false, false);
        } else {
            getFriendList(null, false, false);
        }
    }

    /**
     * The argument is ignored; only the notification list is refreshed.
     */
    public void handleAcceptChallenge(String pAcceptChallenge) {
        getNotificationList(null, false);
    }

    /**
     * Both loaders send getProfile a null callback and differ only in the flag passed to
     * RankRequestTask.
     */
    public void loadProfileWithFlag(String pAppuserno) {
        getProfile(null, pAppuserno, true);
    }

    public void loadProfileNoFlag(String pAppuserno2) {
        getProfile(null, pAppuserno2, false);
    }

    /**
     * LoginRunnable takes the locale but not the task, and there is no callback.
     */
    public void autoSetLocale(String pLocale3) {
        Task aTask1 = new Task();
        aTask1.setTag("autoSetLocale");
        aTask1.configure(2, 1, new LoginRunnable(this, pLocale3), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(aTask1);
        }
    }

    /**
     * Starts a TelegramSendMessageThread directly, without sending 201 first.
     */
    public void signInWithPhoneNumber(String pUserName, String pEmail) {
        new TelegramSendMessageThread(this, pUserName, pEmail).start();
    }

    /**
     * Resolves "system" the same way getLanguage does, but changeLocale receives both the raw and
     * the resolved code. On a Vietnamese device "system" gives ("system", "vi"), while "ko" passes
     * as ("ko", "ko") without normalizing.
     */
    public void setLocale(String pLangCode) {
        String pLang = pLangCode;
        if (pLang.equalsIgnoreCase("system")) {
            pLang = "en";
            try {
                Resources res = activity.getPackageManager()
                        .getResourcesForApplication("android");
                pLang = res.getConfiguration().locale.getLanguage();
                pLang = normalizeLanguage(pLang);
            } catch (PackageManager.NameNotFoundException x) {
            }
        }
        changeLocale(pLangCode, pLang);
    }

    /**
     * SignInTask gets the number, the code and whether a code should be sent; 201 precedes the
     * thread.
     */
    public void signIn(String phoneNumber, String phoneCode, boolean isSendCode) {
        Thread thread = new Thread(new SignInTask(this, phoneNumber, phoneCode, isSendCode));
        resultListener.onJson(201, (JSONObject) null);
        thread.start();
    }

    public void sendCodeThread(String phoneNumber, boolean isSendCode) {
        Thread thread = new Thread(new SendCodeTask(this, phoneNumber, isSendCode));
        resultListener.onJson(201, (JSONObject) null);
        thread.start();
    }

    /**
     * Sends a code request with isSendCode false.
     */
    public void requestPhoneCode(String phoneNumber) {
        sendCodeThread(phoneNumber, false);
    }

    /**
     * Friend list with both flags on, whose result goes to FriendCountHandler together with the
     * given JSON.
     */
    void handleFriendCount(JSONObject json) {
        getFriendList(new FriendCountHandler(this, json), true, true);
    }

    void signInWithTelegram(ResultCallback callback, String phoneNumber, String phoneCode) {
        Task task = new Task();
        task.setTag("Sign with Telegram");
        task.configure(2, 1, new SignUpTask(this, phoneNumber, phoneCode, task), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * Sets the sixth configure flag, as registerPush's update and logout do.
     */
    private void getGameInfo(ResultCallback callback) {
        Task task = new Task();
        task.setTag("Get Game Info");
        task.configure(2, 1, new AppInitTask(this, task), callback, false, true, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    /**
     * The last configure flag is set here, as requestChallengeList does with isHandlerInvoking.
     */
    private void getLeaderBoard(ResultCallback callback, String eventId) {
        Task task = new Task();
        task.setTag("Get Leader Board");
        task.configure(2, 1, new LeaderBoardTask(this, eventId, task), callback, false, false, true);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }

    private void loginFacebook(ResultCallback callback) {
        FacebookManager.getInstance().login(callback);
    }

    /**
     * Only stores the callback on GooglePlusShare; no login is started here.
     */
    private void loginGoogle(ResultCallback callback) {
        GooglePlusShare.getInstance().setLoginCallback(callback);
    }

    /**
     * ToggleRequestRunnable receives pIsTelegramLogin before pIsMainScreen.
     */
    final void getPeopleMayKnow(ResultCallback callback, boolean pIsMainScreen, boolean pIsTelegramLogin) {
        Task sendTask = new Task();
        sendTask.setTag("getPeopleMayKnow request");
        sendTask.configure(2, 1, new ToggleRequestRunnable(this, pIsTelegramLogin, pIsMainScreen, sendTask), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(sendTask);
        }
    }

    void getSettings(ResultCallback callback, boolean isHandlerInvoking) {
        Task addTask = new Task();
        addTask.setTag("Get my setting");
        addTask.configure(2, 1, new AuthCallbackTask(this, isHandlerInvoking, addTask), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(addTask);
        }
    }

    /**
     * ReleaseConfigRequestTask receives isTelegramLogin before isHandlerInvoking.
     */
    void getFriendRequests(ResultCallback callback, boolean isHandlerInvoking, boolean isTelegramLogin) {
        Task addFriend = new Task();
        addFriend.setTag("My friend request");
        addFriend.configure(2, 1, new ReleaseConfigRequestTask(this, isTelegramLogin, isHandlerInvoking, addFriend), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(addFriend);
        }
    }

    public void deleteFriend(String appUserId) {
        Task addFriendTask = new Task();
        addFriendTask.setTag("delete friend");
        addFriendTask.configure(2, 1, new DeleteFriendTask(this, appUserId, addFriendTask), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(addFriendTask);
        }
    }

    /**
     * ScoreSubmitTask receives the task before the friend value.
     */
    public void selectRandomFriend(String randomFriend) {
        Task getfriends = new Task();
        getfriends.setTag("selectRandomFriend");
        getfriends.configure(2, 1, new ScoreSubmitTask(this, getfriends, randomFriend), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(getfriends);
        }
    }

    /**
     * 201 is sent first. The request goes out through PALib with the stored user number, and the
     * caller's callback is wrapped in AckThenDelegateCallback.
     */
    final void sendPaRequest(ResultCallback callback, String facebookRequest, String gameId, String payload) {
        resultListener.onJson(201, (JSONObject) null);
        PALib.sendRequestWithThreeParams(new AckThenDelegateCallback(this, callback), StorageUtil.getUserNo(), facebookRequest, gameId, payload);
    }

    /**
     * AcceptFriendTask receives the name, then the task, then the user number.
     */
    public void acceptFriend(String pFriendAcceptAppuser, String pFriendAcceptName) {
        Task acceptTask = new Task();
        acceptTask.setTag("Accept friend");
        acceptTask.configure(2, 1, new AcceptFriendTask(this, pFriendAcceptName, acceptTask, pFriendAcceptAppuser), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(acceptTask);
        }
    }

    public void ctaCheck(String appuserno) {
        Task getfriends = new Task();
        getfriends.setTag("ctaCheck");
        getfriends.configure(2, 1, new FriendRequestTask(this, appuserno, getfriends), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(getfriends);
        }
    }

    public void ctaCallback(String pRequestName) {
        Task addTask = new Task();
        addTask.setTag("ctaCallback");
        addTask.configure(2, 1, new FriendAcceptTask(this, pRequestName, addTask), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(addTask);
        }
    }

    public void ignoreChallenge(String friedDelete) {
        Task deleteTask = new Task();
        deleteTask.setTag("ignoreChallengedRequest");
        deleteTask.configure(2, 1, new IgnoreNoticeTask(this, friedDelete, deleteTask), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(deleteTask);
        }
    }

    public void ignoreFriendRequest(String friendusersno) {
        Task deleteTask = new Task();
        deleteTask.setTag("ignoreFriendRequest");
        deleteTask.configure(2, 1, new IgnoreFriendRequestTask(this, friendusersno, deleteTask), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(deleteTask);
        }
    }

    /**
     * A secret key of "0", case-insensitively, accepts directly with a null callback, so the
     * caller's callback is not called. Any other key goes through SecondAdRequestTask with the
     * callback. Unlike challengeFriend, an empty key is not tested separately.
     */
    public void acceptChallenge(ResultCallback callback, String opponentName, long bet, long max, int emotion, String emojilist) {
        if (GameInfo.getInstance().getSecretKey().equalsIgnoreCase("0")) {
            acceptChallengeDirect(null, opponentName, bet, max, emotion, emojilist);
            return;
        }
        Task task1 = new Task();
        task1.setTag("AcceptChallengeBMG");
        task1.configure(2, 1, new SecondAdRequestTask(this, bet, task1, opponentName, max, emotion, emojilist), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task1);
        }
    }

    /**
     * RequestTask receives the challenge values in the order given, followed by the task.
     */
    public void acceptChallengeDirect(ResultCallback callback, String opponentName, long bet, long max, int emotion, String emojilist) {
        Task handleTask = new Task();
        handleTask.setTag("Accept challenge");
        handleTask.configure(2, 1, new RequestTask(this, opponentName, bet, max, emotion, emojilist, handleTask), callback, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(handleTask);
        }
    }

    /**
     * SignupRunnable receives the resolved language before the task and the raw code after it.
     */
    private void changeLocale(final String pLangCode, final String pLanguage) {
        Task aTask1 = new Task();
        aTask1.setTag("callChangeLocaleAPI");
        aTask1.configure(2, 1, new SignupRunnable(this, pLanguage, aTask1, pLangCode), null, false, false, false);
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(aTask1);
        }
    }

    /**
     * Posting starts with a Facebook login whose DialogCallback carries the message.
     */
    private void postToFacebook(String message) {
        loginFacebook(new DialogCallback(this, message));
    }

    private void postToGooglePlus(String message) {
        loginGoogle(new SocialAuthCallback(this, message));
    }

    /**
     * Each of these five checks compares the stored account type with its digit
     * case-insensitively, so exactly one can hold for a type from 1 to 5.
     */
    public static boolean isLoginType1() {
        return UserAccount.getInstance().getAccountType().equalsIgnoreCase(String.valueOf(1));
    }

    public static boolean isLoginType2() {
        return UserAccount.getInstance().getAccountType().equalsIgnoreCase(String.valueOf(2));
    }

    public static boolean isLoginType3() {
        return UserAccount.getInstance().getAccountType().equalsIgnoreCase(String.valueOf(3));
    }

    public static boolean isLoginType4() {
        return UserAccount.getInstance().getAccountType().equalsIgnoreCase(String.valueOf(4));
    }

    public static boolean isLoginType5() {
        return UserAccount.getInstance().getAccountType().equalsIgnoreCase(String.valueOf(5));
    }

    /**
     * True when the platform was opened as itself, not by the game menu to sign in before a game
     * (ChallengeFromGamemenu); leaving the sign-in screen then shows the main menu.
     */
    public static boolean isLaunchedByPlatform() {
        return !AppLifecycle.challengeFromGameMenu;
    }

    /**
     * The contacts count as linked while their friends are synchronized automatically.
     */
    public static boolean isContactsConnected() {
        return RequestPrefs.getAutoSyncFriend() == 1;
    }

    /**
     * Reads the flag PALib keeps; no connectivity check is made here.
     */
    public static boolean isNetworkConnected() {
        return PALib.networkConnected;
    }

    /**
     * Only the first call builds the client, using this accountNumber and the device model; later
     * calls return true at once. A failed config fetch still leaves telegramApi set, so the next
     * call returns true without fetching again.
     */
    final boolean initTelegramApi(String accountNumber) {
        boolean success = true;
        if (telegramApi == null) {
            apiState = new TelegramApiState(accountNumber);
            String apiPath = Build.MODEL;
            AppInfo appinfo = new AppInfo(apiId, apiPath, "???", "???", "en");
            telegramApi = new TelegramApi(apiState, appinfo, new NoOpApiCallback(this));
            if (!apiState.isAuthenticated(apiState.getPrimaryDc())) {
                try {
                    TLConfig config = telegramApi.doRpcCallNonAuth(new TLRequestHelpGetConfig());
                    apiState.updateSettings(config);
                } catch (IOException ex) {
                    success = false;
                    ex.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Passes null to PAUser.isSignedIn.
     */
    public static boolean isSignedIn() {
        return PAUser.isSignedIn(null);
    }

    /**
     * Ends the platform screen after a completed sign-in (or when the app is not registered), so
     * the game that opened it goes on: its result is RESULT_OK, with no challenge for the game.
     */
    void finish() {
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    /**
     * True only for the first sign-up on this device, which is followed by a contacts sync.
     */
    static boolean isFirstLaunch() {
        boolean first = !PreferenceStore.getBoolean("launched");
        // The flag is written on the first read: the first call on a device returns true and every
        // later call returns false.
        PreferenceStore.putBoolean("launched", true);
        return first;
    }

    /**
     * The result listener as the helpers reach it, under each name they use and for each payload;
     * every call is handed to the listener set with setResultListener.
     */
    public static class Emitter implements ResultListener {
        /**
         * Read on every call, so it follows the current instance and its listener. It throws while
         * no instance exists.
         */
        private ResultListener target() {
            return instance.resultListener;
        }

        /**
         * The three onResult overloads map each payload type to the matching listener method;
         * send, respond and dispatch are aliases for them.
         */
        public void onResult(int code, JSONObject json) { target().onJson(code, json); }
        public void onResult(int code, ArrayList<String> list) { target().onStringList(code, list); }
        public void onResult(int code, int[] values) { target().onIntArray(code, values); }
        public void send(int code, JSONObject json) { onResult(code, json); }
        public void send(int code, ArrayList<String> list) { onResult(code, list); }
        public void respond(int code, JSONObject json) { onResult(code, json); }
        public void respond(int code, ArrayList<String> list) { onResult(code, list); }
        public void respond(int code, int[] values) { onResult(code, values); }
        public void dispatch(int code, JSONObject json) { onResult(code, json); }

        /**
         * The interface methods route through onResult. The listener set with setResultListener
         * must therefore not be this Emitter, or each call would come back here.
         */
        @Override public void onIntArray(int code, int[] values) { onResult(code, values); }
        @Override public void onJson(int code, JSONObject json) { onResult(code, json); }
        @Override public void onStringList(int code, ArrayList<String> list) { onResult(code, list); }
        @Override public void onMessage(String message) { target().onMessage(message); }
        @Override public void onNotice(String notice) { target().onNotice(notice); }
    }
}
