/*
 * Receives the signup birthday from the picker and stores it in the view's shared calendar, then
 * either rejects a future date or shows it in the field.
 */
package com.priterio.pyxis.ui.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

import java.util.Calendar;

class SignupDateSetListener implements DatePickerDialog.OnDateSetListener {
	final SignupView2 owner;
	SignupDateSetListener(SignupView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Storing the date first lets the check compare the whole calendar with now, and the next
		// picker opens at this date.
		owner.calendar.set(Calendar.YEAR, year);
		owner.calendar.set(Calendar.MONTH, monthOfYear);
		owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		Calendar now = Calendar.getInstance();
		if(owner.calendar.after(now)) {
			// A future date is reported as event 102 with the invalid-birthday message, and the
			// text field stays as it was. Otherwise the date is written into the field as
			// yyyy-MM-dd.
			UIController.getInstance().onJson(102, JsonResults.buildResponse(2, owner.getContext().getString(R.string.pa_msg_invalid_birthday)));
		} else {
			owner.updateBirthdayText();
		}
	}
}
