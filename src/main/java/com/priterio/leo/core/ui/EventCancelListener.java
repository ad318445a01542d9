/*
 * Handles back-press cancellation of the event dialog by recording the "checked" date and
 * dismissing it, but only while an event is configured and enabled.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

import com.priterio.leo.core.PAManagerCore;

class EventCancelListener implements DialogInterface.OnCancelListener
{
    EventCancelListener(EventDialog dlg) 
    {
    	owner = dlg;
    }
    
    final EventDialog owner;

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// With no game info, no event info, or an enabled flag other than "1", cancelling saves no
		// date and makes no extra dismiss call.
		if(PAManagerCore.getInstance().gameInfo != null && PAManagerCore.getInstance().gameInfo.eventInfo!= null && PAManagerCore.getInstance().gameInfo.getEventEnabled().trim().equalsIgnoreCase("1"))
		{
			owner.saveCheckedDate();
			owner.dialog.dismiss();
		}
	}
}
