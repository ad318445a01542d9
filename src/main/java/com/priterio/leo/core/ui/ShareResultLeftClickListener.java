/*
 * Adapts the share dialog's left-button click to a dialog listener call, always reporting
 * BUTTON_NEGATIVE with the owning dialog as source.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.view.View;

class ShareResultLeftClickListener implements android.view.View.OnClickListener{
    final ShareResultDialog owner;
    private final DialogInterface.OnClickListener listener;

    ShareResultLeftClickListener(ShareResultDialog owner, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View v) {
        // The clicked view is ignored; only the owner's dialog and the fixed negative code are
        // passed.
        listener.onClick(owner.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
