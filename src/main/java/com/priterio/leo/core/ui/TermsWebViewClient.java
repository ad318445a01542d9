/*
 * Keeps the shared progress dialog in step with the terms WebView. It is shown when a page starts
 * or a link is followed, and dismissed when a page finishes.
 */
package com.priterio.leo.core.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priterio.leo.core.PAManagerCore;

class TermsWebViewClient extends WebViewClient
{
    final TermsDialog owner;

    TermsWebViewClient(TermsDialog dialog)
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
        PAManagerCore.getInstance().progressDialogShow(owner.mainActivity, "Loading...");
    }
    
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // Loading the URL here and returning true keeps every followed link inside this WebView.
        PAManagerCore.getInstance().progressDialogShow(owner.mainActivity, "Loading...");
        webview.loadUrl(url);
        return true;
    }
    
}
