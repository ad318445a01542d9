/*
 * Lists the app languages the user can choose and passes a choice on to UIController.
 * populateLanguages fills the list with four fixed entries and marks the current one from the
 * "message" field of the given object. saveLanguage sends a non-empty code under 708, and close
 * releases SingleViewFragment and then sends -1. Item clicks and the back button go to listeners
 * built with this view.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.adapter.LanguageAdapter;
import com.priterio.pyxis.ui.authenticate.SingleViewFragment;
import com.priterio.pyxis.ui.model.Language;

import java.util.ArrayList;

import org.json.JSONObject;

public class LanguageSettingView extends LinearLayout {
    Context context;
    private ListView languageList;
    LanguageAdapter adapter;

    public LanguageSettingView(Context context) {
        super(context);

        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.pa_setting_language, this, true);

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // find list view
        languageList = (ListView) rootView.findViewById(R.id.pa_setting_lang_lsv);

        // The list starts empty; entries arrive only through populateLanguages.
        adapter = new LanguageAdapter(context, 0, new ArrayList<Language>());
        languageList.setAdapter(adapter);

        // handler
        languageList.setOnItemClickListener(new CountryItemClickListener(this));

        ImageView backBtn = (ImageView) rootView.findViewById(R.id.frgm_setting_lang_btn_back);
        backBtn.setOnClickListener(new RefreshClickListener(this));
    }

    void saveLanguage(String languageCode) {
        // An empty code is dropped, so nothing is sent.
        if (!languageCode.equalsIgnoreCase("")) {
            ArrayList<String> zz = new ArrayList<String>();
            zz.add(languageCode);
            UIController.getInstance().onStringList(708, zz);
        }
    }

    public void close() {
        SingleViewFragment.getInstance().release();
        UIController.getInstance().onStringList(-1, (ArrayList<String>) null);
    }

    public void populateLanguages(JSONObject object) {
        // Each call adds these four entries with the codes "system", "en", "ko" and "vi"; their
        // labels come from string resources.
        adapter.add(new Language("system", getContext().getString(R.string.pa_text_system)));
        adapter.add(new Language("en", getContext().getString(R.string.pa_text_english)));
        adapter.add(new Language("ko", getContext().getString(R.string.pa_text_korean)));
        adapter.add(new Language("vi", getContext().getString(R.string.pa_text_vietnam)));

        if (object != null) {
            if (object.has("message")) {
                // selectedCode changes only when "message" is present; otherwise the earlier
                // selection stays.
                adapter.selectedCode = object.optString("message");
            }
        }

        adapter.notifyDataSetChanged();
    }
}
