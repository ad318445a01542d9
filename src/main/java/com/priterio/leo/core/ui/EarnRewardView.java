/*
 * Shows a two-tab screen whose Earn and Rewards pages are web views, each loaded by a form POST
 * carrying the account's URL-encoded user id and password. Selecting Earn first checks whether a
 * package saved in shared preferences is installed. If it is, a worker thread posts a completion
 * request and hands the parsed result to the main thread through handler. Either way the ads XML
 * is then fetched, and the ads numbers of packages not on the device are posted to the earn page.
 * Selecting Rewards posts straight to the reward list page. A progress dialog covers each load
 * until a page finishes or 15 seconds pass.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PADJavaScriptInterface;
import com.priterio.leo.core.PADRewardJavaScriptInterface;
import com.priterio.leo.core.PAConfig;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.XmlResponseParser;
import com.priterio.leo.core.data.ArrayHolder;
import com.priterio.leo.core.data.LoginInfo;
import com.priterio.leo.core.data.PADRewardXmlResData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.util.EncodingUtils;

/**
 * Worker threads write rewardResponse, adsNoList and adsNoListString, and handler posts hand each
 * result back to the main thread for display.
 */
public class EarnRewardView extends LinearLayout {

	// ----- Local Variable Declarations -----
	private static EarnRewardView instance;
	/**
	 * Tab ids "tabEarn" and "tabReward" must stay equal to the strings TabChangeListener compares
	 * against.
	 */
	TabHost tabHost;
	private TabHost.TabSpec earnTabSpec, rewardTabSpec;
	PAMainActivity mainActivity;
	/**
	 * Created on the constructing thread, which is the activity's main thread, so results posted
	 * here from worker threads can touch views and dialogs.
	 */
	Handler handler = new Handler();
	private PAWebView earnWebView, rewardWebView;
	/**
	 * Written by the reward worker threads and read only by showRewardResult after the handler
	 * post, so it is set before it is read.
	 */
	PADRewardXmlResData rewardResponse = null;
	private Boolean packageInstalled = false;
	private ApplicationInfo matchedAppInfo;
	/**
	 * Set by requestFacebookReward just before its thread starts, and read once by
	 * facebookRewardTask.
	 */
	String facebookAdsNo = "";

	// ----- Local Variable Declarations -----

	public static EarnRewardView getInstance() {
		// Returns the most recently constructed view, or null if none has been built yet.
		return instance;
	}

	// ----- Constructor -----
	public EarnRewardView(Context context) {
		super(context);

		// ----- Initialize Local Variables -----
		mainActivity = (PAMainActivity) context;
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.pa_earn_reward, null);
		addView(contentView);
		// Each new construction overwrites the shared instance, so getInstance refers to the last
		// one built.
		instance = this;
		// ----- Initialize Local Variables -----

		// ------ Initialize Object -----
		tabHost = (TabHost) contentView.findViewById(R.id.tabhost);
		// setup is required before addTab when a TabHost is found by id rather than hosted by a
		// TabActivity.
		tabHost.setup();
		// The listener is registered before the tabs are added, so selecting the first tab during
		// addTab also fires "tabEarn" and starts the earn load.
		tabHost.setOnTabChangedListener(new TabChangeListener());

		// Looked up on this view, which already contains contentView after addView above.
		earnWebView = (PAWebView) findViewById(R.id.pa_earn_web_view);
		rewardWebView = (PAWebView) findViewById(R.id.pa_reward_web_view);

		earnWebView.getSettings().setJavaScriptEnabled(true);
		// Each web view gets its own bridge under the same name "Android". The reward bridge is
		// also given rewardWebView so it can act on that page.
		earnWebView.addJavascriptInterface(
				new PADJavaScriptInterface(mainActivity), "Android");
		earnWebView.setWebViewClient(new EarnWebViewClient());

		rewardWebView.getSettings().setJavaScriptEnabled(true);
		rewardWebView.addJavascriptInterface(
				new PADRewardJavaScriptInterface(mainActivity, rewardWebView),
				"Android");
		rewardWebView.setWebViewClient(new RewardWebViewClient());

