package com.priterio.leo.core.ui;

import android.view.View;

//scroll to the top or the bottom depending on the visible view
class ScrollRunnable implements Runnable {
	  final AchievementsView2 owner;  ScrollRunnable(AchievementsView2 achi) {owner = achi;}
	  public void run() {
		  // The flag is static on AchievementsView, not on the AchievementsView2 owner. When it is
		  // true, the view scrolls up.
		  if (AchievementsView.achievementsVisible){
		  	  owner.scrollView.fullScroll(View.FOCUS_UP);
		    }else{
		  	  owner.scrollView.fullScroll(View.FOCUS_DOWN);
		    }
		  
	   }     
}
