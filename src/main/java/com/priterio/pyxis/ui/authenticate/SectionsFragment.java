/*
 * Builds a profile screen as a scrolling column of up to three sections chosen by
 * setVisibleSections. dispatch sends event 300, 301 and 302 data to the basic-info, stats and
 * game-friend views. Data that arrives before onResume is re-posted after 500 ms through
 * SectionsRetryRunnable, which carries the retry count forward. The sections are created in
 * onCreate, and setVisibleSections must be called before onCreateView reads its flags.
 */
package com.priterio.pyxis.ui.authenticate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.account.GameFriendDoingView;
import com.priterio.pyxis.ui.account.ProfileBasicInfoView;
import com.priterio.pyxis.ui.account.ProfileStatsView;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class SectionsFragment extends Fragment {
	
	private static SectionsFragment instance = null;
	public ProfileBasicInfoView topSection;
	private ProfileStatsView middleSection;
	private GameFriendDoingView bottomSection;
	
	boolean showTop = false;
	boolean showExtra = false;
	boolean showBottom = false;
	boolean showMiddle = false;
	
	private boolean resumed;
	
	public static SectionsFragment getInstance() {
		if (instance == null) {
			instance = new SectionsFragment();
		}
		return instance;
	}
	
	public void dispatch(int event, JSONObject data) {
		dispatchWithRetry(event, data, 0);
	}
	
	/**
	 * The count is increased before acting, so only counts 0, 1 and 2 do anything. Trace while
	 * paused: 0 posts 1, 1 posts 2, 2 posts 3, and 3 does nothing. Delivery is therefore tried at
	 * roughly 0, 500 and 1000 ms, after which the data is dropped. dispatch always starts at 0, so
	 * a resumed call delivers at once.
	 */
	public void dispatchWithRetry(int event, JSONObject data, int retries) {
		int maxRetries = 3;
		if (retries < maxRetries) {
			++retries;
			if (!resumed) {
				// Not resumed yet: try again shortly
				Handler handler = new Handler();
				handler.postDelayed(new SectionsRetryRunnable(this, event, data, retries), 500);
			} else {
				if (event == 300) {
					if (topSection != null) {
						topSection.loadProfile(data);
					}
				} else if (event == 301) {
					if (middleSection != null) {
						middleSection.loadProfile(data);
					}
				} else if (event == 302) {
					if (bottomSection != null) {
						bottomSection.bindData(data);
					}
				}
			}
		}
	}
	
	/**
	 * Flags are only ever set, never cleared, so codes from earlier calls add up. A null array
	 * changes nothing.
	 */
	public void setVisibleSections(int[] sections) {
		if (sections != null) {
			int len = sections.length;
			for (int i = 0; i < len; ++i) {
				switch (sections[i]) {
					case 300:
						showTop = true;
						break;
					case 301:
						showMiddle = true;
						break;
					case 302:
						showBottom = true;
						break;
					case 303:
						showExtra = true;
						break;
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		topSection = new ProfileBasicInfoView(getActivity());
		middleSection = new ProfileStatsView(getActivity());
		bottomSection = new GameFriendDoingView(getActivity());
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		LinearLayout.LayoutParams fillProps = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		LinearLayout wrapper = new LinearLayout(getActivity());
		wrapper.setLayoutParams(fillProps);
		wrapper.setOrientation(LinearLayout.VERTICAL);
		wrapper.setBackgroundResource(R.color.my_profile_section_bgr_color);
		
		ScrollView scroller = new ScrollView(getActivity());
		scroller.setLayoutParams(fillProps);
		
		LinearLayout inner = new LinearLayout(getActivity());
		inner.setLayoutParams(fillProps);
		inner.setOrientation(LinearLayout.VERTICAL);
		
		if (showTop) {
			// The section views survive between onCreateView calls. Each is detached from any
			// earlier parent before it is added again.
			DetailFragment.detachFromParent(topSection);
			inner.addView(topSection);
		}
		if (showMiddle) {
			DetailFragment.detachFromParent(middleSection);
			inner.addView(middleSection);
		}
		if (showBottom) {
			DetailFragment.detachFromParent(bottomSection);
			inner.addView(bottomSection);
		}
		
		scroller.addView(inner);
		wrapper.addView(scroller);
		
		return wrapper;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this, dispatch finds null sections and its null checks drop any incoming data.
		topSection = null;
		middleSection = null;
		bottomSection = null;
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

	public void clearInstance() {
		instance = null;
	}
}
