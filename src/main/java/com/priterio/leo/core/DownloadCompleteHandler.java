/*
 * Receives a download-finished message on the handler's looper thread and cancels that download's
 * notification. It then either hands a successful APK file to an ACTION_VIEW intent with the
 * package-archive type or shows a failure notification. The message Bundle carries RESULT,
 * FILENAME and DOWNLOADID.
 */
package com.priterio.leo.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadCompleteHandler extends Handler {

	final PAManagerCore core;
	
	DownloadCompleteHandler(PAManagerCore instance) {
		core = instance;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// RESULT is used with equals directly, so the sender must always put it in the Bundle; any
		// value other than SUCCESS counts as failure.
		String ret = msg.getData().getString("RESULT");
		String fileName = msg.getData().getString("FILENAME");
		// Ties this message to its notification; a missing key reads as 0.
		int downloadId = msg.getData().getInt("DOWNLOADID");
		
		NotificationHelper notiHelper = new NotificationHelper(PAMainActivity.getInstance(), downloadId);
		notiHelper.cancel2();
		if (ret.equals("SUCCESS"))
		{
			if (fileName != null)
			{
				Uri path = Uri.fromFile(new File(fileName));
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(path, "application/vnd.android.package-archive");
					PAMainActivity.getInstance().startActivity(intent);
				} catch (Exception iex) {
					// A failure to start the viewer is only printed, and no notification is left
					// behind.
					iex.printStackTrace();
				}
			}
		}
		else
		{
			notiHelper.show("Failed", "Download failed", "Download stopped");
		}
	}
}
