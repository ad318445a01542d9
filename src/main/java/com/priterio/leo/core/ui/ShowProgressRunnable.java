/*
 * Creates and shows the event dialog's indeterminate spinner with a custom layout, storing it on
 * the owner so DismissProgressRunnable can close it.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;

import com.priterio.leo.R;

class ShowProgressRunnable implements Runnable
{
    ShowProgressRunnable(EventDialog dlg) 
    {
    	owner = dlg;
    }
    
    final EventDialog owner;

    public void run()
    {
    	// Title and message are empty because the custom content view set next replaces them.
    	owner.progressDialog = ProgressDialog.show(owner.context, "", "", true);
    	owner.progressDialog.setContentView(R.layout.pa_progress_dialog);
    }
}
