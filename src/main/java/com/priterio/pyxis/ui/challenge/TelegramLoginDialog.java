/*
 * Runs a two-step phone sign-in. In the phone stage requestCode sends the number to UIController
 * under code 213. In the code stage sendActiveCode sends the number and the activation code under
 * code 214. getInstance returns the most recently built dialog from a static field, and
 * setActiveCode on it fills the code field and submits it with the number saved by requestCode.
 * showPhoneEntry and showCodeEntry switch which inputs are editable and the button label, and
 * codeStage records the stage. AppLifecycle is disabled while the dialog is open and re-enabled in
 * onDismiss.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.adapter.CountryAdapter;

import java.util.ArrayList;

/**
 * 
 * Dialog for signing in with a phone number and an activation code
 * 
 */
public class TelegramLoginDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

	/**
	 * Set by each constructor call and not cleared on dismissal.
	 */
	private static TelegramLoginDialog instance = null;
	//Boolean indicator for active code entry
	public boolean codeStage = false;
	EditText phoneEdit;
	EditText countryCodeEdit;
	EditText activeCodeEdit;
	/**
	 * Saved by requestCode before validation, and used by setActiveCode as the number sent with
	 * the code.
	 */
	private String phoneNumber = "";
	private Button signinButton;
	private Spinner countrySpinner;

	public TelegramLoginDialog(Context context) {
		super(context);

		instance = this;

		AppLifecycle.setEnabled(false);

		setOnDismissListener(this);

		// setup default behavior
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		if (UIController.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
			// suggest landscape mode
			Rect r = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			// The landscape size is the visible width times the scale factor by 90% of the visible
			// height.
			getWindow().setLayout((int) (r.width() * UIController.getScaleFactor()), (int) (r.height() * .9f));
		}

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With no parent, the layout params of the XML root are dropped, so the portrait branch
		// below sets them explicitly.
		View panel = mInflater.inflate(R.layout.pa_dialog_login_telegram, null);
		setContentView(panel);

		if (UIController.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			// resize popup based on current screen width
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// The portrait width is the display width minus 20 px, for example 1060 for a 1080 px
			// display, with the height wrapping the content.
			int width = display.getWidth() - 20;

			panel.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
			panel.requestLayout();
		}

		LinearLayout cancelBtn = (LinearLayout) TelegramLoginDialog.this.findViewById(R.id.popup_findfriend_btn_close);
		cancelBtn.setOnClickListener(new CancelClickListener(this));

		phoneEdit = (EditText) TelegramLoginDialog.this.findViewById(R.id.cpn_signin_edt_phone);
		countryCodeEdit = (EditText) TelegramLoginDialog.this.findViewById(R.id.cpn_country_code);
		activeCodeEdit = (EditText) TelegramLoginDialog.this.findViewById(R.id.TypefaceEditTextCode);
		// hide active code editor
		activeCodeEdit.setVisibility(View.GONE);

		signinButton = (Button) TelegramLoginDialog.this.findViewById(R.id.cpn_signin_btn_signin);
		signinButton.setOnClickListener(new SubmitClickListener(this));

		// country spinner
		countrySpinner = (Spinner) findViewById(R.id.spinnerCountry);

		CountryAdapter adapter = new CountryAdapter(getContext(), android.R.layout.simple_spinner_item);
		countrySpinner.setOnItemSelectedListener(new OptionSelectListener(this, adapter));
		countrySpinner.setAdapter(adapter);

		// Provide guiding state for user
		if (!codeStage) {
			// codeStage is still false from its initializer here, so a new dialog always opens in
			// the phone stage.
			showPhoneEntry();

		} else {
			showCodeEntry();
		}
	}

	public static TelegramLoginDialog getInstance() {
		return instance;
	}

	final void sendActiveCode(String phoneNumber, String activeCode) {
		// A null or empty code shows a notice asking for the code and sends nothing.
		if (activeCode != null && !TextUtils.isEmpty(activeCode)) {

			ArrayList<String> list = new ArrayList<String>();
			list.add(phoneNumber);
			list.add(activeCode);
			// The list holds the phone number first and the code second.
			UIController.getInstance().onStringList(214, list);
		}
		else{
			DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.tg_enter_code));
		}
		

	}

	final void requestCode(String phoneNumber) {

		this.phoneNumber = phoneNumber;
		// Plus signs are removed only for the emptiness test, so "+" alone counts as empty, while
		// "+82" is sent unchanged.
		if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber.replace("+", ""))) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(phoneNumber);
			UIController.getInstance().onStringList(213, list);
		}
		else{
			DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_enterphone));
		}
		

	}

	/**
	 * Submits at once, using the number saved by the most recent requestCode call.
	 */
	public void setActiveCode(String acvt) {
		activeCodeEdit.setText(acvt);
		// send active code
		sendActiveCode(this.phoneNumber, acvt);
	}

	public void showCodeEntry() {

		codeStage = true;
		// Locks the phone, country code and country inputs, so the number stays fixed while the
		// code is entered.
		phoneEdit.setEnabled(false);
		countryCodeEdit.setEnabled(false);
		countrySpinner.setEnabled(false);
		activeCodeEdit.setVisibility(View.VISIBLE);

		signinButton.setText(R.string.pa_text_signin_title);
	}

	public void showPhoneEntry() {

		// Reverses showCodeEntry: it re-enables the phone inputs, hides the code field and
		// restores the send-code label.
		codeStage = false;
		phoneEdit.setEnabled(true);
		countryCodeEdit.setEnabled(true);
		countrySpinner.setEnabled(true);
		activeCodeEdit.setVisibility(View.GONE);

		signinButton.setText(R.string.tg_send_active_code);
	}


	@Override
	public void onCancel(DialogInterface dialog) {

		AppLifecycle.setEnabled(true);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Registered in the constructor, so every dismissal undoes the
		// AppLifecycle.setEnabled(false) made there.
		AppLifecycle.setEnabled(true);

	}
}
