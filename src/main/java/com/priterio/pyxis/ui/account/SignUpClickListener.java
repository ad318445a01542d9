/*
 * Click handler for the sign-up button: any click asks AuthenticateFragment to show view 2,
 * ignoring the clicked view and the owner.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class SignUpClickListener implements View.OnClickListener
   {
	final SignInSnsView owner;
	/**
	 * Signup flow 
	 * 
	 */
	SignUpClickListener(SignInSnsView view)
        {
        owner = view;
        }
    
	@Override
    public void onClick(View view)
        {
		AuthenticateFragment.getInstance().showView(2);
        }
   }
