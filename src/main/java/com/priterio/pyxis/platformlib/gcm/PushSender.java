/*
 * Sends registration and unregistration through PALib's queued request, each with the stored user
 * number and "0". The last argument is the registration id for registration and "1" for
 * unregistration. Each call wraps the Task in a callback that hands over the response and updates
 * the registrar flag.
 */
package com.priterio.pyxis.platformlib.gcm;

import android.content.Context;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.Requests.Task;

public final class PushSender {

	public static void sendRegistration(final Context context, final String regId, final Task request) {
		PALib.sendQueuedRequestWithParam(new RegisterResultCallback(request, context), StorageUtil.getUserNo(), "0", regId);
	}

	public static void sendUnregistration(final ResultCallback next, final Context context, final Task request) {
		PALib.sendQueuedRequestWithParam(new ResultForwarder(request, context, next), StorageUtil.getUserNo(), "0", "1");
	}

}
