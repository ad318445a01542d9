/*
 * Click listener that passes a view click to an optional dialog listener as BUTTON_POSITIVE and
 * then cancels the dialog.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {
  DialogButtonListener(DialogInterface.OnClickListener listener, Dialog dialog) {
   this.listener=listener;
   this.dialog=dialog;
  }

  @Override
  public void onClick(View view) {
   if(listener!=null) {
    listener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
   }
   // The dialog is cancelled even when no listener was given.
   dialog.cancel();
  }

  private final DialogInterface.OnClickListener listener;
  private final Dialog dialog;
 }
