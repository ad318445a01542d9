/*
 * Singleton that connects the game to an AllJoyn background service for two-player matchmaking,
 * and builds the Android dialogs used along the way. setConnectionState(1) runs initConnection,
 * which starts the service on first use; when the service hands itself back through
 * setAlljoynServiceInstance, initConnection runs again and begins hosting under the player name.
 * Service callbacks (hostSetChannelState, useSetChannelState, addFoundChannel, removeFoundChannel)
 * and dialog buttons move an integer connecting substate. setConnectingSubState turns that
 * substate into service commands and numbered messages posted to the current activity's Handler.
 * Outbound bytes are queued here for the service to pull, and inbound bytes are forwarded to
 * AlljoynConnection.
 */
package com.talriro.rollnycommon;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talriro.rollnycommon.Game.DCLoop3D;
import com.talriro.rollnycommon.Game.TorneDorMIDlet;
import com.talriro.rollnyfull.RollNYFullActivity;
import com.talriro.rollnyfullpa.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Single shared object obtained through getInstance; the channel and queue methods are
 * synchronized on it, while the state-machine and dialog methods are not.
 */
public class AlljoynBridge {

	// maximum number of queued outbound messages
	public static final int OUTBOUND_MAX = 5;

	// Connection Error codes
	public static final int ERROR_CODE_CONNECTION = 101;
	public static final int ERROR_CODE_START_DISCOVERY = 102;
	public static final int ERROR_CODE_REQUEST_NAME = 103;
	public static final int ERROR_CODE_BIND_SESSION = 104;
	public static final int ERROR_CODE_ADVERTISE = 105;
	public static final int ERROR_CODE_CANCEL_ADVERTISE = 106;
	public static final int ERROR_CODE_SESSION_LOST = 107;
	public static final int ERROR_CODE_JOIN_SESSION = 108;
	public static final int ERROR_CODE_SEND_MESSAGES = 109;

	/**
	 * Substates used while connectionState is 1; setConnectingSubState maps each one to its side
	 * effect.
	 */
	public static final int ALLJOYN_CONNECTING_SUB_STATE_NONE = -1;
	public static final int ALLJOYN_CONNECTING_SUB_STATE_STARTING_SERVICE = 0;
	public static final int ALLJOYN_CONNECTING_SUB_STATE_WAITING_FOR_OTHER_PLAYERS = 1;
	public static final int ALLJOYN_CONNECTING_SUB_STATE_DISPLAYING_LIST = 2;
	public static final int ALLJOYN_CONNECTING_SUB_STATE_WAITING_FOR_OTHER_USER_RESPONSE = 3;
	public static final int ALLJOYN_CONNECTING_SUB_STATE_REQUESTING_CONFIRMATION = 4;
	public static final int ALLJOYN_CONNECTING_SUB_STATE_OTHER_USER_DECLINED = 5;
	public static final int ALLJOYN_CONNECTING_CHANNEL_STARTED = 6;

	/**
	 * These share the substate numbering so setConnectingSubState can also post the exit and
	 * invite-friend messages.
	 */
	public static final int EXIT_GAME_AND_ALLJOYN = 7;
	public static final int INVITE_FRIEND = 8;
	public String playerName = "";
	private boolean mChannelStarted;
	private boolean clientAccept;
	/**
	 * The *_EVENT strings are command names passed to AllJoynService.update.
	 */
	public static final String USE_JOIN_CHANNEL_EVENT = "USE_JOIN_CHANNEL_EVENT";

	public static final String USE_LEAVE_CHANNEL_EVENT = "USE_LEAVE_CHANNEL_EVENT";

	public static final String HOST_STOP_CHANNEL_EVENT = "HOST_STOP_CHANNEL_EVENT";

	public static final String HOST_INIT_CHANNEL_EVENT = "HOST_INIT_CHANNEL_EVENT";

	public static final String APPLICATION_QUIT_EVENT = "APPLICATION_QUIT_EVENT";
	public static final String HOST_START_CHANNEL_EVENT = "HOST_START_CHANNEL_EVENT";

