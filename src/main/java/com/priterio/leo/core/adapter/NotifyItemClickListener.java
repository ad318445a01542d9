/*
 * Handles clicks on notification list controls. It parses the group position and an action number
 * from the clicked view's tag and collapses that group. The action then opens a delete-all
 * confirmation dialog, or passes the item to the notification screen as "ignore" or "delete".
 * Context and items are read from the PAExNotificationAdapter given at construction.
 */
package com.priterio.leo.core.adapter;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PANotifyItemData;

class NotifyItemClickListener implements View.OnClickListener {
	final PAExNotificationAdapter adapter;
	NotifyItemClickListener (PAExNotificationAdapter adapter) {
		this.adapter = adapter;
	}
	
	// process each Item clicked
    @Override
    public void onClick(View v) {
    	PAMainActivity mainActivityView = (PAMainActivity) adapter.context;
		
		// tag format: "<groupPosition>-<action>"
		String str = (String) v.getTag();
		// Example: tag "4-2" gives group 4 and action 2, which deletes that item. A tag without
		// "-" or with non-numeric parts throws here, outside any catch.
		String[] strs = str.split("-");
		int groupPosition =  Integer.parseInt(strs[0]);
		int action =  Integer.parseInt(strs[1]);
		
		// The item is looked up before any branch runs, so a position outside the list throws even
		// for the delete-all actions, which do not use it.
		PANotifyItemData data =  (PANotifyItemData) adapter.items.get (groupPosition);		

		mainActivityView.getNotificationScreen().getExpandableList().collapseGroup(groupPosition);

		//delete all
		if (action == 101 || action == 102 || action == 103) {

			CustomAlertDialog msg = PAManagerCore.getInstance().sessionManager.createConfirmDialog(mainActivityView, mainActivityView.getString(R.string.pa_msg_confirm),
					mainActivityView.getString(R.string.pa_msg_confirm_deleteall_notify));
			msg.setLeftButton(mainActivityView.getString(R.string.pa_msg_ok), new DeleteAllConfirmListener(this, mainActivityView));
			msg.setRightButton(mainActivityView.getString(R.string.pa_msg_cancel), new DismissDialogListener(this));
			msg.show();
			
			// The selection is reset as soon as the dialog is shown, before the user answers.
			// Action numbers not listed in any branch only collapse the group.
			mainActivityView.getNotificationScreen().setSelectedIndex(-1);
		}
		
		else if (action == 3 || action == 4 || action == 6) {
			mainActivityView.getNotificationScreen().performAction(data, "ignore");
		}
		
		//delete current
		else if (action == 2 || action == 5 || action == 7 || action == 8 || action == 104) {
			mainActivityView.getNotificationScreen().performAction(data, "delete");
		}
		
    }	
	

}
