/*
 * Dialog click handler that calls finalized(true) on PAMainActivity.instance when it is set,
 * whatever button was pressed; otherwise nothing happens.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final UIController owner;

    FinishActivityListener(UIController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PAMainActivity.instance != null) {
            PAMainActivity.instance.finalized(true);
        }
    }
}
