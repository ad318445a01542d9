/*
 * Runs on the main thread after the contact sync call and turns the returned ListData into a
 * dialog. It first hides the FriendListView's progress dialog. A title of "1" counts as success:
 * with entries it offers No and Yes, and Yes passes the entries to SyncResultYesListener; with no
 * entries it shows a single OK button. Any other title, or a null result, shows the sync error
 * message with a single OK button.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.ListData;

//contact synchriniza4ion result
class ContactSyncResultRunnable implements Runnable {
  	    final ContactSyncRunnable owner;
  	    private final ListData result;

  	    ContactSyncResultRunnable( ContactSyncRunnable contsyncrun , final ListData syncFFResult) {
  	    	owner = contsyncrun;
  	    	result = syncFFResult;
  	    }
  	    
  	    public void run() {
  	    	// owner.owner is the FriendListView that started the sync, and its progress dialog is
  	    	// hidden before any branch runs.
  	    	owner.owner.dismissProgressDialog();
  	    	
			final CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createDialog(FriendListView.activity,"","");
			// A null result from syncFriendsLeo is handled on its own, so getTitle is never called
			// on null.
			if(result != null)
			{
				//if the result is vald
				if (result.getTitle().equalsIgnoreCase("1"))
				{
					dialog.setTitleText(FriendListView.activity.getString(R.string.pa_msg_info));
				    if(result.entries.size()>0)
				    {
				    	// The success text is a format string filled with result.getCode(), and
				    	// the invite prompt is appended after it.
				    	dialog.setMessageText(String.format(FriendListView.activity.getString(R.string.pa_msg_sync_success),result.getCode())+
				    			FriendListView.activity.getString(R.string.pa_msg_inviteemail_friend));  		      	
				    	dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_no), new SyncResultNoListener(this));
				    	dialog.setRightButton(FriendListView.activity.getString(R.string.pa_msg_yes), new SyncResultYesListener(this,result));
				    }
				    else
				    {
				    	dialog.setMessageText(String.format(FriendListView.activity.getString(R.string.pa_msg_sync_success),result.getCode()));  		      	
				    	dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new SyncResultOkListener(this));
				    }
				    dialog.show();
				    Logger.info("Rowan", "PAFriendList:syncContactFriend:success");
		
				}
				else
				{ // add result is error
					dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new SyncResultErrorOkListener(this));
					dialog.setTitleText(FriendListView.activity.getString(R.string.pa_msg_error));
						  				
					dialog.setMessageText(FriendListView.activity.getString(R.string.pa_msg_sync_error));   				
					dialog.show();
					Logger.info("Rowan", "PAFriendList:syncContactFriend:return error:"+ result.getName());
				}
			}
			else
			{
				dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new SyncResultNullOkListener(this));
				dialog.setTitleText(FriendListView.activity.getString(R.string.pa_msg_error));      				
				dialog.setMessageText(FriendListView.activity.getString(R.string.pa_msg_sync_error));  				
				dialog.show();
				Logger.info("Rowan", "PAFriendList:syncContactFriend:return null");
			}  	    
  	    }    	
}
