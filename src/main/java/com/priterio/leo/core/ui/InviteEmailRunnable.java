package com.priterio.leo.core.ui;

import android.widget.CheckBox;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.AppSettings;
import com.priterio.leo.core.data.PAXmlResponseData;

/**
 * Background task: joins the descriptions of checked rows, each followed by "^", sends them, and
 * posts the result to the main thread. Two checked rows give two entries, each ending in "^".
 */
class InviteEmailRunnable implements Runnable {
	final InviteContactListView instance;

	InviteEmailRunnable(InviteContactListView instance) {
		this.instance = instance;
	}

	public void run() {
		try {
			String emailList = "";
			// iterate all visible items to get checked item
			CheckBox chkBox;
			// Reads only the child views currently laid out, and offsets the child index by the
			// first visible position to get the adapter position for getItemAtPosition.
			for (int i = 0; i < instance.contactListView.getChildCount(); i++) {
				chkBox = (CheckBox) instance.contactListView.getChildAt(i)
						.findViewById(R.id.pa_friendcontact_chk_select);

				if (chkBox.isChecked()) {
					AppSettings appSettings = (AppSettings) instance.contactListView
							.getItemAtPosition(instance.contactListView
									.getFirstVisiblePosition() + i);
					emailList = emailList + appSettings.getDescription() + "^";
				}
			}

			// no selected item in a list, show alert
			if (emailList.length() <= 0) {
				PAManagerCore.getInstance().mainHandler
						.post(new InviteEmptyAlertRunnable(this));
				return;
			}

			// invite friends
			PAXmlResponseData response = PocketArenaApi.sendEmailFriends(
					PAManagerCore.getInstance().accountData.getUserId(),
					PAManagerCore.getInstance().accountData.getPassword(), emailList);

			// post the result to the main thread
			PAManagerCore.getInstance().mainHandler
					.post(new InviteEmailResultRunnable(this, response));
		} catch (Exception ex) {
			PAManagerCore.getInstance().mainHandler
					.post(new InviteEmailResultRunnable(this, null));
			BugSenseHandler.sendException(ex);
			Logger.info("Robin", "PAFriendContactList:inviteEmail:exception:"
					+ ex.toString());
		}
	}
}
