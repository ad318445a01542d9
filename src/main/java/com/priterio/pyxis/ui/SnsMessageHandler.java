package com.priterio.pyxis.ui;

import android.os.Handler;
import android.os.Message;

import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.ui.challenge.PushPopupDialog;

/**
 * Dispatches incoming SNS notifications, such as friend and challenge
 * requests, to the matching platform request by their name.
 */
class SnsMessageHandler extends Handler {
	final UIController owner;
	
	/**
	 * Default constructor for this class.
	 * @param owner the parent instance which created this instance of this 
	 * class.
	 */
	SnsMessageHandler(UIController owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Handles a notification message according to its name.
	 */
	@Override
	public void handleMessage(Message msg){
		// Every message is expected to carry a Notification; only what == 1 is handled.
		final Notification bean = (Notification) msg.obj;
		String id;

		switch (msg.what) {
		case 1:
			String key = bean.getName();
			id = bean.getId();
			// Unknown names are ignored and leave the notification queued.
			if (key.equals("requestchallenged")) {
				PlatformContext.getInstance().searchNotice(id,
						new ResponseCallback(this, key));
			} else if(key.equals("acceptchallenged")) {
				PlatformContext.getInstance().searchCompete(id,
						new RetryResponseCallback(this));
			}  else if(key.equals("requestfriend")) {
				PlatformContext.getInstance().searchRequest(id,
						new AdResultCallback(this, key));
			} else if(key.equals("acceptfriend")) {
				// Friend acceptances need no server load, so the notification is marked and
				// dequeued right here.
				NotificationQueue.currentNotification.setStatus(2);
				NotificationQueue.getInstance().removeCurrent();
				PushPopupDialog dialog = new PushPopupDialog(
					PAMainActivity.instance,
					key,
					bean.getExtra(),
					null);
				//displayed only when PAMainActivity.instance is not null
				if (PAMainActivity.instance != null) {
					dialog.show();
				}
			} else if(key.equals("event")) {
				PlatformContext.getInstance().searchEvent(id,
						new EventPopupCallback(this));
			} else if(key.equals("notice")) {
				PlatformContext.getInstance().searchNoticeLookup(id,
						new BgmResultCallback(this, key));
			} else if(key.equals("recommendchallenge")) {
				PlatformContext.getInstance().searchRecommend(id,
						new ScoreResultCallback(this, key));
			}
			break;
		default:
			break;
		}
	}
}
