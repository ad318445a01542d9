/*
 * Spinner selection listener that copies the country code for the selected position from the
 * adapter into the owning login dialog's code field. Clearing the selection changes nothing.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.pyxis.ui.adapter.CountryAdapter;

class OptionSelectListener implements AdapterView.OnItemSelectedListener {
    
    final TelegramLoginDialog owner;
    private final CountryAdapter labelSource;
    
    OptionSelectListener(TelegramLoginDialog owner, CountryAdapter staticLabels) {
        this.owner = owner;
        this.labelSource = staticLabels;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This writes the owner's countryCodeEdit field directly, so that field must be set before
        // the spinner reports a selection.
        owner.countryCodeEdit.setText(labelSource.getCountryCode(position));
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        
    }
}
