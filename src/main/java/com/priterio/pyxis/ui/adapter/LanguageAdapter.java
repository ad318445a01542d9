/*
 * Shows one row per Language with its name and a radio image. The row whose code matches
 * selectedCode shows the "on" image, and every other row shows the "off" image. getView reuses row
 * views through a holder kept in each view's tag, so a change to selectedCode appears only on rows
 * drawn after it.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.model.Language;

import java.util.List;

/**
 * <p>Type: LanguageAdapter</p>
 * <p>Description: This is the adapter for the 'Setting Language' screen.</p>
 */
public class LanguageAdapter extends ArrayAdapter<Language> {
	
	/**
	 * Compared ignoring case, so "EN" selects a language whose code is "en". Left null, it matches
	 * no row and every radio shows off.
	 */
	public String selectedCode;	
	
	public LanguageAdapter(Context context, int resource, List<Language> languages) {
		super(context, resource, languages);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetch a data for current row.
		Language currentLanguage = getItem(position);
		
		// View holder pattern
		LanguageViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new LanguageViewHolder();
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.pa_setting_language_row, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.frgm_setting_lang_txt_name);
			viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.frgm_setting_lang_btn_status);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (LanguageViewHolder) convertView.getTag();
		}

		// A null item leaves a reused row showing whatever the previous row set.
		if (currentLanguage != null) {
			viewHolder.nameText.setText(currentLanguage.getName());
			if (currentLanguage.getCode().equalsIgnoreCase(selectedCode)) {
				// Selected item.
				viewHolder.statusImage.setImageResource(R.drawable.setting_button_radio_on);				
			}
			else {
				// Non-selected item.
				viewHolder.statusImage.setImageResource(R.drawable.setting_button_radio_off);
			}
		}
		
		return convertView;
	}
	
    /**
     * Kept in each row view's tag, so the lookups by id run only when a row is first inflated.
     */
    private static class LanguageViewHolder {
    	TextView nameText;
    	ImageView statusImage;
    }
	
}
