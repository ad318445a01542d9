/*
 * Forwards each screen change to PAPushService as an "onoffaction" start. A screen-off broadcast
 * sends true as "screen_onoff" and a screen-on broadcast sends false, and the service saves that
 * as the on/off state; any other action resends the previous field value.
 */
package com.priterio.leo.core.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priterio.leo.core.Logger;

public class PAScreenOnOffReceiver extends BroadcastReceiver {
	private Intent iService;
	private boolean isScreenOn;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			isScreenOn = true;
			Logger.debug(
					"GCM",
					context.getPackageName() + ":"
							+ "PAScreenOnOffReceiver:SCREEN_OFF");
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			isScreenOn = false;
			Logger.debug(
					"GCM",
					context.getPackageName() + ":"
							+ "PAScreenOnOffReceiver:SCREEN_ON");
		}

		// Pass the screen state to the push service
		iService = new Intent(context, PAPushService.class);
		iService.putExtra("screen_onoff", isScreenOn);
		iService.setAction("com.priterio.leo.action.onoffaction");
		context.startService(iService);
	}

}
