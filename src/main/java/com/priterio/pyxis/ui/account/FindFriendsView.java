/*
 * Builds a friend-finding panel from the pa_fr_find_friends layout and wires five buttons to small
 * click listeners. The first three buttons depend on the UIController name checks: a button whose
 * name is empty is hidden, and any other gets an opaque background and a listener. Each of the
 * five buttons switches to its "on" drawable when the matching PlatformContext check returns true.
 * All of this runs only in the constructor, so the panel reflects the state at the moment it is
 * created.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

public class FindFriendsView extends LinearLayout {
	
	public FindFriendsView(Context context) {
		super(context);
		

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the inflated views become children of this LinearLayout and v is
		// this view, so v.findViewById searches the inflated tree.
		View v = li.inflate(R.layout.pa_fr_find_friends, this, true);
		
		//find facebook friends
		Button facebookBtn = (Button) v.findViewById(R.id.frgm_friend_imv_fb);
		// A hidden button gets no listener. Because it is GONE, it also takes no space in the
		// layout.
		if (UIController.getInstance().isFirstNameEmpty()){
			facebookBtn.setVisibility(View.GONE);
		}else{
			// 0xff is full alpha, so the current background drawable is drawn fully opaque.
			facebookBtn.getBackground().setAlpha(0xff);
			facebookBtn.setOnClickListener(new FacebookClickListener(this));
			// This check changes only the drawable. The listener above is attached whether the
			// check passes or not.
			if (PlatformContext.isLoginType2()) {
				Resources resources = this.getResources();
				// The new drawable replaces the one whose alpha was set above, so that alpha
				// setting applies to the old drawable, not this one.
				facebookBtn.setBackgroundDrawable(resources.getDrawable(R.drawable.friends_link_facebook_on));
			}
		}	
		
		//find google plus friends
		Button googlePlus = (Button) v.findViewById(R.id.frgm_friend_imv_gp);
		if (UIController.getInstance().isSecondNameEmpty()){
			googlePlus.setVisibility(View.GONE);
		}else{
			googlePlus.getBackground().setAlpha(0xff);
			googlePlus.setOnClickListener(new Event311ClickListener(this));
			if (PlatformContext.isLoginType4()) {
				Resources resources = this.getResources();
				googlePlus.setBackgroundDrawable(resources.getDrawable(R.drawable.friends_link_google_on));
			}
		}
		
		//find vkontakte friends
		Button vk = (Button) v.findViewById(R.id.frgm_friend_imv_vk);
		if (UIController.getInstance().isThirdNameEmpty()){
			vk.setVisibility(View.GONE);
		}else{
			vk.getBackground().setAlpha(0xff);
			vk.setOnClickListener(new Event310ClickListener(this));
			if (PlatformContext.isLoginType3()) {
				Resources resources = this.getResources();
				vk.setBackgroundDrawable(resources.getDrawable(R.drawable.friends_link_vk_on));
			}
		}
		
		//find device contacts
		Button contact = (Button) v.findViewById(R.id.frgm_friend_imv_contact);
		// The contacts and Telegram buttons are never hidden and always get a listener; only their
		// background depends on PlatformContext.
		contact.setOnClickListener(new Event312ClickListener(this));
		if (PlatformContext.isContactsConnected()) {
			Resources resources = this.getResources();
			contact.setBackgroundDrawable(resources.getDrawable(R.drawable.friends_link_phonebook_on));
		}
		
		//check if Telegram is enable or not
		Button telegram = (Button) v.findViewById(R.id.frgm_friend_imv_telegram);
		telegram.setOnClickListener(new CheckLoginClickListener(this));
		if (PlatformContext.isLoginType5()) {
			Resources resources = this.getResources();
			telegram.setBackgroundDrawable(resources.getDrawable(R.drawable.friends_link_telegram_on));
		}
	}
}
