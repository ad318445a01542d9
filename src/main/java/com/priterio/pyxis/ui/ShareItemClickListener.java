/*
 * Click listener for one share row. It reports the row's position and id to the dialog's listener,
 * if one is set. It then closes the popup unless the option reports itself as selected.
 */
package com.priterio.pyxis.ui;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
  final ShareDialog popup;

  ShareItemClickListener(ShareDialog popup, int pos, int actionId) {
   this.popup=popup;
   this.position=pos;
   this.type=actionId;
  }

  @Override
  public void onClick(View view) {
   if(popup.itemClickListener!=null) {
    popup.itemClickListener.onOptionSelected(popup,position,type);
   }
   if(!popup.getItem(position).isSelected()) {
    // itemClicked is set before dismiss() so the dialog's onDismiss skips the dismiss callback.
    popup.itemClicked=true;
    popup.dismiss();
   }
  }
  private final int position;
  private final int type;
 }
