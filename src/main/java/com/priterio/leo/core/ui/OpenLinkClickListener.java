/*
 * Dismisses the event dialog first, then, if its hyperlink URL is non-null and not blank, opens it
 * with an ACTION_VIEW intent started from the dialog's activity.
 */
package com.priterio.leo.core.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenLinkClickListener implements View.OnClickListener {
	final EventDialog2 dialog;
	OpenLinkClickListener(EventDialog2 owner) {
		dialog = owner;
	}

	@Override
	public void onClick(View v) {
		dialog.self.dismiss();

		if(dialog.hyperlinkUrl != null && !dialog.hyperlinkUrl.trim().equalsIgnoreCase("")){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.hyperlinkUrl));
			dialog.activity.startActivity(intent);
		}
	}
}
