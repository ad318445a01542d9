/*
 * Builds a scrolling screen with an optional challenge-requests header, an optional leaderboard
 * and an optional bottom navigation bar, chosen by applyFeatures codes 5, 6 and 1. loadData routes
 * type 5 to the header and every other type to the leaderboard. While the fragment is not resumed,
 * it retries through DetailDataRetry every 500 ms and gives up after three attempts.
 * ScrollBottomListener watches the scroll view and asks the leaderboard to load more when the user
 * reaches the bottom. The three views are made once in onCreate and re-parented each time
 * onCreateView runs.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priterio.pyxis.ui.PAScrollViewEx;
import com.priterio.pyxis.ui.account.LeaderboardView;
import com.priterio.pyxis.ui.account.NavigationBarView;
import com.priterio.pyxis.ui.account.RequestedChallengesView;

import org.json.JSONObject;

public class DetailFragment extends Fragment {
	private static DetailFragment instance = null;
	private boolean showHeader = false;
	private boolean showInfo = false;
	private boolean showFooter = false;
	private RequestedChallengesView headerView;
	LeaderboardView infoView;
	private NavigationBarView footerView;
	private boolean resumed;
	/**
	 * Set in onCreateView and read by ScrollBottomListener.
	 */
	PAScrollViewEx scrollView = null;

	public static DetailFragment getInstance() {
		if (instance == null) {
			instance = new DetailFragment();
		}
		return instance;
	}

    public void loadData(int type, JSONObject data, int retryCount) {
        // Attempts use counts 0, 1 and 2. A call made while paused is tried at 0, 500 and 1000 ms
        // and then dropped.
        if (retryCount < 3) {
            int nextRetry = retryCount + 1;
            if (this.resumed) {
                if (type == 5) {
                    if (this.headerView != null) {
                        this.headerView.bindNotices(data);
                    }
                } else {
                    if (this.infoView != null) {
                        this.infoView.onDataReceived(type, data);
                        Log.i("mvt", "loaded data" + System.currentTimeMillis());
                    }
                }
            } else {
                new Handler().postDelayed(new DetailDataRetry(this, type, data, nextRetry), 500L);
            }
        }
    }

    public void loadData(int type, JSONObject data) {
        this.loadData(type, data, 0);
    }

    /**
     * All flags are reset first, so each call fully replaces the previous set; codes other than 1,
     * 5 and 6 are ignored.
     */
    public void applyFeatures(int[] features) {
        this.showHeader = false;
        this.showInfo = false;
        this.showFooter = false;
        int length = features.length;
        for (int index = 0; index < length; index++) {
            switch (features[index]) {
                case 1: {
                    this.showFooter = true;
                    break;
                }
                case 5: {
                    this.showHeader = true;
                    break;
                }
                case 6: {
                    this.showInfo = true;
                    break;
                }
            }
        }
    }

	public void clearInstance() {
		instance = null;
	}

	/**
	 * A view can have only one parent, so the shared views must be removed before addView. Null
	 * views and parents that are not ViewGroups are skipped.
	 */
	static void detachFromParent(View view) {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.headerView = new RequestedChallengesView(this.getActivity());
		this.infoView = new LeaderboardView(this.getActivity());
		this.footerView = new NavigationBarView(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		RelativeLayout root = new RelativeLayout(this.getActivity());
		root.setLayoutParams(params);

		this.scrollView = new PAScrollViewEx(this.getActivity());
		this.scrollView.setLayoutParams(params);
		this.scrollView.setFadingEdgeLength(0);
		LinearLayout content = new LinearLayout(this.getActivity());
		content.setLayoutParams(params);

		content.setOrientation(LinearLayout.VERTICAL);
		// These views outlive any single layout, so they are detached from the tree of the
		// previous build first.
		detachFromParent(this.headerView);
		detachFromParent(this.infoView);
		detachFromParent(this.footerView);
		
		if(this.showHeader) {
			content.addView(this.headerView);	
		}
		if(this.showInfo) {
		    // This weight lands on the same params object that root, the scroll view and content
		    // were also given.
		    params.weight = 1.0F;
			content.addView(this.infoView, params);
		}
		this.scrollView.addView(content);
		root.addView(this.scrollView);
		
		if(this.showFooter) {
		    RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(-1, -2);
		    // 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which pins the footer to the bottom over
		    // the scroll view.
		    footerParams.addRule(12);
		    root.addView(this.footerView, footerParams);
		}
		this.scrollView.setOnScrollStoppedListener(new ScrollBottomListener(this));
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.headerView = null;
		// The leaderboard's timer is stopped before the reference is dropped.
		this.infoView.stopResetTimer();
		this.infoView = null;
		this.footerView = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		this.resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.resumed = true;
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
