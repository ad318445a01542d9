/*
 * Shows play statistics from the "myprofile" object passed to loadProfile: weekly and all-time
 * wins and plays, and the last play time. A null profile, or one without "myprofile", leaves the
 * texts as they were. Any exception while reading is logged and the remaining texts are not
 * updated.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;

import org.json.JSONObject;

public class ProfileStatsView extends LinearLayout
{


	TextView weekWinsText;
	TextView weekPlayText;

	TextView allTimeWinsText;
	TextView allTimePlayText;

	TextView lastPlayDayText;
	TextView lastPlayMonthYearText;

	private JSONObject profile;

	public ProfileStatsView(Context context)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.pa_myprofile_activities, this, true);

		weekWinsText = (TextView) root.findViewById(R.id.pa_profile_week_wins);
		weekPlayText = (TextView) root.findViewById(R.id.pa_profile_week_total_play);
		allTimeWinsText = (TextView) root.findViewById(R.id.pa_profile_all_times_wins);
		allTimePlayText = (TextView) root.findViewById(R.id.pa_profile_all_times_total_play);
		lastPlayDayText = (TextView) root.findViewById(R.id.pa_profile_last_played_on_day);
		lastPlayMonthYearText = (TextView) root.findViewById(R.id.pa_profile_last_played_on_month_year);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void loadProfile(JSONObject pr)
	{
		this.profile = pr;

		if (profile != null)
		{
			if (profile.has("myprofile"))
			{
				try
				{
					JSONObject pro = profile.getJSONObject("myprofile");
					// optInt returns 0 for a missing or non-numeric value and converts numeric
					// strings, so "12" shows 12 and "abc" shows 0.
					weekWinsText.setText("" + pro.optInt("weekwin", 0));
					weekPlayText.setText("" + pro.optInt("totalweekplay", 0));
					allTimeWinsText.setText("" + pro.optInt("totalwin", 0));
					allTimePlayText.setText("" + pro.optInt("totalplay", 0));
					// optString gives an empty string when "lastplaytime" is absent, so the day
					// text is cleared rather than left unchanged.
					lastPlayDayText.setText("" + pro.optString("lastplaytime"));
					

				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}
		}
	}

}
