package com.priterio.pyxis.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays a bonus mini-game (BMG): a web page in a WebView. The page's script reports through the
 * "adloader" bridge (setgamekey(isFinished, Score), polled every second); when it is finished, or
 * the player goes back, the scores return to PAMainActivity (request 102 or 103).
 */
public class PAPlayBmgActivity extends Activity implements PAJavascriptInterface {

	WebView webView;
	String url;
	String bmgno;
	String oppouserno;
	String challengeid;
	String pascore;
	int adScore = 0;
	int scorePlaying = 0;
	long startTime;

	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		// "1" marks a game played upright
		setRequestedOrientation("1".equals(extras.getString("Orientation"))
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		url = extras.getString("Bmgurl");
		bmgno = extras.getString("Bmgno");
		oppouserno = extras.getString("Oppoappuserno");
		challengeid = extras.getString("Challengeid");
		pascore = extras.getString("Gamescore");

		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new BmgWebViewClient());
		webView.setWebChromeClient(new BmgChromeClient());
		webView.addJavascriptInterface(this, interfaceName);
		setContentView(webView);

		startTime = System.currentTimeMillis();
		handler.post(new UrlLoaderTask(this));
	}

	/**
	 * Called by the page's script: Score is the score so far, and a finished game ("1" or "true")
	 * ends the play with that score.
	 */
	@Override
	@JavascriptInterface
	public void setgamekey(String isFinished, String score) {
		try {
			int value = Integer.parseInt(score.trim());
			if (value > 0) {
				scorePlaying = value;
			}
			if ("1".equals(isFinished) || "true".equalsIgnoreCase(isFinished)) {
				adScore = value;
				submitScoreAdvergame();
			}
		} catch (Exception e) {
		}
	}

	void submitScoreAdvergame() {
		handler.post(new ResultIntentTask(this));
	}

	@Override
	public void onBackPressed() {
		submitScoreAdvergame();
	}

	/** A page's JavaScript dialog: the message, and OK, which lets the page's script go on. */
	private void showJsDialog(String message, DialogInterface.OnClickListener ok) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, ok).setCancelable(false).show();
	}

	private class BmgWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			view.loadUrl(loadJavascriptFunction);
		}
	}

	/** Answers the page's confirm() boxes. */
	class JsDialogHandler extends WebChromeClient {
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			showJsDialog(message, new JsConfirmListener(this, result));
			return true;
		}
	}

	/** Answers the page's alert() and prompt() boxes as well. */
	class BmgChromeClient extends JsDialogHandler {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			showJsDialog(message, new JsAlertConfirmListener(this, result));
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			showJsDialog(message, new JsPromptConfirmListener(this, result));
			return true;
		}
	}
}
