/*
 * Turns in-app and out-of-app broadcasts into an app state for PAPushService: "screeninapp" gives
 * 2 and "screenoutapp" gives 1. Any other action reuses the field value, which is 0 for a new
 * receiver. The sender's "package" extra is passed along so the service can ignore state from
 * other packages.
 */
package com.priterio.leo.core.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priterio.leo.core.Logger;

public class PAScreenStateReceiver extends BroadcastReceiver {
	private int nscreenState = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.priterio.leo.action.screeninapp")) {
			nscreenState = 2;
			Logger.debug("GCM",
					"PAScreenStateReceiver - SCREEN_IN_APP");
		} else if (intent.getAction().equals("com.priterio.leo.action.screenoutapp")) {
			nscreenState = 1;
			Logger.debug("GCM",
					"PAScreenStateReceiver - SCREEN_OUT_APP");
		}

		Intent screenIntent = new Intent(context, PAPushService.class);
		screenIntent.setAction("com.priterio.leo.action.screenaction");
		screenIntent.putExtra("screenon_state", nscreenState);
		screenIntent.putExtra("package",
				intent.getStringExtra("package"));
		context.startService(screenIntent);
	}

}