		earnTabSpec = tabHost.newTabSpec("tabEarn");
		earnTabSpec.setContent(R.id.pa_earn_reward_tab_earn);
		earnTabSpec.setIndicator(PAManagerCore.getInstance().sessionManager
				.getLocalizedString("Earn"));

		rewardTabSpec = tabHost.newTabSpec("tabReward");
		rewardTabSpec.setContent(R.id.pa_earn_reward_tab_rewards);
		rewardTabSpec.setIndicator(PAManagerCore.getInstance().sessionManager
				.getLocalizedString("Rewards"));

		tabHost.addTab(earnTabSpec);
		tabHost.addTab(rewardTabSpec);

		PAManagerCore.getInstance().sessionManager.registerTabHost(tabHost);
		// ------ Initialize Object -----
	}

	// ----- Constructor -----

	private class TabChangeListener implements TabHost.OnTabChangeListener {
		/**
		 * Any tab id other than the two known ones does nothing, and no progress dialog is shown
		 * for it.
		 */
		public void onTabChanged(String tabId) {
			if (tabId.equals("tabEarn")) {
				showProgress();
				checkInstallation();
			} else if (tabId.equals("tabReward")) {
				showProgress();
				postRewardList();
			}
		}
	}

	private class EarnWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Either page finishing dismisses the shared progress dialog, even if the other tab's
			// request is still loading.
			hideProgress();
		}
	}

	private class RewardWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideProgress();
		}
	}

	/**
	 * Runs on its own thread because it does network I/O. It completes the ad stored by
	 * savePackageForCheck, then posts rewardResultTask so the outcome is shown on the main thread.
	 */
	private class RewardRequestRunnable implements Runnable {
		public void run() {
			Log.d("PACKAGE CHECK", "Request Reward");
			String adsNo = getSavedAdsNumber();
			String responseData = requestRewardData(adsNo);
			Log.d("RESULT", String.valueOf(responseData));
			rewardResponse = XmlResponseParser
					.parseReturnResponse(responseData);
			// Posting is needed because showRewardResult builds a dialog, which must happen on the
			// main thread.
			handler.post(rewardResultTask);
		}
	}

	private Runnable rewardRequestTask = new RewardRequestRunnable();

	/**
	 * Sends the body authkey=<encoded user id>&appkey=<encoded password>&adsno=<ads number>; the
	 * ads number is appended unencoded, e.g. "…&adsno=12". It returns the response body with every
	 * line ending in "\n". It returns null if no connection opens, the status is not 200, or an
	 * I/O error occurs.
	 */
	private String requestRewardData(final String aAdsNo) {
		String data = null;
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("authkey").append("=")
					.append(URLEncoder.encode(PAManagerCore
									.getInstance().accountData.getUserId(), "UTF8"))
					.append("&");
			sb.append("appkey").append("=")
					.append(URLEncoder.encode(PAManagerCore
									.getInstance().accountData.getPassword(), "UTF8"))
					.append("&");
			sb.append("adsno").append("=").append(aAdsNo);
			String content = sb.toString();
			URL url = new URL(PAConfig.setAdsCompleteUrl);
			HttpURLConnection connection = PocketArenaApi.openConnection(url);
			// When openConnection yields null, no request is sent and data stays null.
			if (connection != null) {
				Log.d("HttpUrlPost", "connection ok");
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStreamWriter streamWriter = new OutputStreamWriter(
						connection.getOutputStream(), "UTF-8");
				streamWriter.write(content);
				streamWriter.flush();

				// Only a 200 response is read; any other status leaves data null, though the
				// connection is still disconnected.
				if (connection.getResponseCode() == 200) {
					BufferedReader bufferConn = new BufferedReader(
							new InputStreamReader(connection.getInputStream(),
									"UTF-8"));
					StringBuilder strBuff = new StringBuilder();
					String line = "";
					while ((line = bufferConn.readLine()) != null) {
						// Lines are re-joined with "\n", so a body of two lines "a" and "b" comes
						// back as "a\nb\n".
						strBuff.append(new StringBuilder(String.valueOf(line))
								.append("\n").toString());
					}
					bufferConn.close();
					streamWriter.close();
					data = strBuff.toString();
				}
				connection.disconnect();
			}
		} catch (MalformedURLException ex) {
			// Errors are only logged, and the method falls through to return null.
			Log.e("ERROR", ex.getMessage());
		} catch (IOException ex) {
			Log.e("ERROR", ex.getMessage());
		}

		return data;
	}

	private ProgressDialog progressDialog = null;

	// ------ Progress Dialog related methods -----
	public void showProgress() {
		if (progressDialog != null) {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
				handler.postDelayed(new Runnable() {
					public void run() {
						hideProgress();
					}
				}, 15000);
			}
		} else {
			// Indeterminate, non-cancelable dialog with empty title and message, whose content is
			// then replaced by the custom progress layout.
			progressDialog = ProgressDialog.show(mainActivity, "", "", true);
			progressDialog.setContentView(R.layout.pa_progress_dialog);
			handler.postDelayed(new Runnable() {
				public void run() {
					hideProgress();
				}
			}, 15000);
		}
	}

	public void hideProgress() {
		// Can be called at any time: it does nothing if the dialog was never created or is already
		// dismissed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Attached to the redeem button each time it is shown or hidden, so a new listener set here
	 * takes effect on the next showRedeemButton or hideRedeemButton.
	 */
	private View.OnClickListener redeemClickListener;

	public void setRedeemClickListener(View.OnClickListener listener) {
		this.redeemClickListener = listener;
	}

	public void showRedeemButton() {
		View view = findViewById(R.id.pa_redeem_layout_btn);
		view.setVisibility(View.VISIBLE);
		Button redeemBtn = (Button) findViewById(R.id.pa_redeem_btn);
		redeemBtn.setOnClickListener(null);
		redeemBtn.setOnClickListener(redeemClickListener);
	}

	public void hideRedeemButton() {
		View view = findViewById(R.id.pa_redeem_layout_btn);
		// GONE takes the redeem row out of the layout entirely rather than leaving blank space.
		view.setVisibility(View.GONE);
		Button redeemBtn = (Button) findViewById(R.id.pa_redeem_btn);
		redeemBtn.setOnClickListener(null);
		redeemBtn.setOnClickListener(redeemClickListener);
	}

	/** The rewards page's own redeem outcomes (RewardActionRunnable). */
	public void showRedeemSuccess() {
		PAManagerCore.getInstance().sessionManager.showMessage(getContext().getString(R.string.pa_reward_redeem_successfully));
	}

	public void showRedeemFailure() {
		PAManagerCore.getInstance().sessionManager.showMessage(getContext().getString(R.string.pa_msg_error_request_fail));
	}

	public void setDonateLabel() {
		Button redeemBtn = (Button) findViewById(R.id.pa_redeem_btn);
		redeemBtn.setText("Donate");
	}

	public void setRedeemLabel() {
		Button redeemBtn = (Button) findViewById(R.id.pa_redeem_btn);
		redeemBtn.setText("Redeem");
	}

	public void setTopUpLabel() {
		Button redeemBtn = (Button) findViewById(R.id.pa_redeem_btn);
		redeemBtn.setText("TopUp");
	}

	/**
	 * The worker fetches and parses the ads list, then posts adsDataTask so the package checks and
	 * the earn page load run on the main thread.
	 */
	private Runnable adsXmlTask = new Runnable() {
		public void run() {
			String temp = requestAdsXml();
			adsNoList = XmlResponseParser.parseAdPackageResponse(temp);
			handler.post(adsDataTask);
		}
	};

	/**
	 * Filled by adsXmlTask on the worker thread and read by adsDataTask after the handler post.
	 */
	ArrayHolder adsNoList = null;
	/**
	 * Accumulates the ads numbers of uninstalled packages, joined by listSeparator; postAdsNoList
	 * resets it to "" after each use.
	 */
	private String adsNoListString = "";
	private String listSeparator = "^";
	Runnable adsDataTask = new Runnable() {
		public void run() {
			// If parsing gave no holder, the earn page is not posted this round, so it can stay
			// blank until the progress timeout.
			if (adsNoList != null) {
				collectUninstalledAdsNo(adsNoList);				
			}
		}
	};

	/**
	 * Each item's phone field is read as a package id and its email field as an ads number.
	 * Installed packages are skipped, and missing ones have their ads number appended. It is
	 * called with adsNoList itself, so the loop bound and kList refer to the same list. Example:
	 * items (pkgA installed, 1), (pkgB absent, 2), (pkgC absent, 3) give "2^3".
	 */
	private void collectUninstalledAdsNo(final ArrayHolder kList) {
		PackageManager pm = mainActivity.getPackageManager();
		for (int i = 0; i < adsNoList.items.size(); i++) {
			try {
				String packageId = null;
				packageId = ((LoginInfo) kList.items.get(i)).getPhone();
				// An empty package id goes through the same path as an uninstalled package, so its
				// ads number is collected.
				if (packageId.equals(""))
					throw new PackageManager.NameNotFoundException();
				// getApplicationInfo throws NameNotFoundException when the package is not on the
				// device, which sends control to the collecting branch.
				matchedAppInfo = pm.getApplicationInfo(packageId, 0);
				Log.d("PackageManagerTest", "package is found");
				Log.d("PackageManagerTest", "Installed package : " + packageId);
			} catch (PackageManager.NameNotFoundException ex) {
				Log.d("PackageManagerTest", "package is not found");
				// No separator follows the last item in the list, so "^" appears only between
				// entries.
				if (i == adsNoList.items.size() - 1) {
					adsNoListString = adsNoListString
							+ ((LoginInfo) kList.items.get(i)).getEmail()
									.toString();
				} else {
					adsNoListString = adsNoListString
							+ ((LoginInfo) kList.items.get(i)).getEmail()
									.toString() + listSeparator;
				}
			}
		}
		Log.d("mAdsNoListString", "AdsNo List : " + adsNoListString);
		// Posted even when nothing was collected; the earn page then receives an empty adsno.
		postAdsNoList();
	}

	/**
	 * Same steps as RewardRequestRunnable, but it uses the ads number passed to
	 * requestFacebookReward instead of the saved preference.
	 */
	private Runnable facebookRewardTask = new Runnable() {
		public void run() {
			String adsNo = facebookAdsNo;
			String temp = requestRewardData(adsNo);
			Log.d("RESULT", String.valueOf(temp));
			rewardResponse = XmlResponseParser.parseReturnResponse(temp);
			handler.post(rewardResultTask);
		}
	};

	/**
	 * Runs on the main thread: it shows the reward result, then refreshes the ads list so the earn
	 * page reloads after any reward attempt.
	 */
	Runnable rewardResultTask = new Runnable() {
		public void run() {
			showRewardResult();
			startAdsXmlRequest();
		}
	};

	/**
	 * Loads the earn web view by POST with authkey, appkey and the collected adsno list. If
	 * encoding fails, both keys are sent empty. It must run on the main thread because it drives
	 * the web view; adsDataTask calls it there.
	 */
	private void postAdsNoList() {
		String authkey = "";
		String appkey = "";
		try {
			authkey = URLEncoder.encode(PAManagerCore.getInstance().accountData.getUserId(), "UTF8");
			appkey = URLEncoder.encode(PAManagerCore.getInstance().accountData.getPassword(), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String post = "authkey=" + authkey + "&appkey=" + appkey + "&adsno="
				+ adsNoListString;
		String url = "https://rewards.example/advertiser/rewards/adsList.php";
		earnWebView.postUrl(url, EncodingUtils.getBytes(post, "BASE64"));
		// Cleared after posting so the next collection does not append to this round's numbers.
		adsNoListString = "";
	}

	/**
	 * Stores the ads number before starting the thread, so the worker reads the value for this
	 * call.
	 */
	public void requestFacebookReward(String aAdsNo) {
		facebookAdsNo = aAdsNo;
		Thread fbRewardThread = new Thread(null, facebookRewardTask,
				"requestRewardFacebook");
		fbRewardThread.start();
	}

	/**
	 * Same POST pattern as requestRewardData but without adsno, so the body ends with a trailing
	 * "&". It returns the response body, or null on a missing connection, a non-200 status or an
	 * I/O error.
	 */
	final String requestAdsXml() {
		String data = null;
		try {
			Log.e("requestAdsXml", "Auth: ***"
					+ " , AppKey: "
					+ PAManagerCore.getInstance().accountData.getPassword());
			StringBuffer sb = new StringBuffer();
			sb.append("authkey")
					.append("=")
					.append(URLEncoder.encode(PAManagerCore
									.getInstance().accountData.getUserId(), "UTF8"))
					.append("&");
			sb.append("appkey")
					.append("=")
					.append(URLEncoder.encode(PAManagerCore
									.getInstance().accountData.getPassword(), "UTF8"))
					.append("&");
			String content = sb.toString();
			URL url = new URL(PAConfig.adsXmlUrl);
			HttpURLConnection connection = PocketArenaApi.openConnection(url);
			if (connection != null) {
				Log.d("requestAdsXml", "connection ok");
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");

				OutputStreamWriter streamWriter = new OutputStreamWriter(
						connection.getOutputStream(), "UTF-8");
				streamWriter.write(content);
				streamWriter.flush();

				if (connection.getResponseCode() == 200) {
					BufferedReader bufferConn = new BufferedReader(
							new InputStreamReader(connection.getInputStream(),
									"UTF-8"));
					StringBuilder strBuff = new StringBuilder();
					String line = "";
					while ((line = bufferConn.readLine()) != null) {
						strBuff.append(new StringBuilder(String.valueOf(line))
								.append("\n").toString());
					}
					bufferConn.close();
					streamWriter.close();
					data = strBuff.toString();
				}
				connection.disconnect();
			}
		} catch (MalformedURLException ex) {
			Log.e("ERROR", ex.getMessage());
		} catch (IOException ex) {
			Log.e("ERROR", ex.getMessage());
		}
		return data;
	}

	/**
	 * Loads the reward page in rewardWebView; RewardWebViewClient dismisses the progress dialog
	 * when the page finishes.
	 */
	final void postRewardList() {
		String authkey = "";
		String appkey = "";
		try {
			authkey = URLEncoder.encode(PAManagerCore.getInstance().accountData.getUserId(), "UTF8");
			appkey = URLEncoder.encode(PAManagerCore.getInstance().accountData.getPassword(), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String post = "authkey=" + authkey + "&appkey=" + appkey;
		String url = "https://rewards.example/advertiser/rewards/rewardList.php";
		rewardWebView.postUrl(url, EncodingUtils.getBytes(post, "BASE64"));
	}

	/**
	 * Returns "" when no package has been saved. It is static but still needs
	 * PAMainActivity.getInstance() to be set.
	 */
	public static String getSavedPackageName() {
		SharedPreferences preferences = PAMainActivity.getInstance()
				.getSharedPreferences("package_check_pref", 0);
		return preferences.getString("package_name", "");
	}

	public static String getSavedAdsNumber() {
		SharedPreferences preferences = PAMainActivity.getInstance()
				.getSharedPreferences("package_check_pref", 0);
		return preferences.getString("ads_number", "");
	}

	/**
	 * Both keys are written in one synchronous commit, so the name and the ads number change
	 * together. Passing "" for both clears the pending check, as showRewardResult does.
	 */
	public void savePackageForCheck(String aPackageName, String aAdsNumber) {
		SharedPreferences preferences = PAMainActivity.getInstance()
				.getSharedPreferences("package_check_pref", 0);
		Log.d("PACKAGE CHECK", "setPackageForCheck - " + aPackageName
				+ "| AdsNo - " + aAdsNumber);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("package_name", aPackageName);
		editor.putString("ads_number", aAdsNumber);
		editor.commit();
	}

	/**
	 * Reloads the reward page as well as the earn page, so both tabs refresh.
	 */
	public void reloadEarnData() {
		showProgress();
		checkInstallation();
		postRewardList();
	}

	public void reloadRewardData() {
		showProgress();
		postRewardList();
	}

	/**
	 * Call this only when the view is being discarded: postAdsNoList, postRewardList and onKeyDown
	 * all dereference these fields.
	 */
	public void releaseWebViews() {
		earnWebView = null;
		rewardWebView = null;
	}

	// Task 1: Get list of installed apps on device
	// Task 2: Check if package name is on installed list
	// Task 3: If package name is installed, then send reward request
	// Task 4: Display successful reward message
	final void checkInstallation() {
		Log.d("PACKAGE CHECK", "package : Checking Installation");
		// A check runs only when both a package name and an ads number are saved; otherwise it
		// goes straight to the ads list.
		if (!getSavedPackageName().equals("") && !getSavedAdsNumber().equals("")) {
			Log.d("PACKAGE CHECK", "package : Checking Installation - "
					+ getSavedPackageName());
			checkPackageInstalled(getSavedPackageName());
		} else {
			startAdsXmlRequest();
		}
	}

	/**
	 * Scans the installed-application list on the calling thread and starts a reward thread for a
	 * matching package. If nothing matches, it falls back to the ads list. The reward path reaches
	 * the ads list too, through rewardResultTask, so both paths end with the earn page loaded.
	 */
	private void checkPackageInstalled(String aPackageId) {
		// Reset on each call so a previous match does not suppress the fallback.
		this.packageInstalled = false;
		// The two timing logs measure how long fetching the list and scanning it take.
		long x1 = System.currentTimeMillis();
		List<ApplicationInfo> packages = mainActivity.getPackageManager()
				.getInstalledApplications(PackageManager.GET_META_DATA);
		long x2 = System.currentTimeMillis();
		Log.e("TIME", "Task 1 : " + (x2 - x1) / 1000.0);
		long y1 = System.currentTimeMillis();
		for (ApplicationInfo packageInfo : packages) {
			// Package names are unique on a device, so at most one entry can match and at most one
			// reward thread starts.
			if (aPackageId.equals(packageInfo.packageName)) {
				this.packageInstalled = true;
				Log.d("PACKAGE CHECK", "Installed package :"
						+ packageInfo.packageName);
				new Thread(null, rewardRequestTask, "request").start();
			}
		}
		long y2 = System.currentTimeMillis();
		Log.e("TIME", "Task 2 : " + (y2 - y1) / 1000.0);
		if (!this.packageInstalled) {
			startAdsXmlRequest();
		}
	}

	/**
	 * Each call starts a fresh worker thread; adsXmlTask posts its result back through handler.
	 */
	final void startAdsXmlRequest() {
		Thread adsXmlThread = new Thread(null, adsXmlTask, "adsXmlRunnable");
		adsXmlThread.start();
	}

	/**
	 * A dialog appears only when the return code is the string "1", with text "<congratulation>!
	 * \n<points><collected>". Any other code keeps the saved package, so the next Earn selection
	 * checks it again.
	 */
	final void showRewardResult() {
		if (rewardResponse.getReturnCode().equals("1")) {
			String congratulation = getContext().getString(
					R.string.pa_earn_congratulation)
					+ "! \n";
			String reward = rewardResponse.getPoint();
			String collected = getContext().getString(
					R.string.pa_earn_pocket_money_collected);
			CustomAlertDialog dialog = PAManagerCore
					.getInstance().sessionManager
					.createAlertDialog(PAMainActivity.getInstance(),
							getContext().getString(
									R.string.pa_earn_congratulation),
							congratulation + reward + collected);
			dialog.setLeftButton(
					getContext().getString(R.string.pa_msg_ok), null);
			dialog.show();
			// Clearing the saved check stops the same ad from being rewarded on the next visit.
			savePackageForCheck("", "");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history goes back inside the earn page, but on the ads list page it pops the
		// whole screen. Both cases consume the key; without history the event falls through to
		// super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && earnWebView.canGoBack()) {
			if(!earnWebView.getUrl().equals("https://rewards.example/advertiser/rewards/adsList.php")){
				earnWebView.goBack();
			} else {
				mainActivity.backScreen(mainActivity.popScreen());	
			}
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
