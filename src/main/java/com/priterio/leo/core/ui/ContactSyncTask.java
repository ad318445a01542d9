/*
 * Stores the result of FriendListView.loadContacts in PAManagerCore.adverGameList, which
 * ContactSyncRunnable and SyncResultYesListener read later. With contacts and a connection, it
 * starts the FriendListView's recommendTask on a new thread. Otherwise it hides the progress
 * dialog and shows either a no-connection notice or an empty-list notice.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

//Commence Contact Thread
class ContactSyncTask implements Runnable {
		final DismissAndRefreshListener owner;
		ContactSyncTask(DismissAndRefreshListener contsyncrun){owner = contsyncrun;}
		public void run() {
			PAManagerCore.adverGameList=owner.owner.loadContacts();	
			// A null list and an empty list both take the empty branch.
			if (PAManagerCore.adverGameList!=null && PAManagerCore.adverGameList.size()>0){
				if(PAManagerCore.getInstance().sessionManager.isConnected()){
					// contacts were found, so synchronize them with the server on a worker thread
					(new Thread(null, owner.owner.recommendTask, "syncContactFriend")).start();
				}else{
					owner.owner.dismissProgressDialog();
					PAManagerCore.getInstance().showNoConnecionDialog(FriendListView.activity);
				}    		    	   
			}else{
				owner.owner.dismissProgressDialog();
				final CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createDialog(FriendListView.activity,FriendListView.activity.getString(R.string.pa_msg_info),FriendListView.activity.getString(R.string.pa_msg_contactlist_empty));    
				dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new ContactEmptyDismissListener(ContactSyncTask.this));       
				dialog.show();
			  }//else for empty contact list
		    }//run
        }//End of Class
