/*
 * Handles a click on the event dialog's hyperlink. It dismisses the dialog first, then opens
 * linkUrl with an ACTION_VIEW intent unless the URL is null or blank.
 */
package com.priterio.pyxis.ui.challenge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EventLinkClickListener implements View.OnClickListener {
    final EventDialog dialog;

    EventLinkClickListener(EventDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // close dialog
        dialog.dismiss();

        if (dialog.linkUrl != null && !dialog.linkUrl.trim().equalsIgnoreCase("")) {
            // go to the link page
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.linkUrl));
            dialog.getContext().startActivity(intent);
        }
    }
}
