/*
 * Click listener that cancels its dialog on any click, whichever view was clicked.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {
  private final Dialog dialog;

  DialogCancelListener2(Dialog dialog) {
   this.dialog=dialog;
  }

  @Override
  public void onClick(View view) {
   dialog.cancel();
  }
 }
