package com.priterio.leo.core;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.priterio.leo.R;
import com.priterio.leo.core.data.PADRewardXmlResData;
import com.priterio.leo.core.ui.EarnRewardView;
import com.priterio.leo.core.ui.PAWebView;

/**
 * The "Android" object of the rewards page (the rewards tab of EarnRewardView). The page calls
 * select when a reward is picked (the redeem button shows; action "5", a top-up, asks for a phone
 * number first), result with its own redeem outcome ("3" redeemed, "5" failed), and reward to tell
 * a sponsor game's reward, which can be shared. The redeem button asks the server for the reward
 * (PAConfig.requestRewardUrl).
 */
public class PADRewardJavaScriptInterface {

	final Context context;
	final Handler handler = new Handler();
	PADRewardXmlResData response;
	final Runnable requestTask = new RequestRewardTask(this);
	final Runnable successTask = new Runnable() {
		public void run() {
			showRequestResult();
		}
	};
	private String adsNo = "";
	private String adName = "";
	private String phoneno = "";

	public PADRewardJavaScriptInterface(PAMainActivity activity, PAWebView webView) {
		this.context = activity;
	}

	@JavascriptInterface
	public void select(String adsNo, String adName, final String action) {
		this.adsNo = adsNo;
		this.adName = adName;
		handler.post(new Runnable() {
			public void run() {
				EarnRewardView screen = PAMainActivity.getInstance().getRewardsScreen();
				if (action.equals("5"))
					screen.setTopUpLabel();
				else if (action.equals("4"))
					screen.setDonateLabel();
				else
					screen.setRedeemLabel();
				screen.setRedeemClickListener(new RewardButtonClickListener(PADRewardJavaScriptInterface.this, action));
				screen.showRedeemButton();
			}
		});
	}

	@JavascriptInterface
	public void result(String action) {
		handler.post(new RewardActionRunnable(this, action));
	}

	/** Type "3" rewards are shared with their own text; any other gets the sponsor game's result. */
	@JavascriptInterface
	public void reward(String adName, String type) {
		this.adName = adName;
		if (type.equals("3"))
			handler.post(new RewardDialogTask(this, context.getString(R.string.pa_msg_notice), context.getString(R.string.pa_reward_redeem_successfully)));
		else
			handler.post(new ShowRewardPopupTask(this));
	}

	public void PopUp() {
		handler.post(new ShowRewardResultDialog(this));
	}

	public String getAdName() {
		return adName;
	}

	public String getPhoneno() {
		return phoneno;
	}

	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}

	public void showDialInput() {
		handler.post(new PhoneInputDialogTask(this));
	}

	/** Asks for the reward on a worker thread; successTask shows the answer. */
	public void loadReward() {
		PAManagerCore.getInstance().progressDialogShow(context, "");
		new Thread(null, requestTask, "request").start();
	}

	/** Blocking: the server's answer, or "" when there is none. */
	public String requestReward() {
		String body = PocketArenaApi.post(PAConfig.requestRewardUrl, "authkey", PAManagerCore.getInstance().accountData.getUserId(),
				"appkey", PAManagerCore.getInstance().accountData.getPassword(), "adsno", adsNo, "phoneno", phoneno);
		return body == null ? "" : body;
	}

	void showRequestResult() {
		PAManagerCore.getInstance().progressDialogDismiss();
		if (response.getReturnCode().equals("1")) {
			new ShowRedeemSuccessTask(this).run();
		} else {
			String message = response.getReturnMsg().length() > 0 ? response.getReturnMsg()
					: context.getString(R.string.pa_msg_connect_server_error);
			CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(context,
					context.getString(R.string.pa_msg_error), message);
			dialog.setLeftButton(context.getString(R.string.pa_msg_retry), new RewardRetryListener(this));
			dialog.setRightButton(context.getString(R.string.pa_msg_cancel), new DismissRewardListener(this));
			dialog.show();
		}
	}
}
