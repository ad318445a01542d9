/*
 * Dismiss handler that turns AppLifecycle's enabled flag back on each time the dialog closes.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.int_.AppLifecycle;

class GameDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
		AppLifecycle.setEnabled(true);
	}
}
