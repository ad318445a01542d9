/*
 * Drives the signup photo step: a content chooser picks an image, a crop activity squares it, the
 * result is shrunk to about 500 KB, and its path goes to UIController with code 402. loadData
 * binds user info into SignupView2 only while the fragment is resumed. Otherwise it posts a
 * DispatchRunnable carrying the next count every 500 ms, up to three attempts. The fragment shows
 * its view only when applyFeatures saw code 4; otherwise it has no UI.
 */
package com.priterio.pyxis.ui.authenticate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.account.SignupView2;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class PhotoPickerFragment extends Fragment {
    private static PhotoPickerFragment instance;
    private SignupView2 view;
    private boolean showPhoto = false;
    private boolean resumed = false;

    public static PhotoPickerFragment getInstance() {
        if (instance == null) {
            instance = new PhotoPickerFragment();
        }
        return instance;
    }

    /**
     * The single path is wrapped in a list because onStringList takes a list.
     */
    private void uploadPhoto(String filepath) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(filepath);
        UIController.getInstance().onStringList(402, list);
    }

    public void loadData(JSONObject data, int retryCount) {
        // Counts 0, 1 and 2 are tried. For a call made at 0 while paused, attempts fall at 0, 500
        // and 1000 ms; the post carrying 3 does nothing.
        if(retryCount < 3) {
            int nextRetry = retryCount + 1;
            if (this.resumed) {
                if (this.view != null) {
                    this.view.bindUserInfo(data);
                }
            } else {
                new Handler().postDelayed(new DispatchRunnable(this, data, nextRetry), 500L);
            }
        }
    }

    public void loadData(JSONObject data) {
        this.loadData(data, 0);
    }

    public void applyFeatures(int[] features) {
        this.showPhoto = false;
        // A null list leaves the photo step hidden.
        if(features == null) return;

        int length = features.length;
        for(int index = 0; index < length; index++) {
            switch(features[index]) {
                case 4: {
                    this.showPhoto = true;
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    public void pickPhoto() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Replaces the crop action from the constructor, so the chooser lists GET_CONTENT handlers
        // for images; request code 1 marks the pick.
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("image/*");

        this.startActivityForResult(Intent.createChooser(intent, this.getString(R.string.pa_text_select_picture)), 1);
	}

	public void setImageUrl(JSONObject data) {
		// optString yields an empty string when imgurl is missing. view must exist, so call this
		// only between onCreate and onDestroy.
		this.view.loadPhoto(data.optString("imgurl"));
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String file_path = null;

        // -1 is Activity.RESULT_OK; cancelled picks or crops end here.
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
                // With return-data set, the crop activity returns the bitmap in the extras under
                // "data", which the code 2 branch reads.
                cropIntent.putExtra("return-data", true);

                this.startActivityForResult(cropIntent, 2);
            } else if(requestCode == 2) {
                Bundle extras = data.getExtras();
                if(extras != null) {
                    Bitmap photo = (Bitmap)extras.getParcelable("data");
                    int width = photo.getWidth();
                    int height = photo.getHeight();
                    // Each pass trims 10 pixels from both sides: a 300 by 300 crop is saved at
                    // 300, then 290, then 280 and onward until it is small enough.
                    int shrink = 0;
                    File savedFile;
                    // shrink the image until the saved file is at most 500 KB
                    do {
                        file_path = DialogUtils.saveBitmapToFile(
                                DialogUtils.scaleBitmap(photo, width - shrink, height - shrink), "imagepro");

                        savedFile = new File(StorageUtil.cacheDir, "imagepro" + ".png");
                        shrink += 10;
                    } while(savedFile.length() / 1024 > 500);
                    this.uploadPhoto(file_path);
                }
            }
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.view = new SignupView2(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = null;
		// Returning null gives the fragment no view when code 4 was absent.
		if(this.showPhoto) {
			content = this.view;
		}
		return content;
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
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
