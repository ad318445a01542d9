/*
 * Handles a tap on a row of the adver games list by recording the row as the owning view's
 * selection and submitting it at once.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.leo.R;

class AdverGamesItemClickListener implements AdapterView.OnItemClickListener {
	final AdverGamesListView owner;

	AdverGamesItemClickListener(AdverGamesListView adver) {
		owner = adver;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		view.setSelected(true);

		owner.selectedIndex = position;

		owner.listView.postDelayed(new ScrollToPositionRunnable(this), 50L);

		owner.playButton.setBackgroundResource(R.drawable.pa_button_blue);
		owner.adapter.notifyDataSetChanged();

		// Must come after the selectedIndex assignment, because submitSelectedAd reads it and does
		// nothing while it is -1.
		owner.submitSelectedAd();

	}

}
