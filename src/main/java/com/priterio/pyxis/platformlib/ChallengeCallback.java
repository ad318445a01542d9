/*
 * Handles the server reply to a challenge request made through SecondAdRequestTask. It first sends
 * code 202 with no payload and passes the reply to PlatformContext.handleTaskResult, then decides
 * what to forward. A successful reply with rows is tagged with the challenge type, id and score,
 * and then either parked in session.pendingResult while an ad load starts, or sent as code 121 for
 * one row or 122 for several. A successful reply with no rows, or a failure whose message is
 * HTTP_ERROR_504, falls back to session.acceptChallengeDirect with the same arguments.
 */
package com.priterio.pyxis.platformlib;

import android.text.TextUtils;

import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.GameInfo;

import org.json.JSONException;
import org.json.JSONObject;

class ChallengeCallback implements ResultCallback {
	/**
	 * These values are captured when the request is made and are handed unchanged to
	 * acceptChallengeDirect on both fallback paths.
	 */
	final SecondAdRequestTask owner;
	private final Task list;
	private final String inviteId;
	private final long score;
	private final long timestamp;
	private final int flag;
	private final String data;
	
	ChallengeCallback(SecondAdRequestTask owner, Task list, String inviteId, long score, long timestamp,
			int flag, String data) {
		this.owner = owner;
		this.list = list;
		this.inviteId = inviteId;
		this.score = score;
		this.timestamp = timestamp;
		this.flag = flag;
		this.data = data;
	}
	
	@Override
	public void onResult(int code, JSONObject result) {
		owner.session.resultSender.send(202, (JSONObject) null);
		PlatformContext.handleTaskResult(owner.session, list, code,
				result);
		if (result != null) {
			if (code == 1) {
				// optInt gives 0 when rowcount is missing or not numeric, so such a reply takes
				// the else branch to acceptChallengeDirect.
				if (result.optInt("rowcount") > 0) {
					try {
						result.put("Challengetype", 2);
						result.put("challengeid", inviteId);
						result.put("pascore", String.valueOf(score));
					} catch (JSONException jsonexception) {
						// Both catch blocks repeat the normal dispatch, so the reply is still
						// delivered when tagging fails. The JSONException path then returns, while
						// any other throwable is rethrown after dispatch.
						if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1") && GameInfo.getInstance().isDebugFlag()) {
							owner.session.pendingResult = result;
							owner.session.appnextApi.loadAds(new AppnextAdRequest());
						} else {
							if (result.optInt("rowcount") == 1) {
								owner.session.resultSender.send(121, result);
							} else if (result.optInt("rowcount") > 1)
								owner.session.resultSender.send(122, result);
						}
						return;
					} catch (Throwable throwable) {
						if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1") && GameInfo.getInstance().isDebugFlag()) {
							owner.session.pendingResult = result;
							owner.session.appnextApi.loadAds(new AppnextAdRequest());
						} else {
							if (result.optInt("rowcount") == 1) {
								owner.session.resultSender.send(121, result);
							} else if (result.optInt("rowcount") > 1)
								owner.session.resultSender.send(122, result);
						}
						throw throwable;
					}
					// The ad path is taken only when the secret key is "1" and the debug flag is
					// set, and the reply waits in pendingResult instead of being sent. Otherwise a
					// rowcount of 1 sends 121 and a count of 2 or more sends 122.
					if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1") && GameInfo.getInstance().isDebugFlag()) {
						owner.session.pendingResult = result;
						owner.session.appnextApi.loadAds(new AppnextAdRequest());
					} else {
						if (result.optInt("rowcount") == 1) {
							owner.session.resultSender.send(121, result);
						} else if (result.optInt("rowcount") > 1)
							owner.session.resultSender.send(122, result);
					}
				} else {
					// With zero rows the challenge is accepted directly, using a null callback so
					// that its result is not routed back through this class.
					owner.session.acceptChallengeDirect((ResultCallback) null, inviteId, score, timestamp, flag, data);
				}
			} else if (result.optString("message").equalsIgnoreCase("HTTP_ERROR_504")) {
				owner.session.acceptChallengeDirect((ResultCallback) null, inviteId, score, timestamp, flag, data);
			}
		}
	}
}
