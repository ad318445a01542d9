/*
 * Yes handler for a successful sync with entries. For each entry string, it disables the first
 * contact in PAManagerCore.adverGameList whose description contains that string. It then shows the
 * gift screen.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.AppSettings;
import com.priterio.leo.core.data.ListData;

import java.util.Iterator;

class SyncResultYesListener implements DialogInterface.OnClickListener {
	final ContactSyncResultRunnable owner;
	private final ListData result;
	SyncResultYesListener(ContactSyncResultRunnable con, ListData listsyn) {
		owner = con;
		result = listsyn;
	}

	public void onClick(DialogInterface dialog, int which) {    
		dialog.dismiss();
		Iterator its = result.entries.iterator();
		while (its.hasNext()) {
			// Each entry is cast to String, so an entry of any other type throws
			// ClassCastException.
			String adverDes = (String) its.next();
			Iterator<AppSettings> iter = PAManagerCore.adverGameList.iterator();
			while (iter.hasNext()) {
				AppSettings adverEle = iter.next();
				// only the first matching entry is disabled
				if (adverEle.getDescription().contains(adverDes)) {
					adverEle.setEnabled(false);
					break;
				}
			}
		}

		FriendListView.activity.showGiftScreen();
	}
}
