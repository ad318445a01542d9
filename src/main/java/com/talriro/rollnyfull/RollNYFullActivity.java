/*
 * Hosts the game inside an Android Activity. It shows a RollSurfaceView full screen, boots a
 * DCLoop3D MIDlet through the j2ab Core from jad.properties, and drives that MIDlet's start, pause
 * and destroy calls from the activity lifecycle. As the j2ab Toolkit it gives the MIDlet a
 * Handler, the screen size, resource lookup by dotted name and a blocking invokeAndWait.
 * Multiplayer and exit dialogs are requested by posting HANDLE_* messages to that Handler, which
 * closes the dialog recorded in currentDialogId before showing the next one built by
 * AlljoynBridge. A hidden ImageView overlay and startGame send the player to PAMainActivity; its
 * result, and that of a contact pick, come back through onActivityResult, which may start the game
 * or text a picked contact.
 */
package com.talriro.rollnyfull;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.badlogic.gdx.utils.BufferUtils;
import com.talriro.rollnycommon.AlljoynBridge;
import com.talriro.rollnycommon.Game.DCLoop3D;
import com.talriro.rollnycommon.Game.MyObserver;
import com.talriro.rollnycommon.Game.SoundsPlayer;
import com.talriro.rollnycommon.IFAndroidHelper;
import com.talriro.rollnycommon.RollSurfaceView;
import com.talriro.rollnyfullpa.R;
import com.priterio.pyxis.platformlib.PAUser;
import com.priterio.pyxis.ui.PAMainActivity;

import j2ab.android.core.Core;
import j2ab.android.lcdui.Toolkit;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * This is the Activity-level class for the game. It houses the RollSurfaceView.
 *
 */
public class RollNYFullActivity extends Activity implements Toolkit {
	/**
	 * Created in onCreate and again on every onResume; the Toolkit screen size calls read the
	 * dimensions of the current one.
	 */
	private RollSurfaceView glSurfaceView;

	// CONSTANTS
	private static final String   JAD_PROP_FILE_NAME = "jad.properties";
	
	/**
	 * Message codes for j2abTkHandler; each SHOW code maps to one dialog id below, while each
	 * REMOVE code only closes the dialog currently open.
	 */
	public static final int HANDLE_SHOW_PLAYER_LIST = 0; 
	public static final int HANDLE_REMOVE_PLAYER_LIST = 1;
	public static final int HANDLE_SHOW_WAITING_FOR_OTHER_PLAYERS_DIALOG = 2;
	public static final int HANDLE_REMOVE_WAITING_FOR_OTHER_PLAYERS_DIALOG = 3;
	public static final int HANDLE_SHOW_WAITING_FOR_OTHER_USER_RESPONSE = 4;
	public static final int HANDLE_REMOVE_WAITING_FOR_OTHER_USER_RESPONSE =5;
	public static final int HANDLE_SHOW_REQUEST_CONFIRMATION_DIALOG = 6;
	public static final int HANDLE_REMOVE_REQUEST_CONFIRMATION_DIALOG = 7;
	public static final int HANDLE_SHOW_OTHER_PLAYER_DECLINED_DIALOG = 8;
	public static final int HANDLE_REMOVE_OTHER_PLAYER_DECLINED_DIALOG = 9;
	public static final int HANDLE_REMOVE_CHANNEL_STARTED_DIALOG = 10;
	public static final int HANDLE_SHOW_CHANNEL_STARTED_DIALOG = 11;
	public static final int HANDLE_REMOVE_EXIT_DIALOG = 12;
	public static final int HANDLE_SHOW_EXIT_DIALOG = 13;
	public static final int HANDLE_REMOVE_INVITE_FRIEND_DIALOG=14;
	public static final int HANDLE_SHOW_INVITE_FRIEND_DIALOG=15;
	
	/**
	 * Value of currentDialogId when no tracked dialog is open; it matches the -1 that
	 * removeExistingDialog resets to.
	 */
	public static final int ALLJOYN_DIALOG_NONE = -1;
	
