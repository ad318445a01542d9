/*
 * Routes numeric action codes between a platform layer and the app's screens, as a single
 * controller built by initialize() and dropped by release(). The constructor registers the
 * controller as its PlatformContext's ResultListener. onJson, onIntArray, onMessage and onNotice
 * turn incoming codes into fragment transactions, dialogs or activity launches on
 * PAMainActivity.instance. onStringList goes the other way, turning UI request codes with
 * positional string arguments into PlatformContext calls. The static currentFragment records the
 * last fragment placed by showFragment or replaceFragment, which is how repeated requests are
 * skipped and how goBack picks the new top. getInstance() throws until initialize() has run and
 * again after release().
 */
package com.priterio.pyxis.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.Requests.TaskScheduler;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PAUser;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.ResultListener;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;
import com.priterio.pyxis.ui.authenticate.AvatarPickerFragment;
import com.priterio.pyxis.ui.authenticate.ContentFragment;
import com.priterio.pyxis.ui.authenticate.ContentFragment2;
import com.priterio.pyxis.ui.authenticate.DetailFragment;
import com.priterio.pyxis.ui.authenticate.FooterFragment;
import com.priterio.pyxis.ui.authenticate.HostFragment;
import com.priterio.pyxis.ui.authenticate.MainFragment;
import com.priterio.pyxis.ui.authenticate.MainMenuFragment;
import com.priterio.pyxis.ui.authenticate.PanelFragment;
import com.priterio.pyxis.ui.authenticate.PanelFragment2;
import com.priterio.pyxis.ui.authenticate.PhotoPickerFragment;
import com.priterio.pyxis.ui.authenticate.SectionsFragment;
import com.priterio.pyxis.ui.authenticate.SingleViewFragment;
import com.priterio.pyxis.ui.authenticate.ViewHostFragment;
import com.priterio.pyxis.ui.challenge.BmgOptionDialog;
import com.priterio.pyxis.ui.challenge.ChallengeDialog;
import com.priterio.pyxis.ui.challenge.ChallengeRequestDialog;
import com.priterio.pyxis.ui.challenge.ChallengeResultDialog;
import com.priterio.pyxis.ui.challenge.EventDialog;
import com.priterio.pyxis.ui.challenge.FriendChallengeDialog;
import com.priterio.pyxis.ui.challenge.FriendSearchDialog;
import com.priterio.pyxis.ui.challenge.LoadingDialog;
import com.priterio.pyxis.ui.challenge.PlayerProfileDialog;
import com.priterio.pyxis.ui.challenge.PushPopupDialog;
import com.priterio.pyxis.ui.challenge.TelegramLoginDialog;
import com.priterio.pyxis.ui.model.UserProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the four ResultListener callbacks; onJson and onIntArray switch on an action code,
 * and any code without a case is ignored.
 */
public class UIController implements ResultListener {

    public boolean busy = false;

    //save last displayed fragment, to determine top most layer
    public static Fragment currentFragment = null;

    /**
     * Set only by the first initialize() and cleared only by release(); getInstance() and
     * isInitialized() both test this field, not the initialized flag.
     */
    private static UIController instance = null;

    public Handler handler = new SnsMessageHandler(this);

    /**
     * Static, so every construction overwrites them and the instance getters at the end report
     * whatever the most recent constructor recorded.
     */
    private static boolean firstNameEmpty = false,
            secondNameEmpty = false,
            thirdNameEmpty = false,
            notSignedIn = false;

    /**
     * Set to true on first construction; release() does not reset it, and isInitialized() does not
     * read it.
     */
    private static boolean initialized = false;

    /**
     * Reused by actions 131 and 138: while it is showing it is rebound in place, otherwise a new
     * dialog replaces it.
     */
    public PlayerProfileDialog profileDialog;

    /**
     * The platform side the string-list actions are forwarded to; a second initialize() re-points
     * its activity and context at the current activity instead of building a new one.
     */
    PlatformContext controller;

    /**
     * Kept so that action 113 can refresh the competitor list of a dialog that is still showing
     * rather than stacking a second one.
     */
    private ChallengeDialog challengeDialog;

    public ChallengeDialog getChallengeDialog() {
        return challengeDialog;
    }

    /**
     * applyDimension multiplies dp by the display density and the cast truncates; for example 3 dp
     * at density 2.75 gives 8.25, returned as 8. Needs PAMainActivity.instance to be set.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = PAMainActivity.instance.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    /**
     * Places the fragment in the main_lout_holder container without a back-stack entry, so goBack
     * cannot undo it. Asking again for the fragment that is already current commits nothing.
     * Unlike showFragment, it does not check for a missing activity.
     */
    private static void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = PAMainActivity.instance.getSupportFragmentManager().beginTransaction();

