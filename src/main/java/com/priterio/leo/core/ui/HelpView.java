/*
 * A screen that shows the help forums in a WebView inside an inflated layout. JavaScript is on,
 * and a client drives a shared progress dialog: it calls showProgress when it takes over a link
 * and hideProgress when a page finishes. Each show also posts a hide 15 seconds later, so the
 * dialog cannot stay up indefinitely. The back key steps back through the web history until the
 * forums page or the start of history is reached, then pops the app's screen stack.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

public class HelpView extends LinearLayout {

    PAMainActivity activity;
    private ProgressDialog progressDialog;
    private WebView webView;

    public HelpView(Context context) {
        super(context);

        // The context must be a PAMainActivity or the cast throws. The activity is also used for
        // screen navigation.
        activity = (PAMainActivity) context;
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.pa_help, null);
        addView(layout, new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        webView = (WebView) layout.findViewById(R.id.pa_helpwebview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HelpWebViewClient(this));
        webView.loadUrl("https://helpdesk.example/forums");
    }

    final void showProgress()
    {
        if(progressDialog != null)
        {
            if(!progressDialog.isShowing())
            {
                progressDialog.show();
                PAManagerCore.getInstance().mainHandler.postDelayed(new HideProgressRunnable(this), 15000L);
            }
        } else
        {
            // The dialog is created once and reused. Later calls only reshow it if it is hidden.
            progressDialog = ProgressDialog.show(activity, "", "", true);
            progressDialog.setContentView(R.layout.pa_progress_dialog);
            PAManagerCore.getInstance().mainHandler.postDelayed(new HideProgressRunnable2(this), 15000L);
        }
    }

    final void hideProgress()
    {
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void reloadForums()
    {
        webView.loadUrl("https://helpdesk.example/forums");
    }

    public void onClose()
    {
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    public boolean onKeyDown(int keycode, KeyEvent keyevent)
    {
        if(keycode == KeyEvent.KEYCODE_BACK)
            try
            {
                // getUrl can be null before any page has loaded. The resulting exception is caught
                // below, and that path also leaves the screen.
                if(webView.getUrl().equals("https://helpdesk.example/forums") || !webView.canGoBack())
                {
                    activity.backScreen(activity.popScreen());
                }else
                {
                    webView.goBack();
                    Logger.print("mHelpWebView: " + webView.getUrl());
                }
                return true;
            }
            catch(Exception exception)
            {
                activity.backScreen(activity.popScreen());
            }
        boolean flag = super.onKeyDown(keycode, keyevent);
        return flag;
    }
}
