/*
 * Runnable that HintFocusListener posts to an EditText, so the cursor is set to the saved position
 * after the focus change has been handled.
 */
package com.priterio.pyxis.ui;

import android.widget.EditText;

class CursorRestoreTask implements Runnable {
  final HintFocusListener owner;

  CursorRestoreTask(HintFocusListener owner, EditText editText, int pos) {
   this.owner=owner;
   this.editText=editText;
   this.pos=pos;
  }

  @Override
  public void run() {
   editText.setSelection(pos);
  }
  private final EditText editText;
  private final int pos;
 }
