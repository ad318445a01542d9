/*
 * Opens a detail dialog for a tapped notification row, choosing the kind of dialog by the item's
 * runtime type.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.pyxis.platformlib.info.AppSettings;
import com.priterio.pyxis.platformlib.info.ContactInfo;
import com.priterio.pyxis.platformlib.info.Credentials;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.challenge.EventDialog;

class ItemClickListener implements AdapterView.OnItemClickListener
   {
	final NotificationListView owner;
	/**
	 * item event dialog open 
	 * 
	 */
	ItemClickListener(NotificationListView view)
        {
        owner = view;
        }
    
	@Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id)
        {
		// The list position is shifted down by one before lookup, so row 1 reads adapter item 0.
		AppSettings object = owner.adapter.getItemAt(position - 1);
		if (object instanceof Credentials)
		   {
			Credentials info = (Credentials)object;
			// Credentials items get an EventDialog with HTML from the refresh token, a link built
			// from the app and device ids, and its actions hidden.
			EventDialog dialog = new EventDialog(owner.getContext(), null);
			dialog.loadHtml(info.getRefreshToken());
			dialog.setHyperlink(info.getAppId(), info.getDeviceId());
			dialog.hideActions();
			dialog.show();
		   }
		else if (object instanceof ContactInfo)
		   {
			ContactInfo info = (ContactInfo)object;
			// ContactInfo shows the email as the alert title and the phone as its message; any
			// other type, or null, does nothing.
			DialogUtils.showAlertDialog(owner.getContext(), info.getEmail(), info.getPhone());
		   }
        }
   }
