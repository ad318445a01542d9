/*
 * Dialog click listener whose onClick does nothing; the owner field it stores is never read.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final NoticeDialogTask owner;

    NoOpDialogListener(final NoticeDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
