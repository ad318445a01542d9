/*
 * Shows a notice dialog with the given title and message and a single OK button, built on the
 * stored context. Because it is a Runnable, it can be posted to the main thread, where Android
 * dialogs must be shown.
 */
package com.priterio.leo.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;

class MessageDialogTask implements Runnable {
    final PocketStorage owner;
    private final Context context;
    private final String title;
    private final String message;

    MessageDialogTask(PocketStorage owner, Context context, String title, String message) {
        this.owner = owner;
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        // The OK button is given a null listener, so nothing beyond the dialog's own handling runs
        // when it is tapped.
        dialog.setLeftButton(context.getString(R.string.pa_msg_ok), null);
        dialog.show();
    }

}
