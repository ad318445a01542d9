/*
 * Share popup dismiss callback that hides MainMenuFragment's dim overlay when it exists, ignoring
 * any exception thrown.
 */
package com.priterio.pyxis.ui;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.MainMenuFragment;

class PopupDismissCallback implements ShareDialog.DismissCallback {
  @Override
  public void onDismissed() {
   if(MainMenuFragment.dimLayout!=null) {
    try {
     MainMenuFragment.dimLayout.setVisibility(View.GONE);
    }catch (Exception e){}
   }

  }
 }
