/*
 * Click handler that dismisses the owning MoreInfoView's policyDialog, which must already be set
 * when a click arrives.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class CloseDialogListener implements View.OnClickListener
   {
	final MoreInfoView owner;
	/**
	 * dialog view close 
	 * 
	 */
	CloseDialogListener(MoreInfoView view)
        {
        owner = view;
        }
    
	@Override
    public void onClick(View view)
        {
		owner.policyDialog.dismiss();
        }
   }
