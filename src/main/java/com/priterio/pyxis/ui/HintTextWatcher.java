package com.priterio.pyxis.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Keeps the alignment HintFocusListener gives a field: typed text to the right, the empty field
 * (showing its hint) to the left while it has no focus.
 */
class HintTextWatcher implements TextWatcher {
	private final EditText editText;

	HintTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.setGravity(s.length() > 0 || editText.hasFocus() ? Gravity.RIGHT : Gravity.LEFT);
	}
}
