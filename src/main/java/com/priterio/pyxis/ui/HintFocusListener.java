/*
 * Focus listener for an EditText that swaps a placeholder hint for right-aligned input while the
 * field has focus. When focus leaves an empty field, it restores the hint with left alignment.
 */
package com.priterio.pyxis.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

class HintFocusListener implements View.OnFocusChangeListener {
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
   // when focusing, clear the hint and align the text to the right
   int pos=editText.getText().toString().length();

   if(hasFocus) {
    editText.setHint("");
    editText.setGravity(Gravity.RIGHT);
    // pos is the text length, so the posted task puts the cursor at the end once focus handling is
    // done.
    editText.post(new CursorRestoreTask(this,editText,pos));
   } else if(pos==0) {
    editText.setHint(hint);
    editText.setGravity(Gravity.LEFT);
   }
  }

  HintFocusListener(EditText editText, CharSequence hint) {
   this.editText=editText;
   this.hint=hint;
  }

  private final EditText editText;
  private final CharSequence hint;
 }
