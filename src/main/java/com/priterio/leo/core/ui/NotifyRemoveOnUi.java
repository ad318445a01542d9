/*
 * Main-thread success step of NotifyCheckTask. It removes the item from the adapter, refreshes the
 * list, and shows the empty-list text once no groups remain. It then resets the selection to -1
 * and clears the adapter UI.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.data.PANotifyItemData;

class NotifyRemoveOnUi implements Runnable {
	final NotifyCheckTask owner;
	private final PANotifyItemData notifyItem;
	
	NotifyRemoveOnUi(NotifyCheckTask parent,PANotifyItemData item){
		owner = parent;
		notifyItem = item;
	}

	@Override
	public void run() {
		owner.owner.adapter.removeGroup(notifyItem);
		owner.owner.adapter.notifyDataSetChanged();
		if (owner.owner.adapter.getGroupCount() <= 0){
			owner.owner.infoText.setText(owner.owner.activity.getString(R.string.pa_text_notify_list_empty));
		}

		owner.owner.selectedIndex = -1;			
		owner.owner.clearAdapterUi();
	}
	
}
