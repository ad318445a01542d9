/*
 * Dismiss listener that turns AppLifecycle tracking back on whenever its dialog closes.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.int_.AppLifecycle;

class ResumeOnDismissListener implements DialogInterface.OnDismissListener {
  @Override
  public void onDismiss(DialogInterface dialogInterface) {
   AppLifecycle.setEnabled(true);
  }
 }
