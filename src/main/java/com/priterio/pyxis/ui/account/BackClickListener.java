/*
 * Click handler for the sign-in screen's back image: any click asks AuthenticateFragment to show
 * view 3, ignoring the clicked view.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class BackClickListener implements View.OnClickListener
   {
	final SignInSnsView owner;
	/**
	 * close 
	 * 
	 */
	BackClickListener(SignInSnsView view)
        {
        owner = view;
        }
    
	@Override
    public void onClick(View view)
        {
		AuthenticateFragment.getInstance().showView(3);
        }
   }
