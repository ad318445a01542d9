/*
 * Guests are sent to the game screen, with the static DashboardView.isFirstLoad flag set to true
 * first. Other users are taken to home, and the two paths differ only in what they log.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.Logger;

class CreateAccountClick implements View.OnClickListener {
	final DashboardView owner;
	
	CreateAccountClick(DashboardView parent){
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		if (owner.isGuest) {
			Logger.print("Morgan -PADashBoard - create account");
			DashboardView.isFirstLoad=true; 
			owner.mainActivity.showGameScreen();
		} else {
			Logger.print("Quinn btnaccount Find from contact");
		
			owner.openHome();
		}
	}	
	
}
