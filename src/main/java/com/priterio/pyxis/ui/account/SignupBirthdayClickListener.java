/*
 * Opens a date picker seeded with the signup view's shared calendar date, and sends the chosen
 * date to that view's birthday listener.
 */
package com.priterio.pyxis.ui.account;

import android.app.DatePickerDialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

class SignupBirthdayClickListener implements View.OnClickListener {
	final SignupView2 owner;
	SignupBirthdayClickListener(SignupView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DatePickerDialog datePicker = new DatePickerDialog(owner.getContext(),
				owner.birthdayListener,
				owner.calendar.get(Calendar.YEAR),
				owner.calendar.get(Calendar.MONTH),
				owner.calendar.get(Calendar.DAY_OF_MONTH));
		try {
			// On API 11 and later, the picker's fields cannot take focus, which blocks typed
			// entry, and days after now cannot be picked. Failures here are ignored and the dialog
			// still opens.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				datePicker.getDatePicker().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				datePicker.getDatePicker().setMaxDate(new Date().getTime());
			}
		} catch (Exception e) {
		}
		datePicker.show();
	}
}
