/*
 * Contract between a WebView page and native code: "adloader" is the exposed object name, one
 * script calls setgamekey with the page's isFinished and Score every 1000 ms, and another resets
 * isFinished and stops that timer.
 */
package com.priterio.pyxis.ui;

import android.webkit.JavascriptInterface;

public interface PAJavascriptInterface {
	
	public static final String loadJavascriptFunction = 
			  "javascript:function loadkey()" +
			  "{" +
			      "window.adloader.setgamekey(isFinished,Score);" +
			  "};" +
			  "var xInterval = setInterval(loadkey,1000);";
	
	public static final String clearJavascriptFunction = 
			  "javascript:localStorage.setItem('isFinished','0');" +
			  "clearInterval(xInterval);";

	static final String interfaceName = "adloader";
	
	@JavascriptInterface
	void setgamekey(String isFinished, String score);	
}
