/*
 * Click handler that dismisses the owning MoreInfoView's termsDialog, which must already be set
 * before any click arrives.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class CloseSecondDialogListener implements View.OnClickListener
   {
	final MoreInfoView owner;
	/**
	 * dialog view close 
	 * 
	 */
	CloseSecondDialogListener(MoreInfoView view)
        {
        owner = view;
        }
    
	@Override
    public void onClick(View view)
        {
		owner.termsDialog.dismiss();
        }
   }