	/**
	 * Dialog ids passed to showDialog, removeDialog and onCreateDialog; they are numbered apart
	 * from the HANDLE_* codes, e.g. HANDLE_SHOW_EXIT_DIALOG is 13 but opens GAME_EXIT_DIALOG,
	 * which is 6.
	 */
	public static final int ALLJOYN_DIALOG_WAITING_FOR_OTHER_DEVICES = 0;
	public static final int ALLJOYN_DIALOG_PLAYER_LIST = 1;
	public static final int ALLJOYN_DIALOG_REQUEST_CONFIMATION = 2;
	public static final int ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE = 3;
	public static final int ALLJOYN_DIALOG_OTHER_PLAYER_DECLINED_DIALOG = 4;
	public static final int ALLJOYN_DIALOG_CHANNEL_STARTED = 5;
	public static final int GAME_EXIT_DIALOG = 6;
	public static final int TELL_A_FRIEND_DIALOG = 7;
	
	/**
	 * Set in onCreate and returned by getInstance; null until the first onCreate runs.
	 */
	private static RollNYFullActivity _rollNYBaseActivity;
    private static final String PROP_MIDLET = "midlet";

    /**
     * invokeAndWait runs the task inline, without posting, when the calling thread is this one.
     */
    private Thread j2abThread;
	/**
	 * Monitor shared by invokeAndWait and the runnable it posts, used to hand the finished signal
	 * back to the waiting caller.
	 */
	private Object lock = new Object();
	/**
	 * Options menu kept by onCreateOptionsMenu while no MIDlet exists yet; initMidlet hands it to
	 * the Core and then clears it.
	 */
	private Menu j2abMenu;
	/**
	 * Created by initHandler on the thread that calls it and replaced each time the window gains
	 * focus; getHandler returns whichever one is current.
	 */
	private Handler j2abTkHandler;
	/**
	 * Dialog id of the one dialog the handler last showed, or -1; being static, it is shared by
	 * every instance of this activity.
	 */
	private static int currentDialogId=-1;
	//PA
	private static boolean canPlaygameBeforeLogin = false;
	/**
	 * Overlay button placed over the game view; a click opens PAMainActivity with request code
	 * 100. It is re-added, hidden, after each onResume replaces the content view.
	 */
	public static View paView;
	
	/**
	 * Closes the dialog recorded in currentDialogId, if any, and resets the record to none.
	 * removeDialog also discards the activity's cached instance, so the next showDialog for that
	 * id calls onCreateDialog again and gets a fresh dialog from AlljoynBridge. Ids outside the
	 * known set fall to default and are only reset.
	 */
	public void removeExistingDialog(){
		switch(currentDialogId){
		case ALLJOYN_DIALOG_NONE:
			// do nothing
			break;
		case ALLJOYN_DIALOG_WAITING_FOR_OTHER_DEVICES:
			removeDialog(ALLJOYN_DIALOG_WAITING_FOR_OTHER_DEVICES);
			break;
		case ALLJOYN_DIALOG_PLAYER_LIST:
			removeDialog(ALLJOYN_DIALOG_PLAYER_LIST);
			break;
		case ALLJOYN_DIALOG_REQUEST_CONFIMATION:
			removeDialog(ALLJOYN_DIALOG_REQUEST_CONFIMATION);
			break;
		case ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE:
			removeDialog(ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE);
			break;
		case ALLJOYN_DIALOG_OTHER_PLAYER_DECLINED_DIALOG:
			removeDialog(ALLJOYN_DIALOG_OTHER_PLAYER_DECLINED_DIALOG);
			break;
		case ALLJOYN_DIALOG_CHANNEL_STARTED:
			removeDialog(ALLJOYN_DIALOG_CHANNEL_STARTED);
			break;
		case GAME_EXIT_DIALOG:
			removeDialog(GAME_EXIT_DIALOG);
			break;
		case TELL_A_FRIEND_DIALOG:
			removeDialog(TELL_A_FRIEND_DIALOG);
			break;
		default:
			break;
		}
		
		// Reset for every id, known or not, so a later call does not try to remove a dialog that
		// is already gone.
		currentDialogId=-1;
	}
	
