/*
 * Finishes an image upload by flushing pending PALib work, storing the returned imgurl in
 * UserAccount, sending 202 and deleting the local file, whatever the status.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.UserAccount;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ImageDeleteCallback implements ResultCallback
{
    final FileUploadTask owner;
    private final File imageFile;

    ImageDeleteCallback(FileUploadTask uploadTask, File file)
    {
        owner = uploadTask;
        imageFile = file;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        PALib.flushPending();
        try
        {
            // A missing imgurl is swallowed by the catch, so the 202 event and the file deletion
            // still happen.
            if (response != null)
                UserAccount.getInstance().setImageUrl(response.getString("imgurl"));
        }
        catch (JSONException e) { }
        owner.platform.listener.onJson(202, null);
        imageFile.delete();
    }
}