	public static final String OUTBOUND_CHANGED_EVENT = "OUTBOUND_CHANGED_EVENT";
	/**
	 * Name field of the most recently built name-entry dialog, read by that dialog's OK handler.
	 */
	EditText tf;
	public boolean nameEntered;

	/**
	 * Both channel states start at IDLE and change only through the service's set calls below.
	 */
	private AllJoynService.UseChannelState mUseChannelState = AllJoynService.UseChannelState.IDLE;

	private AllJoynService.HostChannelState mHostChannelState = AllJoynService.HostChannelState.IDLE;

	/**
	 * hostChannelName is the player's own name used for advertising; clientChannelName is the
	 * channel this side joins.
	 */
	private String hostChannelName, clientChannelName;
	// tracks application invocation of AllJoynService.
	private ComponentName mRunningService = null;

	// Interface for the AllJoynService
	private AllJoynService alljoynServiceInstance = null;

	// List of channels discovered in the UseChannel state.
	private List<String> mChannels = new ArrayList<String>();

	// Messages queued for sending through the AllJoynService.
	private List<byte[]> mOutbound = new ArrayList<byte[]>();

	/**
	 * Connection state: 0 is idle and 1 is connecting; 2 is set when the other side accepts and 3
	 * when this side accepts.
	 */
	private int connectionState = 0;
	private int connectingSubState = ALLJOYN_CONNECTING_SUB_STATE_NONE;

	private static AlljoynBridge instance = null;

	/**
	 * The service registers itself here. If a connect was waiting in STARTING_SERVICE,
	 * initConnection runs again, now finds the service started, and starts hosting.
	 */
	public void setAlljoynServiceInstance(AllJoynService serInstance) {
		alljoynServiceInstance = serInstance;
		if ((connectionState == 1)
				&& (connectingSubState == ALLJOYN_CONNECTING_SUB_STATE_STARTING_SERVICE)) {
			// Leaving CONNECTING's initial state:
			initConnection();
		}
	}

	// Get/sets for tracking channel state
	public synchronized void useSetChannelState(AllJoynService.UseChannelState newState) {
		// While connecting, joining a channel whose name differs from our host name means this
		// side picked an opponent, so it moves to waiting for their answer. Joining our own
		// channel (see hostSetChannelState) leaves the substate unchanged.
		if ((connectionState == 1) && (newState == AllJoynService.UseChannelState.JOINED)) {
			if (!useGetChannelName().equals(hostGetChannelName())) {
				setConnectingSubState(ALLJOYN_CONNECTING_SUB_STATE_WAITING_FOR_OTHER_USER_RESPONSE);
			}
		}
		mUseChannelState = newState;
	}

	public synchronized AllJoynService.UseChannelState useGetChannelState() {
		return mUseChannelState;
	}

	// Get/sets for tracking channel names
	public synchronized void useSetChannelName(String channelName) {
		clientChannelName = channelName;
	}

	public synchronized String useGetChannelName() {
		return clientChannelName;
	}

	public synchronized void hostSetChannelName(String channelName) {
		hostChannelName = channelName;
	}

	public synchronized String hostGetChannelName() {
		return hostChannelName;
	}

	public synchronized void hostSetChannelState(AllJoynService.HostChannelState newState) {
		// CONNECTED while connecting means another device joined our advertised channel. This side
		// then points the use-channel name at its own host name and joins it. useSetChannelState
		// later sees equal names and does not change the substate.
		if ((connectionState == 1) && (newState == AllJoynService.HostChannelState.CONNECTED)) {
			useSetChannelName(hostGetChannelName());
			useJoinChannel();
		}
		mHostChannelState = newState;
	}

	public synchronized AllJoynService.HostChannelState hostGetChannelState() {
		return mHostChannelState;
	}

