/*
 * Button that starts Facebook login when clicked, once init has stored the activity, request code
 * and permissions and put the Facebook instance into the shared PAManagerCore. Each click empties
 * the SessionEvents auth listener list and registers one new FbAPIsAuthListener that carries the
 * flag set through isProfileUpdate. It then calls authorize with a LoginDialogListener. The inner
 * listener class saves the session to SessionStore when auth succeeds and clears it when logout
 * finishes.
 */
package com.facebook.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.Logger;

/**
 * 按钮控件，Facebook登陆页面。
 */
public class LoginButton extends Button {

	// Activity
	private Activity mActivity;
	// Request代码
	private int mActivityCode;
	// 线程处理类
	private Handler mHandler;
	// 许可列表
	private String[] mPermissions;
	// Session维持类
	private SessionListener mSessionListener = new SessionListener();
	// 进度条
	private ProgressDialog mProgress = null;
	// 是否为资料更新
	private boolean isUpdateProfile = false;

	/**
	 * 构造方法
	 */
	public LoginButton(Context context) {
		super(context);
	}

	/**
	 * 构造方法
	 */
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 构造方法
	 */
	public LoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 初始化控件
	 * @param activity Activity
	 * @param activityCode Activity请求代码
	 * @param Facebook Facebook类
	 */
	public void init(Activity activity, int activityCode, Facebook Facebook) {
		// authorize receives a zero-length permissions array through this overload.
		init(activity, activityCode, Facebook, new String[]{});
	}

	/**
	 * 初始化控件
	 * @param activity Activity
	 * @param activityCode Activity请求代码
	 * @param Facebook Facebook类
	 * @param permissions 许可列表
	 */
	public void init(Activity activity, int activityCode,
			Facebook Facebook, String[] permissions) {

		mActivity = activity;
		mActivityCode = activityCode;
		// 设置Facebook全局变量
		PAManagerCore.getInstance().facebook = Facebook;
		mPermissions = permissions;
		mHandler = new Handler();
		// Clicks do nothing until init runs, because the click listener is attached only here.
		// Calling init again replaces the global Facebook instance.
		setOnClickListener(new ButtonOnClickListener());
	}

	/**
	 * 设置是否为资料更新
	 * @param b 是否为资料更新
	 */
	public void isProfileUpdate(boolean b){
		isUpdateProfile = b;
	}

	/**
	 * 按钮响应文件
	 *
	 */
	private final class ButtonOnClickListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			// 清空Session监听器
			 while (SessionEvents.mAuthListeners.size() > 0) {
				 // Removing every listener first means only the listener added below hears the
				 // next auth result, and listeners from earlier clicks do not pile up.
				 SessionEvents.mAuthListeners.remove(0);
			 }

			// 创建授权监听器
			FbAPIsAuthListener listener = new FbAPIsAuthListener(mActivity , mProgress, 0);
			// 传递资料更新标志
			listener.isProfileUpdate(isUpdateProfile);
			// 添加监听器
			SessionEvents.addAuthListener(listener);

			// The Facebook instance is read from PAManagerCore at click time, so a later init on
			// another button changes which instance this button uses.
			PAManagerCore.getInstance().facebook.authorize(mActivity, mPermissions,
					mActivityCode, new LoginDialogListener());
		}
	}

	/**
	 * 临时Session变量类
	 *
	 */
	private class SessionListener implements SessionEvents.AuthListener, SessionEvents.LogoutListener {

		@Override
		public void onAuthSucceed() {
			Logger.info("TEST", "facebook sesseion saved");
			SessionStore.save(PAManagerCore.getInstance().facebook, getContext());

		}

		@Override
		public void onAuthFail(String error) {
			Logger.info("TEST", "facebook sesseion fail");
		}

		@Override
		public void onLogoutBegin() {
			Logger.info("TEST", "facebook logout begin");
		}

		@Override
		public void onLogoutFinish() {
			Logger.info("TEST", "facebook logout finish");
			SessionStore.clear(getContext());
		}
	}

}
