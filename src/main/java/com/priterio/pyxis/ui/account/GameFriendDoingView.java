/*
 * Shows which apps a user's friends are using, grouped by app. bindData reads the "applist" array
 * from a JSON object, folds its entries into CountryGroup and CountryItem models and hands them to
 * an AppListAdapter on a ScrollDisabledListView. The section title is visible only when at least
 * one group exists.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ScrollDisabledListView;
import com.priterio.pyxis.ui.adapter.AppListAdapter;
import com.priterio.pyxis.ui.model.CountryGroup;
import com.priterio.pyxis.ui.model.CountryItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameFriendDoingView extends LinearLayout {
    Context context;
    private JSONObject data;
    ScrollDisabledListView appList;
    ArrayList<CountryGroup> appGroups;
    AppListAdapter adapter;

    public GameFriendDoingView(Context context) {
        super(context);

        this.context = context;
        
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pa_myprofile_gamefrienddoing, this, true);

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        
        // find list view
        appList = (ScrollDisabledListView) findViewById(R.id.pa_leaderboard_list);
    }

    public void bindData(JSONObject obj) {
        data = obj;

        // A null object, or one without "applist", leaves the adapter and title as they were.
        if (data != null && data.has("applist")) {
            try {
                appGroups = new ArrayList<CountryGroup>();

                JSONArray applist = data.getJSONArray("applist");
                int apps = applist.length();

                for (int i = 0; i < apps; i++) {
                    JSONObject app = applist.getJSONObject(i);

                    // The model's fields are reused here: countryName holds the friend image,
                    // dialCode the friend user number and countryCode the nickname.
                    CountryItem item = new CountryItem();
                    item.countryName = app.optString("frienduserimg");
                    item.dialCode = app.optString("frienduserno");
                    item.countryCode = app.optString("friendnickname");

                    String groupName = app.optString("friendapptitle");
                    // Entries are grouped by exact app title using a linear search. Titles A, B, A
                    // give two groups, A with two items and B with one, in the order first seen. A
                    // group's url and thumbnail come from the first entry with that title.
                    CountryGroup group = null;
                    for (CountryGroup m: appGroups) {
                        if (m.groupName.equals(groupName)) {
                            group = m;
                            break;
                        }
                    }

                    if (group == null) {
                        group = new CountryGroup();
                        group.groupName = app.optString("friendapptitle");
                        group.groupCode = app.optString("friendappurl");
                        group.groupRegion = app.optString("friendappthumbnail");
                        appGroups.add(group);
                    }
                    group.items.add(item);
                }

                adapter = new AppListAdapter(context, R.layout.pa_myprofile_gamefrienddoing_row, appGroups);
                appList.setAdapter(adapter);
                
                if (appGroups.size() > 0) {
                    this.findViewById(R.id.mtitle).setVisibility(View.VISIBLE);
                } else {
                    this.findViewById(R.id.mtitle).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
