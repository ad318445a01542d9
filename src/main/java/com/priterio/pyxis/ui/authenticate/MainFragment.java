/*
 * Builds a scrolling friends screen from up to four sections: friend requests, find friends,
 * recommended friends and my friends, chosen by applyFeatures codes 7, 8, 17 and 9. loadData
 * routes type 9 to the friends list and type 17 to the recommendations. While the fragment is
 * paused it retries every 500 ms, up to three attempts. Type 7 data waits in data until ready is
 * true. ready is cleared on each onCreateView and set by the ReadyListener given to the
 * recommendations view, which then flushes the pending requests.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.PAScrollViewEx;
import com.priterio.pyxis.ui.account.FindFriendsView;
import com.priterio.pyxis.ui.account.FriendRequestsView;
import com.priterio.pyxis.ui.account.MyFriendsView;
import com.priterio.pyxis.ui.account.RecommendFriendsView;

import org.json.JSONObject;

public class MainFragment extends Fragment {
	private static MainFragment instance;

	PAScrollViewEx scrollView;
	private boolean showInfo = false;
	private boolean showOption = false;
	private boolean showList = false;
	private boolean showStatus = false;

	private FriendRequestsView infoView;
	private FindFriendsView optionView;
	MyFriendsView listView;
	private RecommendFriendsView statusView;
	private boolean resumed;

	/**
	 * Pending friend-request JSON; it is cleared only after bindRequests returns without throwing.
	 */
	JSONObject data;
	Handler handler = new Handler();

	/**
	 * Gate for sending request data; it is reset to false whenever the layout is rebuilt.
	 */
	boolean ready = false;
	public static MainFragment getInstance() {
		if (instance == null) {
			instance = new MainFragment();
		}
		return instance;
	}
	/**
	 * Called from loadData and from ReadyListener. A thrown exception is swallowed and leaves data
	 * in place for the next call.
	 */
	final void sendPendingData() {

		if(this.infoView != null && this.data != null) {
			try {
				if(this.infoView != null) {
					this.infoView.bindRequests(this.data);
					this.data = null;
				}
			} catch(Exception e) {};
		}
	}

	public void loadData(int type, JSONObject data, int retryCount) {
		if(retryCount < 3) {
			int nextRetry = retryCount + 1;
			if (this.resumed) {
				if (type == 7) {
					if (this.infoView != null) {
						// Only the latest type 7 payload is kept; an earlier one that was not yet
						// sent is replaced.
						this.data = data;
						if (this.ready) {
							sendPendingData();
						}
					}
				} else {
					if(type == 9) {
						if(this.listView != null) {
							this.listView.loadFriends(data, new ResponseListener(this));
						}
					} else {
						if(type == 17) {
							if(this.statusView != null) {
								this.statusView.loadRecommendedFriends(data, new ReadyListener(this));
							}
						}
					}
				}
			} else {
				// Uses the fragment's own handler. The counts go 0, 1, 2, so a paused fragment is
				// tried at 0, 500 and 1000 ms.
				handler.postDelayed(new ForwardRunnable(this, type, data, nextRetry), 500L);
			}
		}
	}
	public void loadData(int type, JSONObject data) {
		this.loadData(type, data, 0);
	}
	public void applyFeatures(int[] features) {
		this.showInfo = false;
		this.showOption = false;
		this.showList = false;
		this.showStatus = false;

		int length = features.length;
		for(int index = 0; index < length; index++) {
			switch(features[index]) {
			case 7: {
				this.showInfo = true;
				break;
			}
			case 8: {
				this.showOption = true;
				break;
			}
			case 9: {
				this.showList = true;
				break;
			}
			case 17: {
				this.showStatus = true;
				break;
			}
			}
		}
	}
	public void clearInstance() {
		instance = null;
	}
	/**
	 * The section views are created once and added again on every rebuild, so each view is removed
	 * from any earlier parent first.
	 */
	private static void addDetached(ViewGroup layout, View view) {
		DetailFragment.detachFromParent(view);
		layout.addView(view);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		infoView = new FriendRequestsView(this.getActivity());
		optionView = new FindFriendsView(this.getActivity());
		listView = new MyFriendsView(this.getActivity());
		statusView = new RecommendFriendsView(this.getActivity());		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int matchParent = -1;
		LinearLayout layout = new LinearLayout(this.getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, matchParent);

		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);

		this.scrollView = new PAScrollViewEx(this.getActivity());
		this.scrollView.setLayoutParams(params);
		this.scrollView.setFadingEdgeLength(0);

		// Sections are stacked in this fixed order: requests, find, recommendations, list.
		if(showInfo)
			addDetached(layout, this.infoView);

		if(showOption)
			addDetached(layout, this.optionView);

		if(showStatus)
			addDetached(layout, this.statusView);

		if(showList)
			addDetached(layout, this.listView);

		scrollView.addView(layout);
		ready = false;
		scrollView.setOnScrollStoppedListener(new ScrollEndListener(this));
		return scrollView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.infoView = null;
		this.optionView = null;
		this.listView = null;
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
