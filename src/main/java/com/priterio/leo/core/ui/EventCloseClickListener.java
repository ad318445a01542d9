/*
 * Close-button handler for the event dialog: it stores the checked date first, then dismisses.
 */
package com.priterio.leo.core.ui;

import android.view.View;

class EventCloseClickListener implements android.view.View.OnClickListener
{
    EventCloseClickListener(EventDialog dlg) 
    {
    	owner = dlg;
    }
    
    final EventDialog owner;

	@Override
	public void onClick(View v)
	{
        owner.saveCheckedDate();
		owner.dialog.dismiss();
	}
}
