/*
 * Bottom navigation bar whose profile, challenge and share buttons all go through one onClick.
 * Profile and challenge send fixed codes to UIController. Share either shows a notice alert or
 * builds a ShareDialog whose options depend on UIController checks.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ShareDialog;
import com.priterio.pyxis.ui.ShareOption;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

public class NavigationBarView extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Constructs a new instanse of this class.
	 * 
	 * @param context the context
	 */
	public NavigationBarView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with attachToRoot true, so the returned root is this layout and the buttons are
		// looked up inside it.
		View view = inflater.inflate(R.layout.pa_home_game_navigation_bar, this, true);
		
		View myProfileBtn = view.findViewById(R.id.btn_myprofile);
		myProfileBtn.setOnClickListener(this);
		
		View chalengBtn = view.findViewById(R.id.btn_randomchallenge);
		chalengBtn.setOnClickListener(this);

		View shareBtn = view.findViewById(R.id.btn_share);
		shareBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Dispatch is by view id; clicks from any other view fall through and do nothing.
		if (view.getId() == R.id.btn_myprofile) {
			// Sends code 900 with a null list; the challenge button below sends 808 the same way.
			UIController.getInstance().onStringList(900, (ArrayList)null);
		}
		else if (view.getId() == R.id.btn_randomchallenge) {
			UIController.getInstance().onStringList(808, (ArrayList)null);
		}
		else if (view.getId() == R.id.btn_share) {
			// When shouldShowSetup is false, no dialog is built and the user only sees the
			// no-share-option notice.
			if (UIController.getInstance().shouldShowSetup() == false) {
				DialogUtils.showAlertDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_no_share_option));
			}
			else {
				ShareDialog dialog = new ShareDialog(getContext());
				// Option 1 needs both a non-empty first-name check and login type 2, while options
				// 2 and 3 each depend on one check, so the dialog can hold zero to three items.
				if (UIController.getInstance().isFirstNameEmpty() == false && PlatformContext.isLoginType2()) {
					dialog.addItem(new ShareOption(1, getContext().getString(R.string.pa_text_share_to_fb), getResources().getDrawable(R.drawable.find_friends_icon_facebook)));
				}
				
				if (UIController.getInstance().isSecondNameEmpty() == false) {
					dialog.addItem(new ShareOption(2, getContext().getString(R.string.pa_text_share_to_gg), getResources().getDrawable(R.drawable.find_friends_icon_google)));
				}
				
				if (UIController.getInstance().isThirdNameEmpty() == false) {
					dialog.addItem(new ShareOption(3, getContext().getString(R.string.pa_text_share_to_vk), getResources().getDrawable(R.drawable.find_friends_icon_vk)));
				}
				
				dialog.setItemClickListener(new ShareActionListener(this));
				dialog.setDismissCallback(new ShareDismissListener(this));
				// The dialog is anchored to the tapped share button.
				dialog.showAtAnchor(view, 1, false);
			}
		}
	}
	
}
