/*
 * Uploads the user's profile photo when the core's public data has no photo path but
 * PAMainActivity.userData has one. The bitmap is loaded from that path, then resized and saved as
 * "imagepro" until the file is small enough. The result goes to ProfileImageTask on the main
 * handler and is uploaded with the account's user id and session id.
 */
package com.priterio.leo.core;

import android.graphics.Bitmap;

import java.io.File;

class PhotoUploadRunnable implements
Runnable {
final PAMainActivity activity;

PhotoUploadRunnable(PAMainActivity paMainActivity) {
    this.activity = paMainActivity;
}

@Override
public void run() {
    if (PAManagerCore.getInstance().publicData == null || PAManagerCore.getInstance().publicData.getPhotoPath() == null
            || PAManagerCore.getInstance().publicData.getPhotoPath().length() <= 0) {
        if (PAMainActivity.userData != null && PAMainActivity.userData.getPhotoPath() != null
                && PAMainActivity.userData.getPhotoPath().length() > 0) {
            Bitmap bitmap = PAManagerCore.getInstance().sessionManager.loadBitmap(PAMainActivity.userData
                    .getPhotoPath());
            // Both sides shrink by the same step; for example, 800x600 is tried at 800x600, then
            // 790x590, then 780x580.
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            int step = 0;
            // shrink the image by 10 pixels per pass until the saved file is at most 500 KB
            do {
                Bitmap out = PAManagerCore.getInstance().sessionManager.resizeBitmap(bitmap,
                        bmpWidth - step, bmpHeight - step);
                String tmpPath = PAManagerCore.getInstance().sessionManager
                        .saveBitmap(out, "imagepro");
                File file = new File(PAManagerCore.getInstance().sessionManager
                        .imageDir, "imagepro.png");
                step = step + 10;
                // Integer division rounds down, so a file of 513,000 bytes counts as 500 KB and
                // passes.
                if (file.length() / 1024 <= 500) {
                    PAManagerCore.getInstance().mainHandler.post(
                            new ProfileImageTask(this, out));
                    PocketArenaApi.uploadPhoto(
                            PAManagerCore.getInstance().accountData.getUserId(),
                            PAManagerCore.getInstance().accountData.getSessionId(), tmpPath);
                    break;
                }
            } while (true);
        }
    }

}
}
