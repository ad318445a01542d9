package com.priterio.pyxis.ui;

import android.content.DialogInterface;

class ExitConfirmListener2 implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface d, int i) {
      // The pressed button is ignored; finalized(true) is called whenever the main activity instance exists.
      if (PAMainActivity.instance != null) PAMainActivity.instance.finalized(true);
  }

  ExitConfirmListener2(UIController owner) {
   this.owner=owner;
  }
  final UIController owner;
 }
