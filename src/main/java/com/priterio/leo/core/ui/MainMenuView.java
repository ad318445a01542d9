/*
 * Side menu that highlights the active section, sends each tap to the matching PAMainActivity
 * screen, and drives sign-up. startSignUp shows a progress dialog and runs SessionRefreshTask on a
 * new thread. That task and registerDevice make their network calls on that thread and post their
 * outcome to this view's handler as small Runnable tasks, which close the dialog and show either
 * an error or the dashboard. The highlighted section is static, so it survives a rebuilt menu.
 * postRefresh updates the notification badge through the same handler.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.gcm.GcmPreferences;

public class MainMenuView
        extends LinearLayout
        implements View.OnClickListener {

    /**
     * Static, so every MainMenuView shares it. A new instance re-highlights the section chosen in
     * an earlier one, and onClick compares against it to ignore taps on the section already open.
     */
    private static MenuSection currentSection;
    PAMainActivity activity;

    private Button settingsButton,
            dashboardButton,
            leaderboardButton,
            achievementsButton,
            friendsButton,
            rewardsButton,
            notificationButton;
    private boolean pending = false;

    /**
     * Created in the constructor, so posted tasks run on the looper of the thread that built the
     * view. The worker threads use it to get back to that thread.
     */
    Handler handler;

    static float ratio = 0f;

    TextView notifyCountText;

    public MainMenuView(Context context) {
        super(context);
        removeAllViews();
        activity = (PAMainActivity) context;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, //width
                LinearLayout.LayoutParams.FILL_PARENT//height
        );

        LinearLayout pa = (LinearLayout) inflater.inflate(R.layout.pa_menu, null);

        setLayoutParams(params);

        removeAllViews();
        addView(pa, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        settingsButton = (Button) pa.findViewById(R.id.pa_btn_settings_menu);
        dashboardButton = (Button) pa.findViewById(R.id.pa_btn_dashboard_menu);
        leaderboardButton = (Button) pa.findViewById(R.id.pa_btn_leaderboard_menu);
        achievementsButton = (Button) pa.findViewById(R.id.pa_btn_achievements_menu);
        friendsButton = (Button) pa.findViewById(R.id.pa_btn_friends_menu);
        rewardsButton = (Button) pa.findViewById(R.id.pa_btn_rewards_menu);
        notificationButton = (Button) pa.findViewById(R.id.pa_btn_notification_menu);
        notifyCountText = (TextView) pa.findViewById(R.id.pa_menu_txt_notify_count);


        achievementsButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        dashboardButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
        rewardsButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);

        handler = new Handler();

        // Null until the first selection; in that case every button keeps its normal background.
        if (currentSection != null) {
            selectSection(currentSection);
        }
    }

    private void openNotifications() {
        activity.showNotification();
    }


    private void openFriends() {
        activity.showFriends();
    }


    private void openRewards() {
        activity.showRewards();
    }


    private void openLeaderboard() {
        activity.showLeaderboard();
    }


    private void openAchievements() {
        activity.showAchievements();
    }


    private void openDashboard() {
        activity.showDashboard();
    }


    private void openSettings() {
        activity.showSettingsPage();
    }

    public void clearState() {
    }

    /**
     * OTHER has no button, so selecting it leaves every button unhighlighted.
     */
    public static enum MenuSection {
        DASHBOARD,
        LEADERBOARD,
        FRIENDS,
        REWARDS,
        ACHIEVEMENTS,
        SETTING,
        NOTIFICATION,
        OTHER
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Each branch opens its screen only if it is not already the current section, so tapping the
     * open section again does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == settingsButton && currentSection != MenuSection.SETTING) {
            selectSection(MenuSection.SETTING);
            openSettings();
        }
        if (v.getId() == dashboardButton.getId() && currentSection != MenuSection.DASHBOARD) {
            selectSection(MenuSection.DASHBOARD);
            openDashboard();
        }
        if (v.getId() == leaderboardButton.getId() && currentSection != MenuSection.LEADERBOARD) {
            selectSection(MenuSection.LEADERBOARD);
            openLeaderboard();
        }
        if (v.getId() == achievementsButton.getId() && currentSection != MenuSection.ACHIEVEMENTS) {
            selectSection(MenuSection.ACHIEVEMENTS);
            openAchievements();
        }
        if (v.getId() == rewardsButton.getId() && currentSection != MenuSection.REWARDS) {
            selectSection(MenuSection.REWARDS);
            openRewards();
        }
        if (v.getId() == friendsButton.getId() && currentSection != MenuSection.FRIENDS) {
            selectSection(MenuSection.FRIENDS);
            openFriends();
        }
        if (v.getId() == notificationButton.getId() && currentSection != MenuSection.NOTIFICATION) {
            selectSection(MenuSection.NOTIFICATION);
            openNotifications();
            selectSection(MenuSection.NOTIFICATION);

        }

    }

    /**
     * A single NotifyCountUpdater instance, posted again on every refresh.
     */
    Runnable refreshTask = new NotifyCountUpdater(this);

    /**
     * Can be called from any thread, because the badge is only touched when the handler runs the
     * task.
     */
    public void postRefresh() {
        handler.post(refreshTask);
    }

    /**
     * Resets all seven buttons to the normal drawable, then marks the chosen one pressed. The
     * result is exactly one highlighted button, or none for OTHER.
     */
    public void selectSection(MenuSection section) {
        dashboardButton.setBackgroundResource(R.drawable.pa_menu_btn_item);
        notificationButton.setBackgroundResource(R.drawable.pa_menu_btn_item);
        leaderboardButton.setBackgroundResource(R.drawable.pa_menu_btn_item);
        achievementsButton.setBackgroundResource(R.drawable.pa_menu_btn_item);
        friendsButton.setBackgroundResource(R.drawable.pa_menu_btn_item);
        rewardsButton.setBackgroundResource(R.drawable.pa_menu_btn_item);
        settingsButton.setBackgroundResource(R.drawable.pa_menu_btn_item);
        currentSection = section;
        switch (section) {
            case DASHBOARD:
                dashboardButton.setBackgroundResource(R.drawable.pa_menu_btn_item_pressed);
                break;
            case LEADERBOARD:
                leaderboardButton.setBackgroundResource(R.drawable.pa_menu_btn_item_pressed);
                break;
            case FRIENDS:
                friendsButton.setBackgroundResource(R.drawable.pa_menu_btn_item_pressed);
                break;
            case REWARDS:
                rewardsButton.setBackgroundResource(R.drawable.pa_menu_btn_item_pressed);
                break;
            case ACHIEVEMENTS:
                achievementsButton.setBackgroundResource(R.drawable.pa_menu_btn_item_pressed);
                break;
            case SETTING:
                settingsButton.setBackgroundResource(R.drawable.pa_menu_btn_item_pressed);
                break;
            case NOTIFICATION:
                notificationButton.setBackgroundResource(R.drawable.pa_menu_btn_item_pressed);
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog shown here is dismissed by whichever result task the background flow
     * posts. When offline, no thread starts and only the no-connection dialog appears.
     */
    public void startSignUp() {
        if (PAManagerCore.getInstance().sessionManager.isConnected()) {
            PAManagerCore.getInstance().progressDialogShow(activity, "");
            Thread th = new Thread(null, signUpTask, "getSignUpThread");
            th.start();
        } else {
            PAManagerCore.getInstance().showNoConnecionDialog(activity);
        }
    }

    /**
     * Blocking network call, made from SessionRefreshTask's worker thread; it reports back only
     * through handler posts.
     */
    public void registerDevice() {
        // The reply goes straight into accountData, so on failure that field briefly holds the
        // failed reply. Each error task reloads the saved account to replace it.
        PAManagerCore.getInstance().accountData = PocketArenaApi.createAccount(
                PAManagerCore.getInstance().appId,
                PAManagerCore.getInstance().sessionManager.getUserId(),
                "android",
                PAManagerCore.getInstance().deviceInfo.getDeviceId(),
                String.valueOf(PAManagerCore.getInstance().deviceInfo.getAppVersionCode()),
                PAManagerCore.getInstance().deviceInfo.getOsVersion(),
                Build.MANUFACTURER,
                Build.MODEL,
                String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenWidth()),
                String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenHeight()),
                PAManagerCore.getInstance().deviceInfo.getCountry(),
                PAManagerCore.getInstance().deviceInfo.getLanguage(),
                PAManagerCore.getInstance().deviceInfo.getCarrier(),
                PAManagerCore.getInstance().deviceInfo.getTimeZone()
        );

        // Three failure checks run in order: no reply, a reply without a response part, and a
        // return code other than "1". Each one posts its own error task and stops.
        if (PAManagerCore.getInstance().accountData == null) {
            handler.post(new ServerErrorTask(this));
            return;
        }

        if (PAManagerCore.getInstance().accountData.response == null) {
            handler.post(new ServerErrorFallbackTask(this));
            return;
        }

        if (!PAManagerCore.getInstance().accountData.response.getReturnCode().equalsIgnoreCase("1")) {
            handler.post(new ServerReturnErrorTask(this));
            return;
        }

        // The account is saved and applied only after the return code is "1".
        PAManagerCore.getInstance().sessionManager.saveAccount(PAManagerCore.getInstance().accountData);
        PAManagerCore.getInstance().sessionManager.updateAccount(PAManagerCore.getInstance().accountData);

        //all good
        try {
            // The push-ID upload and the new-notification count request are best effort: an
            // exception is printed, and the flow still reaches ProfileLoadedTask.
            PAManagerCore.getInstance().sendPushID(GcmPreferences.getRegistrationId(activity));
            PocketArenaApi.getNewNotifyCount(PAManagerCore.getInstance().accountData.getSessionId(),
                    PAManagerCore.getInstance().accountData.getPassword());


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closes the dialog and opens the dashboard from the handler's thread.
        handler.post(new ProfileLoadedTask(this));
    }

    public void refresh() {
        postRefresh();
    }

    /**
     * Run by startSignUp on a new thread each time; the same instance is reused across sign-ups.
     */
    private Runnable signUpTask = new SessionRefreshTask(this);


}