	// Convenience method to check if at least one channel can be discovered and
	// change the substate.
	public synchronized void checkForAvailablePlayersAndSetSubState() {
		// For example, with two discovered channels the substate becomes DISPLAYING_LIST (Handler
		// what 0); with none it becomes WAITING_FOR_OTHER_PLAYERS (what 2).
		if (mChannels.size() > 0) {
			setConnectingSubState(ALLJOYN_CONNECTING_SUB_STATE_DISPLAYING_LIST);
		} else {
			setConnectingSubState(ALLJOYN_CONNECTING_SUB_STATE_WAITING_FOR_OTHER_PLAYERS);
		}
	}

	public synchronized void addFoundChannel(String channelName) {
		Log.i("RollNY.AllJoynService", "addFoundChannel(" + channelName + ")");
		// don't add the channel if it's the channel this app is hosting!
		if (channelName.endsWith(hostChannelName) == false) {
			// Dropping any earlier copy first keeps each name once and moves a re-announced
			// channel to the end of the list.
			removeChannel(channelName);
			mChannels.add(channelName);
			// Only the first find while waiting switches to the list; later finds change just the
			// stored list.
			if ((connectionState == 1)
					&& (connectingSubState == ALLJOYN_CONNECTING_SUB_STATE_WAITING_FOR_OTHER_PLAYERS)) {
				setConnectingSubState(ALLJOYN_CONNECTING_SUB_STATE_DISPLAYING_LIST);
			}
			Log.i("RollNY.AllJoynService", "addFoundChannel(): added " + channelName);
		}
	}
	public synchronized void removeChannel(String channelName) {
		// Removes every equal entry through the iterator, because removing from the list inside a
		// for-each loop would throw ConcurrentModificationException.
		Iterator<String> i = mChannels.iterator();
		while (i.hasNext()) {
			String string = i.next();
			if (string.equals(channelName)) {
				Log.i("RollNY.AllJoynService", "removeFoundChannel(): removed " + channelName);
				i.remove();

			}
		}
	}

	public synchronized void removeFoundChannel(String channelName) {
		Log.i("RollNY.AllJoynService", "removeFoundChannel(" + channelName + ")");
		removeChannel(channelName);
		// If the list is being shown, this re-evaluates it: an empty list drops back to waiting
		// (what 2), and a non-empty one posts what 0 again.
		if ((connectionState == 1)
				&& (connectingSubState == ALLJOYN_CONNECTING_SUB_STATE_DISPLAYING_LIST)) {
			checkForAvailablePlayersAndSetSubState();
		}
	}

	public synchronized List<String> getFoundChannels() {
		Log.i("RollNY.AllJoynService", "getFoundChannels()");
		// Returns a copy, so callers can iterate it after the lock is released while discoveries
		// keep changing mChannels.
		List<String> rv = new ArrayList<String>(mChannels.size());
		for (String channel : mChannels) {
			Log.i("RollNY.AllJoynService", "getFoundChannels(): added " + channel);
			rv.add(new String(channel));
		}
		// Cloned!
		return rv;
	}

	public synchronized void addOutboundItem(byte[] message) {
		// Messages are dropped while idle (state 0). Otherwise alljoynServiceInstance must already
		// be set, or update throws NullPointerException.
		if (connectionState != 0) {
			// The queue is first in, first out: with 5 items queued, a sixth add removes the
			// oldest, so the size stays at 5.
			if (mOutbound.size() == OUTBOUND_MAX) {
				// Need to prevent excessive buildup of queued messages.
				mOutbound.remove(0);
			}
			mOutbound.add(message);
			alljoynServiceInstance.update(OUTBOUND_CHANGED_EVENT);
		}
	}

	public synchronized byte[] getOutboundItem() {
		// Take side of the queue: returns the oldest item and removes it, or null when the queue
		// is empty.
		return mOutbound.isEmpty() ? null : mOutbound.remove(0);
	}

	public synchronized void newRemoteUserMessage(String uniqueName, byte[] buf) {
		// The sender's uniqueName is ignored; the whole buffer and its length go to
		// AlljoynConnection.
		AlljoynConnection.receivedData(buf, buf.length);
	}

