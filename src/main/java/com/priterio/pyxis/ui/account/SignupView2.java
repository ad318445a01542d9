/*
 * Second signup screen: it shows the user's photo, name, read-only email, a birthday field and a
 * gender choice, and submits them. Tapping the birthday field opens a picker seeded from the
 * shared calendar; its listener writes the date back into that calendar and, through
 * updateBirthdayText, into the field. submitSignup normalizes and checks the name and birthday,
 * then sends them with the gender as event 401; on bad input it shows an alert and sends nothing.
 * bindUserInfo fills the fields from a user JSON object.
 */
package com.priterio.pyxis.ui.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class SignupView2 extends LinearLayout {
	private ImageView photoView;
	EditText nameEdit;
	private EditText emailEdit;
	EditText birthYearEdit;
	RadioButton maleRadio, femaleRadio;
	private TextView maleText, femaleText;
	private Button loginButton;

	/**
	 * Starts at the current date and time. The picker click listener reads it and the date-set
	 * listener writes it.
	 */
	Calendar calendar = Calendar.getInstance();
	DatePickerDialog.OnDateSetListener birthdayListener = new SignupDateSetListener(this);

	public SignupView2(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pa_after_signup, this, true);
		View backBtn = view.findViewById(R.id.back_btn);
		backBtn.setVisibility(View.GONE);

		photoView = (ImageView) view.findViewById(R.id.pa_after_signup_img_user_photo);

		nameEdit = (EditText) view.findViewById(R.id.pa_after_signup_edt_name);
		DialogUtils.bindHintBehavior(nameEdit);

		emailEdit = (EditText) view.findViewById(R.id.pa_after_signup_edt_email);
		DialogUtils.bindHintBehavior(emailEdit);

		birthYearEdit = (EditText) view.findViewById(R.id.pa_after_signup_edt_birthyear);
		DialogUtils.bindHintBehavior(birthYearEdit);
		// birthdayClickListener is declared below the constructor, but Java runs all field
		// initializers before the constructor body, so it is already set here.
		birthYearEdit.setOnClickListener(this.birthdayClickListener);

		/** männlich */
		maleRadio = (RadioButton) view.findViewById(R.id.pa_after_signup_radio_male);
		femaleRadio = (RadioButton) view.findViewById(R.id.pa_after_signup_radio_female);
		maleText = (TextView) view.findViewById(R.id.pa_after_signup_txt_male);
		// The labels are made clickable so that taps on the text, not only on the radio buttons,
		// choose a gender.
		maleText.setClickable(true);
		maleText.setOnClickListener(new MaleRadioClickListener(this));
		/** weiblich */
		femaleText = (TextView) view.findViewById(R.id.pa_after_signup_txt_female);
		femaleText.setClickable(true);
		femaleText.setOnClickListener(new FirstOptionClickListener(this));

		loginButton = (Button) view.findViewById(R.id.pa_after_signup_btn_login);
		loginButton.setOnClickListener(new SubmitClickListener2(this));

		View changePhotoButton = view.findViewById(R.id.pa_after_signup_btn_change_user_photo);
		changePhotoButton.setOnClickListener(new ConfirmClickListener(this));
	}

	private OnClickListener birthdayClickListener = new SignupBirthdayClickListener(this);

	final void updateBirthdayText() {
		// Locale.US keeps the digits ASCII, so text such as 1990-04-07 matches the pattern that
		// submitSignup checks.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		birthYearEdit.setText(sdf.format(calendar.getTime()));
	}

	final void submitSignup(String name, String birthday, int gender) {
		// trim and collapse repeated whitespace
		name = name.replaceAll("^\\s+|\\s+$", "").replaceAll("\\s{2,}", " ");
		// Length is checked after normalizing: "  Ann   Lee " becomes "Ann Lee", 7 characters, and
		// is accepted. A single character, or more than 30, brings up the invalid-username alert.
		if(name.length() >= 2 && name.length() <= 30) {
			// an optional birthday must be in yyyy-MM-dd form
			if(birthday != null && birthday.length() > 0) {
				// The pattern accepts years 1900 to 2099, months 01 to 12 and days 01 to 31,
				// without checking each month's length. A null or empty birthday skips this check.
				if(!birthday.matches("^((19|20)\\d\\d)-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|3[01])$")) {
					DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_invalid_birthday));
					return;
				}
			}
			// The payload order is name, birthday, then gender as text. A null birthday is passed
			// on as a null element.
			ArrayList<String> actionJson = new ArrayList<String>();
			actionJson.add(name);
			actionJson.add(birthday);
			actionJson.add(String.valueOf(gender));
			UIController.getInstance().onStringList(401, actionJson);
		} else {
			DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_invalidusername));
		}
	}
	
	public void loadPhoto(String imageUrl) {
		// Loads the image at the given URL into the photo view through the universal image loader.
		ImageLoader.getInstance().displayImage(imageUrl, photoView);
	}

	public void bindUserInfo(JSONObject user) {
		// optString yields an empty string for a missing key, so absent fields clear the inputs
		// instead of failing.
		nameEdit.setText(user.optString("userNick"));
		emailEdit.setText(user.optString("useraccount"));
		ImageLoader.getInstance().displayImage(user.optString("userImg"), this.photoView);

		// The email comes from the account and cannot be edited or focused after binding.
		emailEdit.setEnabled(false);
		emailEdit.setFocusable(false);
	}
}
