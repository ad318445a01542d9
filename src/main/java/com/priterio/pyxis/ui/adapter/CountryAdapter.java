/*
 * Spinner adapter over country lines read from a raw resource, sorted once with FieldComparator,
 * and shown behind a leading prompt row. Adapter position 0 is the prompt, and position n maps to
 * countries[n - 1]. Each line is split on ";", with field 0 used as the code and field 2 as the
 * name. The closed spinner shows only the name, and the drop-down shows both name and "+code".
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * El Adaptador para listar los países
 *
 */
public class CountryAdapter extends ArrayAdapter<String> {
    /**
     * Sorted lines, shifted by one against adapter positions because of the prompt row.
     */
    private String[] countries;
    private Context context;

    public CountryAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
        InputStream stream = this.context.getResources().openRawResource(R.raw.countries);
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        List<String> list = new LinkedList<String>();
        // An IOException part-way through keeps the lines read so far, and the finally block
        // closes the reader on both paths.
        try {
            String line = reader.readLine();
            while (line != null) {
                list.add(line);
                line =  reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        countries = new String[list.size()];
        list.toArray(countries);
        // Sorting runs after the array is filled, so the display order does not depend on the line
        // order in the resource.
        Arrays.sort(countries, new FieldComparator(this));
    }
    
    /**
     * Example: position 3 returns field 0 of countries[2], and position 0, the prompt, returns "".
     */
    public String getCountryCode(int position) {
        if (position == 0) return "";
        return countries[position - 1].split(";")[0];
    }

    @Override
    public int getCount() {
        // The extra slot is the prompt row; 200 lines give 201 positions.
        return countries.length + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is not reused.
        View row = inflater.inflate(R.layout.pa_country_list_row, parent, false);
        TextView tvName = (TextView) row.findViewById(R.id.textViewCountryName);
        TextView tvCode = (TextView) row.findViewById(R.id.textViewCountryCode);

        if (position == 0) {
            tvName.setText(R.string.tg_choose_a_country);
            tvCode.setText("");
        } else {
            tvName.setText(countries[position - 1].split(";")[2]);
            // A line "A;B;C" shows name "C" and code "+A"; a line with fewer than three fields
            // throws at the name lookup.
            tvCode.setText("+" + countries[position - 1].split(";")[0]);
        }
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.pa_country_list_row, parent, false);
        TextView tvName = (TextView) row.findViewById(R.id.textViewCountryName);

        if (position == 0) tvName.setText(R.string.tg_choose_a_country);
        else tvName.setText(countries[position - 1].split(";")[2]);
        // Passing the parent to inflate gives the row layout params, so this call returns them;
        // the height is then forced to WRAP_CONTENT.
        ViewGroup.LayoutParams lParams = row.getLayoutParams();
        lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        row.setLayoutParams(lParams);
        ((TextView) row.findViewById(R.id.textViewCountryCode)).setText("");
        return row;
    }
    
}