	// get alljoynBridge instance
	public static AlljoynBridge getInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (instance == null) {
			instance = new AlljoynBridge();
		}
		return instance;
	}

	public String getPackageName() {
		// Taken from the current activity's application context, so a current activity must exist.
		return IFAndroidHelper.getInstance().getCurrentActivity().getApplicationContext().getPackageName();
	}

	public void alljoynError(int errorCode) {

		switch (errorCode) {
		case ERROR_CODE_CONNECTION:
			break;

		case ERROR_CODE_START_DISCOVERY:
			break;

		case ERROR_CODE_REQUEST_NAME:
			break;

		case ERROR_CODE_BIND_SESSION:
			break;

		case ERROR_CODE_ADVERTISE:
			break;

		case ERROR_CODE_CANCEL_ADVERTISE:
			break;

		case ERROR_CODE_SESSION_LOST:
			break;

		case ERROR_CODE_JOIN_SESSION:
			break;

		case ERROR_CODE_SEND_MESSAGES:
			break;
		}
	}

	public void setConnectionState(int newState) {
		// Entering 0 tears down according to the old state: 1 stops hosting, 2 leaves the joined
		// channel, and 3 does both. Entering 1 runs initConnection. States 2 and 3 have no entry
		// action.
		switch (newState) {
		case 0:
			// Cancel any high-level host/client state activity
			switch (connectionState) {
			case 1:
				hostStopChannel();
				break;

			case 2:
				useLeaveChannel();
				break;

			case 3:
				useLeaveChannel();
				hostStopChannel();
				break;
			}
			break;

		case 1:
			initConnection();
			break;

		}

		// Stored only after the switch, so the teardown above still sees the previous state.
		// initConnection also runs while the old value is in place.
		connectionState = newState;
	}

	public void setConnectingSubState(int substate) {
		// Apart from NONE and STARTING_SERVICE, each case posts a fixed Handler what code to the
		// current activity: 2, 0, 4, 6, 8, 11, 13 or 15 in case order.
		switch (substate) {
		case ALLJOYN_CONNECTING_SUB_STATE_NONE:
			break;

		case ALLJOYN_CONNECTING_SUB_STATE_STARTING_SERVICE:
			startService();
			break;

		case ALLJOYN_CONNECTING_SUB_STATE_WAITING_FOR_OTHER_PLAYERS:
			Message msg = getHandler().obtainMessage(2);

			getHandler().sendMessage(msg);
			break;

		case ALLJOYN_CONNECTING_SUB_STATE_DISPLAYING_LIST:
			Message msg2 = getHandler().obtainMessage(0);

			getHandler().sendMessage(msg2);
			break;

		case ALLJOYN_CONNECTING_SUB_STATE_WAITING_FOR_OTHER_USER_RESPONSE:

			// Advertising of our own channel stops before the confirmation request is sent over
			// the joined session, so no third device can join meanwhile.
			hostStopChannel();
			AlljoynConnection.sendConfirmationRequest();
			Message msg3 = getHandler().obtainMessage(4);

			getHandler().sendMessage(msg3);
			break;

		case ALLJOYN_CONNECTING_SUB_STATE_REQUESTING_CONFIRMATION:
			Message msg8 = getHandler().obtainMessage(6);

			getHandler().sendMessage(msg8);
			break;

		case ALLJOYN_CONNECTING_SUB_STATE_OTHER_USER_DECLINED:
			// After a decline this side leaves the other player's channel and advertises its own
			// again before showing the declined message.
			useLeaveChannel();
			hostStartChannel();
			Message msg4 = getHandler().obtainMessage(8);

			getHandler().sendMessage(msg4);
			break;

		case ALLJOYN_CONNECTING_CHANNEL_STARTED:
			Message msg5 = getHandler().obtainMessage(11);

			getHandler().sendMessage(msg5);
			break;
		case EXIT_GAME_AND_ALLJOYN:
			Message msg6 = getHandler().obtainMessage(13);

			getHandler().sendMessage(msg6);
			break;
		case INVITE_FRIEND:
			Message msg7 = getHandler().obtainMessage(15);

			getHandler().sendMessage(msg7);

			break;

		}

		// The substate is recorded after the side effects, so code run by them still sees the
		// previous substate.
		connectingSubState = substate;
	}

	public void askConfirmation() {
		setConnectingSubState(ALLJOYN_CONNECTING_SUB_STATE_REQUESTING_CONFIRMATION);
	}

	public void connectionAccepted() {
		// Posts what 3 to dismiss the waiting dialog, then records state 2, which has no entry
		// action.
		removeWaitingForOtherPlayerResponseDialog();		// remove "waiting" dialog
		setConnectionState(2);
		clientAccept = true;

	}

	public void connectionRejected() {
		setConnectingSubState(ALLJOYN_CONNECTING_SUB_STATE_OTHER_USER_DECLINED);
	}

	public void requestCancelled() {
		// Returns to the list or to waiting, depending on whether any channels are known.
		checkForAvailablePlayersAndSetSubState();

	}

	private Handler getHandler() {
		// The current activity must be a RollNYFullActivity; any other activity makes this cast
		// throw ClassCastException.
		return ((RollNYFullActivity) IFAndroidHelper.getInstance().getCurrentActivity()).getHandler();
	}

	public void killConnection() {
		setConnectionState(0);
	}

	public void closeSession() {
		setConnectionState(0);
	}

	public void sessionQuit() {
		// tell the service that the application is quitting

		if (alljoynServiceInstance != null) {

			try {
				Thread.sleep(1000);

				alljoynServiceInstance.update(APPLICATION_QUIT_EVENT);
			} catch (Exception e) {
			}

		}

	}

	public String getPlayerName() {

		return playerName;
	}

	public void setPlayername(String playname) {
		playerName = playname;
	}

	/**
	 * First call: the service is not running, so it is started and setAlljoynServiceInstance
	 * re-enters here later. With a service and a non-empty player name, hosting starts under that
	 * name and the player list (or the waiting dialog) shows. With no name, the name-entry dialog
	 * is requested instead.
	 */
	private void initConnection() {
		// if service not up then start it.

		if (!isServiceStarted())
			setConnectingSubState(ALLJOYN_CONNECTING_SUB_STATE_STARTING_SERVICE);
		else {
			String name = getPlayerName();
			// The name is saved even when it is empty, before the check below.
			DCLoop3D.savePlayerName(getPlayerName());
			if (name != null && name.length() > 0) {
				hostSetChannelName(name);
				hostStartChannel();
				// Marks that hosting began; isChannelStarted reports it.
				setChannelStarted(true);
				checkForAvailablePlayersAndSetSubState();
			} else {
				setConnectingSubState(ALLJOYN_CONNECTING_CHANNEL_STARTED);
			}
		}

	}

	public void checkForAvailablePlayers() {
		checkForAvailablePlayersAndSetSubState();
	}

	// host channel actions
	public synchronized void hostStartChannel() {
		// This and the other channel commands below need alljoynServiceInstance to be set;
		// otherwise update throws NullPointerException.
		alljoynServiceInstance.update(HOST_START_CHANNEL_EVENT);
	}

	public synchronized void hostStopChannel() {
		// Stop is sent only from ADVERTISED or CONNECTED, so in any other host state this call
		// does nothing.
		if ((hostGetChannelState() == AllJoynService.HostChannelState.ADVERTISED)
				|| (hostGetChannelState() == AllJoynService.HostChannelState.CONNECTED)) {
			alljoynServiceInstance.update(HOST_STOP_CHANNEL_EVENT);
		}
	}

	// use channel actions
	public synchronized void useJoinChannel() {
		alljoynServiceInstance.update(USE_JOIN_CHANNEL_EVENT);
	}

	public synchronized void useLeaveChannel() {
		alljoynServiceInstance.update(USE_LEAVE_CHANNEL_EVENT);
	}

	private boolean isServiceStarted() {
		// Both parts are needed: startService sets mRunningService right away, but the service
		// instance arrives only later through setAlljoynServiceInstance.
		return (mRunningService != null) && (alljoynServiceInstance != null);
	}

	private void startService() {
		// Context.startService returns null when no such service exists; mRunningService then
		// stays null and a later call tries again.
		if (mRunningService == null) {
			Intent i = new Intent(IFAndroidHelper.getInstance().getCurrentApplicationInstance(), AllJoynService.class);
			mRunningService = IFAndroidHelper.getInstance().getCurrentApplicationInstance().startService(i);
		}
	}

	public int getConnectionState() {

		return this.connectionState;

	}

	private void removePlayerListDialog() {
		Message msg = getHandler().obtainMessage(1);

		getHandler().sendMessage(msg);

	}

	private void removeWaitingForDevicesDialog() {
		Message msg = getHandler().obtainMessage(3);

		getHandler().sendMessage(msg);

	}

	private void removeWaitingForOtherPlayerResponseDialog() {
		// Uses the same what code, 3, as removeWaitingForDevicesDialog.
		Message msg = getHandler().obtainMessage(3);

		getHandler().sendMessage(msg);

	}

	private void removeOtherPlayerDeclinedDialog() {
		Message msg = getHandler().obtainMessage(9);

		getHandler().sendMessage(msg);

	}

	private void removeRequestConfirmationDialog() {
		Message msg = getHandler().obtainMessage(7);

		getHandler().sendMessage(msg);
	}

	/**
	 * @param mChannelStarted
	 *            the mChannelStarted to set
	 */
	public void setChannelStarted(boolean mChannelStarted) {
		this.mChannelStarted = mChannelStarted;
	}

	/**
	 * @return the mChannelStarted
	 */
	public boolean isChannelStarted() {
		return mChannelStarted;
	}

	/**
	 * @return the clientAccept
	 */
	public boolean isClientAccepted() {
		return clientAccept;
	}

	/**
	 * @param clientAccept
	 *            the clientAccept to set
	 */
	public void setClientAccepted(boolean clientAccept) {
		this.clientAccept = clientAccept;
	}

	private void removeChannelStartedDialog() {
		Message msg = getHandler().obtainMessage(10);

		getHandler().sendMessage(msg);
	}

	private void removeExitDialog() {
		getHandler().obtainMessage(12);
		// Dismisses directly through the activity rather than by posting to the Handler.
		RollNYFullActivity.getInstance().removeExistingDialog();

	}

	private void removeSMSDialog() {
		Message msg = getHandler().obtainMessage(14);

		getHandler().sendMessage(msg);
	}

	// dialogs

	public Dialog createChannelStartedDialog() {
		final Activity m_MainActivity;

		m_MainActivity = IFAndroidHelper.getInstance().getCurrentActivity();

		final Dialog dialog = new Dialog(m_MainActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A dialog with no title and no cancel, where the player enters a name of up to 8 letters;
		// it closes only through OK with a non-empty name.
		dialog.setContentView(R.layout.entername);

		dialog.setCancelable(false);

		TextView title = (TextView) dialog.findViewById(R.id.TextView01);

		tf = (EditText) dialog.findViewById(R.id.edittext);
		InputFilter[] FilterArray = new InputFilter[2];
		int length = 8;
		FilterArray[0] = new InputFilter.LengthFilter(length);

		// accept letters only
		FilterArray[1] = new InputFilter() {
			// Returning "" rejects the whole inserted chunk if any character in it is not a
			// letter. For example, pasting "Bob1" inserts nothing, while typing "B" keeps it
			// because null leaves the source unchanged.
			public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart,
					int dend) {

				for (int i = start; i < end; i++) {
					if (!Character.isLetter(source.charAt(i))) {

						return "";
					}
				}
				return null;
			}
		};

		// the set filter is called
		tf.setFilters(FilterArray);

		final Button okbutton = (Button) dialog.findViewById(R.id.okbutton);
		okbutton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				{
					if (v == okbutton) {
						
					
						String str = tf.getText().toString();
						// On an empty field nothing happens and the dialog stays open.
						if (str != null && str.length() > 0) {
							// Posts what 10 to dismiss, then saves the name in the game, stores it
							// for hosting, and sets nameEntered.
							removeChannelStartedDialog();
							DCLoop3D.savePlayerName(str);
							setPlayername(str);
							nameEntered = true;

						}
					}

				}

			}
		});

		return dialog;

	}

	public Dialog createWaitingForDevicesDialog() {

		final Activity m_MainActivity;

		m_MainActivity = IFAndroidHelper.getInstance().getCurrentActivity();

		final Dialog dialog = new Dialog(m_MainActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.waiting);

		final Button cancel = (Button) dialog.findViewById(R.id.Waitingcancelbutton);
		cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if (v == cancel) {
					// Posts what 3 to dismiss, then sets game state 0 in DCLoop3D; the AllJoyn
					// connection state is not changed here.
					removeWaitingForDevicesDialog();
					DCLoop3D.changeGameState(0);
				}
			}
		});
		return dialog;

	}

	public Dialog createPlayerListDialog() {
		Log.i("RollNY.AllJoynService", "createPlayerListDialog()");
		final Activity m_MainActivity;

		m_MainActivity = IFAndroidHelper.getInstance().getCurrentActivity();

		final Dialog dialog = new Dialog(m_MainActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.usejoindialog);

		final ArrayAdapter<String> channelListAdapter = new ArrayAdapter<String>(m_MainActivity, R.layout.row,
				R.id.label);
		final ListView listView1 = (ListView) dialog.findViewById(R.id.useJoinChannelList);
		listView1.setAdapter(channelListAdapter);

		// Works on a copy taken once, so channels found after the dialog is built do not appear in
		// it.
		List<String> fullChannelNames = getFoundChannels();
		int index;
		for (String full : fullChannelNames) {
			// Only the text after the last '.' is shown, so "a.b.Ann" appears as "Ann". Names with
			// no dot are left out.
			index = full.lastIndexOf('.');
			if (index >= 0) {
				channelListAdapter.add(full.substring(index + 1));
			}
		}
		channelListAdapter.notifyDataSetChanged();

		listView1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The shown short name, not the full discovered name, becomes the use-channel name
				// that the join and later name checks use.
				String message = listView1.getItemAtPosition(position).toString();
				useSetChannelName(message);
				useJoinChannel();
				removePlayerListDialog();
			}
		});

		final Button cancel = (Button) dialog.findViewById(R.id.useJoinCancel);
		cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Posts what 1 to dismiss, then sets game state 0 in DCLoop3D without changing
				// connectionState.
				removePlayerListDialog();
				DCLoop3D.changeGameState(0);
			}
		});

		return dialog;

	}

	public Dialog createWaitingForOtherPlayerResponseDialog() {

		final Activity m_MainActivity;

		m_MainActivity = IFAndroidHelper.getInstance().getCurrentActivity();

		final Dialog dialog = new Dialog(m_MainActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.waitingforotherplayerresponse);

		TextView waitingforotherplayerTextView = (TextView) dialog
				.findViewById(R.id.WaitingforotherplayerresponseTextView);
		// Shows the short name stored when the player picked an opponent from the list.
		waitingforotherplayerTextView.setText("Waiting for response from " + useGetChannelName());

		final Button cancel = (Button) dialog.findViewById(R.id.waitingforotherplayerresponse_canclebutton);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (v == cancel) {
					// Cancelling sends -107 to the other side, leaves its channel, advertises our
					// own again, and then returns to the list or to waiting.
					removeWaitingForOtherPlayerResponseDialog();
					AlljoynConnection.sendSimpleMessageData(-107);
					useLeaveChannel();
					hostStartChannel();
					checkForAvailablePlayersAndSetSubState();
				}
			}
		});

		return dialog;

	}

	public Dialog createRequestConfirmationDialog() {

		final Activity m_MainActivity;

		m_MainActivity = IFAndroidHelper.getInstance().getCurrentActivity();

		final Dialog dialog = new Dialog(m_MainActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.requestconfirmation);

		TextView requestconfirmationTextView = (TextView) dialog.findViewById(R.id.RequestConfirmationTextView);
		requestconfirmationTextView.setText(" Someone wants to compete with you! Race?");

		final Button cancel = (Button) dialog.findViewById(R.id.RequestConfirmation_Declinebutton);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (v == cancel) {
					removeRequestConfirmationDialog();
					// Declining sends response 1, then leaves the joined channel, re-advertises
					// our own, and returns to the list or to waiting.
					AlljoynConnection.sendConfirmationResponse(1);
					useLeaveChannel();
					hostStartChannel();
					checkForAvailablePlayersAndSetSubState();
				}
			}
		});
		final Button Accept = (Button) dialog.findViewById(R.id.RequestConfirmation_Acceptbutton);
		Accept.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if (v == Accept) {
					removeRequestConfirmationDialog();
					// Accepting sends response 0 and records state 3; from 3, a later
					// setConnectionState(0) both leaves the channel and stops hosting.
					AlljoynConnection.sendConfirmationResponse(0);
					setConnectionState(3);
					clientAccept = true;
				}
			}
		});

		return dialog;

	}

	public Dialog createOtherPlayerDeclinedDialog() {

		final Activity m_MainActivity;

		m_MainActivity = IFAndroidHelper.getInstance().getCurrentActivity();

		final Dialog dialog = new Dialog(m_MainActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.otherplayerdeclined);

		TextView otherplayerTextView = (TextView) dialog.findViewById(R.id.OtherPlayerDeclinedTextView);
		otherplayerTextView.setText(useGetChannelName() + "  has declined your request.");

		final Button OK = (Button) dialog.findViewById(R.id.OtherPlayerDeclined_Okbutton);
		OK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (v == OK) {
					// Posts what 9 to dismiss, then sets game state 0 in DCLoop3D.
					removeOtherPlayerDeclinedDialog();
					DCLoop3D.changeGameState(0);
				}
			}
		});

		return dialog;

	}

	public Dialog createExitDialog() {
		final Activity m_MainActivity;

		m_MainActivity = IFAndroidHelper.getInstance().getCurrentActivity();

		final Dialog dialog = new Dialog(m_MainActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.exit);

		TextView requestconfirmationTextView = (TextView) dialog.findViewById(R.id.RequestConfirmationTextView);
		requestconfirmationTextView.setText("Are you sure you want to exit the game?");

		final Button cancel = (Button) dialog.findViewById(R.id.RequestConfirmation_Declinebutton);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (v == cancel) {
					removeExitDialog();
				}
			}
		});
		final Button Accept = (Button) dialog.findViewById(R.id.RequestConfirmation_Acceptbutton);
		Accept.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if (v == Accept) {
					removeExitDialog();
					// With the service running, the exit goes through sessionQuit; otherwise the
					// game's exit flag is set directly.
					if (isServiceStarted()) {

						sessionQuit();

					} else {
						TorneDorMIDlet.getInstance().m_exitApplication = true;
					}

				}
			}
		});

		return dialog;
	}

	// creating sms dialog

	public Dialog createTellAFriendDialog() {
		final Activity m_MainActivity;

		m_MainActivity = IFAndroidHelper.getInstance().getCurrentActivity();

		final Dialog dialog = new Dialog(m_MainActivity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.tellafriend);

		final Button cancel = (Button) dialog.findViewById(R.id.btnCancelSMS);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (v == cancel) {
					// Posts what 14 to dismiss.
					removeSMSDialog();
				}
			}
		});
		final Button Accept = (Button) dialog.findViewById(R.id.btnSendSMS);
		Accept.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if (v == Accept) {
					removeSMSDialog();
					// Sending first posts what 14 to dismiss, then asks the current activity,
					// which must be a RollNYFullActivity, to open contacts.
					RollNYFullActivity ma = (RollNYFullActivity) IFAndroidHelper.getInstance().getCurrentActivity();
					ma.openContacts();

				}
			}
		});

		return dialog;

	}
}
