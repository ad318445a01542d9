/*
 * Wraps one LanguageSettingView, which appears only if updateContentFlag saw code 24. dispatch
 * sends event 24 data to populateLanguages once resumed. Before that it retries through
 * RetryRunnable one second apart, for up to five calls in a row.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.account.LanguageSettingView;

import org.json.JSONObject;

public class SingleViewFragment extends Fragment {
	
	private static SingleViewFragment instance = null;
	private LanguageSettingView view;
	
	private boolean resumed;
	private boolean hasContent = false;
	
	int retryCount = 0;
	Handler handler = new Handler();
	
	public static SingleViewFragment getInstance() {
		if (instance == null) {
			instance = new SingleViewFragment();
		}
		return instance;
	}
	
	public void dispatch(int event, JSONObject data) {
		if (!resumed) {
			// Not resumed yet: retry up to 5 times, one second apart
			if (retryCount < 5) {
				++retryCount;
				handler.postDelayed(
						new RetryRunnable(this, event, data), 1000);
			} else {
				retryCount = 0;
			}
		} else {
			retryCount = 0;
			
			switch (event) {
				case 24:
					if (view != null) {
						view.populateLanguages(data);
					} break;
			}
		}
	}
	
	/**
	 * The flag is reset each call. For example, {24} makes onCreateView return the view, while {}
	 * makes it return null, leaving the fragment without UI.
	 */
	public void updateContentFlag(int[] run) {
		hasContent = false;
		
		int len = run.length;
		for (int i = 0; i < len; ++i) {
			switch (run[i]) {
				case 24:
					hasContent = true;
					break;
			}
		}
	}
	
	/**
	 * Needs the view to exist, meaning after onCreate and before onDestroy or release.
	 */
	public void refresh() {
		view.close();
	}
	
	/**
	 * Also empties the static slot, so getInstance creates a new fragment next time.
	 */
	public void release() {
		view = null;
		instance = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		view = new LanguageSettingView(getActivity());
		// Only onCreate sets resumed to false, and onPause leaves it alone. After the first
		// resume, dispatch therefore delivers immediately.
		resumed = false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (hasContent) {
			return view;
		}
		
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		view = null;
	}
	
	@Override
	public void onPause() {
		super.onPause();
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
