/*
 * Handles taps in the language list by saving the tapped language's code through the owning view.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.pyxis.ui.model.Language;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
	final LanguageSettingView owner;
	CountryItemClickListener(LanguageSettingView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Language lang = owner.adapter.getItem(position);
		// Codes are compared case-insensitively, so tapping the language already selected saves
		// nothing. selectedCode must be non-null.
		if(!owner.adapter.selectedCode.equalsIgnoreCase(lang.getCode())) {
			owner.saveLanguage(lang.getCode());
		}
	}
}
