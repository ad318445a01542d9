/*
 * Shows HTML content in a borderless dialog whose content layout and close button stay hidden
 * until a page finishes loading; any load error dismisses it. Construction disables AppLifecycle
 * and cancels the "event" notification. Every dismissal runs onDismiss, which re-enables
 * AppLifecycle and, if the checkbox is ticked, stores "showagain" = 1. loadHtml also resizes the
 * window, replacing the landscape size set in the constructor. A hyperlink click is handled by
 * EventLinkClickListener, which reads linkUrl after dismissing the dialog.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

public class EventDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private RelativeLayout parentLayout;
    private TextView hyperlinkText;
    private View actionBar;
    private ImageView closeButton;
    private WebView webView;
    private CheckBox dontShowAgain;
    /**
     * Set by setHyperlink and read by EventLinkClickListener; when it is null or blank, a link
     * click only closes the dialog.
     */
    String linkUrl;

    /**
     * Defines web client for handling video
     * 
     */
    private class WebVideoClient extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        public void onCompletion(MediaPlayer arg0) {
        }

        public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
            // Returning false means the media error is not handled here.
            return false;
        }

        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }
    }

    /**
     * Defines web client for handling page
     * 
     */
    private class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // This is what makes the layout and close button visible, and it runs on every
            // finished load, including pages opened from links inside the view.
            parentLayout.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error, including one on a link followed inside the view, closes the whole
            // dialog, which in turn runs onDismiss.
            EventDialog.this.dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading here keeps every navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    public EventDialog(final Context context, OnDismissListener listener) {
        super(context);
        // Window features must be requested before setContentView below, or Android rejects them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (UIController.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // suggest landscape mode
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The width is the visible frame width times UIController's scale factor and the
            // height is 90% of the frame height. For example, a 1920x1080 frame with factor 0.7
            // gives 1344x972.
            getWindow().setLayout((int) (r.width() * UIController.getScaleFactor()), (int) (r.height() * .9f));
        }

        setContentView(R.layout.pa_dialog_event);

        // Stays disabled while the dialog is open; onDismiss turns it back on.
        AppLifecycle.setEnabled(false);

        // listen for dismissal
        setOnDismissListener(this);

        // get view element
        parentLayout = (RelativeLayout) findViewById(R.id.pa_dlg_event_layout_parent);
        // Hidden until WebPageClient.onPageFinished, so nothing shows before the first page loads.
        parentLayout.setVisibility(View.GONE);

        hyperlinkText = (TextView) findViewById(R.id.pa_dlg_event_txt_hyperlink);
        hyperlinkText.setVisibility(View.GONE);
        hyperlinkText.setPaintFlags(hyperlinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // "do not show again" checkbox
        dontShowAgain = (CheckBox) findViewById(R.id.pa_dlg_event_checkbox);

        // a caller's listener runs after this one
        if (listener != null) {
            // This class's onDismiss still runs on dismissal, so the lifecycle flag and the
            // stored choice are handled before the caller's listener.
            final OnDismissListener callerListener = listener;
            setOnDismissListener(new OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    EventDialog.this.onDismiss(dialog);
                    callerListener.onDismiss(dialog);
                }
            });
        }

        // scale the hyperlink text with the screen density
        if (context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
            // Sizes are in sp: 17 at xhdpi (320 dpi) and above, 15 from hdpi (240 dpi) up to that,
            // and 12 below.
            hyperlinkText.setTextSize(17);
        }
        else {
            if (context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH) {
                hyperlinkText.setTextSize(15);
            }
            else {
                hyperlinkText.setTextSize(12);
            }
        }

        hyperlinkText.setOnClickListener(new EventLinkClickListener(this));

        // action button bar
        actionBar = findViewById(R.id.pa_dlg_event_bar_action);
        // The checkbox and action bar start hidden, and only showActions reveals them.
        hideActions();

        // close button
        closeButton = (ImageView) findViewById(R.id.pa_dlg_event_btn_close);
        // Shown again only by onPageFinished, so the dialog cannot be closed with this button
        // before a page loads.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new DismissClickListener(this));

        webView = (WebView)findViewById(R.id.pa_dlg_event_webImg);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(false);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Each client setter is guarded on its own, so a failure with one still leaves the other
        // registered.
        try {
            webView.setWebViewClient(new WebPageClient());
        }
        catch (Exception ex) { }
        try {
            webView.setWebChromeClient(new WebVideoClient());
        }
        catch (Exception ex) { }
        webView.setOnTouchListener(new TouchIgnoringListener(this));

        // cancel the pending event notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes any notification posted under the id that Notification.typeFromName gives for
        // "event".
        notificationManager.cancel(com.priterio.pyxis.int_.Notification.typeFromName("event"));
    }

    /**
     * 
     * Stores the choice not to show the dialog again
     * 
     */
    private void rememberChoice() {
        if (dontShowAgain.isChecked()) {
            // Stored only when ticked; an unticked box leaves any earlier value as it was, so the
            // flag is never reset here.
            PreferenceStore.putInt("showagain", 1);
        }
    }

    public void hideActions() {
        dontShowAgain.setVisibility(View.GONE);
        actionBar.setVisibility(View.GONE);
    }

    /**
     * 
     * Loads the HTML into the web viwe
     * 
     * @param data
     *            HTML to load
     */
    public void loadHtml(String data) {
        // With a null base URL, relative links in the HTML have nothing to resolve against. The
        // body wrapper removes the default margin and padding.
        webView.loadDataWithBaseURL(null, "<body style=\"margin: 0; padding: 0\">" + data + "</body>", "text/html", "utf-8", null);

        // Get the width and height of your screen.
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size comes from PAMainActivity.instance, which must be set before this is called.
        PAMainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        float wi = width / dm.xdpi;
        float hi = height / dm.ydpi;
        float x = wi * wi;
        float y = hi * hi;
        // The diagonal in inches comes from the physical dpi. For example, 2560x1600 at 300 dpi on
        // both axes gives about 8.5 by 5.3 inches and a diagonal near 10.1, so with a width of at
        // least 1280 the window is fixed at 800 px wide.
        double screenInches = Math.sqrt(y + x);
        if (screenInches >= 9.8f && width >= 1280) {
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. Both branches replace any landscape size
            // set in the constructor.
            getWindow().setLayout(800, -2);
        }
        else {
            getWindow().setLayout(-1, -2);
        }
    }

    public void setHyperlink(String linkText, String _linkUrl) {
        this.hyperlinkText.setText(linkText);
        this.linkUrl = _linkUrl;
        // The text is set either way. Null or blank text hides the link, while linkUrl is still
        // stored.
        if (linkText == null || linkText.trim().length() == 0) {
            this.hyperlinkText.setVisibility(View.GONE);
        }
        else {
            this.hyperlinkText.setVisibility(View.VISIBLE);
        }
    }

    public void showActions() {
        dontShowAgain.setVisibility(View.VISIBLE);
        actionBar.setVisibility(View.VISIBLE);
    }

    public void onCancel(DialogInterface dialog) {
        // Same steps as onDismiss; both leave the same state when repeated.
        AppLifecycle.setEnabled(true);

        // check if auto show again
        rememberChoice();
    }

    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including those from the link and from a load error, because
        // the constructor registers it directly or through the wrapper.
        AppLifecycle.setEnabled(true);

        // check if auto show again
        rememberChoice();
    }
}
