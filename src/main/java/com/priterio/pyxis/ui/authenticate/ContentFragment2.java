/*
 * Hosts a single MoreInfoView in a fragment shared through a lazily created static instance. The
 * view is built in onCreate, handed back unchanged by onCreateView, and dropped in onDestroy.
 * clearInstance empties the static slot, so the next getInstance call creates a new fragment.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.account.MoreInfoView;

public class ContentFragment2 extends Fragment {
	
	private static ContentFragment2 instance = null;
	private MoreInfoView contentView;
	
	public static ContentFragment2 getInstance() {
		if (instance == null) {
			instance = new ContentFragment2();
		}
		return instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is created here rather than in onCreateView, so every view rebuild before
		// onDestroy returns this same object.
		contentView = new MoreInfoView(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return contentView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		contentView = null;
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

	public void clearInstance() {
		instance = null;
	}

}
