/*
 * Shows the adver games list with skip and play buttons, inside an activity that must be a
 * PAMainActivity. Rows come from the games list held by PAManagerCore, and the adapter is attached
 * to the ListView only when an AsyncTask finishes. selectedIndex is shared with the item click
 * listener. A row tap or a play press sends the chosen game's name as the ad ID and posts the play
 * task to the main handler. Skip and the back key submit the challenge score instead.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.adapter.AdverGamesAdapter;
import com.priterio.leo.core.data.PlayerInfo;

public class AdverGamesListView extends LinearLayout implements View.OnClickListener
{	
	Button playButton;
	private Button skipButton;

	AdverGamesAdapter adapter;
	ListView listView;
	/**
	 * -1 means no row is chosen; the item click listener sets it and resetSelection clears it.
	 */
	int selectedIndex = -1;

	private LoadAdapterTask loadTask;

	PAMainActivity activity;
	
	public AdverGamesListView(Context context)
	{
		super(context); 
		// A context that is not a PAMainActivity makes this cast throw ClassCastException.
		activity = (PAMainActivity) context;
		LayoutInflater li = LayoutInflater.from(context);
		LinearLayout myView = (LinearLayout) li.inflate(R.layout.pa_adver_games_list, null);	
		addView(myView);
		
		this.setBackgroundResource(R.color.white_Main);
		
		skipButton = (Button)myView.findViewById(R.id.pa_adver_games_list_layout_bottom_btn_skip);
		skipButton.setOnClickListener(this);
		
		playButton = (Button)myView.findViewById(R.id.pa_adver_games_list_layout_bottom_btn_play);
		playButton.setOnClickListener(this); 
		
		adapter = new AdverGamesAdapter(activity, R.layout.pa_adver_games_list_row_item, PAManagerCore.getInstance().adverGameData.games);
		// Changes to the backing list do not redraw the rows by themselves, so resetSelection and
		// the click listener call notifyDataSetChanged explicitly.
		adapter.setNotifyOnChange(false);
		listView = (ListView)myView.findViewById(R.id.pa_adver_games_list_view);		
		listView.setDividerHeight(1);
		listView.setFooterDividersEnabled(false);
		
		// Start background task to attach the adapter to the list
		loadTask = new LoadAdapterTask();
		// The adapter is set only in onPostExecute, so the list shows no rows until the task
		// completes.
		loadTask.execute();
		
		listView.setOnItemClickListener(new AdverGamesItemClickListener(this));
		listView.setOnTouchListener(new ListTouchListener(this));
	}
	
	public final void resetSelection()
	{
		selectedIndex = -1;
		adapter.notifyDataSetChanged();
		playButton.setBackgroundResource(R.drawable.pa_button_gray);
	}
	
	final void submitSelectedAd()
	{
		// With no selection nothing happens, so pressing play before tapping a row is ignored.
		if (selectedIndex != -1) {
			try
			{
				PAManagerCore.getInstance().setAdID(((PlayerInfo) PAManagerCore.getInstance().adverGameData.games.get(selectedIndex)).getName());
			}
			catch(Exception e)
			{
				// Any failure, such as an index past the end of the games list, falls back to ad
				// ID "0", and the play task is still posted.
				PAManagerCore.getInstance().setAdID("0");
			}
			PAManagerCore.getInstance().mainHandler.post(new AdverGamePlayTask(this));	
		}		
	}

	
	   public int getSelectedIndex(){
		   return selectedIndex;
	   }
	
	public void onPause() {}
	public void onResume() {}

	public void onClick(View v) {
		if (v == skipButton)
		{
			Logger.print("Ellis - PAAdverGamesList - onClick - Skip - submitGameScore");
			PAManagerCore.getInstance().setChallengeMessageResult(activity.getString(R.string.pa_text_title_challenge_result));
			PAManagerCore.getInstance().challengeSubmitGameScore(activity, PAManagerCore.getInstance().getPaScore(), PAManagerCore.getInstance().getAdScore());
		}
		else if(v == playButton)
		{
			submitSelectedAd();
		}
	}	   		  
		   
		  public boolean onKeyDown(int keyCode, KeyEvent msg)
		  { 
		  	if (keyCode == KeyEvent.KEYCODE_BACK) {
		  		Logger.print("Ellis - PAAdverGamesList - onKeyDown - submitGameScore");
		  		PAManagerCore.getInstance().setChallengeMessageResult(activity.getString(R.string.pa_text_title_challenge_result));
		  		PAManagerCore.getInstance().challengeSubmitGameScore(activity, PAManagerCore.getInstance().getPaScore(), PAManagerCore.getInstance().getAdScore());
		  	}
		  	
		  	// Returns true for every key, so back and all other keys count as handled here.
		  	return true;	        		
		}

		private class LoadAdapterTask extends AsyncTask<Void, Void, Void>
		{
			/**
			 * No work happens in the background; the task only defers setAdapter until
			 * onPostExecute.
			 */
			protected Void loadInBackground(Void... params) {
		    	return null;
		    }
		    
		    protected void onLoadDone(Void data) {
		       listView.setAdapter(adapter); 
		       super.onPostExecute(data);
		    }

			@Override
			protected Void doInBackground(Void... params) 
			{
				return loadInBackground(params);
			}

			@Override
			protected void onPostExecute(Void result) {
				onLoadDone(result);
			}			
			
		}
}
