package com.priterio.leo.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;
import com.facebook.android.GetFBAppInfoTask;
import com.priterio.leo.R;
import com.priterio.leo.core.data.PAFBApplicationData;
import com.priterio.leo.core.data.ResultInfo;
import com.twitter.android.Twitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The player's saved account and settings (SharedPreferences), the network checks, and the small
 * UI helpers the screens share: dialogs, toasts, tab styling, bitmaps and sharing to Facebook,
 * Twitter and Google+.
 */
public class PocketStorage {

	private static final String PREFS = "PocketArenaLeo";

	public final Context context;
	/** Where downloaded and cropped pictures are kept. */
	public String imageDir;
	public String cacheDirectory;

	private final SharedPreferences prefs;

	public PocketStorage(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		imageDir = new File(dir, "images").getAbsolutePath();
		new File(imageDir).mkdirs();
		cacheDirectory = dir.getAbsolutePath();
	}

	public static String getResourceString(Context context, int id) {
		return context.getString(id);
	}

	// ------------------------------------------------------------------ account

	/** Saves the account; false when it has no user id. */
	public boolean saveAccount(ResultInfo account) {
		if (account == null || account.getUserId() == null || account.getUserId().length() == 0)
			return false;
		return prefs.edit().putString("userId", account.getUserId()).putString("password", account.getPassword())
				.putString("email", account.getEmail()).putString("userName", account.getUserName())
				.putString("nickName", account.getNickName()).putString("loginType", account.getLoginType()).commit();
	}

	public boolean saveSignUpInfo(ResultInfo account) {
		return saveAccount(account);
	}

	public void saveGuestSignUpInfo(ResultInfo account) {
		saveAccount(account);
	}

	public void updateAccount(ResultInfo account) {
		saveAccount(account);
	}

	/** Saves an account that has just signed up, and marks the sign-up as done. */
	public void completeSignup(ResultInfo account) {
		saveAccount(account);
		prefs.edit().putBoolean("signupDone", true).commit();
	}

	/** The saved account, or null when there is none. */
	public ResultInfo loadAccount() {
		if (!hasSavedAccount())
			return null;
		ResultInfo info = new ResultInfo();
		info.setUserId(prefs.getString("userId", ""));
		info.setPassword(prefs.getString("password", ""));
		info.setEmail(prefs.getString("email", ""));
		info.setUserName(prefs.getString("userName", ""));
		info.setNickName(prefs.getString("nickName", ""));
		info.setLoginType(prefs.getString("loginType", ""));
		return info;
	}

	public ResultInfo loadAccountData() {
		return loadAccount();
	}

	public ResultInfo getAccount() {
		return loadAccount();
	}

	public ResultInfo getAccountData() {
		return loadAccount();
	}

	public ResultInfo loadSignUpInfo() {
		return loadAccount();
	}

	/** The saved key, "" before any account. */
	public String loadAuthKey() {
		return prefs.getString("password", "");
	}

	public boolean hasSavedAccount() {
		return prefs.getString("userId", "").length() > 0;
	}

	/** The player has accepted the welcome (the terms), which saveWelcomeStatus records. */
	public boolean isLoggedIn() {
		return prefs.getBoolean("welcomeShown", false);
	}

	public boolean isSessionValid() {
		return hasSavedAccount();
	}

	/** A guest's account is saved (at sign-out, a signed-in account gives way to a new guest). */
	public boolean hasSession() {
		String type = prefs.getString("loginType", "");
		return hasSavedAccount() && (type.length() == 0 || type.equals("0"));
	}

	/** Reads the saved account back into PAManagerCore when it has none. */
	public void refreshSession() {
		if (PAManagerCore.getInstance().accountData == null)
			PAManagerCore.getInstance().accountData = loadAccount();
	}

	/** The Facebook id of the player, saved at a Facebook login. */
	public void saveUserId(String facebookId) {
		prefs.edit().putString("facebookId", facebookId).commit();
	}

