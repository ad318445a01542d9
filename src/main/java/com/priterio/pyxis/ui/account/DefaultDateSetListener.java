/*
 * Receives the date chosen in the edit-profile picker, stores it in the view's shared calendar and
 * rejects dates after now.
 */
package com.priterio.pyxis.ui.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

import java.util.Calendar;

class DefaultDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EditProfileView owner;
	DefaultDateSetListener(EditProfileView owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The date goes into the shared calendar first because the check below compares that
		// calendar with the current time, and the next picker opens at it.
		owner.calendar.set(Calendar.YEAR, year);
		owner.calendar.set(Calendar.MONTH, monthOfYear);
		owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		Calendar now = Calendar.getInstance();
		if(owner.calendar.after(now)) {
			// A future date is reported through event 102 with the invalid-birthday message.
			// Otherwise the owner's showDatePicker runs.
			UIController.getInstance().onJson(102, JsonResults.buildResponse(2, owner.context.getString(R.string.pa_msg_invalid_birthday)));
		} else {
			owner.showDatePicker();
		}
	}
}
