/*
 * Hosts a web-based ad game in a JavaScript-enabled WebView and hands its score to a submit step.
 * The constructor shows a loading dialog and configures the WebView. A caller then sets the entry
 * with setPosition and calls init, which may rotate the screen, resets the scores, registers the
 * adloader bridge and, if connected, starts loadAdsURLRunnalbe on a new thread. Once a page
 * finishes, an injected script polls the page every second through setgamekey. A finished game,
 * the back or home key, or an entry with no URL leads to submitScoreAdvergame.
 */
package com.priterio.leo.core.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PlayerInfo;

public class PAAdverGame extends LinearLayout
{
	/**
	 * Score the page reports when it signals the game is finished; init and onUpdateData reset it
	 * to 0.
	 */
	int adScore = 0;
	long gameScore = 0;
	private int nPosition =0;
	private String adsNo =null;
	/**
	 * Latest positive score polled from the page, updated even while the game is still running.
	 */
	int scorePlaying =0;
	
	boolean isNeedSwitchMode = false;
	int oldMode = 1;
	/**
	 * Value of the current entry's getScore(); "1" requests portrait, anything else landscape.
	 */
	private String modePortrait = "";
	private Runnable loadAdsURLRunnalbe = new AdsUrlRunnable(this);
		
	PAMainActivity mainActivity;
	private View adverGameView = null;
	private LinearLayout.LayoutParams adverGameViewParams = null;
	public WebView webView;
	
	private class PAAdsGameJavaScriptInterface{
		
		@JavascriptInterface
		public void getgamekey(String gamekey, String score)
		{
			Logger.print("Sam - PAAdverGame - JSinterface - getgamekey - key="+gamekey+" score="+score);
		}
		@JavascriptInterface
		public void setgamekey(String gamekey, String score)
		{
			try{
				// Blank scores are skipped, a non-numeric score is ignored by the catch, and zero
				// or negative values leave scorePlaying unchanged.
				if(score.trim().length()>0)
				{
					int temp = Integer.valueOf(score);
					if(temp>0)
					{
						scorePlaying=temp;
					}
				}
			}
			catch(Exception e)
			{
				
			}
			try{
				// The page signals the end with "1" or "true", ignoring case. Example:
				// setgamekey("true", "250") sets adScore to 250 and submits, while setgamekey("0",
				// "250") only sets scorePlaying to 250.
				if(gamekey!=null && 
						(gamekey.equalsIgnoreCase("1") || gamekey.equalsIgnoreCase("true")) )
				{
					adScore = Integer.valueOf(score);
					submitScoreAdvergame();
				}
				Logger.debug("game key","is initialized");
			}
			catch(Exception e)
			{
				BugSenseHandler.sendException(e);				
			}
		}
	}

