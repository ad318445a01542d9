/*
 * Turns a Facebook profile response into a login on the app's own server. onComplete parses the
 * profile JSON into the mFb* fields and posts facebookLogin to mHandler. That starts a thread
 * which calls PocketArenaApi.createAccount and then runs resutlRunnable on yet another thread.
 * resutlRunnable checks the reply and the auth values, saves the account, loads public user info,
 * starts the photo upload, reports login success, re-sends the push id, and on a "SIGNUP" reply
 * syncs friends through FriendListRequestListener. The steps pass state through the PAManagerCore
 * singleton, mainly accountData, which each step reads after the one before has set it, and they
 * post UI work to mHandler or mainHandler.
 */
package com.facebook.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.ServerUrls;
import com.priterio.leo.core.data.PAXmlResponseData;
import com.priterio.leo.core.gcm.GcmPreferences;
import com.priterio.leo.core.ui.DashboardView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRequestListener extends BaseRequestListener {

	Context mContext;
	ProgressDialog mProgress;
	PAXmlResponseData uploadResponse;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this listener, so
	 * runnables posted from onComplete and handleError run on that thread.
	 */
	Handler mHandler = new Handler();
	/**
	 * The mFb* fields are filled by onComplete and read later by facebookLogin, so facebookLogin
	 * must run only after a profile response has been parsed.
	 */
	String mFbId;
	String mFbNickName;
	String mFbUserName;
	String mFbEmail;
	String mFbGender;
	String mFbBirthYear;
	/**
	 * mAuthkey and mAuthnumber are copied from accountData inside resutlRunnable, after
	 * createAccount has replied.
	 */
	String mAuthkey;
	String mAuthnumber;
	/**
	 * FriendListRequestListener appends each friend id here and then trims the trailing separator
	 * in place.
	 */
	String friendlistfb = "";

	private boolean isUpdateProfile = false;

	/**
	 * progress may be null; every dismissal below checks for null before touching it.
	 */
	public UserRequestListener(Context context, ProgressDialog progress) {
		Logger.info("PocketArena", "onAuthSucceed: start asyncRunner 4");
		mProgress = progress;
		mContext = context;
	}

	/**
	 * Runs the picture upload on its own thread because it downloads, rescales and uploads over
	 * the network; resutlRunnable starts it only after the account is saved.
	 */
	final void downloadphotofacebookanduploadPAserver() {
		Thread downloadPhotoThread = new Thread(null,
				downloadphotofacebookanduploadPAserver, "downloadphotofacebook");
		downloadPhotoThread.start();
	}

	/**
	 * Starts the friend request on a separate thread; resutlRunnable calls this only when the
	 * server's reply message is "SIGNUP".
	 */
	final void synfriednfacebook() {
		Thread synfriednfacebook = new Thread(null, synfriendface,
				"synfriendface");
		synfriednfacebook.start();
	}

	/**
	 * Runs the facebookLogin runnable on a new thread so the createAccount network call stays off
	 * the handler's thread.
	 */
	public void facebookLogin() {
		Thread facebookLogin = new Thread(null, this.facebookLogin, "facebookLogin");
		facebookLogin.start();
	}

	public Runnable facebookLogin = new Runnable() {

		@Override
		public void run() {
			try {

				Logger.error("LOGIN", "Facebook login runnable");

				DashboardView.isRefreshing=false;
				
				Logger.info("PocketArena",
						"run facebookLogin new server API: "
								+ "UserrequestListener.java 156"
								);
				// The stored account is reloaded first, so that the token, the secret and the user
				// id passed to createAccount come from the saved session, not from any earlier
				// in-memory state.
				PAManagerCore.getInstance().accountData = PAManagerCore
						.getInstance().sessionManager.loadAccount();
				PAManagerCore.getInstance().facebookToken =
						PAManagerCore.getInstance().accountData.getAuthKey();
				PAManagerCore.getInstance().facebookSecret =
						PAManagerCore.getInstance().accountData.getAuthSecret();
				// The createAccount result replaces accountData and may be null; resutlRunnable
				// treats null as a connection failure.
				PAManagerCore.getInstance().accountData = PocketArenaApi
						.createAccount(
								// log in by facebook
								"facebook",
								PAManagerCore.getInstance().appId,
								PAManagerCore.getInstance().accountData
										.getUserId(),
								PAManagerCore.getInstance().accountData
										.getAuthSecret(),
								mFbEmail,
								mFbId,
								"",
								mFbUserName,
								mFbGender,
								mFbBirthYear,
								"android",
								PAManagerCore.getInstance().deviceInfo
										.getDeviceId(),
								String.valueOf(PAManagerCore.getInstance().deviceInfo
										.getVersionCode()), PAManagerCore
										.getInstance().deviceInfo.getLocale(),
								Build.MANUFACTURER, Build.MODEL, String
										.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenWidth()),
								String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenHeight()),
								PAManagerCore.getInstance().deviceInfo.getLanguage(), PAManagerCore
										.getInstance().deviceInfo.getCountry(), PAManagerCore
										.getInstance().deviceInfo.getTimeZone(),
								PAManagerCore.getInstance().deviceInfo.getAppVersion());

				// The nickname comes from the profile's "username" field, which onComplete may
				// have left empty.
				if (PAManagerCore.getInstance().accountData != null) {
					PAManagerCore.getInstance().accountData
							.setNickName(mFbNickName);
				}

			} catch (Exception e) {
				// A failure here is logged and reported, and accountData is cleared. resutlRunnable
				// still runs, and a null accountData takes its no-connection branch.
				PAManagerCore.getInstance().accountData = null;
				Logger.debug("PocketArena", e.toString());
				PAManagerCore.getInstance().sessionManager
						.reportError(e.toString());
			}
			// resutlRunnable is started even after an exception, so the UI outcome is always
			// decided there.
			Thread forhandler = new Thread(resutlRunnable);
			forhandler.start();

		}
	};

	Runnable synfriendface = new Runnable() {

		@Override
		public void run() {
			Bundle parameters = new Bundle();
			parameters.putString("fields", "name, email, picture");
			// Asks for the user's friend list; the reply goes to
			// FriendListRequestListener.onComplete, which builds and sends the sync list.
			PAManagerCore.getInstance().facebookRunner.request("me/friends",
					new FriendListRequestListener());

		}
	};

	Runnable downloadphotofacebookanduploadPAserver = new Runnable() {

		@Override
		public void run() {
			// The Facebook id is saved as the user id before the picture check, so it is stored
			// even when no upload happens.
			PAManagerCore.getInstance().sessionManager.saveUserId(mFbId);

			// A picture is uploaded only when publicData has no non-empty profile image URL;
			// otherwise the existing image is kept.
			if (PAManagerCore.getInstance().publicData != null
					&& PAManagerCore.getInstance().publicData
							.getProfileImageUrl() != null
					&& PAManagerCore.getInstance().publicData
							.getProfileImageUrl().length() > 0) {

			} else {
				// shrink the facebook picture step by step until the saved file is at most 500kb
				Bitmap bmfacebookphoto = PAManagerCore.getInstance().sessionManager
						.downloadBitmap(ServerUrls.facebookGraphUrl + mFbId
								+ "/picture");
				// If the download fails, nothing is saved or uploaded.
				if (bmfacebookphoto == null) {
					return;
				}

				int width = bmfacebookphoto.getWidth();
				int height = bmfacebookphoto.getHeight();
				Bitmap tempbmBitmap = null;
				int delta = 0;
				File tempfile;
				String url;
				// Each pass rescales the original, not the last result, shrinking both sides by 10
				// pixels more. For example, a 200x200 picture is tried at 200x200, then 190x190,
				// then 180x180. Integer division means the loop stops once the file is below 501
				// KB, so 513,000 bytes (500 after dividing by 1024) passes.
				do {
					tempbmBitmap = PAManagerCore
							.getInstance().sessionManager.scaleBitmap(
									bmfacebookphoto, width - delta, height
											- delta);
					url = PAManagerCore.getInstance().sessionManager
							.saveBitmap(tempbmBitmap, "imagepro");
					// The size check reads imagepro.png in the cache directory, the name given to
					// saveBitmap plus a .png extension.
					tempfile = new File(
							PAManagerCore
									.getInstance().sessionManager.cacheDirectory,
							"imagepro" + "." + "png");
					delta += 10;
				} while ((tempfile.length() / 1024) > 500); // file size greater than 500kb

				// The upload uses the path returned by the last saveBitmap call and needs a
				// non-null accountData, which holds here because this thread starts only after
				// saveAccount succeeds.
				uploadResponse = PocketArenaApi.uploadPhoto(
						PAManagerCore.getInstance().accountData.getUserId(),
						PAManagerCore.getInstance().accountData
								.getAuthSecret(), url);

				mHandler.post(new Runnable() {

					@Override
					public void run() {
						if (uploadResponse != null) {
							if (uploadResponse.getReturnCode().equals("1")) {

							}
						}
					}
				});

			}
		}
	};
	
	/**
	 * Has three outcomes: a null accountData shows the no-connection dialog, a return code other
	 * than "1" shows the server message and restores the stored account, and otherwise the login
	 * completes.
	 */
	Runnable resutlRunnable = new Runnable() {

		@Override
		public void run() {
			if(PAManagerCore.getInstance().accountData !=null)
			{	if(PAManagerCore.getInstance().accountData.responseData !=null && 
					!PAManagerCore.getInstance().accountData.responseData.getReturnCode().equalsIgnoreCase("1")){
												
						Logger.info("PocketArena", "sam check run here login facebook 1: "
								+PAManagerCore.getInstance().accountData.responseData.getReturnCode());
						// Code "-2" and every other non-"1" code both show the server's
						// getReturnMsg text in a short toast.
						if (PAManagerCore.getInstance().accountData.responseData.getReturnCode().equalsIgnoreCase(
												"-2")) {
							PAManagerCore.getInstance().mainHandler.post(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(
											mContext,
											PAManagerCore.getInstance().accountData.responseData
											.getReturnMsg(),
											Toast.LENGTH_SHORT).show();
									
								}
							});
							 
						}else{
							PAManagerCore.getInstance().mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
						Toast.makeText(
								mContext,
								PAManagerCore.getInstance().accountData.responseData
								.getReturnMsg(),
								Toast.LENGTH_SHORT).show();
							}
						});
						}
						
						// Reloading the saved account drops the rejected reply, so later code sees
						// the previous session rather than the failed one.
						PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccount();
						PAManagerCore.getInstance().mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								if (mProgress != null
										&& mProgress.isShowing()) {
									mProgress
											.dismiss();
								}
								PAManagerCore.getInstance().progressDialogDismiss();
							}
						});
					}
					else
					{
						mAuthkey =PAManagerCore
								.getInstance().accountData.getAuthKey();
						mAuthnumber=PAManagerCore
								.getInstance().accountData.getAuthNumber();
						
						
						// An empty auth key or auth number stops the login before anything is
						// saved; equals would throw here if either value were null.
						if(mAuthkey.equals("") || mAuthnumber.equals("")
								){
							PAManagerCore.getInstance().mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								if (mProgress != null) {
									if (mProgress.isShowing()) {
										mProgress
												.dismiss();
									}
									PAManagerCore.getInstance().progressDialogDismiss();
									Toast.makeText(mContext,
											"Empty authkey and authnumber. Please restart.",
											Toast.LENGTH_SHORT).show();
								}
							}
						});
						}else
						{
						// saveAccount returning false skips every following step and shows the
						// "Not saved authKey" toast.
						if(PAManagerCore.getInstance().sessionManager.saveAccount(PAManagerCore
								.getInstance().accountData )){
							// publicData is fetched synchronously here, before the photo thread
							// starts, so that thread's profile-image check sees the fresh value.
							PAManagerCore
							.getInstance().publicData = PocketArenaApi
									.getUserInfo3(PAManagerCore
											.getInstance().accountData
											.getUserId(),
											PAManagerCore.getInstance().accountData
													.getAuthSecret());
							PAManagerCore
							.getInstance().mainHandler.post(new Runnable() {
								
								@Override
								public void run() {
									if (mProgress != null
											&& mProgress.isShowing()) {
										mProgress.dismiss();
									}
									
									
								}
							});
							downloadphotofacebookanduploadPAserver();
							PAManagerCore.getInstance().mainHandler.post(new Runnable() {
								
								@Override
								public void run() {
									PAMainActivity.getInstance()
											.onLoginSuccess();
									
								}
							});
							// The same registration id is first sent to the logout call and then
							// sent again to register it for this account.
							PAManagerCore.getInstance().sendPushIDLogout(GcmPreferences
									.getRegistrationId(mContext));
							PAManagerCore
									.getInstance().sendPushID(GcmPreferences
											.getRegistrationId(mContext));
							// A reply message of "SIGNUP" marks a newly created account, and only
							// then are Facebook friends synced.
							if (PAManagerCore
									.getInstance().accountData.responseData != null
									&& PAManagerCore
									.getInstance().accountData.responseData
									.getReturnMsg().equalsIgnoreCase("SIGNUP")) {
								synfriednfacebook();
							}
						}else{
							PAManagerCore.getInstance().mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								// The toast is shown only while the dialog is showing, so with a
								// null or closed dialog the failure is silent.
								if (mProgress != null
										&& mProgress.isShowing()) {
									mProgress.dismiss();
									Toast.makeText(mContext,
											"Not saved authKey. Please restart.",
											Toast.LENGTH_SHORT).show();
								}
							}
						});
						}
					}
					
					}
				}
			else
			{
				PAManagerCore.getInstance().mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					// As above, the no-connection dialog appears only if the progress dialog is
					// still showing.
					if (mProgress != null
							&& mProgress.isShowing()) {
						mProgress.dismiss();
						PAManagerCore.getInstance().showNoConnecionDialog(
								mContext);
					}
				}
			});
			}
		}
	};

	/**
	 * Parses the me/friends reply into a caret-joined id list and sends it to the server with
	 * syncFriends.
	 */
	public class FriendListRequestListener extends BaseRequestListener {

		@Override
		public void onComplete(final String response, final Object state) {
			Logger.info("LOGIN", "sam check syn friend Facebook ");
			JSONObject jsonObject;
			String name;
			String id;
			int i = 0;
			String errorMsg = "JSON Error in response";

			try {
				// A JSONException keeps the default "JSON Error in response" message; a
				// FacebookError replaces it with the error's own message.
				JSONObject json = Util.parseJson(response);

				JSONArray array = json.getJSONArray("data");

				int len = 0;
				if (array != null) {
					len = array.length();
				}
				// friend ids are joined with '^'
				while (i < len) {
					jsonObject = array.getJSONObject(i);
					name = jsonObject.getString("name");
					id = jsonObject.getString("id");

					friendlistfb += id + "^";

					i++;
				}
				// Trims the last separator. For example, ids 11, 22 and 33 build "11^22^33^",
				// which becomes "11^22^33"; with no friends the string stays empty and nothing is
				// trimmed.
				if (friendlistfb.length() > 0) {
					friendlistfb = friendlistfb.substring(0,
							friendlistfb.length() - 1);
				}

				Logger.info("LOGIN",
						"sam check syn friend Facebook friendlist: "
								+ friendlistfb);
				// syncFriends runs on its own thread and reads accountData when it starts, so it
				// needs the saved account from resutlRunnable.
				new Thread(new Runnable() {
					public void run() {
						Logger.info("LOGIN",
								"sam check syn friend Facebook start run");
						PocketArenaApi
								.syncFriends(
										// log in by facebook
										"facebook", PAManagerCore.getInstance().accountData
												.getUserId(),
										PAManagerCore.getInstance().accountData
												.getAuthSecret(),
										friendlistfb);

					}
				}).start();

				// Only a full parse reaches this line, so clearing errorMsg here suppresses the
				// error toast.
				errorMsg = null;

			} catch (JSONException e) {
			} catch (FacebookError e) {
				errorMsg = "Facebook Error: " + e.getMessage();
			}

			if (errorMsg != null) {
				final String message = errorMsg;
				PAMainActivity.getInstance().runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(
								PAMainActivity.getInstance()
										.getApplicationContext(),
								"Error occurred:  " + message,
								Toast.LENGTH_LONG).show();
					}
				});
			}

			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}

		}
	}

	@Override
	public void onComplete(String response, Object state) {
		try {
			JSONObject json = new JSONObject(response);

			Logger.error("FB", json.toString());

			// "id" is the only required field: if it is missing, getString throws and the outer
			// catch shows the connect error, while every other field falls back to "".
			final String facebookId = json.getString("id");
			
			mFbId = facebookId;
			mFbId = "";
			
			try{
				mFbId = json.getString("id");
			}catch(Exception ex){
				mFbId = "";
			}
			
			mFbNickName = "";
			try{
				mFbNickName = json.getString("username");
			}catch(Exception ex){
				mFbNickName = "";
			}
			
			mFbUserName = "";
			try{
				mFbUserName = json.getString("name");
			}catch(Exception ex){
				mFbUserName = "";
			}
			
			mFbEmail = "";
			try{
				mFbEmail = json.getString("email");
			}catch(Exception ex){
				mFbEmail = "";
			}
			
			mFbGender = "";
			try{
				mFbGender = json.getString("gender");
			}catch(Exception ex){
				mFbGender = "";
			}
			
			mFbBirthYear = "";
			// Only the last slash-separated part of the birthday is kept, and only if it has
			// exactly four characters. A three-part value ending in a four-character part keeps
			// that part; a two-part value whose last part has two characters gives "".
			try{
				String birthday = json.getString("birthday");
				
			
				String[] array = birthday.split("/");
				
				if(array.length>0){
					mFbBirthYear = array[array.length - 1];
					
					if(mFbBirthYear.length() != 4){
						mFbBirthYear = "";
					}
				}else{
					mFbBirthYear = "";
				}
			}catch(Exception ex){
				mFbBirthYear = "";
			}

			// The same id is also stored in Utility.userUID, and PAManagerCore.label takes the
			// nickname.
			Utility.userUID = json.getString("id");

			PAManagerCore
					.getInstance().label = mFbNickName;
			
			// The login is posted rather than called directly; facebookLogin() then moves the
			// network work to a new thread.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Logger.error("FACEBOOK", mFbId);
					Logger.error("FACEBOOK", mFbNickName);
					Logger.error("FACEBOOK", mFbUserName);
					Logger.error("FACEBOOK", mFbEmail);
					Logger.error("FACEBOOK", mFbGender);
					
					
					facebookLogin();
				
				}
			});
			
			
		} catch (Exception e) {
			// Any failure in parsing or posting ends here; the dialog is closed and a short error
			// toast is shown on the handler's thread.
			e.printStackTrace();

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mProgress != null && mProgress.isShowing()) {
						mProgress.dismiss();
					}
					Toast.makeText(mContext,
							"Error when connect facebook",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Every failure callback sends its message to handleError for the user and also logs the
	 * exception.
	 */
	@Override
	public void onError(Exception e, Object state) {
		handleError(e.getMessage());
		Logger.error("Facebook", "onError: " + e.getMessage());
		e.printStackTrace();
	}

	@Override
	public void onFacebookError(FacebookError e, Object state) {
		handleError(e.getMessage());
		Logger.error("Facebook", "onFacebookError: " + e.getMessage());
		e.printStackTrace();
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		handleError(e.getMessage());
		Logger.error("Facebook",
				"onFileNotFoundException: " + e.getMessage());
		e.printStackTrace();
	}

	@Override
	public void onIOException(IOException e, Object state) {
		handleError(e.getMessage());
		Logger.error("Facebook", "onIOException: " + e.getMessage());
		e.printStackTrace();
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) {
		handleError(e.getMessage());
		Logger.error("Facebook", e.getMessage());
		e.printStackTrace();
	}

	/**
	 * Posts to mHandler because these callbacks may arrive off the UI thread, while dialogs must
	 * be shown from the handler's thread.
	 */
	public void handleError(final String message) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mProgress != null && mProgress.isShowing()) {
					mProgress.dismiss();
				}
				PAManagerCore.getInstance().sessionManager.showMessageDialog(
						mContext, "Error", "Errror when connect facebook: "
								+ message);
			}
		});
	}

	public String getmAuthnumber() {
		return mAuthnumber;
	}

	public void setmAuthnumber(String mAuthnumber) {
		this.mAuthnumber = mAuthnumber;
	}

	public String getmAuthkey() {
		return mAuthkey;
	}

	public void setmAuthkey(String mAuthkey) {
		this.mAuthkey = mAuthkey;
	}

	public String getmFbId() {
		return mFbId;
	}

	public void setmFbId(String mFbId) {
		this.mFbId = mFbId;
	}

	public String getmFbNickName() {
		return mFbNickName;
	}

	public void setmFbNickName(String mFbNickName) {
		this.mFbNickName = mFbNickName;
	}

	public String getmFbUserName() {
		return mFbUserName;
	}

	public void setmFbUsesrName(String mFbUserName) {
		this.mFbUserName = mFbUserName;
	}

	public String getmFbEmail() {
		return mFbEmail;
	}

	public void setmFbEmail(String mFbEmail) {
		this.mFbEmail = mFbEmail;
	}

	public String getmFbGender() {
		return mFbGender;
	}

	public void setmFbGender(String mFbGender) {
		this.mFbGender = mFbGender;
	}

	public String getmFbBirthYear() {
		return mFbBirthYear;
	}

	public void setmFbBirthYear(String mFbBirthYear) {
		this.mFbBirthYear = mFbBirthYear;
	}
}
