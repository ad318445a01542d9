/*
 * Click handler for the sign-in button: any click asks AuthenticateFragment to show view 1,
 * reading neither the clicked view nor the owner.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class SignInClickListener2 implements View.OnClickListener
   {
	final SignInSnsView owner;
	/**
	 * Signin flow 
	 * 
	 */
	SignInClickListener2(SignInSnsView view)
        {
        owner = view;
        }
    
	@Override
    public void onClick(View view)
        {
		AuthenticateFragment.getInstance().showView(1);
        }
   }
