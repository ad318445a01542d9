/*
 * Dialog that shows an authorization page in a WebView and checks each page start against the
 * library's redirect url. A redirect without error= carries the access token and user id. These
 * are stored on the ApiManager session along with a new Api client, and VkProfileFetchTask then
 * runs on a new thread and reports to listener. Any redirect to that url dismisses the dialog,
 * with or without an error.
 */
package com.priterio.pyxis.platformlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.ApiManager;
import com.perm.kate.api.Api;
import com.perm.kate.api.Auth;

public class VkAuthDialog extends Dialog {
    private static Context appContext;
    /**
     * pageLoaded is static, so every instance shares it. It is cleared when a page starts and set
     * when a page finishes.
     */
    private static boolean pageLoaded;
    private RelativeLayout container;
    ResultCallback listener;

    class AuthWebViewClient extends WebViewClient {
        AuthWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The url is checked when loading starts, before the page has loaded.
            VkAuthDialog.this.handleRedirect(url);
            VkAuthDialog.pageLoaded = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The container's visibility is set here each time a page finishes, replacing the
            // value set when the dialog was built.
            VkAuthDialog.this.container.setVisibility(0);
            VkAuthDialog.pageLoaded = true;
        }
    }

    static {
        pageLoaded = true;
        appContext = null;
    }

    public VkAuthDialog(Dialog w, Context activity, ResultCallback callback) {
        super(activity, android.R.style.Theme_Panel);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(2);
        // appContext is static, so each new dialog replaces the context kept by the previous one.
        appContext = activity;
        this.listener = callback;
        requestWindowFeature(1);
        this.container = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        WebView webView = new WebView(activity);
        this.container.addView(webView, params);
        setContentView(this.container, params);
        this.container.setVisibility(4);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.setWebViewClient(new AuthWebViewClient());
        CookieSyncManager.createInstance(activity);
        // The WebView cache and all cookies are cleared before the authorization page loads, so
        // cookies from an earlier sign-in are not sent with it.
        CookieManager.getInstance().removeAllCookie();
        // A failure to build or load the authorization url is ignored, and the dialog is left
        // without a page.
        try {
            webView.loadUrl(Auth.getUrl(PlatformContext.getInstance().appKey, Auth.getSettings()));
        } catch (Exception e) {
        }
    }

    // Swaps the sex codes 0 and 2, leaving any other value as it is
    int invertCode(int sex) {
        if (sex == 2) {
            return 0;
        }
        if (sex == 0) {
            return 2;
        }
        return sex;
    }

    private void handleRedirect(String url) {
        try {
            if (url != null) {
                if (url.startsWith(Auth.redirect_url)) {
                    if (!url.contains("error=")) {
                        // The parsed result holds the token at index 0 and the user id at index 1.
                        // A non-numeric id throws into the catch below, and the dialog is then not
                        // dismissed.
                        String[] auth_result = Auth.parseRedirectUrl(url);
                        ApiManager.getInstance().session.setAccessToken(auth_result[0]);
                        ApiManager.getInstance().session.setUserId(Long.parseLong(auth_result[1]));
                        // Sex is set to 2 here; VkProfileFetchTask replaces it with the profile
                        // value.
                        ApiManager.getInstance().session.setSex(2);
                        ApiManager.getInstance().api = new Api(ApiManager.getInstance().session.getAccessToken(), PlatformContext.getInstance().appKey);
                        new Thread(new VkProfileFetchTask(this)).start();
                    }
                    // Dismissal follows both successful and error redirects; for a success, the
                    // profile fetch keeps running on its own thread.
                    dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
