/*
 * Handles callbacks from the push messaging base service. On registration or unregistration it
 * enqueues a Task on the shared TaskScheduler, and that Task's Runnable sends the request through
 * PushSender. On each incoming message it decrypts the locally stored user number, drops messages
 * addressed to another user, and dispatches on the message's type string. pushNotification first
 * forwards challenge, friend, notice/event and logout types to PlatformContext when an instance
 * exists. It then applies the friend and challenge receive settings, and either builds a live
 * Notification while the app is active or appends the notification to a JSON list kept in
 * PreferenceStore.
 */
package com.priterio.pyxis.platformlib.gcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.priterio.pyxis.AesCipher;
import com.priterio.pyxis.LogSettings;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.Consts;
import com.priterio.pyxis.platformlib.social.RequestPrefs;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.Requests.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super(Consts.appName);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// Registration is dropped when the platform is not ready, and nothing here schedules a
		// retry, so this id is not sent for this callback.
		if(!PlatformContext.isReady()) { return; }

		final Task request = new Task();
		request.setTag("Push Registation");

		final boolean retryOnMiss = false;
		final boolean ignoreBigIron = true;
		final boolean retryOnError = false;
		final Runnable action = new RegisterRunnable(GCMIntentService.this, context, registrationId, request);
		// Registration does not retry on a miss or on an error, while the unregistration task
		// below retries on both.
		request.configure(0, 0, action, null, retryOnMiss, ignoreBigIron, retryOnError);
		TaskScheduler.getInstance().enqueue(request);
	}
	
	@Override
	protected void onMessage(Context context, Intent intent)
	{
		// Storage is initialised first because the user number, in the log line and in the
		// comparison below, comes from StorageUtil.
		StorageUtil.initStorage(context);

		Logger.logInfo("---------------------------------------------------");
		Logger.logInfo("GCMIntentService:onMessage");
		Logger.logInfo("Received PUSH - Local AppUserNo : " + StorageUtil.getUserNo() + ", type:" + intent.getStringExtra("type")
				+ ", oppoappuserno:" + intent.getStringExtra("oppoappuserno")
				+ ", isfriend:" + intent.getStringExtra("friend")
				+ ", n:" + intent.getStringExtra("n")
				+ ", challengeid:" + intent.getStringExtra("challengeid")
				+ ", t:" + intent.getStringExtra("t")
				+ ", noticeno:" + intent.getStringExtra("noticeno"));
		Logger.logInfo("---------------------------------------------------");

		// type=event 또는 type=notice일 경우, AppUserNo가 NULL일 수 있으므로
		// 이와 같은 경우를 감지해서 푸시를 렌더링한다.
		// 이 두 경우를 제외하면, 반드시 AppUserNo가 존재해야 한다.
		String tepUserNo = "";
		try {
			// 로컬에 저장된 AppUserNo는 암호화되어 있으므로, 비교를 위해서는 복호화해야 한다.
			if(!TextUtils.isEmpty(StorageUtil.getUserNo()))
			{
				// If decryption throws, the stack trace is printed and tepUserNo stays empty, so a
				// message carrying a non-empty appuserno cannot match it below.
				tepUserNo = AesCipher.decrypt(StorageUtil.getUserNo(), UrlEncoding.KeyProvider.getSecretKey());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Messages without a type are ignored. Event and notice types are rendered whatever the
		// local user, while every other type needs a stored user number and an appuserno extra
		// equal, ignoring case, to the decrypted one.
		if(!TextUtils.isEmpty(intent.getStringExtra("type")))
		{
			if(intent.getStringExtra("type").equalsIgnoreCase("event") ||
			   intent.getStringExtra("type").equalsIgnoreCase("notice") ||
			   ( (!TextUtils.isEmpty(StorageUtil.getUserNo())) &&
				 (intent.getStringExtra("appuserno") != null && intent.getStringExtra("appuserno").equalsIgnoreCase(tepUserNo))
			   )
			  )
			{
				// friend becomes true only for the exact string "1"; a missing or empty value, or
				// any other text, gives false. The n extra is passed as the title and t as the
				// message text.
				pushNotification(context, intent.getStringExtra("type"), intent.getStringExtra("oppoappuserno"),
						TextUtils.isEmpty(intent.getStringExtra("friend")) ? false : (intent.getStringExtra("friend").equals("1") ? true : false),
						intent.getStringExtra("n"), intent.getStringExtra("challengeid"), intent.getStringExtra("t"), intent.getStringExtra("noticeno"));
			}
		}
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	protected void onDeletedMessages(Context context, int total) {
		// Only logs the count of messages the server dropped; nothing is fetched again.
		String message = String.format("From GCM: server deleted %1$d pending messages!", total);
		Logger.logInfo(message);
	}

	@Override
	public void onError(Context context, String errorId) {
		String message = String.format("From GCM: error (%1$s).", errorId);
		Logger.logInfo(message);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		String message = String.format("From GCM: recoverable error (%1$s).", errorId);
		message = String.format("From GCM: error (%1$s).", message);
		return super.onRecoverableError(context, errorId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		// Unregistration is sent only while the registrar still records the device as registered;
		// ResultForwarder clears that flag once the server reports status 1.
		if (GcmRegistrar.isRegistered(context)) {
			final Task request = new Task();
			request.setTag("Push Unregistation");

			final boolean retryOnMiss = true;
			final boolean bigIron = true;
			final boolean isRetryWhenError = true;
			final Runnable action = new UnregisterRunnable(GCMIntentService.this, context, request);
			request.configure(0, 1, action, null, retryOnMiss, bigIron, isRetryWhenError);
			TaskScheduler.getInstance().enqueue(request);
		} else {
			Logger.logInfo("Ignoring unregister callback");
		}
	}

	/**
	 * Returns false to suppress a push. That happens for friend request and accept types when the
	 * friend setting is 0, for challenge types according to the challenge setting (read with 1 as
	 * its argument), and always for deletefriend. Example: acceptchallenged from a non-friend with
	 * setting 2 gives false.
	 */
	private boolean isAcceptedToShowPush(String separator, boolean isFriends)
	{
		// 친구/챌린지 수신 설정에 따라 푸시 표시 여부를 결정한다.
		boolean retVal = true;
		
		if(isFriendsType(separator) && RequestPrefs.getFriendRequest() == 0)
		{
			retVal = false;			
		}
		else
		{

			if(isChallengeType(separator))
			{
				int requestChallenge = RequestPrefs.getChallengeRequest(1);
				switch (requestChallenge)
				{
				case 0: // OFF : 챌린지 신청 푸시를 받을 수 없음
					retVal = false;
					break;
				case 1: // ON : 모든 챌린지 신청 푸시를 받을 수 있음
					break;
				case 2: // ON <친구> : 친구의 챌린지 신청 푸시만 받을 수 있음
					if(!isFriends)
						retVal = false;
					break;
				// Any setting other than 0, 1 or 2 leaves the push allowed.
				default:
					break;
				}
			}

			// deletefriend is never shown, though pushNotification has already forwarded it to
			// PlatformContext before this check.
			if(separator.equals("deletefriend"))
			{
				retVal = false;
			}
		}
		
		return retVal;
	}
	
	/**
	 * Only challenge types can be refused a popup, and they get one only when the sub-challenge
	 * setting, read with 3 as its argument, equals 3; every other type returns true.
	 */
	private boolean isCanShowPopup(String separator)
	{
		boolean retVal = true;
		if(isChallengeType(separator))
		{
			// 챌린지 알림은 세부 수신 설정 값이 3일 때만 팝업을 띄운다.
			if(isChallengeType(separator) && RequestPrefs.getSubChallengeRequest(3) == 3)
			{
				retVal = true;
			}
			else
			{
				retVal = false;
			}
		}
		
		return retVal;
	}
	
	/**
	 * Case-insensitive match against the two challenge type names; a null type throws.
	 */
	private boolean isChallengeType(String type)
	{
		if(type.equalsIgnoreCase("requestchallenged") || 
				type.equalsIgnoreCase("acceptchallenged"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private boolean isFriendsType(String type)
	{
		if(type.equalsIgnoreCase("requestfriend") || 
				type.equalsIgnoreCase("acceptfriend"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Appends note to a JSON list in PreferenceStore: challenge types go under the challenge key
	 * and everything else under the other key. The stored string is read, deserialised by Gson
	 * through NotificationListType, extended and written back, so a missing or empty value starts
	 * a new one-element list.
	 */
	private void keepNotification(Notification note)
	{
		String prefname;
		String lockName;
		Gson gson = new Gson();
		PreferenceStore.setContext(getApplicationContext());
		
		if(isChallengeType(note.getName()))
			prefname = "pyxis_notitications_challenge";
		else
			prefname = "pyxis_notitications_other";

		if(note.getName().equalsIgnoreCase("requestchallenged"))
			lockName = "pyxis_notitications_challenge";
		else
			lockName = "pyxis_notitications_other";

		// The read-modify-write runs inside a synchronized block on a string literal; the JVM
		// interns literals, so every caller naming the same literal shares one monitor.
		synchronized(lockName)
		{
			String stored = PreferenceStore.getStringOrNull(prefname);
			if (TextUtils.isEmpty(stored))
			{				
				List<Notification> notifes = new ArrayList<Notification>();
				notifes.add(note);
				
				PreferenceStore.putString(prefname, gson.toJson(notifes).toString());
			}
			else
			{
				List<Notification> notifes = gson.fromJson(stored, new NotificationListType(GCMIntentService.this).getType());
				notifes.add(note);
				
				PreferenceStore.putString(prefname, gson.toJson(notifes).toString());
			}
		}
	}
	
	/**
	 * Steps run in a fixed order: platform side effects by type first, then logout handling, then
	 * the decision to show or store. A push that is later refused has therefore still reached
	 * PlatformContext.
	 */
	public void pushNotification(Context mContext, String type,
			String oppoappuserno, boolean isfriend, String appTitle, String competeNo, String msg, String noticeno)
	{
		// Stays 0 except for notice, event and recommendchallenge, where event gives 2 and the
		// other two give 1.
		int ghostTypeCode = 0;
		int winLoseCode = 0; // 0: None, 1: Win, 2: Lose
		String oppoAppUserNo = "";
		
		if(isChallengeType(type)) // 챌린지 알림인 경우
		{
			// 승/패 판정
			// AppUserNo를 넘겨야 한다.
			if(type.equalsIgnoreCase("acceptchallenged"))
			{
				// indexOf(...) >= 0 matches "win" or "lost" anywhere in the message, including at
				// the start. A null msg throws here.
				if(msg.indexOf("win") >= 0)
				{
					winLoseCode = 1;
					// On a win, the stored local user number, which is kept encrypted, is passed
					// on unchanged.
					oppoAppUserNo = StorageUtil.getUserNo();
				}
				else if(msg.indexOf("lost") >= 0)
				{
					winLoseCode = 2;
					try {
						if(!TextUtils.isEmpty(oppoappuserno))
						{
							// On a loss, the opponent number is trimmed, encrypted with the same
							// key onMessage uses for decryption, and stripped of the platform line
							// separator. If encryption throws, oppoAppUserNo stays empty.
							oppoAppUserNo = AesCipher.encrypt(oppoappuserno.trim(), UrlEncoding.KeyProvider.getSecretKey());
							oppoAppUserNo = oppoAppUserNo.replace(System.getProperty("line.separator"), "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			// When no PlatformContext instance exists, these handler calls are skipped, but the
			// push is still shown or stored below.
			if(PlatformContext.isCreated())
		    {
				PlatformContext.getInstance().handleChallengeAccept(getApplicationContext(), type, winLoseCode, oppoAppUserNo);
		    }
		}
		
		// 친구 신청&수락&삭제
		if(type.equalsIgnoreCase("requestfriend") || type.equalsIgnoreCase("acceptfriend") ||
				type.equalsIgnoreCase("deletefriend"))
		{
			if(PlatformContext.isCreated())
		    {
				PlatformContext.getInstance().handleRequestAction(type);
		    }
		}
		
		// 이벤트 & 공지 & 추천 챌린지
		if(type.equalsIgnoreCase("notice") || type.equalsIgnoreCase("event") || type.equalsIgnoreCase("recommendchallenge"))
		{
			
			ghostTypeCode = type.equalsIgnoreCase("event") ? 2 : 1;
			
			if(PlatformContext.isCreated())
		    {
				PlatformContext.getInstance().handleAcceptChallenge(type);
		    }
		}
		
		// 로그아웃
		if(type.equalsIgnoreCase("logout"))
		{
			Logger.logInfo("Logged out by push notification.");
			// Logout is never shown or stored: with a live platform instance it logs out, and
			// otherwise only the saved user data is cleared.
			if(PlatformContext.isCreated())
				PlatformContext.getInstance().logout();
			else
				PlatformContext.clearUserData();
		}
		else
		{
			if(!isAcceptedToShowPush(type, isfriend))
				return;
		    
	    	// While the app is active and a popup is allowed, the Notification is built with true
	    	// as its last argument and is not stored. Otherwise it is built with false and
	    	// appended through keepNotification.
	    	if(AppLifecycle.isActive() && isCanShowPopup(type))
	    	{
	    		new Notification(type, oppoappuserno, appTitle, competeNo, msg, noticeno, ghostTypeCode, true);
			}
	    	else
	    		keepNotification(new Notification(type, oppoappuserno, appTitle, competeNo, msg, noticeno, ghostTypeCode, false));
		}
	}
	
	static class KeyHolder extends LogSettings {
		public static String getKey() {
			return "AES_KEY_PLACEHOLDER";
		}
	}
}
