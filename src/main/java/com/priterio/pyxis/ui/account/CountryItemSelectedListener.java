/*
 * Spinner listener that looks up the country code for the chosen position in the country adapter.
 * It writes that code into the phone sign-in view's country-code field, so the number built on
 * send uses the chosen prefix.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.pyxis.ui.adapter.CountryAdapter;

class CountryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final TelegramSignInView outer;
    private final CountryAdapter countryAdapter;

    CountryItemSelectedListener(TelegramSignInView view, CountryAdapter adapter) {
        outer = view;
        countryAdapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same adapter the spinner was given, so the two must stay
        // paired.
        String countryCode = countryAdapter.getCountryCode(position);
        outer.countryCodeField.setText(countryCode);
    }

    /**
     * Clearing the selection leaves the last code in the field.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
