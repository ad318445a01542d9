/*
 * Dialog button handler that confirms a pending JavaScript dialog result from the ad game's web
 * chrome client, so the page's waiting call returns as accepted.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener
{
    final PAAdverGame.PAAdsGameWebChromeClient client;
    private final JsResult result;
    JsConfirmClickListener(PAAdverGame.PAAdsGameWebChromeClient paadsgamewebchromeclient,JsResult jsresult)
    {
        client = paadsgamewebchromeclient;
        result = jsresult;
    }
    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        result.confirm();
    }
}
