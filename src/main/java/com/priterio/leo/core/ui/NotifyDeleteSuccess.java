/*
 * Main-thread step after NotifyDeleteTask succeeds. It starts a separate thread that sends a
 * "delete" request for the item's notify id. Without waiting for that request, it removes the item
 * from the adapter, shows the empty-list text when no groups remain, and clears the selection.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PANotifyItemData;

class NotifyDeleteSuccess implements Runnable {
	final NotifyDeleteTask owner;
	private final PANotifyItemData notifyItem;
	
	NotifyDeleteSuccess(NotifyDeleteTask parent, PANotifyItemData item){
		owner = parent;
		notifyItem = item;
	}

	@Override
	public void run() {
		// The delete runs off the main thread. Its failures are only reported and logged, and the
		// item stays removed from the list either way.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					PocketArenaApi.deleteNotification("delete", PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getToken(), notifyItem.getNotifyId());
				} catch (Exception ee){
					BugSenseHandler.sendException(ee);
					ee.printStackTrace();
				}
			}
		}).start();
		
		owner.owner.adapter.removeGroup(notifyItem);
		owner.owner.adapter.notifyDataSetChanged();
		if (owner.owner.adapter.getGroupCount() <= 0){
			owner.owner.infoText.setText(owner.owner.activity.getString(R.string.pa_text_notify_list_empty));
		}

		owner.owner.selectedIndex = -1;			
		owner.owner.clearAdapterUi();		
	}
}
