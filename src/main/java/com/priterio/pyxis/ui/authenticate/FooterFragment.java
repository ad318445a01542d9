/*
 * Builds a settings screen: a scrolling column of up to three setting views above a fixed footer
 * layout. updateVisibility picks the views, and onCreateView reads that choice, so it must be
 * called first. dispatch sends event 11 data to the push-notification view and event 12 data to
 * the friend-sync view, but only while resumed. Until then it re-posts the event through
 * DelayedAuthenticateAction on a Handler.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.account.FriendSyncSettingView;
import com.priterio.pyxis.ui.account.OtherSettingsView;
import com.priterio.pyxis.ui.account.PushNotificationView;

import org.json.JSONObject;

public class FooterFragment extends Fragment {
	
	private static FooterFragment instance = null;
	private PushNotificationView topView;
	private FriendSyncSettingView middleView;
	private OtherSettingsView bottomView;
	
	private boolean resumed;
	private boolean showTop = false;
	private boolean showMiddle = false;
	private boolean showBottom = false;
	
	/**
	 * One counter is shared by all pending events. It is reset to 0 on any resumed dispatch, or by
	 * the call that finds it already at 5.
	 */
	int retryCount = 0;
	Handler handler = new Handler();
	
	public static FooterFragment getInstance() {
		if (instance == null) {
			instance = new FooterFragment();
		}
		return instance;
	}
	
	public void dispatch(int event, JSONObject data) {
		// While paused, each call schedules a retry one second later, for up to five calls in a
		// row. The next paused call resets the counter and drops its event.
		if (!resumed) {
			// Not resumed yet: retry up to 5 times, one second apart
			if (retryCount < 5) {
				++retryCount;
				handler.postDelayed(new DelayedAuthenticateAction(
						this, event, data), 1000);
			} else {
				retryCount = 0;
			}
		} else {
			retryCount = 0;
			// Any event other than 11 or 12 is ignored here. Code 13 only affects visibility.
			switch (event) {
			case 11:
				if (topView != null) {
					topView.bindSettings(data);
				} break;
			case 12:
				if (middleView != null) {
					middleView.loadSettings(data);
				} break;
			}
		}
	}
	
	/**
	 * All flags are cleared first, so each array replaces the earlier choice. For example, {11,
	 * 13} shows the top and bottom views only. Unknown codes are skipped.
	 */
	public void updateVisibility(int[] run) {
		showTop = false;
		showMiddle = false;
		showBottom = false;
		
		int len = run.length;
		for (int i = 0; i < len; ++i) {
			switch (run[i]) {
				case 11:
					showTop = true;
					break;
				case 12:
					showMiddle = true;
					break;
				case 13:
					showBottom = true;
					break;
			}
		}
	}
	
	public void clearViews() {
		topView = null;
		middleView = null;
		bottomView = null;
		// Also empties the static slot, so getInstance builds a new fragment next time.
		instance = null;
	}
	
	/**
	 * Dereferences all three views, so onCreate must have run, and neither onDestroy nor
	 * clearViews since.
	 */
	public void refresh() {
		topView.refreshLabels();
		middleView.refreshTexts();
		bottomView.refreshLabels();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		topView = new PushNotificationView(getActivity());
		middleView = new FriendSyncSettingView(getActivity());
		bottomView = new OtherSettingsView(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		LinearLayout.LayoutParams fillProps = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		LinearLayout wrapper = new LinearLayout(getActivity());
		wrapper.setOrientation(LinearLayout.VERTICAL);
		wrapper.setLayoutParams(fillProps);
		
		View fixedView = inflater.inflate(R.layout.pa_footer, null);
		
		ScrollView scroller = new ScrollView(getActivity());
		// A height of 0 with weight 1 makes the scroller take whatever height the footer leaves.
		LinearLayout.LayoutParams fillAndWeight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				0);
		fillAndWeight.weight = 1;
		scroller.setLayoutParams(fillAndWeight);
		scroller.setFadingEdgeLength(0);
		
		LinearLayout inner = new LinearLayout(getActivity());
		inner.setLayoutParams(fillProps);
		inner.setOrientation(LinearLayout.VERTICAL);
		
		if (showTop) {
			// The same view objects are reused on every onCreateView call, and a view can have
			// only one parent. Each one therefore goes through DetailFragment.detachFromParent
			// before it is added.
			DetailFragment.detachFromParent(topView);
			inner.addView(topView);
		}
		if (showMiddle) {
			DetailFragment.detachFromParent(middleView);
			inner.addView(middleView);
		}
		if (showBottom) {
			DetailFragment.detachFromParent(bottomView);
			inner.addView(bottomView);
		}
		
		scroller.addView(inner);
		wrapper.addView(scroller);
		// Added after the scroller, so the footer stays pinned below the scrolling content.
		wrapper.addView(fixedView);
		
		return wrapper;
	}
		
	@Override
	public void onDestroy() {
		super.onDestroy();
		topView = null;
		middleView = null;
		bottomView = null;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

}
