/*
 * Stand-in for the game's AllJoyn peer-to-peer service (the AllJoyn bus has no served package).
 * Like the real service it works off the bridge's events one at a time on its own handler, after
 * the call that raised them, and answers with the channel states the bus would reach. With no bus,
 * the other players are whoever hands it what the bus would deliver: a channel found
 * (foundChannel) and a message from the session (messageReceived). Outbound messages go into the
 * session: they are kept in sent, in order, for the other end.
 */
package com.talriro.rollnycommon;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talriro.rollnycommon.Game.TorneDorMIDlet;

import java.util.ArrayList;
import java.util.List;

public class AllJoynService extends Service {

	public enum UseChannelState {
		IDLE, JOINED
	}

	public enum HostChannelState {
		IDLE, ADVERTISED, CONNECTED
	}

	/** The messages sent into the session, oldest first. */
	public final List<byte[]> sent = new ArrayList<byte[]>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		AlljoynBridge.getInstance().setAlljoynServiceInstance(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void update(final String event) {
		handler.post(new Runnable() {
			public void run() {
				apply(event);
			}
		});
	}

	private void apply(String event) {
		AlljoynBridge bridge = AlljoynBridge.getInstance();
		if (AlljoynBridge.HOST_START_CHANNEL_EVENT.equals(event)) {
			bridge.hostSetChannelState(HostChannelState.ADVERTISED);
		} else if (AlljoynBridge.HOST_STOP_CHANNEL_EVENT.equals(event)) {
			bridge.hostSetChannelState(HostChannelState.IDLE);
		} else if (AlljoynBridge.USE_JOIN_CHANNEL_EVENT.equals(event)) {
			bridge.useSetChannelState(UseChannelState.JOINED);
		} else if (AlljoynBridge.USE_LEAVE_CHANNEL_EVENT.equals(event)) {
			bridge.useSetChannelState(UseChannelState.IDLE);
		} else if (AlljoynBridge.OUTBOUND_CHANGED_EVENT.equals(event)) {
			for (byte[] message = bridge.getOutboundItem(); message != null; message = bridge.getOutboundItem()) {
				sent.add(message);
			}
		} else if (AlljoynBridge.APPLICATION_QUIT_EVENT.equals(event)) {
			stopSelf();
			TorneDorMIDlet.getInstance().m_exitApplication = true;
		}
	}

	/** Another player's channel is seen on the bus. */
	public void foundChannel(final String channelName) {
		handler.post(new Runnable() {
			public void run() {
				AlljoynBridge.getInstance().addFoundChannel(channelName);
			}
		});
	}

	/** A message from another player in the session. */
	public void messageReceived(final String sender, final byte[] message) {
		handler.post(new Runnable() {
			public void run() {
				AlljoynBridge.getInstance().newRemoteUserMessage(sender, message);
			}
		});
	}
}
