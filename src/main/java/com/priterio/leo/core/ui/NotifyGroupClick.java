/*
 * Group click handler for the notification list. EVENT and NOTICE items with non-empty detail open
 * an EventDialog2 with a transparent background and a hidden action bar; only EVENT also shows its
 * hyperlink. Such items without detail do nothing. Every other type behaves as an accordion: the
 * open group is collapsed, a click on that same group leaves none open, and a click elsewhere
 * expands the new group and scrolls to it.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;

import com.priterio.leo.core.data.PANotifyItemData;

class NotifyGroupClick implements ExpandableListView.OnGroupClickListener {
	final NotificationView owner;
	
	NotifyGroupClick(NotificationView parent){
		owner = parent;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Positions beyond the adapter's group count are ignored. Returning true in every case
		// stops the list's own expand and collapse handling.
		if (groupPosition < owner.adapter.getGroupCount()){
			final PANotifyItemData item = (PANotifyItemData)owner.adapter.getGroup(groupPosition);
			if (item.getNotifyType().equalsIgnoreCase("EVENT")){
				if (item.getNOTICEDETAIL()!=null && item.getNOTICEDETAIL().length()>0){
					final EventDialog2 eventDialog = new EventDialog2(owner.activity);
					eventDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
					eventDialog.loadContent(item.getNOTICEDETAIL());
					eventDialog.setCloseType(item.getEventAction());
					eventDialog.setHyperlink(item.getEventUrlDescription(), item.getEventUrl());	
					eventDialog.setActionBarVisible(false);
					eventDialog.setHyperlinkVisible(true);
					eventDialog.show();
				}
			}						
			else if (item.getNotifyType().equalsIgnoreCase("NOTICE")){
				if (item.getNOTICEDETAIL()!=null && item.getNOTICEDETAIL().length()>0){
					final EventDialog2 eventDialog = new EventDialog2(owner.activity);
					eventDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
					eventDialog.loadContent(item.getNOTICEDETAIL());
					eventDialog.setCloseType(item.getEventAction());
					eventDialog.setActionBarVisible(false);
					eventDialog.setHyperlinkVisible(false);
					eventDialog.show();
				}
			}		
			else{
				if (owner.selectedIndex != -1){
					//close current
					parent.collapseGroup(owner.selectedIndex);
				}			
				// Example: with selectedIndex 2, a click on 2 collapses it and sets -1. A click on
				// 4 instead collapses 2, expands 4, and sets the index to 4.
				if (owner.selectedIndex==groupPosition){
					//if toggle operation, will remove the index
					owner.selectedIndex=-1;
				}
				else{
					owner.selectedIndex = groupPosition;
					parent.expandGroup(owner.selectedIndex);
					
				    // The 50 ms delay makes the scroll run after the expand call has already
				    // returned.
				    owner.expandableList.postDelayed(new NotifyScrollRunnable(this), 50); 
				}
			}
		}
		
		return true;
	}
}
