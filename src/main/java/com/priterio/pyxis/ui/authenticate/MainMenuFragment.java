/*
 * Runs the bottom menu bar. A button click highlights its icon and asks UIController to switch
 * screens with a request code: 500 home, 600 notice, 300 friend, 700 setting. The click is skipped
 * when AppLifecycle.getStatus reports the matching value. updateCounts sets the notice and friend
 * badges from JSON. The first onResume after onCreate selects home.
 */
package com.priterio.pyxis.ui.authenticate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuFragment extends Fragment implements View.OnClickListener {

	private static MainMenuFragment instance = null;
	private ImageView homeIcon = null;
	private ImageView noticeIcon = null;
	private ImageView friendIcon = null;
	private ImageView settingIcon = null;

	/**
	 * This flag is static, so whichever instance runs onCreate sets it. The next onResume consumes
	 * it, which selects home exactly once.
	 */
	private static boolean firstResume = false;

	private TextView noticeCountView;
	private TextView friendCountView;

	/**
	 * Public and static, so other code can reach the dim overlay of the layout inflated most
	 * recently without holding a fragment.
	 */
	public static View dimLayout;

	public static MainMenuFragment getInstance() {
		if (instance == null) {
			instance = new MainMenuFragment();
		}
		return instance;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.pa_main_menu_btn_back) {
			((PAMainActivity) getActivity()).finalized(true);
		} else if (view.getId() == R.id.pa_main_menu_btn_home) {
			// A status of 5 skips the click, so tapping home again does not resend request 500.
			if (AppLifecycle.getStatus() != 5) {
				highlightMenu(R.id.pa_main_menu_btn_home);
				if (UIController.isInitialized()) {
					// Casting null to ArrayList<String> picks that overload of onStringList.
					UIController.getInstance().onStringList(500, (ArrayList<String>) null);
				}
			}
		} else if (view.getId() == R.id.pa_main_menu_btn_notice) {
			if (AppLifecycle.getStatus() != 6) {
				highlightMenu(R.id.pa_main_menu_btn_notice);
				if (UIController.isInitialized()) {
					UIController.getInstance().onStringList(600, (ArrayList<String>) null);
				}
				// Opening notices hides its badge at once, without waiting for new counts.
				noticeCountView.setText("");
				noticeCountView.setVisibility(View.INVISIBLE);
			}
		} else if (view.getId() == R.id.pa_main_menu_btn_friend) {
			if (AppLifecycle.getStatus() != 7) {
				highlightMenu(R.id.pa_main_menu_btn_friend);
				if (UIController.isInitialized()) {
					UIController.getInstance().onStringList(300, (ArrayList<String>) null);
				}
				friendCountView.setText("");
				friendCountView.setVisibility(View.INVISIBLE);
			}
		} else if (view.getId() == R.id.pa_main_menu_btn_setting) {
			// The setting button is ignored when the status is 8, 11 or 13.
			if (AppLifecycle.getStatus() != 8
					&& AppLifecycle.getStatus() != 11) {
				if (AppLifecycle.getStatus() != 13) {
					highlightMenu(R.id.pa_main_menu_btn_setting);
					if (UIController.isInitialized()) {
						UIController.getInstance().onStringList(700, (ArrayList<String>) null);
					}
				}
			}
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		firstResume = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager attaches the returned view. The
		// container only supplies layout params.
		View myView = inflater.inflate(R.layout.pa_main, container, false);
		myView.findViewById(R.id.pa_main_menu_btn_back).setOnClickListener(this);
		myView.findViewById(R.id.pa_main_menu_btn_home).setOnClickListener(this);
		myView.findViewById(R.id.pa_main_menu_btn_notice).setOnClickListener(this);
		myView.findViewById(R.id.pa_main_menu_btn_friend).setOnClickListener(this);
		myView.findViewById(R.id.pa_main_menu_btn_setting).setOnClickListener(this);
		homeIcon = (ImageView) myView.findViewById(R.id.pa_main_menu_img_home);
		noticeIcon = (ImageView) myView.findViewById(R.id.pa_main_menu_img_notice);
		friendIcon = (ImageView) myView.findViewById(R.id.pa_main_menu_img_friend);
		settingIcon = (ImageView) myView.findViewById(R.id.pa_main_menu_img_setting);
		noticeCountView = (TextView) myView.findViewById(R.id.pa_main_menu_txt_notice_count);
		friendCountView = (TextView) myView.findViewById(R.id.pa_main_menu_txt_friend_count);
		dimLayout = myView.findViewById(R.id.bac_dim_layout);
		
		return myView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (firstResume) {
			highlightMenu(R.id.pa_main_menu_btn_home);
			// Unlike onClick, this call has no isInitialized check, so UIController must be ready
			// by the first resume.
			UIController.getInstance().onStringList(500, (ArrayList<String>) null);
			firstResume = false;
		}
	}

	/**
	 * Every icon is reset to its normal drawable, then only the matching one switches to its _on
	 * drawable. An id that matches no button leaves all four unselected.
	 */
	private void highlightMenu(int id) {

		homeIcon.setImageResource(R.drawable.common_menu_bt_home);
		friendIcon.setImageResource(R.drawable.common_menu_bt_friend);
		noticeIcon.setImageResource(R.drawable.common_menu_bt_notice);
		settingIcon.setImageResource(R.drawable.common_menu_bt_setting);

		if (id == R.id.pa_main_menu_btn_home) {
			homeIcon.setImageResource(R.drawable.common_menu_bt_home_on);
		} else if (id == R.id.pa_main_menu_btn_notice) {
			noticeIcon.setImageResource(R.drawable.common_menu_bt_notice_on);
		} else if (id == R.id.pa_main_menu_btn_friend) {
			friendIcon.setImageResource(R.drawable.common_menu_bt_friend_on);
		} else if (id == R.id.pa_main_menu_btn_setting) {
			settingIcon.setImageResource(R.drawable.common_menu_bt_setting_on);
		}

	}

	/**
	 * Both badges are hidden first, so a missing key or a count of zero or less leaves that badge
	 * hidden. For example, {"noticecount":3} shows "3" on notice only. Both values are read before
	 * anything is displayed. A non-integer value therefore ends in the silent catch with both
	 * badges still hidden.
	 */
	public void updateCounts(JSONObject data) {
		int message = 0, friend = 0;

		noticeCountView.setText("");
		noticeCountView.setVisibility(View.INVISIBLE);
		friendCountView.setText("");
		friendCountView.setVisibility(View.INVISIBLE);

		try {
			if(data.has("friendcount")){
				friend = data.getInt("friendcount");
			}
			if(data.has("noticecount")){
				message = data.getInt("noticecount");
			}

			if (message > 0) {
				noticeCountView.setText(String.valueOf(message));
				noticeCountView.setVisibility(View.VISIBLE);
			}
			if (friend > 0) {
				friendCountView.setText(String.valueOf(friend));
				friendCountView.setVisibility(View.VISIBLE);
			}

		} catch (JSONException e) {
		}
	}

	public void clearInstance() {
		instance = null;
	}
}
