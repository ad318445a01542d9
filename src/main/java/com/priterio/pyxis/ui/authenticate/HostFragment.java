/*
 * Hosts a ChangePasswordView from a single shared instance and clears its fields each time the
 * fragment resumes.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.account.ChangePasswordView;

public class HostFragment extends Fragment {
	/**
	 * Created in onCreate and nulled in onDestroy; onResume relies on it being set.
	 */
	ChangePasswordView view;
	private boolean resumed;
	private static HostFragment instance;
	
	public static HostFragment getInstance() {
		if (instance == null) {
			instance = new HostFragment();
		}		
		return instance;
	}
	
	/**
	 * Has no effect; no feature code changes this screen.
	 */
	public void applyFeatures(int[] features) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new ChangePasswordView(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
		this.resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.resumed = true;
		// Fields are wiped on every resume, so typed text does not survive leaving the screen and
		// coming back.
		this.view.clearFields();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
