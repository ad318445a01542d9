/*
 * Keeps the shared progress dialog in step with the welcome WebView, using the dialog's context.
 * It is shown when a page starts or a link is followed, and dismissed when a page finishes.
 */
package com.priterio.leo.core.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priterio.leo.core.PAManagerCore;

class WelcomeWebViewClient extends WebViewClient
{
    final WelcomeDialog owner;

    WelcomeWebViewClient(WelcomeDialog dialog)
    {
        owner = dialog;
    }
    
    public void onPageFinished(WebView webview, String s)
    {
        PAManagerCore.getInstance().progressDialogDismiss();
    }
    
    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
        PAManagerCore.getInstance().progressDialogShow(owner.context, "Loading...");
    }
    
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // Loading the URL here and returning true keeps every followed link inside this WebView.
        PAManagerCore.getInstance().progressDialogShow(owner.context, "Loading...");
        webview.loadUrl(url);
        return true;
    }
}
