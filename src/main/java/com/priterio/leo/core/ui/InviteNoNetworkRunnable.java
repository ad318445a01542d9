/*
 * Posted when getFriendList3 returns null. It hides the list, shows the info text with the
 * no-connection message, closes the progress dialog and passes the load-failure message to
 * showRecommendError.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.TextView;

import com.priterio.leo.R;

class InviteNoNetworkRunnable implements Runnable {
	final InvitePeopleLoader host;

	InviteNoNetworkRunnable(InvitePeopleLoader host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		this.host.activity.recommendListView.setVisibility(View.GONE);
		((TextView) this.host.activity.inviteRecommendView.findViewById(R.id.pa_invite_friends_txt_info)).setVisibility(View.VISIBLE);
		((TextView) this.host.activity.inviteRecommendView.findViewById(R.id.pa_invite_friends_txt_info)).setText(FriendListView.activity.getString(R.string.pa_no_internet_connection));
		this.host.activity.dismissProgressDialog();
		this.host.activity.showRecommendError(FriendListView.activity.getString(R.string.pa_text_load_fail));
	}
}
