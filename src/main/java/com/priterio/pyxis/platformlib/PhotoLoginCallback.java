/*
 * Handles the reply to the signup request from SignUpTask. After handleTaskResult and 202, a flag
 * of 2 sends the reply with code 102. A flag of 1 first tries to fetch the stored photo location
 * through the Telegram API, write it as a PNG to external storage and upload it; it then reads the
 * signup or signin object. It stores the account fields when returncode is 1. A signup sends code
 * 14 with {1} and then 318; a signin either finishes or sends 14 with null, depending on
 * ischecktnc.
 */
package com.priterio.pyxis.platformlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.telegram.api.TLInputFileLocation;
import org.telegram.api.requests.TLRequestUploadGetFile;
import org.telegram.api.upload.TLFile;

class PhotoLoginCallback implements ResultCallback {
    private final Task listener;
    final SignUpTask owner;

    PhotoLoginCallback(SignUpTask device, Task taskCallback) {
        this.owner = device;
        this.listener = taskCallback;
    }

    @Override
    public void onResult(int errorFlag, JSONObject resultData) {
        PlatformContext.handleTaskResult(this.owner.host, this.listener, errorFlag, resultData);
        this.owner.host.responder.respond(202, (JSONObject) null);
        // Flags other than 1 and 2 match neither branch, so nothing is sent beyond 202.
        if (errorFlag == 2) {
            this.owner.host.responder.respond(102, resultData);
        } else if (errorFlag == 1) {
            try {
                if (this.owner.host.photoLocation != null) {
                    try {
                        // The file is requested from offset 0 with a limit of 1000000.
                        TLFile location = this.owner.host.telegramApi.doRpcCallNonAuth(new TLRequestUploadGetFile(new TLInputFileLocation(this.owner.host.photoLocation.getVolumeId(), this.owner.host.photoLocation.getLocalId(), this.owner.host.photoLocation.getSecret()), 0, 1000000));
                        Bitmap photo = BitmapFactory.decodeByteArray(location.getBytes().getData(), 0, location.getBytes().getLength());
                        File dir = Environment.getExternalStorageDirectory();
                        File tf = new File(dir, "telegram_temp.png");
                        try (FileOutputStream fOut = new FileOutputStream(tf)) {
                            photo.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                            fOut.flush();
                        }
                        this.owner.host.uploadFile(tf);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                JSONObject jsonobj = null;
                if (resultData.has("signup")) {
                    jsonobj = resultData.getJSONObject("signup");
                } else if (resultData.has("signin")) {
                    jsonobj = resultData.getJSONObject("signin");
                }
                if (jsonobj != null) {
                    if (jsonobj.getInt("returncode") == 1) {
                        StorageUtil.setUserNo(jsonobj.getString("appuserno"));
                        UserAccount.getInstance().setAccount(jsonobj.getString("useraccount"));
                        UserAccount.getInstance().setAccountType(jsonobj.getString("accounttype"));
                        UserAccount.getInstance().setNickname(jsonobj.getString("usernickname"));
                        UserAccount.getInstance().setImageUrl(jsonobj.getString("userimg"));
                        this.owner.host.handleLocale(jsonobj);
                    }
                    // This branch runs whatever the returncode, so a signup reply with a
                    // returncode other than 1 still sends 14 and 318.
                    if (resultData.has("signup")) {
                        this.owner.host.responder.respond(14, new int[]{1});
                        this.owner.host.responder.respond(318, (ArrayList) null);
                    } else if (resultData.has("signin")) {
                        // A signin without ischecktnc leads to neither finish nor 14.
                        if (jsonobj.has("ischecktnc")) {
                            if (jsonobj.optInt("ischecktnc") == 1) {
                                this.owner.host.finish();
                            } else {
                                this.owner.host.responder.respond(14, (int[]) null);
                            }
                        }
                    }
                }
            } catch (Exception e2) {
            }
        }
    }
}
