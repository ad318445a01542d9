/*
 * Two-step phone sign-in screen: the user picks a country, enters a number, requests a code, then
 * enters the code to verify it. The codeSent flag marks the step. showPhoneStep clears it, enables
 * the number inputs, hides the code field and labels the button for sending. showCodeStep sets it,
 * disables those inputs, shows the code field and labels the button for sign-in. requestCode sends
 * code 211 with the number and verifyCode sends 210 with number and code. requestCode does not
 * call showCodeStep, so the switch to the second step comes from a caller outside this view.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.adapter.CountryAdapter;

import java.util.ArrayList;

public class TelegramSignInView extends LinearLayout {

    EditText phoneField;
    private Button sendButton;
    EditText countryCodeField;
    EditText codeField;
    private Spinner countrySpinner;
    /**
     * Public so other screens' handlers can read and reset it; true means the code step is active.
     */
    public boolean codeSent = false;
    /**
     * Holds the number from the last requestCode call. It is stored before validation, so even an
     * empty number overwrites it, and onCodeEntered verifies against it.
     */
    private String pendingPhone = "";

    public TelegramSignInView(Context ctx) {
        super(ctx);
        View rootView = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.pa_cpn_signin_telegram, this, true);

        LinearLayout coverLayout = (LinearLayout) rootView.findViewById(R.id.cpn_signin_lout_cover);
        coverLayout.setOnTouchListener(new TelegramTouchListener(this, ctx));

        ImageView backButton = (ImageView) rootView.findViewById(R.id.cpn_signin_img_back);
        backButton.setOnClickListener(new TelegramBackClickListener(this));

        phoneField = (EditText) rootView.findViewById(R.id.cpn_signin_edt_phone);
        countryCodeField = (EditText) rootView.findViewById(R.id.cpn_country_code);
        codeField = (EditText) rootView.findViewById(R.id.TypefaceEditTextCode);
        // Hidden until the code step; showPhoneStep hides it again below.
        codeField.setVisibility(GONE);

        sendButton = (Button) rootView.findViewById(R.id.cpn_signin_btn_signin);
        sendButton.setOnClickListener(new TelegramSendClickListener(this));

        // Looked up on this view rather than rootView; both reach the same tree because inflation
        // attached it to this layout.
        countrySpinner = (Spinner) findViewById(R.id.spinnerCountry);
        CountryAdapter countryAdapter = new CountryAdapter(getContext(), android.R.layout.simple_spinner_item);
        // The listener is set before the adapter, so when the spinner reports its first selection
        // the country-code field gets filled.
        countrySpinner.setOnItemSelectedListener(new CountryItemSelectedListener(this, countryAdapter));
        countrySpinner.setAdapter(countryAdapter);

        // codeSent is always false at this point in a new instance, so construction always ends in
        // the phone step.
        if (!codeSent) {
            showPhoneStep();
        } else {
            showCodeStep();
        }
    }

    /**
     * Only the code is checked: an empty code shows a notice and sends nothing, while the phone
     * number is passed on as given.
     */
    final void verifyCode(String phone, String code) {
        if (code == null || TextUtils.isEmpty(code)) {
            DialogUtils.showAlertDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.tg_enter_code));
            return;
        }

        ArrayList<String> params = new ArrayList<String>();
        params.add(phone);
        params.add(code);
        UIController.getInstance().onStringList(210, params);
    }

    final void requestCode(String phone) {
        pendingPhone = phone;

        // Removing "+" means a value built from empty fields, just "+", counts as empty.
        if (phone == null || TextUtils.isEmpty(phone.replace("+", ""))) {
            DialogUtils.showAlertDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.pa_msg_enterphone));
            return;
        }

        ArrayList<String> params = new ArrayList<String>();
        params.add(phone);
        UIController.getInstance().onStringList(211, params);

        // The keyboard is hidden through the main activity's shared instance, and only after a
        // request has been sent.
        InputMethodManager imm = (InputMethodManager) PAMainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneField.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(codeField.getWindowToken(), 0);
    }

    public void showCodeStep() {
        codeSent = true;
        phoneField.setEnabled(false);
        countryCodeField.setEnabled(false);
        countrySpinner.setEnabled(false);
        codeField.setVisibility(VISIBLE);
        sendButton.setText(R.string.pa_text_signin_title);
    }

    /**
     * Fills the code field and verifies against pendingPhone rather than the current field values,
     * so the code is checked against the number it was requested for.
     */
    public void onCodeEntered(String code) {
        codeField.setText(code);
        verifyCode(pendingPhone, code);
    }

    public void showPhoneStep() {
        codeSent = false;
        phoneField.setEnabled(true);
        countryCodeField.setEnabled(true);
        countrySpinner.setEnabled(true);
        codeField.setVisibility(GONE);
        sendButton.setText(R.string.tg_send_active_code);
    }
}
