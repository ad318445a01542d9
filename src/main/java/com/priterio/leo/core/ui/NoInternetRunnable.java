/*
 * Replaces the recommendation list with the no-internet text in the invite view, then hides the
 * progress dialog; because it changes views, it has to run on the UI thread.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.TextView;

import com.priterio.leo.R;

class NoInternetRunnable implements Runnable {
	final FriendListView owner;
	NoInternetRunnable(FriendListView friend) {{owner = friend;}}
	//display no internet connection message
	public void run() {
		owner.recommendListView.setVisibility(View.GONE);
		((TextView)owner.inviteRecommendView.findViewById(R.id.pa_invite_friends_txt_info)).setVisibility(View.VISIBLE);
		((TextView)owner.inviteRecommendView.findViewById(R.id.pa_invite_friends_txt_info)).setText(FriendListView.activity.getString(R.string.pa_no_internet_connection));
		owner.dismissProgressDialog();
		
	}    
}
