/*
 * Handles the outcome of the Facebook login dialog. On success it resets PAManagerCore's cache
 * manager, creating it first if absent, then signals login success through SessionEvents. Facebook
 * errors, dialog errors and cancellation are all reported as login errors with a message.
 */
package com.facebook.android;

import android.os.Bundle;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.Logger;

/**
 * 登录对话框监听器
 */
public final class LoginDialogListener implements Facebook.DialogListener {

	@Override
	public void onComplete(Bundle values) {
		Logger.info("TEST", "facebook login success");
		// 缓存管理器尚未创建时先初始化
		if (PAManagerCore.getInstance().cacheManager==null) {
			// 初始化缓存管理器
			PAManagerCore.getInstance().initCacheManagement();
		}
		PAManagerCore.getInstance().cacheManager.reset();

		SessionEvents.onLoginSuccess();
	}

	@Override
	public void onFacebookError(FacebookError error) {
		Logger.info("TEST", "facebook login error 1: "+error.getMessage());
	    SessionEvents.onLoginError(error.getMessage());
	}

	@Override
	public void onError(DialogError error) {
		Logger.info("TEST", "facebook login error 2");
	    SessionEvents.onLoginError(error.getMessage());
	}

	@Override
	public void onCancel() {
		Logger.info("TEST", "facebook login cancel");
	    // Cancellation brings no error object, so a fixed message is passed instead.
	    SessionEvents.onLoginError("Action Canceled");
	}
}
