/*
 * Dialog button handler that confirms a pending JavaScript prompt from the ad game's web chrome
 * client; it uses the no-argument confirm, so no prompt text is supplied.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptClickListener implements DialogInterface.OnClickListener
{
    final PAAdverGame.PAAdsGameWebChromeClient client;
    private final JsPromptResult result;
    JsPromptClickListener(PAAdverGame.PAAdsGameWebChromeClient paadsgamewebchromeclient,JsPromptResult jspromptresult)
    {
        client = paadsgamewebchromeclient;
        result = jspromptresult;
    }
    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        result.confirm();
    }
}
