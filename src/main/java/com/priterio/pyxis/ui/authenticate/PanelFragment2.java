/*
 * Hosts one TermsDialogView in a fragment shared through a lazily created static instance.
 * setExpanded only stores a flag. onCreateView applies that flag with setAccepted each time the
 * view is built, so set it beforehand. refresh forwards to notifyIfAccepted, which needs onCreate
 * to have run and onDestroy not yet.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.account.TermsDialogView;

public class PanelFragment2 extends Fragment {
	
	private static PanelFragment2 instance = null;
	private TermsDialogView panelView;
	private boolean expanded = false;
	
	public static PanelFragment2 getInstance() {
		if (instance == null) {
			instance = new PanelFragment2();
		}
		return instance;
	}
	
	public void setExpanded(boolean status) {
		expanded = status;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		panelView = new TermsDialogView(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// This runs on every view rebuild, so a later setExpanded call shows up on the next
		// rebuild.
		panelView.setAccepted(expanded);
		return panelView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		panelView = null;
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

	public void refresh() {
		panelView.notifyIfAccepted();
	}
}
