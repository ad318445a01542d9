/*
 * Hosts the achievements "how to get" screen: the constructor inflates the content view once, and
 * refresh() re-attaches it, looks up its text fields, blanks them and calls load(). load() needs a
 * network connection; it may take fresh data from AchievementsView when that class has flagged a
 * pending refresh, and then always starts loadTask on a background thread through
 * loadFromServer(). The back key pops the activity's screen stack, and onKeyDown consumes every
 * key.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.AccountInfo;

import java.util.Collections;

public class AchievementsView2 extends LinearLayout {
	
	PAMainActivity activity;
	ScrollView scrollView;
	TextView[] achievementTexts;
	TextView[] achievementGetTexts;
	TextView[] sectionTexts;
	TextView[] sectionGetTexts;

	/**
	 * Created once per view and reused, so each loadFromServer() call runs the same task object on
	 * a new thread.
	 */
	private Runnable loadTask= new LoadAchievementsRunnable(this);
	
	/**
	 * Stays null until load() copies data from AchievementsView; loadFromServer() uses that null
	 * to decide whether to show a progress dialog.
	 */
	AccountInfo achievementData;
	
	/** content of tab */
	View howToGetView;
	LinearLayout.LayoutParams contentLayoutParams;

	public AchievementsView2(Context context) {
		super(context);
		activity= (PAMainActivity)context;
		achievementData= null;
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		howToGetView= mInflater.inflate(R.layout.pa_achievements_howtoget, null);		
		contentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
	}
	
	/**
	 * Must run after howToGetView is added as a child, because findViewById only searches this
	 * view's children; the layout must contain all 26 ids, or the setText("") loops fail on a null
	 * entry.
	 */
	private void findViews(){
				
		/* Achievements List */
    	scrollView= (ScrollView) findViewById(R.id.pa_achievement_scroll_2);
    	achievementTexts= new TextView[10];
    	achievementTexts[0]= (TextView) findViewById(R.id.pa_achievements_txt_1);
    	achievementTexts[1]= (TextView) findViewById(R.id.pa_achievements_txt_2);
    	achievementTexts[2]= (TextView) findViewById(R.id.pa_achievements_txt_3);
    	achievementTexts[3]= (TextView) findViewById(R.id.pa_achievements_txt_4);
    	achievementTexts[4]= (TextView) findViewById(R.id.pa_achievements_txt_5);
    	achievementTexts[5]= (TextView) findViewById(R.id.pa_achievements_txt_6);
    	achievementTexts[6]= (TextView) findViewById(R.id.pa_achievements_txt_7);
    	achievementTexts[7]= (TextView) findViewById(R.id.pa_achievements_txt_8);
    	achievementTexts[8]= (TextView) findViewById(R.id.pa_achievements_txt_9);
    	achievementTexts[9]= (TextView) findViewById(R.id.pa_achievements_txt_10);
    	for (TextView txt : achievementTexts) {
			txt.setText("");
		}
    	
    	achievementGetTexts= new TextView[10];
    	achievementGetTexts[0]= (TextView) findViewById(R.id.pa_achievements_txt_get_1);
    	achievementGetTexts[1]= (TextView) findViewById(R.id.pa_achievements_txt_get_2);
    	achievementGetTexts[2]= (TextView) findViewById(R.id.pa_achievements_txt_get_3);
    	achievementGetTexts[3]= (TextView) findViewById(R.id.pa_achievements_txt_get_4);
    	achievementGetTexts[4]= (TextView) findViewById(R.id.pa_achievements_txt_get_5);
    	achievementGetTexts[5]= (TextView) findViewById(R.id.pa_achievements_txt_get_6);
    	achievementGetTexts[6]= (TextView) findViewById(R.id.pa_achievements_txt_get_7);
    	achievementGetTexts[7]= (TextView) findViewById(R.id.pa_achievements_txt_get_8);
    	achievementGetTexts[8]= (TextView) findViewById(R.id.pa_achievements_txt_get_9);
    	achievementGetTexts[9]= (TextView) findViewById(R.id.pa_achievements_txt_get_10);
    	for (TextView txt : achievementGetTexts) {
			txt.setText("");
		}
    	
    	/* Sections */    
    	sectionTexts= new TextView[3];
    	sectionTexts[0]= (TextView) findViewById(R.id.pa_achievements_txt_11);
    	sectionTexts[1]= (TextView) findViewById(R.id.pa_achievements_txt_12);
    	sectionTexts[2]= (TextView) findViewById(R.id.pa_achievements_txt_13);
    	for (TextView txt : sectionTexts) {
			txt.setText("");
		}
    	
    	sectionGetTexts= new TextView[3];
    	sectionGetTexts[0]= (TextView) findViewById(R.id.pa_achievements_txt_get_11);
    	sectionGetTexts[1]= (TextView) findViewById(R.id.pa_achievements_txt_get_12);
    	sectionGetTexts[2]= (TextView) findViewById(R.id.pa_achievements_txt_get_13);
    	for (TextView txt : sectionGetTexts) {
			txt.setText("");
		}    	
	}
	
	public void refresh()
	{
		// Removing and re-adding the same inflated view keeps a single copy of the content,
		// however often refresh() is called.
		removeAllViews();
		addView(howToGetView, contentLayoutParams);
		findViews();
		
		load();
	}
	
	public void reset()
	{
		
	}
	
	public void loadFromServer(Context context)
	{
		// The progress dialog is only shown before any data has been loaded, so later refreshes
		// update silently.
		if (null == achievementData)
		{
			PAManagerCore.getInstance().progressDialogShow(activity, "");
		}

		// do it in the thread
		new Thread(null, loadTask, "getAchievementsHowToGet").start();
	}
	
	public void load()
	{
		if(PAManagerCore.getInstance().sessionManager.isNetworkAvailable())
		{
			// The pending-refresh flag is static on AchievementsView and is cleared below, so the
			// reversal happens once per refresh that AchievementsView requests, not on every
			// load().
			if (AchievementsView.pendingRefresh)
			{						
				achievementData = AchievementsView.getAchievements();
				
				// Reverses both lists in place, for example tags [a, b, c] become [c, b, a].
				Collections.reverse(achievementData.tags);
				Collections.reverse(achievementData.items);
				
				// Posted to the scroll view so the scroll runs on the UI thread after the current
				// layout pass.
				scrollView.post(new ScrollRunnable(this));
				AchievementsView.pendingRefresh = false;				
			}
			// Runs whether or not new data was taken above, so every online load also starts a
			// background fetch.
			loadFromServer(activity);
		}
		else
		{
			PAManagerCore.getInstance().showNoConnecionDialog(activity);
		}
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// popScreen() removes the top entry and passes it to backScreen(); returning true for
			// all keys stops the activity from handling them.
			activity.backScreen(activity.popScreen());
		}
		return true;
	}
}
