/*
 * Click listener that reports a click to an optional dialog listener as BUTTON_POSITIVE and then
 * cancels the dialog. The cancel happens whether or not a listener was given.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogDismissButtonListener implements View.OnClickListener {
  DialogDismissButtonListener(DialogInterface.OnClickListener listener, Dialog dialog) {
   this.listener=listener;
   this.dialog=dialog;
  }

  @Override
  public void onClick(View view) {
   if(listener!=null) { listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE); }
   dialog.cancel();
  }

  private final Dialog dialog;
  private final DialogInterface.OnClickListener listener;
 }
