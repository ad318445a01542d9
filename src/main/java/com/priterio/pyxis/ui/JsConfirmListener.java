/*
 * Dialog button handler that confirms a pending WebView JavaScript result, whichever button was
 * pressed.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
   result.confirm();
  }

  JsConfirmListener(PAPlayBmgActivity.JsDialogHandler owner, JsResult result) {
   this.owner=owner;
   this.result=result;
  }

  final PAPlayBmgActivity.JsDialogHandler owner;
  private final JsResult result;
 }
