/*
 * Delayed scroll to the row after the selected group's position. If that call throws, it scrolls
 * to the selected position itself instead.
 */
package com.priterio.leo.core.ui;

class NotifyScrollRunnable implements Runnable {
	final NotifyGroupClick owner;
	
	NotifyScrollRunnable(NotifyGroupClick parent){
		owner = parent;
	}

	@Override
	public void run() {
		try{
			owner.owner.expandableList.smoothScrollToPosition(owner.owner.selectedIndex+1);
		}
		catch (Exception ee){
			owner.owner.expandableList.smoothScrollToPosition(owner.owner.selectedIndex);
		}
	}

}
