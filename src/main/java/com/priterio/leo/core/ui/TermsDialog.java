/*
 * Full-screen dialog with no title that shows the terms and conditions page in a WebView. The
 * constructor only inflates the layout. showTerms must be called before anything appears, because
 * it wires the back button, installs the content view and starts loading the page with a
 * TermsWebViewClient attached.
 */
package com.priterio.leo.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;

public class TermsDialog extends Dialog {
    
    TermsDialog self;
    PAMainActivity mainActivity;
    private WebView webView;
    private Button backButton;
    private View contentView;
    private LinearLayout.LayoutParams contentParams;
    
    public TermsDialog(Context context)
    {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        self = this;
        mainActivity = ((PAMainActivity) context);
        // Window features must be requested before any content is added, which is why
        // setContentView runs later in showTerms.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pa_term_condition, null);
        contentParams = new LinearLayout.LayoutParams(-1, -1);
    }
    
    public void showTerms()
    {
        backButton = (Button)contentView.findViewById(R.id.pa_term_condition_back);
        backButton.setOnClickListener(new TermsBackClickListener(this));
        // The dialog's findViewById below can find the WebView only after this call has installed
        // contentView.
        setContentView(contentView, contentParams);
        webView = (WebView)findViewById(R.id.pa_term_condition_webview);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl("http://portal.example/termsconditions.html");
        webView.setWebViewClient(new TermsWebViewClient(this));
    }

}