	private class PAAdsGameWebViewClient extends WebViewClient{
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returning true stops the WebView from following any link the page navigates to, so
			// it stays on the page loaded by loadAdsURL.
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.print("Sam - PAAdverGame - PAAdverGame - onPageFinished - url="+url);
			PAManagerCore.getInstance().progressDialogDismiss();
			// Injects a loader that calls window.adloader.setgamekey every 1000 ms with the page's
			// isFinished and Score globals; the name must match the bridge registered in init.
			webView.loadUrl("javascript:function loadkey(){window.adloader.setgamekey(isFinished,Score);};var xInterval = setInterval(loadkey,1000);");
		}
		

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			Logger.print("Sam - PAAdverGame - PAAdverGame - onPageStarted - url="+url);
			super.onPageStarted(view, url, favicon);
		}
	}
	
	class PAAdsGameWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Shows the page's alert as a non-cancelable native dialog and returns true so the
			// WebView treats the alert as handled; the OK listener receives the JsResult.
			new AlertDialog.Builder(mainActivity)
			.setTitle("JavaScript Alert !")
			.setMessage(message)
			.setPositiveButton(R.string.pa_msg_ok,
					new JsConfirmClickListener2(this, result))
			.setCancelable(false)
			.create()
			.show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			// Confirm and prompt follow the same pattern as onJsAlert, each with a single OK
			// button.
			new AlertDialog.Builder(mainActivity)
			.setTitle("JavaScript Confirm Alert !")
			.setMessage(message)
			.setPositiveButton(R.string.pa_msg_ok,
					new JsConfirmClickListener(this, result))
			.setCancelable(false)
			.create()
			.show();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,String defaultValue, JsPromptResult result) {	
			new AlertDialog.Builder(mainActivity)
			.setTitle("JavaScript Prompt Alert !")
			.setMessage(message)
			.setPositiveButton(R.string.pa_msg_ok,
					new JsPromptClickListener(this, result))
			.setCancelable(false)
			.create()
			.show();
			return true;
		}


	}	
	
	public PAAdverGame(Context context)
	{
		super(context);
		// The context must be a PAMainActivity, or this cast throws ClassCastException.
		mainActivity = (PAMainActivity) context;
		PAManagerCore.getInstance().progressDialogShow(mainActivity, mainActivity.getString(R.string.pa_msg_loading));
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adverGameView = layoutInflater.inflate(R.layout.pa_adver_game, null);
		adverGameViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		gameScore = PAManagerCore.getInstance().getPaScore();
		adScore = 0;
		
		webView = (WebView)adverGameView.findViewById(R.id.pa_adver_game_layout_adview);
		
		// Enable javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        
        webSettings.setPluginState(WebSettings.PluginState.ON);
        
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        
        // Install the page and JavaScript dialog callbacks
        try
        {
        	webView.setWebViewClient(new PAAdsGameWebViewClient());
            webView.setWebChromeClient(new PAAdsGameWebChromeClient());
        }
        catch(Exception e)
        {
        	BugSenseHandler.sendException(e);
        }
		
	}

	
	public void init() 
	{
		checkScreenMode();
		
		adScore = 0;
		scorePlaying = 0;
		
		// Removing all views first lets init run again, since adding the game view while it is
		// still attached would throw.
		removeAllViews();
		addView(adverGameView, adverGameViewParams);
		
		try
		{
			webView.addJavascriptInterface(new PAAdsGameJavaScriptInterface(), "adloader");
			loadWebViewURL(mainActivity);
		}
		catch(Exception e)
		{
			BugSenseHandler.sendException(e);				
		}
		
	}
	
	private void checkScreenMode()
	{
		//set screen mode here
		try
		{
			// A missing list, an out-of-range position or a null value throws into the catch,
			// leaving the orientation as it was.
			modePortrait = ((PlayerInfo) PAManagerCore.getInstance().adverGameData.adverGameList.get(nPosition)).getScore();
			Logger.print("Sam - AdverGame - checkScreenMode - nPosition="+nPosition+" modePortrait="+modePortrait+" getRequestedOrientation="+mainActivity.getRequestedOrientation()+" orientation="+mainActivity.getResources().getConfiguration().orientation);
			//Set to Portrait
			if(modePortrait.trim().equalsIgnoreCase("1"))
			{
				// Rotates only when the current configuration differs. Example: an entry with "1"
				// on a landscape screen requests portrait and stores landscape in oldMode.
				if(mainActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					isNeedSwitchMode = true;
					oldMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				}				
			}
			//Set to Landscape
			else 
			{
				if(mainActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					isNeedSwitchMode = true;
					oldMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}
			}
		}
		catch(Exception e)
		{
			
		}		
	}
	
	final void loadAdsURL() {
		try
		{
			// With no entries, or an entry whose getGems() is empty, no page is loaded and the
			// score is submitted at once.
			int nbrCount = mainActivity.getAdverGameCount();
			if(nbrCount>0)
			{
				String url = ((PlayerInfo) PAManagerCore.getInstance().adverGameData.adverGameList.get(nPosition)).getGems();
				if(!url.equals("")){
					webView.loadUrl(url);
				}
				else
				{
					submitScoreAdvergame();
				}
			}
			else
			{
				submitScoreAdvergame();
			}
			
		}
		catch(Exception e)
		{
			BugSenseHandler.sendException(e);
			// The error runnable is posted so that it runs on the main handler's thread.
			PAManagerCore.getInstance().mainHandler.post(new WebGameErrorRunnable(this));
		}
	}
	
	public void loadWebViewURL(Context context)
	{
		
		if(PAManagerCore.getInstance().sessionManager.isConnected()) 
    	{	        		
			Thread mNetWorkThread = new Thread(null,loadAdsURLRunnalbe,"loadWebViewURL");
			mNetWorkThread.start();            		            		
    	}
    	else
    	{//Page error dialog
    		PAManagerCore.getInstance().showNoConnecionDialog(context);
    	}
	}
	
	public void onUpdateData() 
	{
		// Resets both scores and reloads the current entry, but unlike init it does not recheck
		// orientation or re-add the view.
		adScore = 0;
		scorePlaying =0;
		loadWebViewURL(mainActivity);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back and home are consumed and submit the score instead of passing on.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ) 
		{
			//check score here
			submitScoreAdvergame();
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	
	public void freeResource()
	{

	}
	
	public void setPosition(int pos)
	{
		// Negative positions are clamped to 0. There is no upper bound check, so a position past
		// the list ends in the caught exceptions of checkScreenMode or loadAdsURL.
		if(pos<0)
			pos=0;
		nPosition=pos;
	}
	
	public void submitScoreAdvergame()
	{
		// Posting to the main handler lets the JavaScript bridge call this, since WebView runs
		// bridge methods off the UI thread.
		PAManagerCore.getInstance().mainHandler.post(new SubmitScoreRunnable(this));	
	}
}//PAAdsGame
