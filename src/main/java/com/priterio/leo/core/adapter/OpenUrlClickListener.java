/*
 * Dialog button handler that first dismisses its dialog, then opens its URL with an ACTION_VIEW
 * intent through the given activity, letting the system choose the app that handles it.
 */
package com.priterio.leo.core.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.priterio.leo.core.PAMainActivity;

/**
 * Clicking listener for the open url button.
 *
 */
class OpenUrlClickListener implements DialogInterface.OnClickListener {

    final NotificationClickListener owner;
    private final String url;
    private final PAMainActivity activity;
    
    OpenUrlClickListener(
            final NotificationClickListener owner,
            final String url,
            final PAMainActivity activity) {
        this.owner = owner;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Open the app's download URL
        final Intent i = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string; if no installed app handles the URI,
        // startActivity throws ActivityNotFoundException.
        i.setData(Uri.parse(this.url));
        this.activity.startActivity(i);
    }
}
