/*
 * Copies the profile picture held by PAManagerCore's dialogView into the dashboard's profile image
 * view, stretched to fill it.
 */
package com.priterio.leo.core;

import android.widget.ImageView;

import com.priterio.leo.R;

class ProfileImageTask2 implements Runnable {

	private final PAMainActivity activity;
	
	ProfileImageTask2(PAMainActivity act)
	{
		activity = act;
	}
	
	@Override
	public void run() {
		ImageView profilePicture = (ImageView)PAManagerCore.getInstance().dialogView.findViewById(R.id.pa_image_profile_dash_board);
	    profilePicture.setScaleType(ImageView.ScaleType.FIT_XY);
	    // Set as the background, which is sized to the view's bounds.
	    profilePicture.setBackgroundDrawable(PAManagerCore.getInstance().dialogView.profileImage.getDrawable());
	}	
}
