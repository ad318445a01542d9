/*
 * Shows a long toast with the request-succeeded message after a friend accept returns code "1".
 * The toast uses the core's application context, while its text is read through the passed
 * context.
 */
package com.priterio.leo.core;

import android.content.Context;
import android.widget.Toast;

import com.priterio.leo.R;

class RequestSuccessToastRunnable implements
    Runnable {
final FriendRequestSubmitRunnable parent;
private final Context context;

RequestSuccessToastRunnable(FriendRequestSubmitRunnable pParent, Context pContext) {
    this.parent = pParent;
    this.context = pContext;
}

@Override
public void run() {
    Toast.makeText(
            parent.core.getApplicationContext(),
            context.getString(R.string.pa_msg_request_success),
            Toast.LENGTH_LONG).show();
}
}
