/*
 * Opens a date picker seeded with the edit-profile view's shared calendar date, and sends the
 * chosen date to that view's date-set listener.
 */
package com.priterio.pyxis.ui.account;

import android.app.DatePickerDialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.Logger;

import java.util.Calendar;
import java.util.Date;

class BirthdayPickerClickListener implements View.OnClickListener {
	final EditProfileView owner;
	BirthdayPickerClickListener(EditProfileView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DatePickerDialog datePicker = new DatePickerDialog(owner.getContext(),
				owner.dateSetListener,
				owner.calendar.get(Calendar.YEAR),
				owner.calendar.get(Calendar.MONTH),
				owner.calendar.get(Calendar.DAY_OF_MONTH));

		try {
			Logger.logInfo("jdoe Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT);
			// On API 11 and later, the picker's child fields cannot take focus, so dates cannot be
			// typed in, and days after now cannot be picked.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				datePicker.getDatePicker().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				datePicker.getDatePicker().setMaxDate(new Date().getTime());
			}
		} catch (Exception e) {
		}

		// Any exception while setting those limits is ignored, so the dialog still opens, just
		// without them.
		datePicker.show();
	}
}
