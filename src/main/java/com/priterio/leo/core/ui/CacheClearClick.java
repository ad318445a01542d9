/*
 * Guests get the core cache cleared and then the Facebook login started. Signed-in users are sent
 * to their events instead.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAManagerCore;

class CacheClearClick implements View.OnClickListener {
	final DashboardView owner;
	
	CacheClearClick(DashboardView parent) {
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		if (owner.isGuest){
			// The cache manager is created here when absent, so clear() always has an object to
			// run on.
			if (PAManagerCore.getInstance().cacheManager==null){
				PAManagerCore.getInstance().initCacheManagement();
			}
			PAManagerCore.getInstance().cacheManager.clear();
			owner.loginWithFacebook();
			}	
		else{
			owner.openMyEvents();
		}
	}
}
