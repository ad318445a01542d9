/*
 * Hosts a HelpSupportView behind a shared instance. The view is built in onCreate, returned
 * unchanged by onCreateView and released in onDestroy.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.account.HelpSupportView;

public class ViewHostFragment extends Fragment {
	private HelpSupportView view;
	private static ViewHostFragment instance;

	public static ViewHostFragment getInstance() {
		if (instance == null) {
			instance = new ViewHostFragment();
		}
		return instance;
	}

	/**
	 * Drops the shared instance so the next getInstance creates a fresh fragment.
	 */
	public void clearInstance() {
		instance = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.view = new HelpSupportView(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the same view object each time; after onDestroy it is null.
		return view;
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
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