        if (currentFragment != fragment) {
            transaction.replace(R.id.main_lout_holder, fragment).commit();
            currentFragment = fragment;
        }

    }

    /**
     * Two modes: with addToBack the fragment is added on top of the content container and can be
     * popped by goBack; without it, the content container is replaced under the tag "NodeFrag".
     * Nothing happens when there is no activity or when the fragment is already current, compared
     * by reference.
     */
    private static void showFragment(Fragment fragment, boolean addToBack) {

        if (PAMainActivity.instance != null) {
            FragmentTransaction transaction = PAMainActivity.instance.getSupportFragmentManager().beginTransaction();

            if (currentFragment != fragment) {

                if (addToBack) {
                    // The back-stack entry has to be recorded before commit(); add() keeps the
                    // earlier content underneath rather than replacing it.
                    transaction.addToBackStack("StackedFrag");
                    transaction.add(android.R.id.content, fragment).commit();
                } else {
                    // DetailFragment is placed in main_lout_holder by replaceFragment, which a
                    // replace() on the content container does not touch, so it is removed in the
                    // same transaction.
                    transaction.remove(DetailFragment.getInstance());
                    transaction.replace(android.R.id.content, fragment, "NodeFrag").commit();

                }

                // Updated only when a transaction was committed, so it always names the last
                // fragment actually shown.
                currentFragment = fragment;
            }
        }
    }

    /**
     * Only the first call builds the controller. Later calls, until release() clears the instance,
     * ignore their arguments and hand the platform the activity that is opened now, which shows no
     * fragment yet.
     */
    public static void initialize(String appId, String firstName, String secondName, String thirdName, String appCode, boolean regState, Boolean isGuestLogin) {
        if (instance == null) {
            Logger.logInfo("UI Contoller is created new.");
            instance = new UIController(appId, firstName, secondName, thirdName, appCode, regState, isGuestLogin);
            initialized = true;
        } else {
            // Both fields receive the activity that is current now, in one chained assignment.
            instance.controller.activity = instance.controller.context = PAMainActivity.instance;
            // Clearing this means the next show or replace request commits even when it asks for
            // the fragment that was current before.
            currentFragment = null;
        }
    }

    public static boolean isInitialized() {

        // True from the first initialize() until release(), whatever the initialized flag says.
        return (instance != null) ? true : false;

    }

    public static UIController getInstance() {
        if (instance == null) {
            // Thrown before the first initialize() and again after every release().
            throw new IllegalArgumentException("You must call UIController.initialize() before getInstance().");
        } else {
            return instance;
        }
    }

    /**
     * Refreshes PanelFragment2 first when it is on top, then moves currentFragment to the next
     * fragment down and pops the back stack. For example, with fragments [MainFragment,
     * FooterFragment, PanelFragment2], currentFragment becomes FooterFragment. popBackStack() is
     * asynchronous, so currentFragment is updated before the pop is carried out.
     */
    public static void goBack() {

        if (currentFragment == PanelFragment2.getInstance()) {
            PanelFragment2.getInstance().refresh();
        }

        FragmentManager fm = PAMainActivity.instance.getSupportFragmentManager();

        // The fragment manager keeps the slots of fragments that are gone as nulls; they are
        // skipped. With one fragment or none there is nothing below the top, so currentFragment is
        // left as it was.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>(fm.getFragments());
        fragments.removeAll(Collections.singleton(null));
        if (fragments.size() > 1) {
            currentFragment = fragments.get(fragments.size() - 2);
        }

        fm.popBackStack();

    }

    /**
     * Clears the singletons of four fragments and the footer's views, then releases the platform
     * context. After this the next initialize() builds a new controller and a new PlatformContext,
     * and getInstance() throws until then.
     */
    public static void release() {

        MainMenuFragment.getInstance().clearInstance();
        DetailFragment.getInstance().clearInstance();
        MainFragment.getInstance().clearInstance();
        ContentFragment.getInstance().clearInstance();
        FooterFragment.getInstance().clearViews();

        PlatformContext.release();

        // Reset so that a later show or replace request is not skipped as a repeat of a fragment
        // from before the release.
        currentFragment = null;
        instance = null;
    }

    /**
     * Records the emptiness flags before anything else, so TextUtils.isEmpty counts both null and
     * "" as empty. TaskScheduler and NotificationQueue are initialized before the PlatformContext
     * is built. Requires PAMainActivity.instance to exist.
     */
    public UIController(String appId, String firstName, String secondName, String thirdName, String appCode, boolean regState, Boolean isGuestLogin) {

        firstNameEmpty = TextUtils.isEmpty(firstName);
        secondNameEmpty = TextUtils.isEmpty(secondName);
        thirdNameEmpty = TextUtils.isEmpty(thirdName);
        // regState false, for example, makes isNotSignedIn() return true.
        notSignedIn = !regState;

        TaskScheduler.initialize();

        NotificationQueue.initialize();

        // secondName feeds only its emptiness flag; the PlatformContext receives firstName and
        // thirdName.
        controller = new PlatformContext(PAMainActivity.instance, appId, firstName, thirdName, appCode, isGuestLogin);

        // From here on the platform's results arrive in this object's callbacks.
        controller.setResultListener(this);

    }

    public static int getOrientation() {
        // Returns one of the Configuration.ORIENTATION_* constants.
        return PAMainActivity.instance.getResources().getConfiguration().orientation;
    }

    public static int getScreenLayoutSize() {
        // Masks off every screenLayout bit except the size bits, for example leaving
        // SCREENLAYOUT_SIZE_LARGE.
        return PAMainActivity.instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static float getScaleFactor() {
        // Landscape gives 0.95 on small screens, 0.88 on normal ones and 0.80 on every other size,
        // including undefined; any non-landscape orientation gives 1.00. For example, a
        // normal-size phone turned sideways gets 0.88.
        return (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) ?
                ((getScreenLayoutSize() == Configuration.SCREENLAYOUT_SIZE_SMALL) ?
                        0.95f :
                        ((getScreenLayoutSize() == Configuration.SCREENLAYOUT_SIZE_NORMAL) ? 0.88f : 0.80f)) :
                1.00f;
    }

    @Override
    public void onJson(int action, JSONObject params) {
        // Only the direct-launch branch of action 121 sets this.
        boolean isUsePA = false;
        if (PAMainActivity.instance != null) {

            switch (action) {

                case 2:
                    AuthenticateFragment.getInstance().dispatchAction(action, params);
                    break;

                case 4:
                    PhotoPickerFragment.getInstance().loadData(params);
                    break;

                // All five codes go to the same fragment, together with the code so it can tell
                // them apart.
                case 5:
                case 601:
                case 602:
                case 603:
                case 604:
                    DetailFragment.getInstance().loadData(action, params);
                    break;

                // Codes 7, 8, 9 and 17 share MainFragment.loadData, which receives the code.
                case 8:
                case 9:
                case 7:
                case 17:
                    MainFragment.getInstance().loadData(action, params);
                    break;

                case 10:
                    ContentFragment.getInstance().loadData(params);
                    break;

                // The footer receives the code and decides per action.
                case 11:
                case 12:
                case 13:
                    FooterFragment.getInstance().dispatch(action, params);
                    break;

                case 14:
                    MainMenuFragment.getInstance().updateCounts(params);
                    break;

                case 15:
                    PhotoPickerFragment.getInstance().setImageUrl(params);
                    break;

                case 16:
                    // A new dialog is shown for each message; earlier ones are not looked up or
                    // closed.
                    FriendChallengeDialog friendChallengeDialog = new FriendChallengeDialog(PAMainActivity.instance, params);
                    friendChallengeDialog.show();
                    break;
                case 20:
                    // Actions 20 and 21 switch the authentication screen to views 5 and 4
                    // respectively.
                    AuthenticateFragment.getInstance().showView(5);
                    break;

                case 21:
                    AuthenticateFragment.getInstance().showView(4);
                    break;

                case 22:
                    TelegramLoginDialog.getInstance().showCodeEntry();
                    break;

                case 23:
                    TelegramLoginDialog.getInstance().cancel();
                    break;

                case 24:
                    SingleViewFragment.getInstance().dispatch(action, params);
                    break;

                case 101:

                    if (params != null) {

                        // org.json's optString returns an empty string, not null, for a missing
                        // key, so any non-null params passes this test and may show an empty
                        // message.
                        if (params.optString("message") != null) {
                            DialogUtils.showAlertDialog(PAMainActivity.instance,
                                    PAMainActivity.instance.getString(R.string.pa_title_notice), params.optString("message"));
                        }
                    }

                    break;

                case 102:

                    if (params != null) {
                        // Same alert as 101, without the message test.
                        DialogUtils.showAlertDialog(PAMainActivity.instance,
                                PAMainActivity.instance.getString(R.string.pa_title_notice), params.optString("message"));
                    }
                    break;

                case 103:

                    if (params != null) {
                        DialogUtils.showNoticeDialog(PAMainActivity.instance,
                                PAMainActivity.instance.getString(R.string.pa_title_notice),
                                params.optString("message"));
                    }

                    break;

                case 104:
                    // Ignores params and always shows the fixed no-network text.
                    DialogUtils.showConfirmDialog(PAMainActivity.instance,
                            PAMainActivity.instance.getString(R.string.pa_title_notice),
                            PAMainActivity.instance.getString(R.string.pa_msg_no_network),
                            new ExitConfirmListener(this));
                    break;

                case 111:
                    ChallengeRequestDialog challengeRequestDialog = new ChallengeRequestDialog(PAMainActivity.instance, params);
                    challengeRequestDialog.show();
                    break;

                case 112:
                    ChallengeResultDialog challengeResultDialog = new ChallengeResultDialog(PAMainActivity.instance, params);
                    challengeResultDialog.show();
                    break;

                case 113:
                    try {
                        // getJSONObject and getJSONArray throw when compete_list is not an object
                        // or has no compete array; the catch below then swallows the
                        // JSONException, so no dialog appears and the matchmaking flags stay as
                        // they were.
                        if (params != null && params.has("compete_list")
                                && params.getJSONObject("compete_list").getJSONArray("compete").length() > 0) {
                            if (challengeDialog != null && challengeDialog.isShowing()) {

                                challengeDialog.loadCompetitors(params);

                            } else {
                                challengeDialog = null;
                                challengeDialog = new ChallengeDialog(PAMainActivity.instance, params);
                                challengeDialog.show();
                            }
                            // Leaves the switch, so the empty-result handling below runs only when
                            // the compete list is empty.
                            break;
                        }
                        // An empty list ends the opponent search: both matchmaking flags are
                        // cleared before the empty-response dialog is shown.
                        AppLifecycle.isFindingOpponent = false;
                        if (AppLifecycle.isRandomMatchPending) {
                            AppLifecycle.isRandomMatchPending = false;
                        }
                        DialogUtils.showConfirmDialog(PAMainActivity.instance,
                                PAMainActivity.instance.getString(R.string.pa_title_notice),
                                PAMainActivity.instance.getString(R.string.pa_msg_getrandomuser_response_empty),
                                new ExitConfirmListener2(this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 121:

                    // The direct-launch path runs only when the game's secret key equals "1",
                    // ignoring case, and the debug flag is set; in every other case the code falls
                    // through to the confirmation dialog after this block.
                    if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey())
                            && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1")
                            && GameInfo.getInstance().isDebugFlag()) {
                        String oppoId = "", chalId = "", pascore = "";
                        ArrayList<UserProfile> mBmgList = new ArrayList<UserProfile>();
                        UserProfile selectedBmg = null;
                        // Only the first element of bmg_list is read. The JSON keys are stored
                        // under other property names: bmgno becomes title, portrait becomes
                        // description (sent as Orientation) and url becomes status (sent as
                        // Bmgurl). An empty array makes getJSONObject(0) throw, which is
                        // swallowed, so the list stays empty.
                        if (params.has("bmg_list")) {
                            try {
                                JSONArray jsonArray1 = params
                                        .getJSONArray("bmg_list");
                                if (jsonArray1 != null) {
                                    JSONObject jsonobj = jsonArray1
                                            .getJSONObject(0);
                                    if (jsonobj != null) {
                                        UserProfile profile = new UserProfile();
                                        profile.setTitle(jsonobj.optString("bmgno"));
                                        profile.setSubtitle(jsonobj.optString("title"));
                                        profile.setImageUrl(jsonobj.optString("bmgstar"));
                                        profile.setDescription(jsonobj
                                                .optString("portrait"));
                                        profile.setPrice(jsonobj
                                                .optString("bannerimg"));
                                        profile.setCurrency(jsonobj.optString("img"));
                                        profile.setStatus(jsonobj.optString("url"));
                                        profile.setNote(jsonobj.optString("comment"));
                                        profile.setExtra(jsonobj.optString("gameticket"));
                                        mBmgList.add(profile);
                                    }
                                }
                            } catch (JSONException ex) {
                            }
                        }

                        // The -1 default matches neither launch branch, so without Challengetype
                        // the item is still saved to preferences but no activity starts.
                        int chalType = -1;
                        if (params.has("Challengetype")) {
                            chalType = params.optInt("Challengetype");
                        }
                        if (params.has("oppoappuserno")) {
                            oppoId = params.optString("oppoappuserno");
                        }
                        if (params.has("challengeid")) {
                            chalId = params.optString("challengeid");
                        }
                        if (params.has("pascore")) {
                            pascore = params.optString("pascore");
                        }
                        // Nothing was parsed, so there is nothing to save or launch.
                        if (mBmgList.isEmpty()) {
                            break;
                        }
                        selectedBmg = mBmgList.get(0);

                        // The selected item is serialized with Gson under "selected_bmg" before
                        // any launch, so the stored copy exists by the time the play activity
                        // starts.
                        String mPrefObjBmg = new Gson().toJson(selectedBmg);
                        if (!TextUtils.isEmpty(mPrefObjBmg)) {
                            PreferenceStore.putString("selected_bmg", mPrefObjBmg);
                        }
                        // The first three conditions already hold on this path, so this only
                        // checks whether PlatformContext holds an ad object.
                        if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey())
                                && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1")
                                && GameInfo.getInstance().isDebugFlag()
                                && PlatformContext.getInstance().appnextAd != null) {
                            isUsePA = true;
                        }
                        Intent bmgIntent = new Intent(PAMainActivity.instance.getApplicationContext(), PAPlayBmgActivity.class);


                        // Type 1 sends the opponent id with request code 102; type 2 sends the
                        // challenge id with request code 103. The result returns to PAMainActivity
                        // with the same code.
                        if (chalType == 1) {
                            Bundle playBmg = new Bundle();
                            playBmg.putString("Orientation", selectedBmg.getDescription());
                            if (isUsePA) {
                                // The ad image URL and title are appended as extra query
                                // parameters; for example, a status of "…?g=1" becomes
                                // "…?g=1&icon_img=<image>&icon_title=<title>".
                                playBmg.putString("Bmgurl", selectedBmg.getStatus() + "&icon_img=" +
                                        PlatformContext.getInstance().appnextAd.getImageURL() + "&icon_title=" +
                                        PlatformContext.getInstance().appnextAd.getAdTitle());
                            } else {
                                playBmg.putString("Bmgurl", selectedBmg.getStatus());
                            }

                            playBmg.putString("Bmgno", selectedBmg.getTitle());

                            playBmg.putString("Oppoappuserno", oppoId);

                            playBmg.putString("Gamescore", pascore);

                            bmgIntent.putExtras(playBmg);
                            PAMainActivity.instance.startActivityForResult(bmgIntent, 102);
                        } else if (chalType == 2) {
                            Bundle playChalBmg = new Bundle();
                            playChalBmg.putString("Orientation", selectedBmg.getDescription());

                            if (isUsePA) {
                                playChalBmg.putString("Bmgurl", selectedBmg.getStatus() + "&icon_img=" +
                                        PlatformContext.getInstance().appnextAd.getImageURL() + "&icon_title=" +
                                        PlatformContext.getInstance().appnextAd.getAdTitle());
                            } else {
                                playChalBmg.putString("Bmgurl", selectedBmg.getStatus());
                            }

                            playChalBmg.putString("Bmgno", selectedBmg.getTitle());

                            playChalBmg.putString("Challengeid", chalId);

                            playChalBmg.putString("Gamescore", pascore);

                            bmgIntent.putExtras(playChalBmg);
                            PAMainActivity.instance.startActivityForResult(bmgIntent, 103);
                        }
                        break;
                    }
                    // otherwise ask the user to confirm before playing
                    DialogUtils.showTwoButtonDialog(PAMainActivity.instance,
                            PAMainActivity.instance.getString(R.string.pa_title_confirmbmg),
                            PAMainActivity.instance.getString(R.string.pa_msg_confirmbmg),
                            PAMainActivity.instance.getString(R.string.pa_text_yes),
                            PAMainActivity.instance.getString(R.string.pa_text_no),
                            new BmgLaunchListener(this, params),
                            new ChallengeClickListener(this, params));
                    break;

                case 122:
                    // A fresh option dialog is built from params each time.
                    BmgOptionDialog bmgOptionDialog = new BmgOptionDialog(PAMainActivity.instance, params);
                    bmgOptionDialog.show();
                    break;

                case 131:
                    // Same reuse rule as challengeDialog: rebind while showing, otherwise replace.
                    if (profileDialog != null && profileDialog.isShowing()) {
                        profileDialog.bindData(params);
                    } else {
                        profileDialog = null;
                        profileDialog = new PlayerProfileDialog(PAMainActivity.instance, params);
                        profileDialog.show();
                    }
                    break;
                case 132:

                    // Codes 132, 133, 134, 135 and 139 open the same friend dialog in modes 2, 3,
                    // 4, 1 and 5 respectively.
                    FriendSearchDialog.showFriends(PAMainActivity.instance, 2, params);
                    break;
                case 133:

                    FriendSearchDialog.showFriends(PAMainActivity.instance, 3, params);
                    break;
                case 134:
                    FriendSearchDialog.showFriends(PAMainActivity.instance, 4, params);
                    break;
                case 135:
                    FriendSearchDialog.showFriends(PAMainActivity.instance, 1, params);
                    break;
                case 136:
                    if (params.has("message")) {
                        // "message" carries a list index as a decimal string; a non-numeric value
                        // makes parseInt throw NumberFormatException out of onJson.
                        int index = Integer.parseInt(params.optString("message"));

                        // Marks that entry's code as "1" and redraws the list so the change is
                        // visible.
                        FriendSearchDialog.friendAdapter.getItemAt(index).setCode("1");
                        FriendSearchDialog.friendAdapter.notifyDataSetChanged();
                    }
                    break;
                case 138:
                    // Pending status is applied only to a profile dialog that is on screen;
                    // otherwise the update is dropped.
                    if (profileDialog != null && profileDialog.isShowing()) {
                        profileDialog.showPendingStatus(params);
                    }
                    break;

                case 139:
                    FriendSearchDialog.showFriends(PAMainActivity.instance, 5, params);
                    break;
                case 140:

                    // The confirm button goes to FinishActivityListener.
                    DialogUtils.showConfirmDialog(PAMainActivity.instance,
                            PAMainActivity.instance.getString(R.string.pa_title_notice),
                            params.optString("message"), new FinishActivityListener(this));

                    break;

                case 141:

                    DialogUtils.showAlertDialog(PAMainActivity.instance,
                            PAMainActivity.instance.getString(R.string.pa_title_notice),
                            params.optString("message"));
                    // The alert is shown first, then the single view reloads its data underneath
                    // it.
                    SingleViewFragment.getInstance().refresh();
                    break;

                case 201:
                    // Paired with 202, which dismisses this loading dialog through DialogUtils.
                    DialogUtils.showLoadingDialog(PAMainActivity.instance);
                    break;

                case 202:
                    DialogUtils.dismissDialog();
                    break;

                case 300:
                case 301:
                case 302:
                    // The three codes share one dispatcher that receives the code.
                    SectionsFragment.getInstance().dispatch(action, params);
                    break;

                case 304:
                    AvatarPickerFragment.getInstance().showAvatar(params);
                    break;

            }
        }
    }

    @Override
    public void onStringList(int action, ArrayList<String> params) {

        switch (action) {


            case 1:

                controller.checkSignIn();

                break;
            case 2:

                controller.ctaCheck(params.get(0));

                break;

            case 3:

                controller.ctaCallback(params.get(0));

                break;

            case 5:

                controller.shareFacebook();

                break;

            case 6:

                // Each login or share request that needs progress gets a new LoadingDialog on the
                // current activity.
                controller.showLoginDialog(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance);

                break;

            case 7:

                controller.shareGooglePlus();

                break;

            case 99:

                // A new blank Fragment is never equal to currentFragment, so this always commits
                // and clears the content container.
                showFragment(new Fragment(), false);
                break;

            case 100:

                showFragment(MainMenuFragment.getInstance(), false);
                break;

            case 200:

                controller.showInviteScreen();

                break;

            case 201:

                // Element 0 and element 1 are passed as the second and third arguments, with a
                // null first argument.
                controller.signInWithEmail(null, params.get(0), params.get(1));

                break;

            case 202:

                // Three positional arguments, with a null callback cast to ResultCallback so the
                // overload is chosen.
                controller.signUp((ResultCallback) null, params.get(0), params.get(1), params.get(2));

                break;

            case 203:

                controller.resetPassword((ResultCallback) null, params.get(0));

                break;

            case 204:

                controller.openFacebookLogin();

                break;

            case 205:

                controller.showVkLogin(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance);

                break;

            case 206:

                controller.openGooglePlusLogin();

                break;

            case 207:

                controller.onSettingsClosed();

                break;

            case 208:

                controller.acceptTnc();

                break;

            case 209:
                controller.autoLogout();

                break;

            case 210:

                controller.signIn(params.get(0), params.get(1));

                break;

            case 211:

                controller.requestPhoneCode(params.get(0));

                break;

            case 212:

                controller.startNativeSession();

                break;

            case 213:

                controller.sendCodeThread(params.get(0), true);

                break;

            case 214:

                controller.signIn(params.get(0), params.get(1), true);

                break;

            case 300:

                controller.showFriends();

                break;

            case 302:

                controller.syncFriendList((ResultCallback) null);

                break;

            case 303:

                // Element 1 must be a decimal integer.
                controller.requestFriend(null, params.get(0), Integer.parseInt(params.get(1)));

                break;

            case 304:

                controller.acceptFriend(params.get(0), params.get(1));

                break;

            case 305:

                controller.ignoreFriendRequest(params.get(0));

                break;

            case 306:

                controller.inviteFriendPa(params.get(0));

                break;

            case 307:

                // Elements 0 to 2 are passed as strings and element 3 is parsed as an int.
                controller.displayPlayerProfile(params.get(0), params.get(1), params.get(2), Integer.parseInt(params.get(3)));

                break;

            case 308:

                controller.deleteFriend(params.get(0));

                break;

            case 309:

                controller.loginFacebookAsync();

                break;

            case 310:

                controller.showVkAuth(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance);

                break;

            case 311:

                controller.loginGoogleAsync();

                break;

            case 312:

                controller.fetchContactFriends();

                break;

            case 313:

                controller.requestFriendCallback(params.get(0), params.get(1));

                break;

            case 314:

                controller.showVkFriendRequest(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance, params.get(0), params.get(1));

                break;

            case 315:

                controller.requestGoogleFriendCallback(params.get(0), params.get(1));

                break;

            case 316:

                controller.inviteFriendNotPa(null, "1", params.get(0), params.get(1));

                break;

            case 317:

                controller.fetchTelegramFriends();

                break;

            case 318:

                controller.syncFriendsAfterSignup();

                break;

            case 319:

                // Sends the Telegram friend the invitation message, then records the invite as 316 does,
                // with the Telegram account type.
                controller.signInWithPhoneNumber(params.get(0), params.get(1));

                break;

            case 400:

                controller.showGameInfo();

                break;

            case 401:

                // Element 2 is passed before element 1; the two middle fields are empty, and the
                // last flag is false, where action 904 passes true.
                controller.updateUserInfo(null, params.get(0), "", "", params.get(2), params.get(1), false);

                break;

            case 402:

                // Element 0 is a file path; the File is built as given, without checking that it
                // exists.
                controller.uploadFile(new File(params.get(0)));

                break;

            case 500:

                controller.showHome();

                break;

            case 501:

                // Codes 501, 502 and 503 load the same event info with the scopes "friend",
                // "country" and "global".
                controller.loadEventInfo("friend");

                break;

            case 502:

                controller.loadEventInfo("country");

                break;

            case 503:

                controller.loadEventInfo("global");

                break;

            case 504:
                // Built with null params and then filled from the list: element 0 is HTML,
                // elements 1 and 2 set the hyperlink.
                EventDialog eventDialog = new EventDialog(PAMainActivity.instance, null);
                eventDialog.loadHtml(params.get(0));
                eventDialog.setHyperlink(params.get(1), params.get(2));
                eventDialog.showActions();
                eventDialog.show();

                break;

            case 600:

                controller.showNotifications();

                break;

            case 601:

                controller.deleteNotification(params.get(0), "");

                break;

            case 602:

                controller.deleteNotification(params.get(0), "invite");

                break;

            case 603:

                // Same argument order as 401, but with a completion callback and the flag set to
                // true.
                controller.shareResult(new LoadingDialog(PAMainActivity.instance), PAMainActivity.instance,
                        params.get(0),
                        params.get(1),
                        params.get(2),
                        params.get(3),
                        params.get(4));
                break;

            case 700:

                controller.showAccount();

                break;

            case 701:

                controller.showGameScreen();

                break;

            case 702:

                controller.logoutAll();

                break;

            case 703:

                controller.showLoading();

                break;

            case 704:

                controller.showSearchScreen();

                break;

            case 705:
                controller.setFriendRequestSetting(params.get(0));
                break;

            case 706:
                controller.toggleRequest(params.get(0));
                break;

            case 707:
                controller.showLanguage();
                break;

            case 708:
                controller.setLocale(params.get(0));
                break;

            case 709:
                controller.autoSetLocale(params.get(0));
                break;

            case 710:
                // Applies the account's stored locale to the app's resources without refreshing
                // any screen.
                applyLocale();
                break;

            case 711:
                // After applying the locale, the two fragments that stay on screen are refreshed
                // so their text reloads in the new language.
                applyLocale();
                SingleViewFragment.getInstance().refresh();
                FooterFragment.getInstance().refresh();
                break;

            case 801:
                controller.challengeOpponent(params.get(0));
                break;

            case 802:
                // new Handler() binds to the calling thread's Looper, so this case must run on a
                // thread that has one, for example the main thread; the send happens 500 ms later.
                new Handler().postDelayed(new ServerSendTask(this, params), 500);
                break;

            case 803:
                // Elements 1 and 2 are parsed as long, element 3 as int, and elements 0 and 4 pass
                // through unchanged; action 806 uses the same layout.
                controller.requestChallenge(null,
                        params.get(0),
                        Long.parseLong(params.get(1)),
                        Long.parseLong(params.get(2)),
                        Integer.parseInt(params.get(3)),
                        params.get(4)
                );
                break;

            case 804:
                controller.openChallenge(params.get(0));
                break;

            case 805:
                // Same 500 ms deferral, and the same Looper requirement, as action 802.
                new Handler().postDelayed(new ServerUpdateTask(this, params), 500);
                break;

            case 806:
                controller.acceptChallengeDirect(null,
                        params.get(0),
                        Long.parseLong(params.get(1)),
                        Long.parseLong(params.get(2)),
                        Integer.parseInt(params.get(3)),
                        params.get(4)
                );
                break;

            case 807:
                controller.ignoreChallenge(params.get(0));
                break;

            case 808:
                controller.returnChallengeType3();
                break;
            case 809:
                controller.selectRandomFriend(params.get(0));
                break;

            case 810:
                controller.refreshFriends();
                break;

            case 900:
                controller.showMainScreen();
                break;

            case 901:
                controller.showStartScreen();
                break;

            case 902:
                controller.showSettingsScreen();
                break;

            case 903:
                controller.uploadFile(new File(params.get(0)));
                break;

            case 904:

                controller.updateUserInfo(new ProfileUpdateCallback(this), params.get(0), "", "", params.get(2), params.get(1), true);

                break;

            case 905:

                // Elements 0 and 1 fill the second and third fields, and every other field is
                // empty.
                controller.updateUserInfo(new PasswordUpdateCallback(this), "", params.get(0), params.get(1), "", "", true);

                break;

            case 906:

                // Needs an Appnext ad to be loaded already, or this line throws.
                controller.setClickedCpi(controller.appnextAd.getAdPackage(), "appnext");

                break;

            case -1:

                // The UI's back request goes through the same path that tracks currentFragment.
                goBack();

                break;

        }
    }

    @Override
    public void onMessage(String packedMsg) {
        PushPopupDialog ppDlg = new PushPopupDialog(PAMainActivity.instance, "challengefriend", packedMsg, null);
        try {
            // Any exception from show() is swallowed, so a popup that cannot be shown is dropped
            // without affecting the caller.
            ppDlg.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onIntArray(int action, int[] array) {

        switch (action) {

            case 1: //AuthenticateFragment

                AuthenticateFragment.getInstance().setVisibleViews(array);
                showFragment(AuthenticateFragment.getInstance(), false);

                break;

            case 2: //PhotoPickerFragment

                PhotoPickerFragment.getInstance().applyFeatures(array);
                showFragment(PhotoPickerFragment.getInstance(), false);

                break;

            case 3: //DetailFragment

                DetailFragment.getInstance().applyFeatures(array);
                replaceFragment(DetailFragment.getInstance());
                break;

            case 4: //MainFragment

                MainFragment.getInstance().applyFeatures(array);
                replaceFragment(MainFragment.getInstance());

                break;

            case 5: //ContentFragment

                ContentFragment.getInstance().applyFeatures(array);
                replaceFragment(ContentFragment.getInstance());

                break;

            case 6: //FooterFragment

                FooterFragment.getInstance().updateVisibility(array);
                replaceFragment(FooterFragment.getInstance());

                break;

            case 7:

                showFragment(ContentFragment2.getInstance(), true); //adds to stack
                break;

            case 8: // ViewHostFragment

                showFragment(ViewHostFragment.getInstance(), true); //adds to stack
                break;
            case 9:

                // Codes 9 and 14 show the same fragment and differ only in this flag. If
                // PanelFragment2 is already current, showFragment commits nothing, so switching
                // from 9 to 14 only changes the flag.
                PanelFragment2.getInstance().setExpanded(false);

                showFragment(PanelFragment2.getInstance(), true); //adds to stack
                break;
            case 10:

                showFragment(PanelFragment.getInstance(), true); //adds to stack
                break;
            case 11: // SectionsFragment

                SectionsFragment.getInstance().setVisibleSections(array);

                showFragment(SectionsFragment.getInstance(), true); //adds to stack
                break;

            case 12: //HostFragment

                HostFragment.getInstance().applyFeatures(array);
                showFragment(HostFragment.getInstance(), true); //adds to stack
                break;

            case 13:

                AvatarPickerFragment.getInstance().applyFeatures(array);
                showFragment(AvatarPickerFragment.getInstance(), true);
                break;

            case 14:

                PanelFragment2.getInstance().setExpanded(true);
                showFragment(PanelFragment2.getInstance(), true);
                break;

            case 15:

                SingleViewFragment.getInstance().updateContentFlag(array);
                showFragment(SingleViewFragment.getInstance(), true);
                break;
        }
    }

    @Override
    public void onNotice(String packedMsg) {
        // The code always goes to the authentication fragment, and also to the login dialog when
        // one exists.
        AuthenticateFragment.getInstance().sendCode(packedMsg);
        if (TelegramLoginDialog.getInstance() != null) {
            TelegramLoginDialog.getInstance().setActiveCode(packedMsg);
        }
    }

    /**
     * Works out the effective language and applies it. The "system" setting is resolved from the
     * resources of the "android" package and normalized, falling back to "en" if that lookup
     * fails. When signed in with a language different from the account's, it goes to action 709
     * instead of changing resources here. For example, a device in "fr" with an account locale of
     * "en" calls autoSetLocale("fr") and leaves the configuration unchanged.
     */
    public void applyLanguage() {

        String mChangedLang1 = controller.getLanguageSetting();

        String mChangedLang;

        if (mChangedLang1.equalsIgnoreCase("system")) { // system default
            mChangedLang = "en";
            try {
                Resources res = PAMainActivity.instance.getPackageManager().getResourcesForApplication("android");
                Configuration conf = res.getConfiguration();
                String systemLang = conf.locale.getLanguage();

                mChangedLang = controller.normalizeLanguage(systemLang);

            } catch (PackageManager.NameNotFoundException e) {
            }
        } else {
            mChangedLang = mChangedLang1;
        }
        if (PAUser.isSignedIn(PAMainActivity.instance)) {

            // Resources are touched only when the language differs from the one currently loaded,
            // which avoids an updateConfiguration call on every invocation.
            if (mChangedLang.equals(UserAccount.getInstance().getLocale())) {
                if (!mChangedLang.equalsIgnoreCase(PAMainActivity.instance.getResources().getConfiguration().locale.getLanguage())) {
                    Locale locale = new Locale(mChangedLang);

                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    PAMainActivity.instance.getApplicationContext().getResources().updateConfiguration(config, PAMainActivity.instance.getApplicationContext().getResources().getDisplayMetrics());

                }
            } else {
                ArrayList<String> string = new ArrayList<>();
                string.add(mChangedLang);
                // Routed through onStringList so that the same autoSetLocale call is used as for a
                // UI request.
                onStringList(709, string);
            }
        } else {
            // Without a signed-in user there is no account locale to compare with, so only the
            // current configuration is checked.
            if (!mChangedLang.equalsIgnoreCase(PAMainActivity.instance.getResources().getConfiguration().locale.getLanguage())) {
                Locale locale = new Locale(mChangedLang);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                PAMainActivity.instance.getApplicationContext().getResources().updateConfiguration(config, PAMainActivity.instance.getApplicationContext().getResources().getDisplayMetrics());
            }
        }
    }

    void applyLocale() {
        // Unlike applyLanguage, there is no comparison: the default locale and the app's resources
        // are always reset to the account locale.
        Locale locale = new Locale(UserAccount.getInstance().getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        PAMainActivity.instance.getApplicationContext().getResources().updateConfiguration(config, PAMainActivity.instance.getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * Setup (the share options) is shown when a second or third name was given, or when a first
     * name was given and the account signed in with Facebook.
     */
    public boolean shouldShowSetup() {
        // Goes through getInstance(), so it throws after release() even though the flags are
        // static.
        return (!getInstance().isFirstNameEmpty() && PlatformContext.isLoginType2()) || !getInstance().isSecondNameEmpty() || !getInstance().isThirdNameEmpty();
    }

    /**
     * These getters read the static flags, so every instance reports the values recorded by the
     * latest constructor.
     */
    public boolean isFirstNameEmpty() {
        return firstNameEmpty;
    }

    public boolean isSecondNameEmpty() {
        return secondNameEmpty;
    }

    public boolean isThirdNameEmpty() {
        return thirdNameEmpty;
    }

    /**
     * True when initialize() received regState false.
     */
    public boolean isNotSignedIn() {
        return notSignedIn;
    }

}
