/*
 * OK handler for the profile-updated notice. It calls PALib.flushPending and then reapplies the
 * locale through the owning callback's UIController.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.PALib;

class ProfileUpdateOkListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      PALib.flushPending();
   owner.owner.applyLocale();
  }

  ProfileUpdateOkListener(ProfileUpdateCallback owner) {
   this.owner=owner;
  }
  final ProfileUpdateCallback owner;
 }