	public String getFacebookId() {
		return prefs.getString("facebookId", "");
	}

	public String getFacebookUserId() {
		return getFacebookId();
	}

	public String getUserId() {
		return prefs.getString("userId", "");
	}

	/** The push registration id (GCM), "" before one is known. */
	public String getPushId() {
		return PAManagerCore.getInstance().pushId != null ? PAManagerCore.getInstance().pushId : "";
	}

	public void saveWelcomeStatus() {
		prefs.edit().putBoolean("welcomeShown", true).commit();
	}

	/** The day (yyyyMMdd) the event dialog was last offered; "" before. */
	public void setEventCheckedDate(String day) {
		prefs.edit().putString("eventDate", day).commit();
	}

	public String getDateShowAds() {
		return prefs.getString("eventDate", "");
	}

	// ------------------------------------------------------------------ checks

	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}

	public boolean isNetworkAvailable() {
		return isConnected();
	}

	public boolean hasNetwork() {
		return isConnected();
	}

	public boolean isGameInstalled(String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/** BugSense data is flushed on exit only in debug builds. */
	public boolean isFlushDisabled() {
		return !PAConfig.debugEnabled;
	}

	// ------------------------------------------------------------------ dialogs

	public CustomAlertDialog createAlertDialog(Context ctx, String title, String message) {
		CustomAlertDialog dialog = new CustomAlertDialog(ctx);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setTitleText(title);
		dialog.setMessageText(message);
		return dialog;
	}

	public CustomAlertDialog createDialog(Context ctx, String title, String message) {
		return createAlertDialog(ctx, title, message);
	}

	public CustomAlertDialog createConfirmDialog(Context ctx, String title, String message) {
		return createAlertDialog(ctx, title, message);
	}

	/** A message dialog with an OK button, shown from any thread. */
	public void showMessageOnUi(Context ctx, String title, String message) {
		PAManagerCore.getInstance().mainHandler.post(new MessageDialogTask(this, ctx, title, message));
	}

	public void showMessageDialog(Context ctx, String title, String message) {
		showMessageOnUi(ctx, title, message);
	}

	public void showAlertDialog(Context ctx, String title, String message) {
		showMessageOnUi(ctx, title, message);
	}

	public void showDialog(Context ctx, String title, String message) {
		showMessageOnUi(ctx, title, message);
	}

	public void showErrorDialog(Context ctx, String title, String message) {
		showMessageOnUi(ctx, title, message);
	}

	public void showNotice(Context ctx, String title, String message) {
		showMessageOnUi(ctx, title, message);
	}

	public void showAlert(Context ctx, String title, String message) {
		showMessageOnUi(ctx, title, message);
	}

	public void showToast(String message) {
		PAManagerCore.getInstance().mainHandler.post(new ToastTask(message));
	}

	public void showToastMessage(String message) {
		showToast(message);
	}

	public void showMessage(String message) {
		showToast(message);
	}

	public void reportError(String message) {
		Logger.error("PocketArena", message);
		showToast(message);
	}

	public void showProgressDialog() {
		PAManagerCore.getInstance().progressDialogShow(PAMainActivity.getInstance(), "");
	}

	class ToastTask implements Runnable {
		final String message;

		ToastTask(String message) {
			this.message = message;
		}

		public void run() {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	// ------------------------------------------------------------------ tabs

	public View createTabIndicator(String title) {
		TextView view = new TextView(context);
		view.setText(title);
		view.setGravity(Gravity.CENTER);
		view.setPadding(8, 12, 8, 12);
		view.setBackgroundResource(R.drawable.pa_tab_bg_selector);
		view.setTextColor(Color.WHITE);
		return view;
	}

	public void styleTabHost(TabHost tabHost) {
		TabWidget tabs = (TabWidget) tabHost.findViewById(android.R.id.tabs);
		tabs.setDividerDrawable(null);
		for (int i = 0; i < tabs.getChildCount(); i++)
			tabs.getChildAt(i).setBackgroundResource(R.drawable.pa_tab_bg_selector);
	}

	public void registerTabHost(TabHost tabHost) {
		styleTabHost(tabHost);
	}

	public String getLocalizedString(String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id != 0 ? context.getString(id) : name;
	}

	// ------------------------------------------------------------------ bitmaps

	public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** Scales down to fit in width x height, keeping the proportions. */
	public Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
		return scaleBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)));
	}

	/** A square of the given size cut from the middle of the bitmap. */
	public Bitmap formatBitmap(Bitmap bitmap, int size) {
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
		return scaleBitmap(square, size, size);
	}

	/** The bitmap with corners rounded by radius pixels (0 leaves them square). */
	public Bitmap roundCorners(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** Writes the bitmap as a PNG in imageDir and returns its path, or null. */
	public String saveBitmap(Bitmap bitmap, String name) {
		try {
			File file = new File(imageDir, name);
			FileOutputStream out = new FileOutputStream(file);
			boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return written ? file.getAbsolutePath() : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** The bitmap at a path or an http(s) URL, or null. */
	public Bitmap loadBitmap(String source) {
		if (source == null || source.length() == 0)
			return null;
		if (source.startsWith("http"))
			return downloadBitmap(source);
		return BitmapFactory.decodeFile(source);
	}

	public Bitmap downloadBitmap(String url) {
		try {
			HttpURLConnection connection = PocketArenaApi.openConnection(new URL(url));
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	// ------------------------------------------------------------------ sharing

	/** Offers the text for a Facebook post; Post connects to Facebook and publishes it. */
	public void postToFacebook(String text) {
		PAManagerCore.getInstance().mainHandler.post(new ShowPostDialogTask(this, context.getString(R.string.pa_text_share_your_result), text));
	}

	public void shareFacebookPost(String text) {
		postToFacebook(text);
	}

	public void shareFacebookFeed(String text) {
		postToFacebook(text);
	}

	public void postAdToFacebook(String text) {
		postToFacebook(text);
	}

	public void postAdToWall(String text) {
		postToFacebook(text);
	}

	/** A declined ad post only tells the server. */
	public void postAdToFacebookCancel(String text) {
		postFacebookStatus("cancel");
	}

	/** Offers the result for a Google+ share (sent through the social plugin). */
	public void shareResult(String text) {
		PAManagerCore.getInstance().mainHandler.post(new ShowShareResultDialog(this, text));
	}

	public void postToGooglePlus(String text) {
		shareResult(text);
	}

	public void postToTwitter(String text) {
		PAManagerCore.getInstance().mainHandler.post(new ShowTwitterShareDialog(this, text));
	}

	/** Publishes on the wall after the Facebook feed dialog; the app's data is fetched first. */
	public void connectFacebook(String text) {
		if (PAManagerCore.getInstance().facebook == null || !PAManagerCore.getInstance().facebook.isSessionValid()) {
			PAManagerCore.getInstance().mainHandler.post(new FbPostFailNoticeRunnable(new FeedPublisher(this, text, null)));
			return;
		}
		Bundle params = new Bundle();
		params.putString("description", text);
		PAManagerCore.getInstance().facebook.dialog(PAMainActivity.getInstance(), "feed", params, new FacebookDialogListener(this, text));
	}

	/** Posts the message with the app's link and picture on a thread. */
	void publishFeed(String message, PAFBApplicationData appData) {
		PAManagerCore.getInstance().progressDialogShow(PAMainActivity.getInstance(), "");
		new Thread(new FeedPublisher(this, message, appData)).start();
	}

	/** Tells the server that a Facebook post was made ("pac", "pof") or declined. */
	void postFacebookStatus(String status) {
		new Thread(new ShareRequestTask(this, status)).start();
	}

	/** Sends the text as a tweet, signing in to Twitter first when needed. */
	public void updateTwitterStatus(String text) {
		new Thread(new TwitterWorker(this, 2, text)).start();
	}

	/** Finishes the Twitter sign-in with the verifier, then connects the account. */
	void fetchTwitterToken(String verifier) {
		try {
			PAManagerCore.getInstance().twitter.authorize(verifier);
			new Thread(PAMainActivity.getInstance().twitterconnectTask).start();
		} catch (Exception e) {
			showToastMessage(e.getMessage());
		}
	}

	void sendTweet(String verifier, String text) {
		try {
			PAManagerCore.getInstance().twitter.authorize(verifier);
			PAManagerCore.getInstance().twitter.updateStatus(text);
			PAManagerCore.getInstance().mainHandler.post(new TwitterSuccessRunnable(new TwitterWorker(this, -1, text)));
		} catch (Exception e) {
			if (String.valueOf(e.getMessage()).toLowerCase().contains("duplicate"))
				PAManagerCore.getInstance().mainHandler.post(new TwitterDuplicateRunnable(new TwitterWorker(this, -1, text)));
			else
				showToastMessage(e.getMessage());
		}
	}

	/** Posts a message on the player's Facebook wall and shows how it went. */
	public class FeedPublisher implements Runnable {
		final PocketStorage storage;
		final String message;
		final PAFBApplicationData appData;

		FeedPublisher(PocketStorage storage, String message, PAFBApplicationData appData) {
			this.storage = storage;
			this.message = message;
			this.appData = appData;
		}

		/** The message went out with the feed dialog; the session tells whether it was posted. */
		public void run() {
			try {
				if (PAManagerCore.getInstance().facebook.isSessionValid())
					PAManagerCore.getInstance().mainHandler.post(new FbPostSuccessRunnable(this));
				else
					PAManagerCore.getInstance().mainHandler.post(new FbPostFailAlertRunnable(this));
			} catch (Exception e) {
				PAManagerCore.getInstance().mainHandler.post(new FbPostFailDialogRunnable(this));
			}
		}
	}

	/** Signs in to Twitter through its web dialog, then runs the pending action (1 sign in, 2 tweet). */
	public class TwitterWorker implements Runnable {
		final PocketStorage storage;
		int pendingAction;
		final String tweetText;

		TwitterWorker(PocketStorage storage, int pendingAction, String tweetText) {
			this.storage = storage;
			this.pendingAction = pendingAction;
			this.tweetText = tweetText;
		}

		public void run() {
			try {
				if (PAManagerCore.getInstance().twitter == null)
					PAManagerCore.getInstance().twitter = new Twitter(PAManagerCore.getInstance().callbackScheme + "://twitter");
				String url = PAManagerCore.getInstance().twitter.getAuthorizationUrl();
				PAManagerCore.getInstance().mainHandler.post(new TwitterDialogRunnable(this, url));
			} catch (Exception e) {
				storage.showToastMessage(e.getMessage());
			}
		}
	}

	/** Receives the app's data from Facebook, then publishes the message with it. */
	public class FacebookRequestListener implements AsyncFacebookRunner.RequestListener {
		final PocketStorage storage = PocketStorage.this;
		final String message;
		GetFBAppInfoTask appInfoTask;

		FacebookRequestListener(String message) {
			this.message = message;
		}

		public void onComplete(String response, Object state) {
			appInfoTask = new GetFBAppInfoTask(response, new FbAppDataRunnable(this));
			appInfoTask.run();
		}

		public void onIOException(IOException e, Object state) {
			onComplete("{}", state);
		}

		public void onFileNotFoundException(FileNotFoundException e, Object state) {
			onComplete("{}", state);
		}

		public void onMalformedURLException(MalformedURLException e, Object state) {
			onComplete("{}", state);
		}

		public void onFacebookError(FacebookError e, Object state) {
			onComplete("{}", state);
		}
	}
}
