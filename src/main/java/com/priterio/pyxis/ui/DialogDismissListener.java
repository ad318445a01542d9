/*
 * Re-enables AppLifecycle whenever the dialog it is attached to is dismissed, however it was
 * closed.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.int_.AppLifecycle;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLifecycle.setEnabled(true);
    }
}
