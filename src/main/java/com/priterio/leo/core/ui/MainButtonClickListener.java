/*
 * Handles the dashboard's main button. For a guest, it creates the cache manager if needed, clears
 * it, then starts a new session, resets state and shows screen 10; any other user goes straight to
 * screen 1.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

class MainButtonClickListener implements View.OnClickListener {
    final DashboardView owner;

    MainButtonClickListener(final DashboardView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isGuest) {
            // clear data cache
            if (PAManagerCore.getInstance().cacheManager == null){
                PAManagerCore.getInstance().initCacheManagement();
            }
            PAManagerCore.getInstance().cacheManager.clear();
            PAMainActivity.sdkManager.startSession();
            PAMainActivity.sdkManager.resetState();
            PAMainActivity.sdkManager.showScreen(10);
        } else {
            PAMainActivity.sdkManager.showScreen(1);
        }
    }
}
