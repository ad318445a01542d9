/*
 * Shows the challenge-request setting as two radio-style button groups backed by RequestPrefs. One
 * group picks the mode (off, on, friends only) and the other picks a duration. The sub layout is
 * hidden while the mode is off. Each click first writes the chosen value to RequestPrefs and then
 * repaints its group from the stored value, so the highlight follows what was saved rather than
 * what was tapped. The back button clears the panel fragment and sends command -1 to the UI
 * controller.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priterio.pyxis.platformlib.social.RequestPrefs;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.PanelFragment;

public class ChallengeRequestSettingView extends LinearLayout implements View.OnClickListener 
{
	View subLayout;
	Button turnOnButton;
	Button turnOnFriendOnlyButton;
	Button turnOffButton;
	Button alwaysOnButton;
	Button oneDayButton;
	Button threeDayButton;
	Button sevenDayButton;
	ImageView backButton;

	Context context;

	public ChallengeRequestSettingView(Context context) 
	{
		super(context);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Because attachToRoot is true, the returned root is this view itself, so the lookups
		// below search the children just added here.
		View root = inflater.inflate(R.layout.pa_setting_moreinfo_challenge_request, this, true);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		subLayout = root.findViewById(R.id.layout_sub);
		turnOnButton = (Button)root.findViewById(R.id.btn_turn_on);
		turnOnFriendOnlyButton = (Button)root.findViewById(R.id.btn_turn_on_friend_only);
		turnOffButton = (Button)root.findViewById(R.id.btn_turn_off);
		alwaysOnButton = (Button)root.findViewById(R.id.btn_always_on);
		oneDayButton = (Button)root.findViewById(R.id.btn_on_1_day);
		threeDayButton = (Button)root.findViewById(R.id.btn_on_3_day);
		sevenDayButton = (Button)root.findViewById(R.id.btn_on_7_day);

		backButton =(ImageView) root.findViewById(R.id.btn_back);

		turnOnButton.setOnClickListener(this);
		turnOnFriendOnlyButton.setOnClickListener(this);
		turnOffButton.setOnClickListener(this);
		alwaysOnButton.setOnClickListener(this);
		oneDayButton.setOnClickListener(this);
		threeDayButton.setOnClickListener(this);
		sevenDayButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// The buttons are painted from storage before any click, so the saved choice shows as soon
		// as the view is built.
		updateOnOffButtons();
		updateDurationButtons();
	}

	// 0 = off, 1 = on, 2 = friends only
	private void updateOnOffButtons()
	{
		// A stored value outside 0–2 matches no case, so the three backgrounds and the sub layout
		// visibility stay as they were.
		switch (RequestPrefs.getChallengeRequest(1))
		{
		case 0:
			turnOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			turnOnFriendOnlyButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			turnOffButton.setBackgroundResource(R.drawable.setting_button_radio_on);
			// Hiding the sub layout in the off state keeps its controls out of reach until the
			// mode is switched on again.
			subLayout.setVisibility(View.GONE);
			break;

		case 1:
			turnOnButton.setBackgroundResource(R.drawable.setting_button_radio_on);
			turnOnFriendOnlyButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			turnOffButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			subLayout.setVisibility(View.VISIBLE);

			break;
		case 2:
			turnOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			turnOnFriendOnlyButton.setBackgroundResource(R.drawable.setting_button_radio_on);
			turnOffButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			subLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	// 3 = always on, 4 = one day, 5 = three days, 6 = seven days
	private void updateDurationButtons()
	{
		// A stored value outside 3–6 matches no case and leaves all four duration backgrounds
		// unchanged.
		switch (RequestPrefs.getSubChallengeRequest(3))
		{
		case 3:
			alwaysOnButton.setBackgroundResource(R.drawable.setting_button_radio_on);
			oneDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			threeDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			sevenDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			break;
		case 4:
			alwaysOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			oneDayButton.setBackgroundResource(R.drawable.setting_button_radio_on);
			threeDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			sevenDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			break;
		case 5:
			alwaysOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			oneDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			threeDayButton.setBackgroundResource(R.drawable.setting_button_radio_on);
			sevenDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			break;
		case 6:
			alwaysOnButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			oneDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			threeDayButton.setBackgroundResource(R.drawable.setting_button_radio_off);
			sevenDayButton.setBackgroundResource(R.drawable.setting_button_radio_on);
			break;

		}
	}

	/**
	 * Re-reads both stored values and repaints both groups, for use when the preferences may have
	 * changed while this view was not handling the clicks.
	 */
	public void refresh()
	{
		updateOnOffButtons();
		updateDurationButtons();
	}

	@Override
	public void onClick(View v) 
	{
		// Each branch compares object identity with one stored view, so at most one matches and
		// the separate ifs behave like an else-if chain.
		if(v == backButton)
		{
			// The panel fragment is cleared before the UI controller is told to go back with
			// command -1.
			PanelFragment.getInstance().clearInstance();
			UIController.getInstance().onStringList(-1, null);
		}
		if(v == turnOnButton)
		{
			RequestPrefs.setChallengeRequest(1);
			// Visibility is set here directly, and updateOnOffButtons then sets it again from the
			// value just stored.
			subLayout.setVisibility(View.VISIBLE);
			updateOnOffButtons();
		}
		if(v == turnOnFriendOnlyButton)
		{
			RequestPrefs.setChallengeRequest(2);
			subLayout.setVisibility(View.VISIBLE);
			updateOnOffButtons();
		}
		if(v == turnOffButton)
		{
			RequestPrefs.setChallengeRequest(0);
			subLayout.setVisibility(View.GONE);
			updateOnOffButtons();
		}
		if(v == alwaysOnButton)
		{
			// Duration choices are stored separately from the mode, so a duration picked earlier
			// is kept while the mode is off.
			RequestPrefs.setSubChallengeRequest(3);
			updateDurationButtons();
		}
		if(v == oneDayButton)
		{
			RequestPrefs.setSubChallengeRequest(4);
			updateDurationButtons();
		}
		if(v == threeDayButton)
		{
			RequestPrefs.setSubChallengeRequest(5);
			updateDurationButtons();
		}
		if(v == sevenDayButton)
		{
			RequestPrefs.setSubChallengeRequest(6);
			updateDurationButtons();
		}

	}
}
