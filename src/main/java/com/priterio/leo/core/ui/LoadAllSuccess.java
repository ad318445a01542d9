/*
 * After a successful delete-all, the adapter UI is cleared and the notification list is reset and
 * reloaded.
 */
package com.priterio.leo.core.ui;

class LoadAllSuccess implements Runnable {
	final LoadAllTask owner;
	
	LoadAllSuccess(LoadAllTask parent){
		owner = parent;
	}

	@Override
	public void run() {
		owner.owner.clearAdapterUi();
			
		//reload all
		owner.owner.resetAndReload();
	}
	
}
