/*
 * Shows a notification list when the feature list contains 10, and feeds it JSON only while the
 * fragment is resumed. Data that arrives while the fragment is paused is re-posted every 500 ms
 * through ContentDataRetry, up to three attempts in total; after that it is dropped. applyFeatures
 * must run before onCreateView, because the layout reads showContent only when it is built.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.account.NotificationListView;

import org.json.JSONObject;

public class ContentFragment extends Fragment {
	private static ContentFragment instance;
	private boolean showContent = false;
	private NotificationListView view;
	private boolean resumed;

	public static ContentFragment getInstance() {
		if (instance == null) {
			instance = new ContentFragment();
		}
		return instance;
	}

	/**
	 * Counts 0, 1 and 2 are tried. A call at 0 while paused retries at 500 ms and again at 1000
	 * ms; the post carrying 3 does nothing.
	 */
	final void loadData(JSONObject data, int retryCount) {
		if(retryCount < 3) {
	        int nextRetry = retryCount + 1;
	        if (this.resumed) {
	            if (this.view != null) {
	                this.view.updateFromJson(data);
	            }
	        } else {
	            new Handler().postDelayed(new ContentDataRetry(this, data, nextRetry), 500L);
	        }
		}
    }

    public void loadData(JSONObject data) {
        this.loadData(data, 0);
    }

    public void applyFeatures(int[] features) {
        this.showContent = false;
        int length = features.length;
        for(int index = 0; index < length; index++) {
            if(features[index] == 10) {
                this.showContent = true;
            }
        }
	}

	public void clearInstance() {
		instance = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new NotificationListView(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout layout = new LinearLayout(this.getActivity());
        layout.setLayoutParams(params);

        if(this.showContent) {
            // The list view is created once in onCreate and reused, so it must leave its old
            // parent before it is added again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            layout.addView(view, params);
        }
		// Without feature 10 an empty layout is returned.
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.view = null;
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
