/*
 * Shows a leaderboard with friend, country and global tabs, with either an event banner or a reset
 * countdown above the list. Tab listeners set currentTab and request data. onDataReceived parses
 * the reply and rebuilds rows only when the reply's tab equals currentTab, then sorts the rows,
 * assigns ranks and passes them to the LeaderboardAdapter. showResetTimer and showEvent share one
 * Timer, which stopResetTimer cancels, and showLoadingMore asks the adapter for the next page
 * while a spinner shows in the list footer.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.TypefaceTextView;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.adapter.LeaderboardAdapter;
import com.priterio.pyxis.ui.model.ExtendedContactInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardView extends LinearLayout {

    private ListView leaderboardList;
    private TextView myRankText;
    private final static Comparator<ExtendedContactInfo> sortComparator = new NotificationComparator();
    ArrayList<ExtendedContactInfo> rows;
    private LeaderboardAdapter adapter;
    private ViewStub eventStub;
    private LinearLayout resetLayout;

    /**
     * -1 means no tab is selected yet; onDataReceived discards rows until a tab listener or a 604
     * reply sets this.
     */
    int currentTab = -1;
    View eventView = null;
    private ImageView eventImage = null;
    TextView eventTimeText = null;
    private TextView eventTitle = null;
    TypefaceTextView resetText;
    TypefaceTextView resetTimeText;
    /**
     * Starting value for the countdown tasks, copied from the reset time argument when less than
     * one day remains.
     */
    long resetTimeMillis = 0;
    /**
     * Cached "resettime" from the first non-event reply; while it is non-zero, later replies do
     * not rebuild the countdown.
     */
    long resetTime = 0;
    private Timer resetTimer;

    private View dashboardTab;    
    private View friendTab;
    private View countryTab;
    private View globalTab;    
    View friendHorizontalLine;
    View countryHorizontalLine;
    View globalHorizontalLine;
    View middleHorizontalLine1;
    View middleHorizontalLine2;

    /**
     * As field initializers, these run before the constructor body, so the listeners exist when
     * the tabs are wired below.
     */
    OnClickListener friendTabListener = new FriendTabClickListener(this);
    OnClickListener countryTabListener = new CountryTabClickListener(this);
    OnClickListener globalTabListener = new RegionTabClickListener(this);

    public LeaderboardView(Context context) {
        super(context);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.pa_home_leaderboard, this, true);

        eventStub = (ViewStub) rootView.findViewById(R.id.pa_leaderboard_viewstub_event);

        dashboardTab = rootView.findViewById(R.id.pa_dashboard_tab);
        // Hidden until the first non-event reply arrives.
        dashboardTab.setVisibility(View.GONE);
        
        friendTab = rootView.findViewById(R.id.pa_leaderboard_menu_tab_friend);
        friendTab.setOnClickListener(friendTabListener);
        
        countryTab = rootView.findViewById(R.id.pa_leaderboard_menu_tab_country);
        countryTab.setOnClickListener(countryTabListener);        
        
        globalTab = rootView.findViewById(R.id.pa_leaderboard_menu_tab_global);
        globalTab.setOnClickListener(globalTabListener);

        leaderboardList = (ListView) rootView.findViewById(R.id.pa_leaderboard_list);
        friendHorizontalLine = rootView.findViewById(R.id.pa_leaderboard_menu_tab_friend_horizonline);
        countryHorizontalLine = rootView.findViewById(R.id.pa_leaderboard_menu_tab_country_horizonline);
        globalHorizontalLine = rootView.findViewById(R.id.pa_leaderboard_menu_tab_global_horizonline);
        middleHorizontalLine1 = rootView.findViewById(R.id.pa_leaderboard_menu_tab_middle_horizonline_1);
        middleHorizontalLine2 = rootView.findViewById(R.id.pa_leaderboard_menu_tab_middle_horizonline_2);
        myRankText = (TextView) rootView.findViewById(R.id.pa_dashboard_leaderboard_my_rank);
        resetLayout = (LinearLayout) rootView.findViewById(R.id.pa_dashboard_lout_reset);
        resetText = ((TypefaceTextView) rootView.findViewById(R.id.pa_dashboard_txt_reset));
        resetTimeText = (TypefaceTextView) rootView.findViewById(R.id.pa_dashboard_txt_reset_time);
        eventTitle = ((TypefaceTextView) rootView.findViewById(R.id.fdgsdfg));
        footerView = inflater.inflate(R.layout.pa_home_leaderboard_footer, null, false);
        footerView.setClickable(false);
        // The footer is added before setAdapter, which ListView needs on older Android versions;
        // passing false keeps the footer from being selectable.
        leaderboardList.addFooterView(footerView, null, false);

        loadingMoreView = footerView.findViewById(R.id.progressBarPALoadingMore);
        rows = new ArrayList<ExtendedContactInfo>();
        adapter = new LeaderboardAdapter(context, R.layout.pa_home_leaderboard_row, rows);
        leaderboardList.setAdapter(adapter);

        // Simulates a tap, so the friend listener selects tab 601 and requests its data; this is
        // skipped while UIController is not initialized, which leaves currentTab at -1.
        if (UIController.isInitialized()) {
            friendTab.performClick();
        }
    }

    /**
     * resetTime is divided by 86400, so it is counted in seconds. With 200000 the text shows 2
     * days. With 50000, days is 0, so a timer is started that ticks every 1000 ms from 50000,
     * beginning at once.
     */
    private void showResetTimer(final long resetTime) {
        // After inflation, a ViewStub passes setVisibility on to the inflated view, so this hides
        // the event banner.
        eventStub.setVisibility(View.GONE);
        resetLayout.setVisibility(View.VISIBLE);
        int days = (int) (resetTime / ((long) (3600 * 24)));
        if (days > 0) {
            resetTimeText.setText(getContext().getString(R.string.pa_text_number_of_date, days));
        } else {
            resetTimeMillis = resetTime;
            // Any running timer is cancelled first, so only one countdown task ticks at a time.
            if (resetTimer != null) {
                resetTimer.cancel();
                resetTimer = null;
            }
            resetTimer = new Timer();
            resetTimer.schedule(new CountdownTask(this), 0, 1000);
        }
    }

    private void showEvent(final long resetTime, final String thumbnail, final String popup, final String buttonTitle, final String url, final int openTab) {
        resetLayout.setVisibility(View.GONE);
        // The stub is inflated only once, and the click listener is attached only then, so it
        // keeps the popup, button title and url from the first call.
        if (eventView == null) {
            eventView = eventStub.inflate();
            eventView.setClickable(true);
            eventView.setOnClickListener(new InfoDialogClickListener(this, popup, buttonTitle, url));
            eventImage = (ImageView) eventView.findViewById(R.id.pa_leaderboard_img_event);
            eventTimeText = (TextView) eventView.findViewById(R.id.pa_leaderboard_txt_event_time);
        } else {
            eventStub.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(thumbnail, eventImage);
        // Same day rule as showResetTimer, but a UiThreadTimerTask is scheduled instead.
        int days = (int) (resetTime / ((long) (3600 * 24)));
        if (days > 0) {
            eventTimeText.setText(getContext().getString(R.string.pa_text_number_of_date, days));
        } else {
            resetTimeMillis = resetTime;
            if (resetTimer != null) {
                resetTimer.cancel();
                resetTimer = null;
            }
            resetTimer = new Timer();
            resetTimer.schedule(new UiThreadTimerTask(this), 0, 1000);
        }
    }

    /**
     * A Timer runs its tasks on its own thread until it is cancelled; calling this ends that
     * thread.
     */
    public void stopResetTimer() {
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }
    }

    public void onDataReceived(int tab, JSONObject obj) {
        long resetTime1 = 0;
        String left = "";
        String leftTitle = "";
        String buttonTitle = "";
        String url = "";
        int openTab = 0;

        // A 604 reply makes itself the current tab, so its rows are always taken.
        if (tab == 604) {
            currentTab = 604;
            try {
                resetTime1 = obj.optLong("eventresettime");
                left = obj.optString("eventthumbnail");
                leftTitle = obj.optString("eventpopup");
                buttonTitle = obj.optString("eventurldesc");
                url = obj.optString("eventurl");
                openTab = obj.optInt("eventtarget");
                // Any exception while reading these fields is swallowed, and showEvent still runs
                // with the values read so far and defaults for the rest.
                eventTitle.setText(GameInfo.getInstance().getAccountInfo().getUserToken());
            } catch (Exception e) {
            }
            showEvent(resetTime1, left, leftTitle, buttonTitle, url, openTab);
            dashboardTab.setVisibility(View.GONE);
            AppLifecycle.setRelation("global");
        } else {
            // Only the first non-event reply with a non-zero "resettime" fixes the countdown; a
            // reply carrying 0 leaves resetTime at 0, so the next reply tries again.
            if (this.resetTime == 0) {
                this.resetTime = obj.optLong("resettime");
                showResetTimer(this.resetTime);
                dashboardTab.setVisibility(View.VISIBLE);
            }
        }

        // Replies for a tab the user has since left are ignored, so a late answer does not replace
        // the list on screen.
        if (currentTab == tab) {
            rows.clear();

            try {
                // More than 20 rows shows the footer with its spinner; 20 or fewer hides the
                // footer. If "rowcount" is missing, getInt throws, the footer stays as it was and
                // the rows are still parsed.
                int rowcount = obj.getInt("rowcount");
                if (rowcount > 20) {
                    footerView.setVisibility(View.VISIBLE);
                    leaderboardList.setBackgroundColor(getResources().getColor(android.R.color.white));
                    loadingMoreView.setVisibility(View.VISIBLE);
                } else {
                    if (footerView != null) {
                        footerView.setVisibility(View.INVISIBLE);
                        leaderboardList.setBackgroundColor(getResources().getColor(android.R.color.white));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (obj.has("friend_list")) {
                try {
                    JSONArray arr = obj.getJSONArray("friend_list");
                    if (arr != null) {
                        int length = arr.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject row = arr.getJSONObject(i);
                            ExtendedContactInfo xc = new ExtendedContactInfo();
                            xc.setEmail(row.optString("username"));
                            xc.setLevel(row.optInt("gender"));
                            xc.setCity2(row.optString("nickname"));
                            xc.setPhone(row.optString("userimg"));
                            xc.setLastName(row.optString("appuserno"));
                            xc.setRegion(row.optString("opponentuserno"));
                            xc.setZipCode(row.optString("opponentappuserno"));
                            xc.setCountry(row.optString("appno"));
                            xc.setStartTime(row.optInt("gamewin", 0));
                            xc.setEndTime(row.optInt("gamelose", 0));
                            xc.setCreatedAt(row.optInt("gamedraw", 0));
                            xc.setUpdatedAt(row.optInt("gamepatopscore", 0));
                            xc.setCount(row.optInt("challengereceive"));
                            xc.setTotal(row.optInt("pushreceive"));

                            // On the friend tab every row gets score 1; other tabs take "isfriend"
                            // from the row.
                            if (tab == 601) {
                                // Friend tab
                                xc.setScore(1);
                            } else {
                                xc.setScore(row.optInt("isfriend"));
                            }

                            xc.setRank(row.optInt("isrequest"));

                            rows.add(xc);
                        }

                        // Ranks are given in list order, so sorting has to come first.
                        sortRows();
                        updateRanks();
                        adapter.setItems(rows);
                        // Passes the tab code, not a list position.
                        adapter.setSelectedPosition(currentTab);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public void sortRows() {
        if (rows != null) {
            Collections.sort(rows, sortComparator);
        }
    }

    /**
     * Dense ranking by win count (startTime holds "gamewin"): equal adjacent counts share a rank,
     * and each new count adds one, so 10, 10, 7 gives 1, 1, 2. Starting lastWeight at -1 gives the
     * first row rank 1 for any count other than -1. The rank text is set from the row whose
     * appuserno matches the stored user number and is left unchanged when no row matches.
     */
    public void updateRanks() {
        if (rows != null) {
            long lastWeight = -1;
            int rank = 0;
            for (ExtendedContactInfo xc : rows) {
                long w = xc.getStartTime();
                if (lastWeight != w) {
                    rank++;
                }
                xc.setWeight(rank);
                
                if (StorageUtil.getUserNo().equals(xc.getLastName())) {
                    this.myRankText.setText(rank + "");
                }
                
                lastWeight = w;
            }
        }
    }

    private View footerView;
    private View loadingMoreView;

    /**
     * The spinner is looked up in the list on each call; when adapter.loadNextPage returns false,
     * the spinner is hidden again.
     */
    public void showLoadingMore() {
        footerView.setVisibility(View.VISIBLE);
        View loadingMoreView = leaderboardList.findViewById(R.id.progressBarPALoadingMore);
        if (loadingMoreView == null) {
            Log.i("mvt", "NULLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLL");
        }
        if (loadingMoreView != null) {
            loadingMoreView.setVisibility(View.VISIBLE);
        }

        if (!adapter.loadNextPage() && loadingMoreView != null) {
            loadingMoreView.setVisibility(View.INVISIBLE);
        }
    }
}
