/*
 * Hyperlink handler: it always dismisses the dialog first, then opens the stored URL with an
 * ACTION_VIEW intent if one is set.
 */
package com.priterio.leo.core.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EventLinkClickListener implements android.view.View.OnClickListener
{
    EventLinkClickListener(EventDialog dlg) 
    {
    	owner = dlg;
    }
    
    final EventDialog owner;

	@Override
	public void onClick(View v)
	{
		owner.dialog.dismiss();
		// Null or whitespace-only URLs skip the intent, so the tap only closes the dialog.
		if(owner.linkUrl != null && owner.linkUrl.trim().equalsIgnoreCase("") == false)
        {
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.linkUrl));
    	    owner.context.startActivity(intent);
        }
	}
}
