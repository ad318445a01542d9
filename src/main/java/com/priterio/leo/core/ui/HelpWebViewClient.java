/*
 * WebView client for the help screen. It loads every link in the same view, logs it, and ties the
 * progress dialog to page loads.
 */
package com.priterio.leo.core.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priterio.leo.core.Logger;

class HelpWebViewClient extends WebViewClient {
    final HelpView helpView;

    HelpWebViewClient(HelpView helpview)
    {
        helpView = helpview;
    }

    public void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
        // Hides the dialog that shouldOverrideUrlLoading showed, once the page is done.
        helpView.hideProgress();
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        webview.loadUrl(s);
        Logger.print((new StringBuilder("url ")).append(s).toString());
        // the help site's root page closes the help screen
        if(s.equals("https://helpdesk.example/"))
        {
            helpView.activity.backScreen(helpView.activity.popScreen());
            return false;
        } else
        {
            helpView.showProgress();
            // True tells the WebView that the link is handled, which the loadUrl call above
            // already did.
            return true;
        }
    }
}
