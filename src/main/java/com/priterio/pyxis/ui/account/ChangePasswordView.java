/*
 * Change-password form. The constructor wires the submit button to this view's onClick and the
 * back button to a ConfirmCloseClickListener, and it shows the email of SectionsFragment's
 * topSection. onClick checks the three fields in a fixed order and shows one notice dialog for the
 * first check that fails. Only when every check passes does it send the current and new password
 * to UIController under code 905.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.SectionsFragment;

import java.util.ArrayList;

public class ChangePasswordView extends LinearLayout implements OnClickListener {
	Context						context;

	EditText					currentPassword;
	EditText					newPassword;
	EditText					confirmPassword;
	TextView					userEmail;

	public ChangePasswordView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root and attachToRoot true returns this view, so
		// v.findViewById and the plain findViewById calls below search the same tree.
		View v = mInflater.inflate(R.layout.pa_myprofile_change_password, this, true);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		currentPassword = (EditText) v.findViewById(R.id.current_password);
		newPassword = (EditText) v.findViewById(R.id.new_password);
		confirmPassword = (EditText) v.findViewById(R.id.confirm_new_password);
		userEmail = (TextView) v.findViewById(R.id.text_useremail);

		findViewById(R.id.pa_myprofile_change_password_btn_submit).setOnClickListener(this);
		((ImageView) v.findViewById(R.id.btn_back)).setOnClickListener(new ConfirmCloseClickListener(this));
		// The email is read at construction time, so SectionsFragment.getInstance() must already
		// hold a non-null topSection or this line throws NullPointerException.
		userEmail.setText(SectionsFragment.getInstance().topSection.email);
	}

	public void clearFields() {
		// The constructor assigns all three fields together, so checking currentPassword alone
		// stands for all of them.
		if (currentPassword != null) {
			currentPassword.setText("");
			newPassword.setText("");
			confirmPassword.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pa_myprofile_change_password_btn_submit) {
			// Assign edittext values
			String currentPass = currentPassword.getText().toString();
			String newPass = newPassword.getText().toString();
			String confirmPass = confirmPassword.getText().toString();
			ArrayList<String> params;

			// Current Password is empty
			if (currentPass == null || TextUtils.isEmpty(currentPass)) {
				DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext()
						.getString(R.string.txt_enter_current_pass));

			}
			// New password is empty
			else if (newPass == null || TextUtils.isEmpty(newPass)) {
				DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext()
						.getString(R.string.txt_enter_new_pass));

			}
			// confirm passord is empty
			else if (confirmPass == null || TextUtils.isEmpty(confirmPass)) {
				DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext()
						.getString(R.string.txt_enter_confirm_new_pass));

			}
			// password validation
			else if (!DialogUtils.isValidUserId(newPass)) {
				// The new password must pass DialogUtils.isValidUserId before the match check
				// runs, so an invalid pair that matches still gets the invalid-password notice.
				DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext()
						.getString(R.string.pa_msg_invalidpass));
			} else if (!newPass.equals(confirmPass)) {
				// The match uses an exact, case-sensitive equals, so new "abc123" with confirm
				// "ABC123" passes the earlier checks, if the format check allows it, and lands
				// here.
				DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext()
						.getString(R.string.pa_msg_invalidconfirmpass));
			}
			// success
			else {
				// List order is the contract with the 905 handler: index 0 is the current password
				// and index 1 the new one; the confirmation is not sent.
				params = new ArrayList<String>();
				params.add(currentPass);
				params.add(newPass);
				UIController.getInstance().onStringList(905, params);
			}
		}
	}
}