	/**
	 * Builds the Handler that HANDLE_* codes are posted to. Each message first closes the open
	 * dialog, so at most one tracked dialog shows at a time and REMOVE codes need no case body.
	 * For example, what=15 removes any current dialog, records TELL_A_FRIEND_DIALOG (7) and shows
	 * it, which builds the dialog through onCreateDialog.
	 */
	private void initHandler(){
		j2abTkHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Runs before the switch for every code, including unknown ones, which therefore
				// just close the current dialog.
				removeExistingDialog();
				switch (msg.what) {
				case HANDLE_SHOW_PLAYER_LIST:
					// The id is recorded before showDialog so the next message knows which dialog
					// to remove.
					currentDialogId=ALLJOYN_DIALOG_PLAYER_LIST;
					showDialog(ALLJOYN_DIALOG_PLAYER_LIST);					
					break;
				case HANDLE_REMOVE_PLAYER_LIST:
					break;
				case HANDLE_SHOW_WAITING_FOR_OTHER_PLAYERS_DIALOG:		
					currentDialogId=ALLJOYN_DIALOG_WAITING_FOR_OTHER_DEVICES;
					showDialog(ALLJOYN_DIALOG_WAITING_FOR_OTHER_DEVICES);					
					break;
				case HANDLE_REMOVE_WAITING_FOR_OTHER_PLAYERS_DIALOG:
					break;
				case HANDLE_SHOW_WAITING_FOR_OTHER_USER_RESPONSE:
					currentDialogId=ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE;
					showDialog(ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE);
					break;
				case HANDLE_REMOVE_WAITING_FOR_OTHER_USER_RESPONSE:
					break;
				case HANDLE_SHOW_REQUEST_CONFIRMATION_DIALOG:
					currentDialogId=ALLJOYN_DIALOG_REQUEST_CONFIMATION;
					showDialog(ALLJOYN_DIALOG_REQUEST_CONFIMATION);
					break;
				case HANDLE_REMOVE_REQUEST_CONFIRMATION_DIALOG:
					break;
				case HANDLE_SHOW_OTHER_PLAYER_DECLINED_DIALOG:
					currentDialogId=ALLJOYN_DIALOG_OTHER_PLAYER_DECLINED_DIALOG;
					showDialog(ALLJOYN_DIALOG_OTHER_PLAYER_DECLINED_DIALOG);
					break;
				case HANDLE_REMOVE_OTHER_PLAYER_DECLINED_DIALOG:
					break;
				case HANDLE_SHOW_CHANNEL_STARTED_DIALOG:
					currentDialogId=ALLJOYN_DIALOG_CHANNEL_STARTED;
					showDialog(ALLJOYN_DIALOG_CHANNEL_STARTED);
					break;
				case HANDLE_REMOVE_CHANNEL_STARTED_DIALOG:
					break;
				case HANDLE_SHOW_EXIT_DIALOG:
					currentDialogId=GAME_EXIT_DIALOG;
					showDialog(GAME_EXIT_DIALOG);
					break;
				case HANDLE_REMOVE_EXIT_DIALOG:
					break;
				case HANDLE_REMOVE_INVITE_FRIEND_DIALOG:
					break;
				case HANDLE_SHOW_INVITE_FRIEND_DIALOG:
					currentDialogId = TELL_A_FRIEND_DIALOG;
					showDialog(TELL_A_FRIEND_DIALOG);
					break;
				default:
				}
			}
		};
	}

	/**
	 * Registers the activity with IFAndroidHelper when it is constructed, which is before onCreate
	 * runs.
	 */
	public RollNYFullActivity() {
		IFAndroidHelper.getInstance().setCurrentActivity(RollNYFullActivity.this);
	}
	
    public Handler mHandler;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window setup comes before any content, since Android throws if requestWindowFeature is
		// called after setContentView. The handler is built next, then the purchasing observer is
		// registered, the game view is set, and the hidden overlay button is added on top of it.
		super.onCreate(savedInstanceState);
		mHandler = new Handler();
		// Published before the overlay is built, because the ImageView below takes its context
		// from getInstance().
		_rollNYBaseActivity = this;
		BufferUtils.init();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initHandler();

		
		//Billing
		MyObserver buttonClickerObserver = new MyObserver(this);
		PurchasingManager.registerObserver(buttonClickerObserver);
		glSurfaceView = new RollSurfaceView(this);
		setContentView(glSurfaceView);
				
		//PA
		paView = new ImageView(RollNYFullActivity.getInstance());
		((ImageView)paView).setBackgroundResource(R.drawable.button_pa);
		((ImageView)paView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPocketArena(100);
			}
		
		});
		// WRAP_CONTENT in both directions, so the button takes the size of its background
		// drawable.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paView.setLayoutParams(lp);
		// Starts as GONE and takes no space until something makes it visible.
		paView.setVisibility(View.GONE);
		addContentView(paView, lp);
		
		// Reads the boolean manifest meta-data PlayGameBeforeSignin. If the meta-data bundle is
		// missing, the key is absent or the package lookup fails, the flag stays false and
		// startGame requires sign-in.
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			canPlaygameBeforeLogin = ai.metaData != null && ai.metaData.getBoolean("com.priterio.pyxis.option.PlayGameBeforeSignin", false);
		} catch(PackageManager.NameNotFoundException e) {
		}

		// A launch intent carrying a non-empty string extra under the literal key
		// "Consts.GCM_TYPE" opens PAMainActivity at once with request code 100.
		String pushType = getIntent().getStringExtra("Consts.GCM_TYPE");
		if(!TextUtils.isEmpty(pushType)) {
			openPocketArena(100);
		}

	}

    /**
     * Starts play only if the user is signed in or the manifest flag allows play before sign-in.
     * Otherwise it opens PAMainActivity with code 101, whose OK result returns to onActivityResult
     * and calls startGame again.
     */
    public void startGame() {
		if (PAUser.isSignedIn(_rollNYBaseActivity) || canPlaygameBeforeLogin) {
			playgame();
		} else {
			openPocketArena(101);
		}
    }

	/**
	 * Launches PAMainActivity for a result under extraCode, and only 101 adds
	 * ChallengeFromGamemenu=true. CLEAR_TOP with SINGLE_TOP reuses a PAMainActivity already in the
	 * task instead of stacking another copy.
	 */
	public void openPocketArena(int extraCode) {
		Intent intent = new Intent(this, PAMainActivity.class);
		//PA start type setting
		if (extraCode == 101) {
			intent.putExtra("ChallengeFromGamemenu", true);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, extraCode);
	}
	
	/**
	 * Creates the MIDlet only when DCLoop3D has no instance, then starts it on every resume; a
	 * start failure is rethrown and ends the app. The game view is rebuilt each time, and since
	 * setContentView replaces all content, the overlay button is added again, hidden.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(DCLoop3D.getInstance() == null) {
			initMidlet();
		}
		
		try {
			DCLoop3D.getInstance().doStartApp();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Error starting MIDlet", e);
		}
		
		// Asks the purchasing service for the user id on every resume; the reply goes to the
		// observer registered in onCreate.
		PurchasingManager.initiateGetUserIdRequest();

		glSurfaceView = new RollSurfaceView(this);
		setContentView(glSurfaceView);
		
		//PA
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paView.setVisibility(View.GONE);
		addContentView(paView, lp);

	}

	/**
	 * Stops sounds, pauses the MIDlet if one exists, then pauses the GL view; a pause failure is
	 * rethrown as a RuntimeException.
	 */
	@Override
	public void onPause() {
		super.onPause();
		SoundsPlayer.getInstance().cleanup();
		try {
			if(DCLoop3D.getInstance() != null) {
				DCLoop3D.getInstance().doPauseApp();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("error pausing app", e);
		}
		glSurfaceView.onPause();
	}

	/**
	 * Destroys the MIDlet before releasing the views, then clears drawable callbacks through the
	 * whole game view tree so those drawables no longer point back at views of the finished
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		try {
			if(DCLoop3D.getInstance() != null) {
				DCLoop3D.getInstance().doDestroyApp(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("error destroying app", e);
		}
		// release background of the view
		resetViewBinding(glSurfaceView);
		System.gc();
		super.onDestroy();
	}

	/**
	 * Until the MIDlet exists the menu is only stored in j2abMenu, and initMidlet passes it to the
	 * Core when it runs.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(DCLoop3D.getInstance() != null) {
			Core.handleOptionMenu(menu);
		} else {
			j2abMenu = menu;
		}
		
		return super.onCreateOptionsMenu(menu);
	}		

    /**
     * Rebuilds the handler each time the window regains focus; messages already queued on the
     * replaced handler still run, because it keeps its looper.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
		    initHandler();
		}
	}
	
	/**
	 * Called by showDialog the first time an id is shown after removeDialog. Each known id is
	 * built by the matching AlljoynBridge factory, and unknown ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id){
		Dialog dialog = null;
		switch(id){
		case ALLJOYN_DIALOG_WAITING_FOR_OTHER_DEVICES:
			dialog = AlljoynBridge.getInstance().createWaitingForDevicesDialog();
			break;
		case ALLJOYN_DIALOG_PLAYER_LIST:
			dialog = AlljoynBridge.getInstance().createPlayerListDialog();
			break;
		case ALLJOYN_DIALOG_REQUEST_CONFIMATION:
			dialog = AlljoynBridge.getInstance().createRequestConfirmationDialog();
			break;
		case ALLJOYN_DIALOG_WAITING_FOR_OTHER_PLAYER_RESPONSE:
			dialog = AlljoynBridge.getInstance().createWaitingForOtherPlayerResponseDialog();
			break;
		case ALLJOYN_DIALOG_OTHER_PLAYER_DECLINED_DIALOG:
			dialog = AlljoynBridge.getInstance().createOtherPlayerDeclinedDialog();
			break;
		case ALLJOYN_DIALOG_CHANNEL_STARTED:
			dialog = AlljoynBridge.getInstance().createChannelStartedDialog();
			break;
		case GAME_EXIT_DIALOG:
			dialog = AlljoynBridge.getInstance().createExitDialog();
			break;
		case TELL_A_FRIEND_DIALOG:
			dialog = AlljoynBridge.getInstance().createTellAFriendDialog();
			break;
		default:
			break;
		}
		return dialog;
	}
	
	
	/**
	 * Walks the view tree depth first, clearing each background drawable's callback. Children are
	 * visited before removeAllViews because after removal getChildCount would return 0 and they
	 * would be skipped.
	 */
	private void resetViewBinding(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				resetViewBinding(((ViewGroup)view).getChildAt(i));
			}
			((ViewGroup)view).removeAllViews();
		}
	}


	/**
	 * Initialize MIDlet.
	 */
	private void initMidlet() {
		//J2AB
		Properties properties = new Properties();
		// Loads jad.properties from the app's assets. A missing or unreadable file throws a
		// RuntimeException, while a failure closing the stream is ignored.
		InputStream ins = null;
		try {
			ins = getResources().getAssets().open(JAD_PROP_FILE_NAME);
			properties.load(ins);
		} catch (Exception ex) {
			throw new RuntimeException("error loading "
					+ JAD_PROP_FILE_NAME, ex);
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (Exception e) {
				}
			}
		}

		// The midlet property names the RecordStore application, and it is null if the key is
		// absent.
		String midletClassName = properties.getProperty(PROP_MIDLET);
		
		RecordStore.setApplicationName(midletClassName);
		// These static defaults are assigned before Core and DCLoop3D are constructed, so they are
		// already set when those constructors run.
		MIDlet.DEFAULT_ACTIVITY = this;
		MIDlet.DEFAULT_TOOLKIT = this;
		MIDlet.DEFAULT_APPLICATION_PROPERTIES = properties;
		Core.DEFAULT_WINDOW_MANAGER = getWindowManager();
		// Receives the menu captured by onCreateOptionsMenu, or null if there was none; the field
		// is cleared once the MIDlet is set, leaving the Core as its holder.
		new Core(j2abMenu);

		DCLoop3D midlet = new DCLoop3D();
		Core.setMidlet(midlet);
		j2abMenu = null;		
	}
	
	/**
	 * Runs the task inline on j2abThread. From any other thread it posts a wrapper to
	 * j2abTkHandler and blocks on lock until the wrapper has run the task and called notify. The
	 * caller holds lock while posting and wait releases it, so the wrapper cannot notify before
	 * the caller is waiting. It must not be called from the handler's own thread, which would wait
	 * for a wrapper it can never run. An interrupt ends the wait early, possibly before the task
	 * has run.
	 */
	@Override
	public void invokeAndWait(final Runnable runnable){
		if (Thread.currentThread() == j2abThread) {
			runnable.run();
		} else {
			Runnable r = new Runnable() {
				@Override
				public void run() {
					synchronized (lock) {
						runnable.run();
						lock.notify();
					}
				}
			};
			synchronized (lock) {
				j2abTkHandler.post(r);
				try {
					lock.wait();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
    /**
     * The Back key is always consumed and never passed on: at the main menu it sets
     * AlljoynBridge's connecting sub-state to 7, and anywhere else it tells IFAndroidHelper a back
     * press happened. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled=true;
    	switch(keyCode) {
    		case KeyEvent.KEYCODE_BACK:
    			DCLoop3D gameLoop=((DCLoop3D)DCLoop3D.getInstance());
    			if(gameLoop.isAtMainMenu()){
    				AlljoynBridge.getInstance().setConnectingSubState(7);
    			}
    			else{
    				IFAndroidHelper.getInstance().setBackKeyPressed();
    			}
    			break;
            default:
                 handled=super.onKeyDown(keyCode, event);
            	break;            	
    	}
    	return handled;
    }
	
	/**
	 * Resolves a dotted name against the nested classes of R. Every part but the last selects a
	 * nested class whose name ends in $part, and the last is read as a static int field. For
	 * "drawable.button_pa" it finds R$drawable and returns its button_pa value. A missing class or
	 * field throws, and a name such as "." splits into no parts, skips the loop and reaches the
	 * final throw.
	 */
	@Override
	public int getResourceId(String name) {
		String[] splits = name.split("\\.");
		Class<?> c = R.class;
		for (int i = 0; i < splits.length; i++) {
			String type = splits[i];
			if (i < splits.length - 1) {
				Class<?> clazz = null;
				Class<?>[] cc = c.getDeclaredClasses();
				for (int j = 0; j < cc.length; j++) {
					Class<?> c2 = cc[j];
					if (c2.getName().endsWith("$" + type)) {
						clazz = c2;
						break;
					}
				}
				if (clazz != null) {
					c = clazz;
				} else {
					throw new RuntimeException("no class " + name + "(" + type + ") in " + c.getName());
				}
			} else {
				try {
					Field field = c.getField(type);
					return field.getInt(null);
				} catch (Exception ex) {
					throw new RuntimeException("no field " + type + " in " + c.getName());
				}
			}
		}
		throw new RuntimeException("no resource " + name);
	}

	@Override
	public InputMethodManager getInputMethodManager() {
		return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public Handler getHandler() {
		return j2abTkHandler;
	}

	/**
	 * Both dimensions come from the GL view, so they are 0 until it has been laid out.
	 */
	@Override
	public int getScreenHeight() {
		return glSurfaceView.getHeight();
	}

	@Override
	public int getScreenWidth() {
		return glSurfaceView.getWidth();
	}

	/**
	 * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
	 * adds the view to a container.
	 */
	@Override
	public View inflate(int layout) {
		return getLayoutInflater().inflate(layout, null, false);
	}

	/**
	 * Opens the contact picker; the chosen contact comes back to onActivityResult under
	 * PICK_CONTACT (1000).
	 */
	public void openContacts() {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, PICK_CONTACT);
	}

	//PA
	public int challengeType = -1;
	/**
	 * Filled from PAMainActivity's result: Oppoappuserno when Challengetype is 1 and Challengeid
	 * when it is 2. Both are reset to empty on each OK result for codes 100 and 101.
	 */
	public String oppoappuserno = "";
	public String challengeId = "";

	/**
	 * Handles two result paths in turn. An OK result for code 100 or 101 resets the challenge
	 * fields and stores Challengetype, which is -1 if absent; for types 1 to 4 it keeps that
	 * type's extra and calls startGame, and any other type only leaves the reset fields. An OK
	 * result for 1000 then looks up the picked contact and sends the fixed invitation SMS to each
	 * of its non-empty phone numbers.
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		 
		if (resultCode == Activity.RESULT_OK) {
			switch (reqCode) {			// PA 결과값 처리
			case 100:
			case 101:
				challengeType =  data.getIntExtra("Challengetype", -1);
				oppoappuserno = "";
				challengeId = "";
				
				switch (challengeType) {
				case 1:
					oppoappuserno = data.getStringExtra("Oppoappuserno");
					startGame();
					break;
				case 2:
					challengeId =data.getStringExtra("Challengeid");
					startGame();		
					break;
				case 3:
				case 4:
					//무료보유 게임아님
					startGame();
					break;
				}
				
				break;
			}
		}
		switch (reqCode) {
        // 1000 is the value of PICK_CONTACT, the code openContacts uses.
        case 1000 :
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c =  getContentResolver().query(contactData, null, null, null, null);
                // HAS_PHONE_NUMBER is compared to "1" and turned into a boolean string; any other
                // value, e.g. "0", skips the phone query.
                if (c.moveToFirst()) {
                    String id =c.getString(c.getColumnIndex( ContactsContract.Contacts._ID ));
                    String hasPhone =c.getString(c.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ));
                    if (hasPhone.equalsIgnoreCase("1")) {
                        hasPhone = "true";
                    } else {
                        hasPhone = "false";
                    }
                    if (Boolean.parseBoolean(hasPhone)) {
                        // Selects the phone rows whose CONTACT_ID equals the picked contact's _ID.
                        // A contact with two numbers gets two messages, and phoneNumber ends up
                        // holding the last one read.
                        Cursor phones = getContentResolver().query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);
                        while (phones.moveToNext()) {
                        	phoneNumber=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        	String message="Loved this awesome 3D Multiplayer game. Download on your android phone: https://market.android.com/details?id=com.talriro.rollnyfull";
                        	if(phoneNumber.length()>0)
                        	{
                       		 	sendSMS(phoneNumber, message);
                                }
                        }
                        phones.close();
                    }
                }
                c.close();
            }
		}
		
	}
	
	/**
	 * Sends one text message through the default SmsManager. The PendingIntent is passed as the
	 * sent intent and is built with getActivity, so it opens this activity when the send
	 * completes.
	 */
	public void sendSMS(String phoneNumber, String message)
    {        
        PendingIntent pi = PendingIntent.getActivity(this, 0,
            new Intent(this, RollNYFullActivity.class), 0);                
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, pi, null);        
    } 
	
	/**
	 * Brings this activity to the top of the task, reusing the running instance instead of
	 * creating a new one, and then passes menu event 11 to DCLoop3D.
	 */
	public void playgame() {
		Intent intent = new Intent(RollNYFullActivity.this, RollNYFullActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		DCLoop3D.HandleMenusEvent(11);
	}
	
	public static RollNYFullActivity getInstance() {
		return _rollNYBaseActivity;
	}

	/** Last phone number read from a picked contact */
	String phoneNumber="";

	/**
	 * Request code for the contact picker; onActivityResult checks for the literal 1000, which has
	 * the same value.
	 */
	public static int PICK_CONTACT = 1000;
}
