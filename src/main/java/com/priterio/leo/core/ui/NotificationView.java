/*
 * Screen that lists the user's notifications in an expandable list and keeps them up to date. The
 * constructor only inflates the layout and starts a refresh timer. rebuild must run before any
 * loading method, because it attaches the layout and creates the adapter, footer and list those
 * methods use. Fetching happens on a new thread through NotificationFetchTask, which hands off to
 * NotificationUiUpdater on the main handler. The fetching, listState and backgroundLoading flags
 * coordinate those threads with paging.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.adapter.PAExNotificationAdapter;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.RequestData;
import com.priterio.leo.core.gcm.GcmPreferences;

import java.util.Timer;

public class NotificationView
        extends LinearLayout {

    ProgressDialog progressDialog = null;
    /**
     * -1 means no item is selected; resetState and the back key restore it.
     */
    int selectedIndex = -1;

    PAMainActivity activity;
    private Timer refreshTimer;
    ExpandableListView expandableList;
    TextView infoText;


    PAExNotificationAdapter adapter;
    View footerView;
    TextView footerText;

    RequestData notifyResult;
    private LinearLayout.LayoutParams contentParams;
    private View contentView;

    boolean fetched = false;
    /**
     * 0 means no further page can be loaded; NotificationUiUpdater sets 1 after a fetch that
     * returned entries.
     */
    int listState = 0;
    boolean backgroundLoading = false;
    /**
     * Set on the fetch thread and cleared by NotificationUiUpdater on the main thread. While it is
     * set, loadNotifications does nothing.
     */
    boolean fetching = false;


    public NotificationView(Context context) {
        super(context);
        activity = (PAMainActivity) context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.pa_notification, null);
        contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        // Gives initViews a result object whose entries list backs the first adapter.
        notifyResult = new RequestData();


        startTimer();
    }

    private void initViews() {
        // NotificationUiUpdater sets notifyResult to null after each fetch, so a rebuild after a
        // fetch needs a fresh object here.
        if (notifyResult == null) {
            notifyResult = new RequestData();
        }
        adapter = new PAExNotificationAdapter(activity, notifyResult.entries);
        clearAdapterCache();

        infoText = (TextView) findViewById(R.id.pa_notification_txt_info);
        infoText.setText("");

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.pa_list_footer, null, false);
        footerText = (TextView) footerView.findViewById(R.id.pa_notification_txt_footer);
        footerText.setText("");
        expandableList = (ExpandableListView) findViewById(R.id.pa_notification_elsv_notification);
        expandableList.setDividerHeight(0);
        // Added here once. The updater removes it when a fetch yields nothing and re-adds it only
        // when it is absent.
        expandableList.addFooterView(footerView);
        expandableList.setFooterDividersEnabled(false);
        expandableList.setAdapter(adapter);
        expandableList.setEmptyView(infoText);

        expandableList.setOnGroupClickListener(new NotifyGroupClick(this));

        expandableList.setOnScrollListener(new NotifyScrollListener(this));


    }

    private void reloadNotifications() {
        loadNotifications(activity);
    }


    private void showProgress() {
        PAManagerCore.getInstance().mainHandler.post(new ShowProgressTask(this));
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }


    public ExpandableListView getExpandableList() {
        return expandableList;
    }


    public Timer getRefreshTimer() {
        return refreshTimer;
    }

    /**
     * Attaches the content inflated in the constructor and binds the views, then clears state and
     * starts the first fetch.
     */
    public void rebuild() {
        removeAllViews();
        addView(contentView, contentParams);
        initViews();

        resetAndReload();
    }


    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void loadNotifications(Context context) {
        // Skipped while a fetch is in flight, so repeated calls do not start parallel fetches.
        if (!this.fetching) {
            if (PAManagerCore.getInstance().sessionManager.isConnected()) {
                footerView.setVisibility(View.VISIBLE);
                showProgress();
                Thread th = new Thread(null, fetchTask, "getNotify");
                th.start();
            } else {
                PAManagerCore.getInstance().showNoConnecionDialog(context);
                adapter.clear();
                adapter.notifyDataSetChanged();
                infoText.setText(activity.getString(R.string.pa_no_internet_connection));
                footerView.setVisibility(View.GONE);
            }
        }
    }

    public void markItemRead(PANotifyItemData item) {
        showProgress();
        Thread th = new Thread(new NotifyDeleteTask(this, item));
        th.start();
    }

    public void performAction(PANotifyItemData item, String new_action) {
        showProgress();
        Thread th = new Thread(new NotifyCheckTask(this, new_action, item));
        th.start();

    }

    /**
     * Every fetch thread runs this same instance, which checks the fetching flag before starting.
     */
    private Runnable fetchTask = new NotificationFetchTask(this);

    public void setInfoText(String value) {
        infoText.setText(value);
    }

    public void setRefreshTimer(Timer value) {
        this.refreshTimer = value;
    }

    /**
     * Full reset used by rebuild. It collapses every group, clears selection and paging state,
     * starts a new fetch and makes sure the timer runs. It also resets the push-ID state, the
     * guest check and the badge count in PAManagerCore.
     */
    public void resetAndReload() {
        clearAdapterCache();
        for (int i = 0; i < expandableList.getCount(); i++) {
            expandableList.collapseGroup(i);
        }


        resetState();
        reloadNotifications();
        startTimer();
        GcmPreferences.setPushIdState(activity, false);
        PAManagerCore.getInstance().guestChecked = false;
        PAManagerCore.getInstance().gameType = "0";
    }


    /**
     * Pages only after a successful non-empty fetch (listState not 0) and only when no background
     * load is already running.
     */
    public void loadMoreInBackground(Context context) {
        if (!this.backgroundLoading && this.listState != 0) {
            this.backgroundLoading = true;
            if (PAManagerCore.getInstance().sessionManager.isConnected()) {
                Thread th = new Thread(null, new LoadPageTask(this), "getNotifyBackground");
                th.start();
            }
        }
    }

    public void resetState() {
        this.selectedIndex = -1;
        this.fetched = false;
        this.listState = 0;
        this.backgroundLoading = false;
        clearAdapterUi();
    }


    /**
     * Creates at most one timer per view. IdleCheckTask first runs 2 seconds after scheduling,
     * then every 60 seconds on the timer's own thread.
     */
    public void startTimer() {
        if (this.refreshTimer == null) {
            this.refreshTimer = new Timer();
            this.refreshTimer.schedule(new IdleCheckTask(this), 2000, 60000);
        }
    }

    public void refreshOnUi() {
        PAManagerCore.getInstance().mainHandler.post(new AutoRefreshTask(this));
    }

    public void clearAdapterUi() {
        PAManagerCore.getInstance().mainHandler.post(new DismissProgressTask2(this));
    }

    public void refreshFromServer() {
        showProgress();
        Thread th = new Thread(new LoadAllTask(this));
        th.start();
    }

    /**
     * Does nothing until initViews has created the adapter.
     */
    public void clearAdapterCache() {
        if (this.adapter != null)
            this.adapter.clearCache();
    }

    public void clearAdapterGroups() {
        if (this.adapter != null) {

            for (int i = this.adapter.getGroupCount() - 1; i >= 0; i--) {
                this.adapter.getGroup(i);
            }
            this.adapter.clear();
        }
    }

    /**
     * Back clears the selection and returns to the previous screen. true is returned for every
     * key, so no key event passes on from this view.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            selectedIndex = -1;
            activity.backScreen(activity.popScreen());
        }
        return true;
    }


}
