/*
 * Fills the achievements screen from the static achievements data held by AchievementsView, using
 * views reached through owner.owner, and then dismisses the shared progress dialog. It sizes the
 * level images, marks the current level with a label and icon, and works out the wins still needed
 * and the percentage progress from the level thresholds. Parse failures are logged and leave both
 * values at what was computed so far.
 */
package com.priterio.leo.core.ui;

import android.util.Log;
import android.widget.LinearLayout;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.LabeledValueData;
import com.priterio.leo.core.data.TokenInfo;

import java.util.ArrayList;
import java.util.Collections;

class AchievementUpdater implements Runnable {
	final LoadAchievementsTask owner;
	AchievementUpdater(final LoadAchievementsTask owner) {
		this.owner=owner;
	}
	public void run() {
		if ( AchievementsView.achievements != null ) {
			// The list is reversed in place on every run, and the threshold lookups by index below
			// depend on this reversed order.
			Collections.reverse( AchievementsView.achievements.levels );
			
			int currentLevel;
			int levelNeed = 0;
			int progressPercent = 0;
			try {
				// When either stored dimension is still zero, both are taken from the first level
				// image.
				if( owner.owner.selectedIndex == 0 ||  owner.owner.pageIndex == 0){
					owner.owner.selectedIndex =  owner.owner.levelImages[0].getWidth();
					owner.owner.pageIndex =  owner.owner.levelImages[0].getHeight();
				}
				
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( owner.owner.selectedIndex,  owner.owner.pageIndex);
				for( int i = 0; i <  owner.owner.levelImages.length; i++){
					 owner.owner.levelImages[i].setLayoutParams(param);
				}
				
				currentLevel = Integer.parseInt(  AchievementsView.achievements.getCurrentLevel().trim() );
				
				
				// Only levels 1 to 10 get an image enlarged 1.3 times and a label; 0 and other
				// values show the no-mark text.
				if(currentLevel > 0 && currentLevel < 11){

					int width = (int) ( owner.owner.selectedIndex*1.3);
					int height  = (int)  ( owner.owner.pageIndex*1.3);
					LinearLayout.LayoutParams paramBig = new LinearLayout.LayoutParams( width, height);
					 owner.owner.levelImages[currentLevel-1].setLayoutParams( paramBig);

					String levelTxt = "";
					
					for ( LabeledValueData levelTemp: (ArrayList<LabeledValueData>) AchievementsView.achievements.levels) {
						int level = Integer.parseInt( levelTemp.getKey().trim());
						if ( currentLevel == level ) {
							
							levelTxt =  owner.owner.activity.getString(R.string.pa_achievements_txt_your_level) + " " + levelTemp.getLabel();
							break;
						} 
					}
					 owner.owner.levelText.setText( levelTxt);
					 owner.owner.winsIcon.setImageResource( owner.owner.activity.levelIcons[currentLevel]);
				} else {
					 owner.owner.levelText.setText(  owner.owner.activity.getString(R.string.pa_achievements_txt_no_mark) );
					 owner.owner.winsIcon.setImageResource( R.drawable.pa_achievement_level_0);
				}
				// The entry at index currentLevel holds the next threshold and the one at
				// currentLevel - 1 the current one; at level 0 the progress is simply the wins.
				if ( currentLevel < 10 ) {
					if ( AchievementsView.achievements.levels.get(currentLevel) != null ) {
						int levelAfter = Integer.parseInt(  ((LabeledValueData) AchievementsView.achievements.levels.get(currentLevel)).getValue().trim());
						levelNeed = levelAfter - Integer.parseInt(  AchievementsView.achievements.getWins().trim());
						float progress;
						if ( currentLevel > 0 ) {
							float wins = Float.parseFloat(  AchievementsView.achievements.getWins());
							float levelBefor = Float.parseFloat(  ((LabeledValueData) AchievementsView.achievements.levels.get( currentLevel - 1)).getValue());
							progress = wins - levelBefor;
						} else {
							progress = Float.parseFloat(  AchievementsView.achievements.getWins());
						}
						// With previous threshold 10, next 30 and 15 wins, levelNeed is 15 and
						// progress 5, so 500 / 20 + 0.5 gives 25 percent.
						progressPercent = (int)(progress * 100 / ( levelNeed + progress ) + 0.5f);
					}
				}
			} catch (NumberFormatException e) {
				Log.i( "Casey", "PAAchievements:getAchievements:Exception" + e.toString());
			}

			 owner.owner.levelProgress.setProgress( progressPercent);
			 owner.owner.winsScoreText.setText(  AchievementsView.achievements.getWins());
			
			String wordTemp = String.format(  owner.owner.activity.getString(R.string.pa_achievements_txt_need_wins), levelNeed);
			 owner.owner.needWinsText.setText( wordTemp);
			
			// Tokens are reversed in place and their user ids go to consecutive award texts from
			// index 0.
			if (  AchievementsView.achievements.tokens.size() > 0 ) {
				int index = 0;
				Collections.reverse(  AchievementsView.achievements.tokens );
				for ( TokenInfo itemTemp: (ArrayList<TokenInfo>) ( AchievementsView.achievements.tokens )) {
					 owner.owner.awardScoreTexts[index++].setText( itemTemp.getUserId());
				}	
			}
		}
		// The dialog is dismissed whether or not achievements were loaded.
		PAManagerCore.getInstance().progressDialogDismiss();
	}

}
