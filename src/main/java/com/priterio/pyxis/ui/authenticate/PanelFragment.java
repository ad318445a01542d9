/*
 * Hosts a ChallengeRequestSettingView from a shared instance that clearInstance can drop, and
 * refreshes the view each time the fragment resumes.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.account.ChallengeRequestSettingView;

public class PanelFragment extends Fragment {
	private static PanelFragment instance;
	private ChallengeRequestSettingView view;

	public static PanelFragment getInstance() {
		if (instance == null) {
			instance = new PanelFragment();
		}
		return instance;
	}

    /**
     * The next getInstance call then builds a new fragment.
     */
    public void clearInstance() {
        instance = null;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.view = new ChallengeRequestSettingView(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
		// view is set in onCreate, which runs before onResume, and nulled in onDestroy.
		view.refresh();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
}
