/*
 * Lets the user pick an image, crop it to a square, shrink it to about 500 KB, show it in the
 * profile view and hand its path to UIController for upload. pickImage starts a chooser with
 * request code 1. onActivityResult answers code 1 by launching a crop with code 2, and answers
 * code 2 by saving the cropped bitmap and calling uploadImage. showAvatar pushes a server image
 * URL into both this fragment's view and the top section of SectionsFragment. getInstance hands
 * out one shared fragment, and its EditProfileView exists only between onCreate and onDestroy.
 */
package com.priterio.pyxis.ui.authenticate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.account.EditProfileView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class AvatarPickerFragment extends Fragment  {
	private boolean resumed;
	private static AvatarPickerFragment instance;
	EditProfileView view;
	/**
	 * Empty until a crop result is saved; uploadImage does nothing while it is empty.
	 */
	String imagePath = "";

	public static AvatarPickerFragment getInstance() {
		if (instance == null) {
			instance = new AvatarPickerFragment();
		}
		return instance;
	}

	/**
	 * Reads imgurl from data (optString gives an empty string when it is absent) and sends the
	 * same URL to the shared top section and to this fragment's view. view must not be null, so
	 * call this only between onCreate and onDestroy.
	 */
	public void showAvatar(JSONObject data) {

		Logger.logInfo("casey see: " + data.toString());
		Logger.logInfo("casey see imgurl: " + data.optString("imgurl"));
		SectionsFragment.getInstance().topSection.imageUrl = data
				.optString("imgurl");

		ImageLoader.getInstance().displayImage(
				SectionsFragment.getInstance().topSection.imageUrl,
				SectionsFragment.getInstance().topSection.profileImage);

		this.view.setUserPhoto(data.optString("imgurl"));
}
	@SuppressWarnings("unused")
    public void applyFeatures(int[] features) {
    }

	public void pickImage() {
		// setAction below replaces the crop action given to the constructor, so the chooser offers
		// GET_CONTENT handlers for any image type.
		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setAction("android.intent.action.GET_CONTENT");
		intent.setType("image/*");

		// Request code 1 marks the pick result in onActivityResult.
		this.startActivityForResult(Intent.createChooser(intent, this.getString(R.string.pa_text_select_picture)), 1);
	}

	public void uploadImage() {
		if(this.imagePath != null && !TextUtils.isEmpty(this.imagePath)) {
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(this.imagePath);

			// The list holds exactly one path; 903 is the code UIController receives with it.
			UIController.getInstance().onStringList(903, paths);
		}
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// -1 is Activity.RESULT_OK, so cancelled picks and crops do nothing.
		if(resultCode == -1) {
			if(requestCode == 1) {
				Uri imageUri = data.getData();
				Intent cropIntent = new Intent("com.android.camera.action.CROP");
				
				cropIntent.setDataAndType(imageUri, "image/*");
				
				cropIntent.putExtra("outputX", 300);
				cropIntent.putExtra("outputY", 300);
				cropIntent.putExtra("aspectX", 1);
				cropIntent.putExtra("aspectY", 1);
				cropIntent.putExtra("scale", true);
				// return-data asks the crop activity to put the cropped bitmap in the result
				// extras under "data", which the code 2 branch reads.
				cropIntent.putExtra("return-data", true);
				
				this.startActivityForResult(cropIntent, 2);
			} else if(requestCode == 2) {
				Bundle extras = data.getExtras();
				if(extras != null) {
					Bitmap photo = (Bitmap)extras.getParcelable("data");
					int width = photo.getWidth();
					int height = photo.getHeight();
					// Width and height are each cut by 10 pixels per pass: a 300 by 300 crop is
					// saved at 300, then 290, then 280 and so on until the file is small enough.
					int shrink = 0;
                    String path;
                    File savedFile;
                    // shrink the image until the saved file is at most 500 KB
                    do {
						path = DialogUtils.saveBitmapToFile(
							DialogUtils.scaleBitmap(photo, width - shrink, height - shrink), "imagepro");

						savedFile = new File(StorageUtil.cacheDir, "imagepro.png");
						shrink += 10;
                    } while(savedFile.length() / 1024 > 500);
					imagePath = path;
					// The saved file is decoded again so the preview shows the scaled image that
					// will be uploaded.
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
					view.userPhoto.setImageBitmap(bitmap);

					uploadImage();	
				}
			} 
		}
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.view = new EditProfileView(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return this.view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.view = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		this.resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.resumed = true;
		// Reloads the profile each time the fragment comes back to the foreground.
		this.view.loadProfile();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
