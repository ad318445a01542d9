/*
 * Sets the given bitmap, rounded with radius 0, on the profile image of the core's dialog view. It
 * does nothing when no dialog view exists.
 */
package com.priterio.leo.core;

import android.graphics.Bitmap;

class ProfileImageTask implements Runnable{
final PhotoUploadRunnable owner;
private final Bitmap bitmap;

ProfileImageTask(PhotoUploadRunnable owner,Bitmap bitmap) {
	this.owner = owner;
	this.bitmap = bitmap;

}

@Override
public void run() {
	if(PAManagerCore.getInstance().dialogView != null) 
		PAManagerCore.getInstance().dialogView.profileImage.setImageBitmap(PAManagerCore.getInstance().sessionManager.roundCorners(bitmap, 0));
}

}
