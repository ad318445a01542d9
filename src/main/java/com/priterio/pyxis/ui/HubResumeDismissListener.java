/*
 * Dismiss listener that re-enables AppLifecycle tracking whenever its dialog closes, for any
 * reason.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.int_.AppLifecycle;

class HubResumeDismissListener implements DialogInterface.OnDismissListener {
  @Override
  public void onDismiss(DialogInterface dialogInterface) {
   AppLifecycle.setEnabled(true);
  }
 }
