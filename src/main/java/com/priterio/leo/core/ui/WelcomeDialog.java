/*
 * Full-screen welcome dialog that shows the terms page in a WebView with decline and OK buttons.
 * setup must run before the dialog shows anything. It resets signedUp, wires
 * WelcomeDeclineClickListener and WelcomeOkClickListener, installs the content and starts loading
 * with a WelcomeWebViewClient. signedUp is read later by the decline button and the back key,
 * which skip exiting to the game when it is true, and by the OK handler to choose its branch.
 */
package com.priterio.leo.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;

public class WelcomeDialog extends Dialog {

    WelcomeDialog self;
    Context context;
    private View contentView;
    private WebView webView;
    private Button declineButton;
    private Button okButton;
    private LinearLayout.LayoutParams contentParams;
    public boolean signedUp = false;

    public WelcomeDialog(Context context)
    {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        self = this;
        this.context = context;
        // Must come before setContentView, which setup calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pa_welcome, null);
        contentParams = new LinearLayout.LayoutParams(-1, -1);
    }

    public void setup()
    {
        // Reset on every setup, so a true value set before this call is discarded.
        signedUp = false;
        declineButton = (Button)contentView.findViewById(R.id.pa_welcome_decline);
        declineButton.setOnClickListener(new WelcomeDeclineClickListener(this));
        okButton = (Button)contentView.findViewById(R.id.pa_welcome_ok);
        okButton.setOnClickListener(new WelcomeOkClickListener(this));
        setContentView(contentView, contentParams);
        // The dialog's findViewById can find the WebView only after setContentView above has
        // installed contentView.
        webView = (WebView)findViewById(R.id.pa_welcome_webview);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl("http://portal.example/termsconditions.html");
        webView.setWebViewClient(new WelcomeWebViewClient(this));
    }


    /**
     * Back dismisses, then exits to the game unless signedUp is true; other keys get the default
     * handling.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(i == KeyEvent.KEYCODE_BACK) {
            self.dismiss();
            if(!signedUp){
                PAMainActivity.getInstance().exitToGame();
            }
        }
        return i == KeyEvent.KEYCODE_BACK || super.onKeyDown(i, keyevent);
    }

}
