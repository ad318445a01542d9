/*
 * OK handler for the password-updated notice. It navigates back through UIController, then
 * reapplies the locale on the UIController held by the owning callback.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

class PasswordOkListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
          UIController.goBack();
          owner.owner.applyLocale();
  }

  PasswordOkListener(PasswordUpdateCallback owner) {
   this.owner=owner;
  }
  final PasswordUpdateCallback owner;
 }
