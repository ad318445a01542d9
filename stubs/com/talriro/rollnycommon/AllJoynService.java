/*
 * Stand-in for the game's AllJoyn peer-to-peer service (the AllJoyn bus has no served package,
 * and its pairing jobs are a later issue). It answers the bridge's events with the channel
 * states the bus would reach; with no bus there are no other players, so no channel is ever
 * found and outbound messages reach no one.
 */
package com.talriro.rollnycommon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talriro.rollnycommon.Game.TorneDorMIDlet;

public class AllJoynService extends Service {

	public enum UseChannelState {
		IDLE, JOINED
	}

	public enum HostChannelState {
		IDLE, ADVERTISED, CONNECTED
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AlljoynBridge.getInstance().setAlljoynServiceInstance(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void update(String event) {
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
			while (bridge.getOutboundItem() != null) {
				// no peer to send to
			}
		} else if (AlljoynBridge.APPLICATION_QUIT_EVENT.equals(event)) {
			stopSelf();
			TorneDorMIDlet.getInstance().m_exitApplication = true;
		}
	}
}
