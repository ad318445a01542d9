/*
 * Builds and drives the game's menus, dialog boxes and popups, both in the front end and on the
 * pause screen, entirely from static state. initMenus must run first. It reads the box corner
 * sizes from a sprite and fills mGroups and mTextboxes, which are indexed by the GROUP_ and
 * TEXTBOX_ constants, with buttons that each carry a WINDOW_EVENT_ code. Only one group at a time
 * is the root component, and draw and pointerEvent forward to it. update turns the event the root
 * produces, or one injected by sendExternalEvent or the back key, into a new root, a setting
 * change, a purchase, or a FLOW_STATE_ code returned to the caller. resetState and the open
 * methods let outside code pick the root directly.
 */
package com.talriro.rollnycommon.Game;

import android.content.Intent;
import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.talriro.rollnycommon.AlljoynBridge;
import com.talriro.rollnycommon.AlljoynConnection;
import com.talriro.rollnycommon.IFAndroidHelper;
import com.talriro.rollnyfull.RollNYFullActivity;
import com.talriro.rollnyfullpa.R;
import com.priterio.pyxis.ui.PAMainActivity;

import java.util.LinkedHashMap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * All members are static, so every caller shares one root component, one set of groups and boxes,
 * and one set of cheat and add-on flags.
 */
public class MenusWindowsManager {
	
	/**
	 * Screen states accepted by resetState. Each value picks the group that becomes root, and for
	 * some states also a box that is opened with it. A value outside 0 to 9 matches no case and
	 * leaves the root unchanged.
	 */
	public final static int STATE_MENU_MAIN_MENU 							= 0;
	public final static int STATE_MENU_INGAME_MENU 							= 1;
	public final static int STATE_MENU_MAP_MENU 							= 2;
	public final static int STATE_MENU_DEBRIEFING_MENU 						= 3;
	public final static int STATE_MENU_RACE_CRASH_RESTART_MENU 				= 4;
	public final static int STATE_MENU_TUTORIAL_MESSAGE						= 5;
	public final static int STATE_MENU_I_BEAT_TRIP							= 6;
	public final static int STATE_MENU_YOU_VS_TRIP							= 7;
	public final static int STATE_MENU_MULTIPLAYER_CONNECTION_LOST			= 8;
	public static final int STATE_MENU_ADD_ON_MENU							= 9;

	/**
	 * Sizes of mGroups and mTextboxes. GROUP_ indices run from 0 to 21 and TEXTBOX_ indices from 0
	 * to 22, so adding a group or box means raising the matching count.
	 */
	private final static int NUMBER_OF_GROUPS								= 22;
	private final static int NUMBER_OF_TEXTBOXES							= 23;
	
	/**
	 * Language indices compared against Toolkit.getSelectedLanguageIndex to choose wider button
	 * layouts when the text is not English.
	 */
	public final static int LANG_EN											= 0;
	public final static int LANG_FR											= 1;
	public final static int LANG_IT											= 2;
	public final static int LANG_DE											= 3;
	public final static int LANG_ES											= 4;
	
	private final static boolean IS_FREE_VERSION							= false;
	private final static boolean USE_GMG_2_0								= false;
	
	/**
	 * Text resource IDs for the info and about pages. They are filled only while null, so the
	 * first initMenus fixes them and later rebuilds reuse the same lists.
	 */
	private static int[] INFO_TEXTS;
	private static int[] ABOUT_TEXTS;
	
	/**
	 * Group and box tables indexed by the GROUP_ and TEXTBOX_ constants. Both stay null until
	 * initMenus, which is why isMainMenu, isSettingsMenu and isTextBoxShown check mGroups for
	 * null.
	 */
	public static MenusButtonScrollingGroup[] mGroups 						= null;
	public static MenusTextbox [] mTextboxes								= null;
	public static MenusGroup mInGameMenus									= new MenusGroup();
	
	public static boolean smFlurryMenuSent;
	/**
	 * Upsale screen supplied from outside; update and showChocBar both handle it being null.
	 */
	public static UpsaleScreen smUpsaleScreen;
	
	/**
	 * Disclaimer flags. The first cheat toggle made before the disclaimer is viewed sets the show
	 * flag, and the next update turns it into a disclaimer-open event and marks it viewed. Nothing
	 * here clears the viewed flag, so the disclaimer appears at most once per process.
	 */
	private static boolean sm_cheatsShowDisclaimer							= false;
	private static boolean sm_cheatsDisclaimerViewed						= false;
	/**
	 * Whether cheats were on when a cheats box opened. The close cases compare it with the current
	 * state to decide whether the career must be reloaded, then clear it.
	 */
	private static boolean sm_cheatsEnabledOnOpen							= false;
	
	// Add Ons Related boolean and variables. 
	private static boolean smAddOnDialogOpen								= false;
	/**
	 * Which add-on the buy or purchased box refers to; -1 until openAddOnBuy or openAddOnPurchased
	 * sets it. On buy confirmation, 1 starts the cheat pack purchase and 0 the central park pack
	 * purchase.
	 */
	private static int smAddOnCurrentSelection								= -1;
	
	/**
	 * Set by resetState the first time the main menu is entered while Wi-Fi is both disabled and
	 * unavailable. The Wi-Fi popup's buttons read it and clear it, returning to the main menu
	 * instead of the play menu.
	 */
	public static boolean FROM_MENU											= false;
	private static boolean onceInMainmenu									= true;
	/**
	 * Event injected by sendExternalEvent, with -1 meaning none. update consumes it instead of the
	 * root component's own event.
	 */
	private static int mExternalEvent										= -1;
	
	/**
	 * Vertical text border given to every main, play and options menu button.
	 */
	private final static int MENU_BUTTONS_Y_OFFSET							= 2;	
	
	private final static boolean USE_BONUS_TRACK 							= false;
	
	// Loop Routines Related. 
	public final static int FLOW_STATE_NO_EVENT							= -1;
	/**
	 * Results returned by update to the game loop. -1 (FLOW_STATE_NO_EVENT) is also what update
	 * returns for events it handled itself. No value 9 is defined.
	 */
	public final static int FLOW_STATE_GO_TO_MAP_SCREEN					= 0;
	public final static int FLOW_STATE_GO_TO_MAIN_MENU					= 1;
	public final static int FLOW_STATE_PLAY_SELECTED_GHOST_TRACK		= 2;
	public final static int FLOW_STATE_PLAY_SELECTED_TRACK				= 3;
	public final static int FLOW_STATE_RESUME_FROM_PAUSE				= 4;
	public final static int FLOW_STATE_DEBRIEF_CONTINUE					= 5;
	public final static int FLOW_STATE_RESTART_LEVEL					= 6;
	public final static int FLOW_STATE_TUTORIAL_OK					    = 7;
	public final static int FLOW_STATE_PLAY_BONUS_TRACK					= 8;
	public final static int FLOW_STATE_GO_TO_HIGH_SCORES_SCREEN			= 10;
	public final static int FLOW_STATE_GO_TO_MULTIPLAYER_SCREEN			= 11;
	public final static int FLOW_STATE_GO_TO_ADD_ON_SCREEN				= 12;
	
	/**
	 * Slots in mGroups. The numbers do not follow build order: each make method writes its own
	 * slot, and a slot must be filled before another maker adds a box to that group.
	 */
	private final static int GROUP_MAIN_MENU 		= 0;
	private final static int GROUP_INGAME_MENU 		= 1;
	private final static int GROUP_OPTIONS_MENU 	= 2;
	private final static int GROUP_INFO_MENU 		= 3;
	private final static int GROUP_ACHIEVEMENT_MENU = 4;
	
	private final static int GROUP_ABOUT_MENU 							= 12;

	private final static int GROUP_MAP_MENU 		= 5;
	private final static int GROUP_DEBRIEFING_MENU 	= 6;
	private final static int GROUP_RACE_CRASH_MENU 	= 7;
	private final static int GROUP_TUTORIAL_MESSAGE = 8;
	private final static int GROUP_I_BEAT_TRIP 		= 9;
	private final static int GROUP_YOU_VS_TRIP 		= 11;
	private final static int GROUP_MULTIPLAYER_CONNECTION_LOST_GROUP = 14;
	
	private final static int GROUP_SETTINGS_MENU 	= 10;
	private final static int GROUP_PLAY_MENU 		= 13;
	private final static int GROUP_ADD_ON_MENU 		= 15;
	
	private final static int GROUP_CHALLENGE_MENU 	= 16;
	private final static int GROUP_LANGUAGES_MENU 	= 17;
	private final static int GROUP_CHEATS_MENU 		= 18;
	private final static int GROUP_RESET_MENU 		= 19;
	private final static int GROUP_ADD_ON_SETTINGS_MENU 		= 20;
	private final static int GROUP_EXIT_TO_MENU_CONFIRM 		= 21;
	
	/**
	 * Slots in mTextboxes. The make methods write them, and update looks them up again to open,
	 * close or set as the modal item.
	 */
	private final static int TEXTBOX_CONTINUE_REVOLUTION 			= 0;
	private final static int TEXTBOX_SETTINGS 						= 1;
	private final static int TEXTBOX_RESET_CONFIRMATION 			= 2;
	private final static int TEXTBOX_PAUSE 							= 3;
	private final static int TEXTBOX_CONTINUE_CLASSIC 				= 4;
	private final static int TEXTBOX_LANGUAGES 						= 5;
	private final static int TEXTBOX_EXIT_TO_MENU_CONFIRM 			= 6;
	private final static int TEXTBOX_START_GHOST_RACE_CONFIRM 		= 7;
	private final static int TEXTBOX_RACE_CRASH_CONFIRMATION 		= 8;
	private final static int TEXTBOX_I_BEAT_TRIP 					= 9;
	private final static int TEXTBOX_CHEATS 						= 11;
	private final static int TEXTBOX_YOU_VS_TRIP 					= 10;
	private final static int TEXTBOX_CHEATS_DISCLAIMER 				= 13;
	private final static int TEXTBOX_CHEATS_DISCLAIMER_PAUSE 		= 14;
	private final static int TEXTBOX_CHEATS_PAUSE 					= 12;
	private final static int TEXTBOX_CHEATS_PAUSE_MULTIPLAYER 		= 15;
	private final static int TEXTBOX_ADD_ON_BUY 					= 16;
	private final static int TEXTBOX_ADD_ON_PURCHASED 				= 17;
	private final static int TEXTBOX_ADD_ON_MAP 						= 19;
	private final static int TEXTBOX_ADD_ON_PAUSE 						= 20;
	private final static int TEXTBOX_ADD_ON_SETTINGS 					= 18;
	private final static int TEXTBOX_CHALLENGE_WIFI_ENABLE_CONFIRMATION = 21;
	private final static int TEXTBOX_CHALLENGE_ALLJOYN_ROOT_MENU 		= 22;
	
	/**
	 * Button event codes returned by a group's update. They start at 1000, so they never equal a
	 * FLOW_STATE_ value, and update maps each one to an action.
	 */
	private final static int WINDOW_EVENT_GO_TO_MAP				= 1000;
	private final static int WINDOW_EVENT_GO_TO_OPTIONS_MENU	= 1001;
	private final static int WINDOW_EVENT_GO_TO_SETTINGS_MENU	= 1002;
	private final static int WINDOW_EVENT_GO_TO_INFO_MENU		= 1003;
	private final static int WINDOW_EVENT_GO_TO_HIGH_SCORES_MENU = 1004;

	private final static int WINDOW_EVENT_RETURN_TO_MAIN_MENU	= 1005;
	private final static int WINDOW_EVENT_RETURN_TO_OPTIONS_MENU = 1006;
	
	private final static int WINDOW_EVENT_CHANGE_MUSIC_SETTING	= 1007;
	private final static int WINDOW_EVENT_CHANGE_SOUND_SETTING	= 1008;
	private final static int WINDOW_EVENT_OPEN_RESET_CONFIRMATION	= 1009;
	private final static int WINDOW_EVENT_OPEN_LANGUAGE	= 1010;
	private final static int WINDOW_EVENT_CLOSE_SETTINGS	= 1011;
	private final static int WINDOW_EVENT_RESET_CONFIRMATION_YES = 1012;
	private final static int WINDOW_EVENT_RESET_CONFIRMATION_NO	= 1013;
	private final static int WINDOW_EVENT_MAP_BACK_TO_MAIN_MENU	= 1014;

	private final static int WINDOW_EVENT_GHOST_RACE_CONFIRMATION_YES	= 1015;
	private final static int WINDOW_EVENT_GHOST_RACE_CONFIRMATION_NO	= 1016;
	private final static int WINDOW_EVENT_PAUSE_CONTINUE				= 1017;
	private final static int WINDOW_EVENT_PAUSE_EXIT_TO_MENU			= 1018;
	private final static int WINDOW_EVENT_EXIT_TO_MENU_YES				= 1019;
	private final static int WINDOW_EVENT_EXIT_TO_MENU_NO				= 1020;

	private final static int WINDOW_EVENT_DEBRIEF_REPLAY				= 1021;
	private final static int WINDOW_EVENT_DEBRIEF_CONTINUE				= 1022;
	private final static int WINDOW_EVENT_RACE_CRASH_RESTART_YES		= 1023;
	private final static int WINDOW_EVENT_RACE_CRASH_RESTART_NO			= 1024;

	private final static int WINDOW_EVENT_TUTORIAL_MESSAGE_OK			= 1025;
	private final static int WINDOW_EVENT_CHANGE_CONTROL_SETTING		= 1026;
	
	private final static int WINDOW_EVENT_PAUSE_RESTART					= 1029;
	
	private final static int WINDOW_EVENT_GET_MORE_GAMES				= 1030;

	private final static int WINDOW_EVENT_GET_PREMIUM					= 1031;
	
	private final static int WINDOW_EVENT_OPEN_UPSALE					= 1032;
	private final static int WINDOW_EVENT_CLOSE_UPSALE					= 1033;

	private final static int WINDOW_EVENT_START_BONUS						= 1034;
	private final static int WINDOW_EVENT_JOIN_IN							= 1035;
	private final static int WINDOW_EVENT_REPLAY_BONUS_NO						= 1036;
	private final static int WINDOW_EVENT_CLOSE_I_BEAT_TRIP					= 1037;
	private final static int WINDOW_EVENT_CLOSE_YOU_VS_TRIP					= 1038;
	/**
	 * Public. update handles it the same way as the start-bonus event, returning the bonus track
	 * state.
	 */
	public final static int WINDOW_EVENT_FORCE_START_BONUS					= 1040;	
	public final static int WINDOW_EVENT_CLOSE_LANGUAGE_BOX		= 1041;

	private final static int WINDOW_EVENT_GO_TO_ABOUT_MENU		= 1042;
	private final static int WINDOW_EVENT_GO_TO_PLAY_MENU		= 1043;
	private final static int WINDOW_EVENT_GO_TO_MULTIPLAYER		= 1044;
	private final static int WINDOW_EVENT_OPEN_MUSIC_PLAYER		= 1045;
	private final static int WINDOW_EVENT_MULTIPLAYER_CONNECTION_LOST_OK		= 1046;

	private final static int WINDOW_EVENT_OPEN_CHEATS					= 1047;
	private final static int WINDOW_EVENT_CLOSE_CHEATS_BOX				= 1048;
	private final static int WINDOW_EVENT_OPEN_CHEATS_PAUSE				= 1049;
	private final static int WINDOW_EVENT_CLOSE_CHEATS_BOX_PAUSE		= 1050;
	private final static int WINDOW_EVENT_CHANGE_CHEAT_GOD_SETTING		= 1051;
	private final static int WINDOW_EVENT_CHANGE_CHEAT_POSSE_SETTING	= 1052;
	private final static int WINDOW_EVENT_CHANGE_CHEAT_HYPER_SETTING	= 1053;
	private final static int WINDOW_EVENT_CHANGE_CHEAT_MOON_SETTING		= 1054;
	private final static int WINDOW_EVENT_CHANGE_CHEAT_ALLTRACKS_SETTING	= 1055;
	private final static int WINDOW_EVENT_CHEAT_DISCLAIMER_OPEN		= 1056;
	private final static int WINDOW_EVENT_CHEAT_DISCLAIMER_CLOSE		= 1057;
	private final static int WINDOW_EVENT_CHEAT_DISCLAIMER_PAUSE_OPEN	= 1058;
	private final static int WINDOW_EVENT_CHEAT_DISCLAIMER_PAUSE_CLOSE	= 1059;
	private final static int WINDOW_EVENT_OPEN_CHEATS_PAUSE_MULTIPLAYER	= 1060;
	private final static int WINDOW_EVENT_CLOSE_CHEATS_PAUSE_MULTIPLAYER		= 1061;
	
	private final static int WINDOW_EVENT_GO_TO_ADD_ON_SCREEN			= 1062;
	private final static int WINDOW_EVENT_ADD_ON_BACK_TO_MAIN_MENU		= 1063;
	
	private final static int WINDOW_EVENT_ADD_ON_BUY_OPEN				= 1064;
	private final static int WINDOW_EVENT_ADD_ON_BUY_CLOSE_YES			= 1065;
	private final static int WINDOW_EVENT_ADD_ON_BUY_CLOSE_NO			= 1066;
	
	private final static int WINDOW_EVENT_ADD_ON_PURCHASED_OPEN			= 1067;
	private final static int WINDOW_EVENT_ADD_ON_PURCHASED_CLOSE		= 1068;
	
	private final static int WINDOW_EVENT_ADD_ON_SETTINGS_OPEN			= 1069;
	private final static int WINDOW_EVENT_ADD_ON_SETTINGS_CLOSE_YES		= 1070;
	private final static int WINDOW_EVENT_ADD_ON_SETTINGS_CLOSE_NO		= 1071;

	private final static int WINDOW_EVENT_ADD_ON_MAP_OPEN				= 1072;
	private final static int WINDOW_EVENT_ADD_ON_MAP_CLOSE_YES			= 1073;
	private final static int WINDOW_EVENT_ADD_ON_MAP_CLOSE_NO			= 1074;
	
	private final static int WINDOW_EVENT_ADD_ON_PAUSE_OPEN				= 1075;
	private final static int WINDOW_EVENT_ADD_ON_PAUSE_CLOSE_YES		= 1076;
	private final static int WINDOW_EVENT_ADD_ON_PAUSE_CLOSE_NO			= 1077;
	
	/**
	 * Base of the language button events. The button for language index n sends 2000 + n, and
	 * update passes any event of 2000 or more to changeLanguage with n = event - 2000.
	 */
	public final static int WINDOW_EVENT_CHANGE_LANGUAGE = 2000;
	
	/**
	 * Events for the Wi-Fi popup and the network root box. They are numbered after the add-on
	 * events but stay below 2000, so they are never taken for language choices.
	 */
	private final static int WINDOW_EVENT_CHALLANGE_WIFI_ENABLE_TURN_ON 	= 1078;
	private final static int WINDOW_EVENT_CHALLANGE_WIFI_ENABLE_CANCEL 		= 1079;
	private final static int WINDOW_EVENT_CHALLENGE_ALLJOYN_ROOT_CREATE 	= 1080;
	private final static int WINDOW_EVENT_CHALLENGE_ALLJOYN_ROOT_JOIN 		= 1081;
	
	/**
	 * When true, initMenus builds the play menu group. The main menu's first button always sends
	 * the play-menu event, which needs that group.
	 */
	private final static boolean USE_SEPARATE_PLAY_MENU 				= true;
	
	/**
	 * The group that receives draw, update and pointer events. Null means no menu is active;
	 * update then returns -1 without consuming anything.
	 */
	private static MenusComponent mRootComponent							= null;
		
	/**
	 * Fill colour given to every box built here.
	 */
	public final static int TEXTBOX_COLOR									= 0xFF272727;
	/**
	 * Corner width and height of the box sprite, read in initMenus and zero until then. Many
	 * positions inside boxes add or subtract them; for example, a full-width button is box width +
	 * 2 × corner width - 28 wide.
	 */
	private static int sm_textBoxCornerWidth								= 0;
	private static int sm_textBoxCornerHeight								= 0;
	
	/**
	 * Parts of the race crash box, kept so that updateRestartBoxText can change its message and
	 * the No button's event.
	 */
	private static MenusTextField smRestartText								= null;
	private static MenusButton smRestartNo									= null;
	
	
	/**
	 * Makes the group for a STATE_MENU_ value root, resets it and calls enter. For the crash,
	 * I_BEAT_TRIP and YOU_VS_TRIP states it also opens that group's box. It needs initMenus to
	 * have run, because it indexes mGroups and mTextboxes directly.
	 */
	public static void resetState(int state)
	{		
		switch(state)
		{
			case STATE_MENU_MAIN_MENU:
				mRootComponent = mGroups[GROUP_MAIN_MENU];
				mRootComponent.reset();
				mGroups[GROUP_MAIN_MENU].enter();
				// Only the first main-menu entry that finds Wi-Fi both disabled and unavailable
				// sets FROM_MENU. Clearing onceInMainmenu makes later entries skip this, and no
				// popup is opened here.
				if(onceInMainmenu && !IFAndroidHelper.getInstance().isWifiEnabled() && !IFAndroidHelper.getInstance().isWiFiAvailable()){
					onceInMainmenu = false;
					FROM_MENU = true;
					
				}
				break;
			case STATE_MENU_INGAME_MENU:
				mRootComponent = mGroups[GROUP_INGAME_MENU];
				mRootComponent.reset();
				mGroups[GROUP_INGAME_MENU].enter();
				break;
			case STATE_MENU_DEBRIEFING_MENU:
				mRootComponent = mGroups[GROUP_DEBRIEFING_MENU];
				mRootComponent.reset();
				mGroups[GROUP_DEBRIEFING_MENU].enter();
				break;
			case STATE_MENU_RACE_CRASH_RESTART_MENU:
				mRootComponent = mGroups[GROUP_RACE_CRASH_MENU];
				mRootComponent.reset();
				mGroups[GROUP_RACE_CRASH_MENU].enter();
				mTextboxes[TEXTBOX_RACE_CRASH_CONFIRMATION].open();
				break;
			case STATE_MENU_TUTORIAL_MESSAGE:
				mRootComponent = mGroups[GROUP_TUTORIAL_MESSAGE];
				mRootComponent.reset();
				mGroups[GROUP_TUTORIAL_MESSAGE].enter();
				break;
			case STATE_MENU_I_BEAT_TRIP:
				mRootComponent = mGroups[GROUP_I_BEAT_TRIP];
				mRootComponent.reset();
				mGroups[GROUP_I_BEAT_TRIP].enter();
				mTextboxes[TEXTBOX_I_BEAT_TRIP].open();
				break;
			case STATE_MENU_YOU_VS_TRIP:
				mRootComponent = mGroups[GROUP_YOU_VS_TRIP];
				mRootComponent.reset();
				mGroups[GROUP_YOU_VS_TRIP].enter();
				mTextboxes[TEXTBOX_YOU_VS_TRIP].open();
				break;
			case STATE_MENU_MULTIPLAYER_CONNECTION_LOST:
				mRootComponent = mGroups[GROUP_MULTIPLAYER_CONNECTION_LOST_GROUP];
				mRootComponent.reset();
				mGroups[GROUP_MULTIPLAYER_CONNECTION_LOST_GROUP].enter();
				break;
			case STATE_MENU_MAP_MENU:
				mRootComponent = mGroups[GROUP_MAP_MENU];
				mRootComponent.reset();
				mGroups[GROUP_MAP_MENU].enter();
				break;
			case STATE_MENU_ADD_ON_MENU:
				mRootComponent = mGroups[GROUP_ADD_ON_MENU];
				mRootComponent.reset();
				mGroups[GROUP_ADD_ON_MENU].enter();
				
				break;
		}
	}
	/**
	 * Shows the challenge group with the Wi-Fi confirmation box open and modal. Its buttons come
	 * back to update as the turn-on and cancel events, and while this box is modal the back key
	 * maps to cancel.
	 */
	public static void openWIFIpopup()
	{
		mRootComponent = mGroups[GROUP_CHALLENGE_MENU];
		mRootComponent.reset();
		mGroups[GROUP_CHALLENGE_MENU].enter();
		mTextboxes[TEXTBOX_CHALLENGE_WIFI_ENABLE_CONFIRMATION].open();
		mGroups[GROUP_CHALLENGE_MENU].setModalItem(mTextboxes[TEXTBOX_CHALLENGE_WIFI_ENABLE_CONFIRMATION]);
	}
	/**
	 * Rebuilds every group and box from scratch; updateTexts calls it again. The order of the make
	 * calls matters wherever one of them adds a box to a group that another creates.
	 */
	public static void initMenus()
	{
		Log.i("MenusWindowManager", "initMenus");
		// Reads frame 0 of sprite 49 first, because every box maker below uses the corner sizes
		// taken from it.
		SpriteObject sprite = ResourceManager.getAnimation(49);
		sprite.setAnimationFrame(0);
		int sprite_collisionRect = sprite.getCollisionBox(0);
		/*
		 * 		The text box corner sizes are taken from the resource collision boxes,
		 * 		so they can change per platform without changing code. 
		 */
		sm_textBoxCornerWidth 	= sprite.getCollisionBoxValue(sprite_collisionRect, 4);
		sm_textBoxCornerHeight	= sprite.getCollisionBoxValue(sprite_collisionRect, 5);
		
		
		// New arrays are made on each call, so a rebuild drops the previous groups and boxes, and
		// any reference still held to them goes stale.
		mGroups = new MenusButtonScrollingGroup[NUMBER_OF_GROUPS];
		mTextboxes = new MenusTextbox[NUMBER_OF_TEXTBOXES];
		
		makeMainMenu();

		if(USE_SEPARATE_PLAY_MENU)
		{
			makePlayMenu();
		}
		
		makeOptionsMenu();
		makeSettingsMenu();
		makeResetConfirmationTextBox();
		makeLanguagesTextBox();
		// The cheat buttons get only their plain labels here; updateCheatsOptions later appends
		// the on/off state when a cheats box opens.
		makeCheatsTextBox();
		// This adds its box to the settings group, so it must come after makeSettingsMenu.
		makeCheatDisclaimerTextBox();
		
		makeChallengesMenu();
		
		makeMapMenu();
		// Building the in-game group also builds the pause box and, through it, the exit
		// confirmation, the pause cheats box and the pause disclaimer.
		makeInGameMenu();
		
		// Must come after makeMapMenu and makeInGameMenu, because it adds buy boxes to the map and
		// in-game groups that those calls create.
		makeAddOnMenu();
		
		/*
		 * 		Info menu is constructed using the given resource text IDs, so as to simpify
		 * 		localization.
		 */
		if(INFO_TEXTS == null)
		{
			// The multiplayer choice is fixed at the first call, since the list is only built
			// while null. The multiplayer list has 14 IDs, using 148 in place of 33 and adding 5
			// and 46 at the end; the other list has 12.
			if(DCLoop3D.includeMultiplayer())
			{
				INFO_TEXTS = new int[]{35, 37, 34, 36, 148, 38, 32, 39, 31, 41, 99, 100, 5, 46};
			}
			else
			{
				INFO_TEXTS = new int[]{35, 37, 34, 36, 33, 38, 32, 39, 31, 41, 99, 100};
			}
		}
		
		// The info and about pages are built by the same method; only the ID list and the target
		// slot differ.
		makeInfoMenu(INFO_TEXTS, GROUP_INFO_MENU);
		
		if( ABOUT_TEXTS == null )
		{
			ABOUT_TEXTS = new int[]{144, 146, 147};
		}
		
		makeInfoMenu(ABOUT_TEXTS, GROUP_ABOUT_MENU);
		
		// These last boxes need only the corner sizes and their own slots, so their order among
		// themselves does not matter.
		makeRaceCrashRestartBox();
		makeTutorialMessageBox();
		makeMultiplayerConnectionLostBox();
		makeIBeatTrip();
		makeYouVsTrip();
	}
	/**
	 * Creates the map group. makeAddOnMenu later adds its buy box to it, and openAddOnMap and
	 * openTrackConfirmation make it root.
	 */
	private static void makeMapMenu()
	{
		mGroups[GROUP_MAP_MENU] = new MenusButtonScrollingGroup();
		
		MenusSimpleButton backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		backButton.setEvent(WINDOW_EVENT_MAP_BACK_TO_MAIN_MENU);
		int offset = 30;
		backButton.setX(offset);
		backButton.setY(Toolkit.getScreenHeight() - offset);
	}
	/**
	 * Creates the add-on group and the add-on settings group. It then builds four buy boxes, one
	 * per host group, each with its own yes and no events so that update knows which context to
	 * return to, and finally the purchased notice.
	 */
	private static void makeAddOnMenu()
	{
		mGroups[GROUP_ADD_ON_MENU] = new MenusButtonScrollingGroup();
		mGroups[GROUP_ADD_ON_SETTINGS_MENU] = new MenusButtonScrollingGroup();
		
		MenusSimpleButton backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		backButton.setEvent(WINDOW_EVENT_ADD_ON_BACK_TO_MAIN_MENU);
		int offset = 30;
		backButton.setX(offset);
		backButton.setY(Toolkit.getScreenHeight() - offset);
		
		
		// Each call stores its box in the given TEXTBOX_ slot and adds it to the given group.
		// update later opens, closes and makes it modal through that slot.
		makeBuyAddOnTextBox( 0, GROUP_ADD_ON_MENU , TEXTBOX_ADD_ON_BUY, WINDOW_EVENT_ADD_ON_BUY_CLOSE_YES, WINDOW_EVENT_ADD_ON_BUY_CLOSE_NO);	
		makeBuyAddOnTextBox( 1, GROUP_ADD_ON_SETTINGS_MENU , TEXTBOX_ADD_ON_SETTINGS, WINDOW_EVENT_ADD_ON_SETTINGS_CLOSE_YES, WINDOW_EVENT_ADD_ON_SETTINGS_CLOSE_NO);
		makeBuyAddOnTextBox( 2, GROUP_MAP_MENU , TEXTBOX_ADD_ON_MAP, WINDOW_EVENT_ADD_ON_MAP_CLOSE_YES, WINDOW_EVENT_ADD_ON_MAP_CLOSE_NO);
		makeBuyAddOnTextBox( 3, GROUP_INGAME_MENU, TEXTBOX_ADD_ON_PAUSE, WINDOW_EVENT_ADD_ON_PAUSE_CLOSE_YES, WINDOW_EVENT_ADD_ON_PAUSE_CLOSE_NO);
		
		makePurchasedAddOnTextBox();
		
	}
	/**
	 * Builds the options group: three buttons leading to settings, info and about, plus a back
	 * button to the main menu. Any non-English language gets 312-wide buttons with indent -60.
	 * Unlike the main and play menus, there is no further Spanish/Italian step here.
	 */
	private static void makeOptionsMenu()
	{
		SpriteObject buttonSprite = ResourceManager.getAnimation(24);
		mGroups[GROUP_OPTIONS_MENU] = new MenusButtonScrollingGroup();

		MenusButton button;
		// Position index passed to addButton, incremented so that each button takes the next place
		// in the group.
		int i = 1;
		int BUTTON_WIDTH = 262;
		int BUTTON_HEIGHT = 42;
		int MENU_INDENT = -10;
		int BUTTON_TEXT_INDENT = -20;
		int lIndex = Toolkit.getSelectedLanguageIndex();
		
		if (lIndex != LANG_EN){
			BUTTON_WIDTH = 312;
			MENU_INDENT = -60; 
			BUTTON_TEXT_INDENT = -5;
		}
		
		button = new MenusButton();
		button.setGraphics(buttonSprite);
		button.setText(Toolkit.getText(9));
		button.setEvent(WINDOW_EVENT_GO_TO_SETTINGS_MENU);
		button.setWidth(BUTTON_WIDTH);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextAlignment(17);
		button.setTextYBorder(MENU_BUTTONS_Y_OFFSET);
		button.setTextXBorder(BUTTON_TEXT_INDENT);
		mGroups[GROUP_OPTIONS_MENU].addButton(button, 
								ResourceManager.getAnimation(25),
								ResourceManager.getAnimation(26),
								null, i++,
								MENU_INDENT,
								63);
		
		button = new MenusButton();
		button.setGraphics(buttonSprite);
		button.setText(Toolkit.getText(143));
		button.setEvent(WINDOW_EVENT_GO_TO_INFO_MENU);
		button.setWidth(BUTTON_WIDTH);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextAlignment(17);
		button.setTextYBorder(MENU_BUTTONS_Y_OFFSET);
		button.setTextXBorder(BUTTON_TEXT_INDENT);
		mGroups[GROUP_OPTIONS_MENU].addButton(button, 
								ResourceManager.getAnimation(25),
								ResourceManager.getAnimation(26),
								null, i++,
								MENU_INDENT,
								56);
		
		button = new MenusButton();
		button.setGraphics(buttonSprite);
		button.setText(Toolkit.getText(144));
		button.setEvent(WINDOW_EVENT_GO_TO_ABOUT_MENU);
		button.setWidth(BUTTON_WIDTH);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextAlignment(17);
		button.setTextYBorder(MENU_BUTTONS_Y_OFFSET);
		button.setTextXBorder(BUTTON_TEXT_INDENT);
		mGroups[GROUP_OPTIONS_MENU].addButton(button, 
								ResourceManager.getAnimation(25),
								ResourceManager.getAnimation(26),
								null, i++,
								MENU_INDENT,
								49);
		
		// Creating the Back Button. 
		MenusSimpleButton backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		backButton.setEvent(WINDOW_EVENT_RETURN_TO_MAIN_MENU);
		int xoffset = 10;
		int yoffset = 30;
		// x is the 10-pixel margin plus half the button width, and y is 30 pixels above the screen
		// bottom. The play menu and the info pages place their back buttons the same way.
		backButton.setX(xoffset + (backButton.getWidth() >> 1));
		backButton.setY(Toolkit.getScreenHeight() - yoffset);
		mGroups[GROUP_OPTIONS_MENU].addComponent(backButton);	
		
		
	}
	
	/**
	 * The in-game group holds only the boxes that makePauseTextBox and its helpers add to it.
	 */
	private static void makeInGameMenu() {
		mGroups[GROUP_INGAME_MENU] = new MenusButtonScrollingGroup();
		makePauseTextBox();
	}
	/**
	 * Builds the two main menu buttons: play and options. English uses width 262 and indent -10,
	 * and any other language uses 312 and -60. Spanish and Italian then override these to 330 and
	 * -110, because the second if is not an else.
	 */
	private static void makeMainMenu()
	{
		mGroups[GROUP_MAIN_MENU] = new MenusButtonScrollingGroup();	
		
		SpriteObject buttonSprite = ResourceManager.getAnimation(24);

		MenusButton button;
		int i = 1;
		int BUTTON_WIDTH = 262;
		int BUTTON_HEIGHT = 42;
		int MENU_INDENT = -10;
		int BUTTON_TEXT_INDENT = -20;
		int lIndex = Toolkit.getSelectedLanguageIndex();
		
		if (lIndex != LANG_EN){
			BUTTON_WIDTH = 312;
			MENU_INDENT = -60; 
			BUTTON_TEXT_INDENT = -5;
		}if(lIndex == LANG_ES || lIndex == LANG_IT){
			BUTTON_WIDTH = 330;
			MENU_INDENT = -110;
			BUTTON_TEXT_INDENT = -5;
		}
		// The play button always leads to the separate play menu group, never straight to the map.
		int PLAY_EVENT = WINDOW_EVENT_GO_TO_PLAY_MENU;
		
		
		button = new MenusButton();
		button.setGraphics(buttonSprite);
		button.setText(Toolkit.getText(4));
		button.setEvent(PLAY_EVENT);
		button.setWidth(BUTTON_WIDTH);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextAlignment(17);
		button.setTextYBorder(MENU_BUTTONS_Y_OFFSET);
		button.setTextXBorder(BUTTON_TEXT_INDENT);
		mGroups[GROUP_MAIN_MENU].addButton(button, 
								ResourceManager.getAnimation(25),
								ResourceManager.getAnimation(26),
								null, i++,
								MENU_INDENT,
								63);
		
		button = new MenusButton();
		button.setGraphics(buttonSprite);
		button.setText(Toolkit.getText(7));
		button.setEvent(WINDOW_EVENT_GO_TO_OPTIONS_MENU);
		button.setWidth(BUTTON_WIDTH);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextAlignment(17);
		button.setTextYBorder(MENU_BUTTONS_Y_OFFSET);
		button.setTextXBorder(BUTTON_TEXT_INDENT);
		mGroups[GROUP_MAIN_MENU].addButton(button, 
								ResourceManager.getAnimation(25),
								ResourceManager.getAnimation(26),
								null, i++,
								MENU_INDENT,
								56);
		
	}
	/**
	 * Builds the play menu: a multiplayer challenge button, a map button and a back button to the
	 * main menu. The position index starts at 2 rather than 1. Both buttons pass the same fixed
	 * offset of 30, and the language layout follows the same three tiers as the main menu.
	 */
	private static void makePlayMenu()
	{
		mGroups[GROUP_PLAY_MENU] = new MenusButtonScrollingGroup();	
		
		SpriteObject buttonSprite = ResourceManager.getAnimation(24);

		MenusButton button;
		int i = 2;
		int BUTTON_WIDTH = 262;
		int BUTTON_HEIGHT = 42;
		int MENU_INDENT = -10;
		int BUTTON_TEXT_INDENT = -20;
		int lIndex = Toolkit.getSelectedLanguageIndex();
		
		if (lIndex != LANG_EN){
			BUTTON_WIDTH = 312;
			MENU_INDENT = -60; 
			BUTTON_TEXT_INDENT = -5;
		}if(lIndex == LANG_ES || lIndex == LANG_IT){
			BUTTON_WIDTH = 330;
			MENU_INDENT = -110;
			BUTTON_TEXT_INDENT = -5;
		}
		int Y_OFFSET 		= 30;
		
		button = new MenusButton();
		button.setGraphics(buttonSprite);
		// This label is the first entry of DCLoop3D.textChallenge for the current language, not a
		// Toolkit.getText resource.
		button.setText(DCLoop3D.textChallenge[Toolkit.getSelectedLanguageIndex()][0]);
		button.setEvent(WINDOW_EVENT_GO_TO_MULTIPLAYER);
		button.setWidth(BUTTON_WIDTH);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextAlignment(17);
		button.setTextYBorder(MENU_BUTTONS_Y_OFFSET);
		button.setTextXBorder(BUTTON_TEXT_INDENT);
		mGroups[GROUP_PLAY_MENU].addButton(button, 
								ResourceManager.getAnimation(25),
								ResourceManager.getAnimation(26),
								null, i++,
								MENU_INDENT,
								Y_OFFSET);
		
		
		button = new MenusButton();
		button.setGraphics(buttonSprite);
		button.setText(Toolkit.getText(148));
		button.setEvent(WINDOW_EVENT_GO_TO_MAP);
		button.setWidth(BUTTON_WIDTH);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextAlignment(17);
		button.setTextYBorder(MENU_BUTTONS_Y_OFFSET);
		button.setTextXBorder(BUTTON_TEXT_INDENT);
		mGroups[GROUP_PLAY_MENU].addButton(button, 
								ResourceManager.getAnimation(25),
								ResourceManager.getAnimation(26),
								null, i++,
								MENU_INDENT,
								Y_OFFSET);
		
		
		
		// Creating the Back Button. 
		MenusSimpleButton backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		backButton.setEvent(WINDOW_EVENT_RETURN_TO_MAIN_MENU);
		int xoffset = 10;
		int yoffset = 30;
		backButton.setX(xoffset + (backButton.getWidth() >> 1));
		backButton.setY(Toolkit.getScreenHeight() - yoffset);
		mGroups[GROUP_PLAY_MENU].addComponent(backButton);
		
	}
	/**
	 * Builds a 150×220 box centred on screen. It holds one button per entry of
	 * Toolkit.getLanguageDescriptions, labelled with that entry's first string, plus a back button
	 * below. Button n sits at y = -25 + 46n and sends 2000 + n.
	 */
	private static void makeLanguagesTextBox()
	{
		mGroups[GROUP_LANGUAGES_MENU] = new MenusButtonScrollingGroup();	
		int BOX_WIDTH 	= 150;	
		int BOX_HEIGHT 	= 220;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		// Centring example: on a 480×320 screen, x = 240 - 75 = 165 and y = 160 - 110 = 50.
		int BOX_X		= (SCREEN_WIDTH>>1) - (BOX_WIDTH >> 1);
		int BOX_Y		= (SCREEN_HEIGHT>>1) - (BOX_HEIGHT >> 1);
		MenusButton button1;
		int i  = 0;
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		int BUTTON_BORDER_OFFSET_X = 14;
		int BUTTON_BORDER_OFFSET_Y = -25;
		int BUTTON_HEIGHT = 37;
		String[][] langDescriptions = Toolkit.getLanguageDescriptions();
		String langDescription;
		int count = langDescriptions.length;
		for(int idx=0; idx<count; idx++){
			langDescription = langDescriptions[idx][0];
			button1 =  new MenusButton();
			button1.setText(langDescription);
			button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
			button1.setY(BUTTON_BORDER_OFFSET_Y + i*46);
			// The width spans the box plus both corners, less a 14-pixel margin on each side. With
			// a 20-pixel corner that is 150 + 40 - 28 = 162.
			button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
			button1.setHeight(BUTTON_HEIGHT);
			button1.setButtonAlignment(20);
			button1.setTextAlignment(17);
			button1.setTextYBorder(4);
			button1.setGraphics(ResourceManager.getAnimation(28));
			// The event encodes the language index; update subtracts 2000 to recover it.
			button1.setEvent(WINDOW_EVENT_CHANGE_LANGUAGE + idx);
			textBox.addComponent(button1);
			
			i++;
		}

		int OFFSET_Y = 10;
		// Creating OK Button
		MenusSimpleButton okButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		// Centred horizontally on the box, 10 pixels below its height.
		okButton.setX(textBox.getWidth()>>1);
		okButton.setY(textBox.getHeight() + OFFSET_Y);
		okButton.setEvent(WINDOW_EVENT_CLOSE_LANGUAGE_BOX);
		textBox.addComponent(okButton);
		mTextboxes[TEXTBOX_LANGUAGES] = textBox;
		mGroups[GROUP_LANGUAGES_MENU].addComponent(textBox);
	}
	
	/**
	 * Builds the settings-side cheats box, 325×220 and centred. Its five toggle buttons sit at y =
	 * -25, 21, 67, 113 and 159. Each button is kept in a field so that updateCheatsOptions can
	 * relabel it with its on/off state. The back button sends WINDOW_EVENT_CLOSE_CHEATS_BOX.
	 */
	private static void makeCheatsTextBox()
	{
		mGroups[GROUP_CHEATS_MENU] = new MenusButtonScrollingGroup();	
		int BOX_WIDTH 	= 325;	
		int BOX_HEIGHT 	= 220;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - (BOX_WIDTH >> 1);
		int BOX_Y		= (SCREEN_HEIGHT>>1) - (BOX_HEIGHT >> 1);
		MenusButton button1;
		int i  = 0;
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setTextBoxType(0);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		int BUTTON_BORDER_OFFSET_X = 14;
		int BUTTON_HEIGHT = 37;
		button1 =  new MenusButton();
		button1.setText(Toolkit.getText(105));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(-25);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_GOD_SETTING);
		textBox.addComponent(button1);
		// Kept for updateCheatsOptions; the pause copy of this button has its own field.
		mCheatGodSelectedOption = button1;
				
		i++;			
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(106));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(21);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_POSSE_SETTING);
		textBox.addComponent(button1);
		mCheatPosseSelectedOption = button1;
				
		i++;
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(107));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(21 + 46);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_HYPER_SETTING);
		textBox.addComponent(button1);
		mCheatHyperSelectedOption = button1;
				
		i++;	
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(108));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(21 + 92);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_MOON_SETTING);
		textBox.addComponent(button1);
		mCheatMoonSelectedOption = button1;
				
		i++;		
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(109));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(21 + 138);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_ALLTRACKS_SETTING);
		textBox.addComponent(button1);
		mCheatTracksSelectedOption = button1;
				
		i++;
		
		int OFFSET_Y = 10;
		// Creating OK Button
		MenusSimpleButton okButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		okButton.setX(textBox.getWidth()>>1);
		okButton.setY(textBox.getHeight() + OFFSET_Y);
		okButton.setEvent(WINDOW_EVENT_CLOSE_CHEATS_BOX);
		textBox.addComponent(okButton);
		mTextboxes[TEXTBOX_CHEATS] = textBox;
		mGroups[GROUP_CHEATS_MENU].addComponent(textBox);
	}
	
	/**
	 * Builds the settings box centred on screen. It has music, sound, reset and language buttons,
	 * an optional music-player button, and a button that closes settings. The music and sound
	 * buttons are kept in fields; they get their on/off suffix from updateSettingOptions when
	 * settings open.
	 */
	private static void makeSettingsMenu()
	{
		mGroups[GROUP_SETTINGS_MENU] = new MenusButtonScrollingGroup();	
		
		int BUTTON_HEIGHT = 37;
		int BUTTON_BORDER_OFFSET_X = 14;
		int BUTTON_BORDER_OFFSET_Y = -25;				
		MenusButton button1;
		int i  = 0;
		
		// showMusicPlayerOption returns false, so the box stays 146 high and the extra button
		// below is not added.
		boolean showMusicMenu 	= showMusicPlayerOption();
		int 	BOX_WIDTH 		= 185;	
		int 	BOX_HEIGHT 		= 146;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		if(showMusicMenu)
		{
			BOX_HEIGHT += 46;
		}
		int BOX_X		= (SCREEN_WIDTH>>1) - (BOX_WIDTH >> 1);
		int BOX_Y		= (SCREEN_HEIGHT>>1) - (BOX_HEIGHT >> 1);
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);		
				
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		

		button1 =  new MenusButton();
		button1.setText(Toolkit.getText(152));
		
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_MUSIC_SETTING);
		button1.setActivateSound(-1);
		
		textBox.addComponent(button1);
		
		mMusicSelectedOption = button1;
		
		i++;
		
		// The settings buttons are spaced 49 pixels apart.
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(151));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y + i*49);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setTextYBorder(4);
		button1.setEvent(WINDOW_EVENT_CHANGE_SOUND_SETTING);
		button1.setActivateSound(-1);
		
		textBox.addComponent(button1);
		mSFXSelectedOption = button1;
		i++;	
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(25));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y + i*49);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setTextYBorder(4);
		button1.setEvent(WINDOW_EVENT_OPEN_RESET_CONFIRMATION);
		textBox.addComponent(button1);		
		i++;
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(10));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y + i*49);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(17);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_OPEN_LANGUAGE);
		textBox.addComponent(button1);		
		i++;
		
		if(showMusicMenu)
		{
			button1 =  new MenusButton();
			button1.setText("iPod");
			button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
			button1.setY(BUTTON_BORDER_OFFSET_Y + i*49);
			button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
			button1.setHeight(BUTTON_HEIGHT);
			button1.setButtonAlignment(20);
			button1.setTextAlignment(17);
			button1.setTextYBorder(4);
			button1.setGraphics(ResourceManager.getAnimation(28));
			button1.setEvent(WINDOW_EVENT_OPEN_MUSIC_PLAYER);
			textBox.addComponent(button1);		
			i++;
		}
		
		// With box width 185, the close button's x is 92 - 204 = -112, and its y is the box height
		// plus the corner height less 18. The pause box uses the same placement for its continue
		// button.
		int OFFSET_X = -204;
		int OFFSET_Y = -18;
		// Creating OK Button
		MenusSimpleButton okButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		okButton.setEvent(WINDOW_EVENT_CLOSE_SETTINGS);
		okButton.setX((textBox.getWidth()>>1) + OFFSET_X);
		okButton.setY(textBox.getHeight() + sm_textBoxCornerHeight + OFFSET_Y);
		textBox.addComponent(okButton);
		
		mTextboxes[TEXTBOX_SETTINGS] = textBox;
		
		mGroups[GROUP_SETTINGS_MENU].addComponent(textBox);
	}
	/**
	 * Builds the challenge group holding two boxes: the root box with create and join buttons, and
	 * the Wi-Fi confirmation. update checks which of them is the modal item to decide what the
	 * back key does.
	 */
	private static void makeChallengesMenu() 
	{
		mGroups[GROUP_CHALLENGE_MENU] = new MenusButtonScrollingGroup();
		makeAlljoynRootMenu();
		makeWifiEnableConfirmationTextBox();
		
	}
	/**
	 * Builds a 200×100 box with a fixed English prompt and Turn On / Cancel buttons. The
	 * hard-coded offsets 100 and 50 are half the box size, so they must change if the box size
	 * does.
	 */
	private static void makeWifiEnableConfirmationTextBox() 
	{
		int BUTTON_HEIGHT = 37;
		int BOX_WIDTH 	= 200;	
		int BOX_HEIGHT 	= 100;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - 100;
		int BOX_Y		= (SCREEN_HEIGHT>>1) - 50;
		
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		MenusTextField text = new MenusTextField();
		text.setAlignment(17);
		text.setX(0);
		text.setY(0);
		text.setWidth(textBox.getWidth());
		textBox.setTextBoxType(0);
		text.setFont(DCLoop3D.smLightTextFont);
		
		text.setText("Turn On WiFi");
		textBox.addComponent(text);
		
		// The buttons sit 30 pixels outside each side of the box, the left at x = -30 and the
		// right at 200 + 30 = 230, both at y = 100 + corner height - 30.
		int OFFSET_X = -30;
		int OFFSET_Y = sm_textBoxCornerHeight - 30;
		
		MenusButton okButton =  new MenusButton();		
		okButton.setGraphics(ResourceManager.getAnimation(28));		
		okButton.setText("Turn On");
		okButton.setX(OFFSET_X);
		okButton.setY(textBox.getHeight() + OFFSET_Y);
		okButton.setWidth(100);
		okButton.setHeight(BUTTON_HEIGHT);
		okButton.setTextYBorder(4);
		okButton.setButtonAlignment(36);
		okButton.setTextAlignment(33);
		okButton.setEvent(WINDOW_EVENT_CHALLANGE_WIFI_ENABLE_TURN_ON);
		textBox.addComponent(okButton);
		
		MenusButton nooButton =  new MenusButton();
		nooButton.setGraphics(ResourceManager.getAnimation(28));
		nooButton.setText("Cancel");
		nooButton.setX(textBox.getWidth() - (OFFSET_X));
		nooButton.setY(textBox.getHeight() + OFFSET_Y);
		nooButton.setWidth(100);
		nooButton.setHeight(BUTTON_HEIGHT);
		nooButton.setTextYBorder(4);
		nooButton.setButtonAlignment(40);
		nooButton.setTextAlignment(33);
		nooButton.setEvent(WINDOW_EVENT_CHALLANGE_WIFI_ENABLE_CANCEL);
		textBox.addComponent(nooButton);
		
		mTextboxes[TEXTBOX_CHALLENGE_WIFI_ENABLE_CONFIRMATION] = textBox;
		
		mGroups[GROUP_CHALLENGE_MENU].addComponent(textBox);
		
		
	}
	
	
	/**
	 * Builds a 185×90 box with create and join buttons 46 pixels apart, at y = -25 and 21. Its
	 * back button sends the play-menu event, the same event update uses for the back key while
	 * this box is modal.
	 */
	private static void makeAlljoynRootMenu() 
	{
		
		
		int BUTTON_HEIGHT = 37;
		int BUTTON_BORDER_OFFSET_X = 14;
		int BUTTON_BORDER_OFFSET_Y = -25;				
		MenusButton button1;
		int i  = 0;
		
		int 	BOX_WIDTH 		= 185;	
		int 	BOX_HEIGHT 		= 90;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		
		int BOX_X		= (SCREEN_WIDTH>>1) - (BOX_WIDTH >> 1);
		int BOX_Y		= (SCREEN_HEIGHT>>1) - (BOX_HEIGHT >> 1);
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);		
				
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		

		button1 =  new MenusButton();
		button1.setText("Create Game");
		
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHALLENGE_ALLJOYN_ROOT_CREATE);
		button1.setActivateSound(-1);
		
		textBox.addComponent(button1);
			
		i++;
		
		button1 = new MenusButton();
		button1.setText("Join");
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y + i*46);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHALLENGE_ALLJOYN_ROOT_JOIN);
		button1.setActivateSound(-1);
		
		textBox.addComponent(button1);
		i++;
		
		int OFFSET_Y = -30;
		// Creating the Back Button
		MenusSimpleButton backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		backButton.setEvent(WINDOW_EVENT_GO_TO_PLAY_MENU);
		backButton.setX(textBox.getWidth()>>1);
		backButton.setY(textBox.getHeight() + sm_textBoxCornerHeight + OFFSET_Y);
		textBox.addComponent(backButton);
		
		mTextboxes[TEXTBOX_CHALLENGE_ALLJOYN_ROOT_MENU] = textBox;
		
		mGroups[GROUP_CHALLENGE_MENU].addComponent(textBox);
		
		
		
	}
	
	/**
	 * The tutorial group is itself the box. Its text is set later through updateTutorialMessage,
	 * and its button sends WINDOW_EVENT_TUTORIAL_MESSAGE_OK.
	 */
	private static void makeTutorialMessageBox()
	{
		mGroups[GROUP_TUTORIAL_MESSAGE] = new TutorialTextBox(WINDOW_EVENT_TUTORIAL_MESSAGE_OK);
	}
	/**
	 * Reuses TutorialTextBox with a fixed message and its own OK event, which update answers by
	 * ending the multiplayer session.
	 */
	private static void makeMultiplayerConnectionLostBox()
	{
		mGroups[GROUP_MULTIPLAYER_CONNECTION_LOST_GROUP] = new TutorialTextBox(WINDOW_EVENT_MULTIPLAYER_CONNECTION_LOST_OK);
		TutorialTextBox tutorialBox = (TutorialTextBox) mGroups[GROUP_MULTIPLAYER_CONNECTION_LOST_GROUP];
		tutorialBox.setup(Toolkit.getText(43));
	}
	/**
	 * Builds the crash/restart prompt: a message, a yes button that sends the restart event, and a
	 * no button whose event updateRestartBoxText can switch. The message field and the no button
	 * are kept in fields for that purpose.
	 */
	private static void makeRaceCrashRestartBox()
	{
		
		int BUTTON_HEIGHT 		= 37;
		int BOX_WIDTH 	= 200;	
		int BOX_HEIGHT 	= 100;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - 100;
		int BOX_Y		= (SCREEN_HEIGHT>>1) - 50;
		
		mGroups[GROUP_RACE_CRASH_MENU] = new MenusButtonScrollingGroup();
		// Only this group among those built here turns on the background overlay.
		mGroups[GROUP_RACE_CRASH_MENU].setUseBackgroundOverlay(true);
		
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		int OFFSET = 20;
		
		MenusTextField text = new MenusTextField();
		text.setAlignment(17);
		// x is set here and recomputed once the text is set, to centre the field. With the width
		// set just below, x = 100 - (160 + 2×corner)/2 = 20 - corner.
		text.setX((textBox.getWidth() >> 1));
		text.setY(-sm_textBoxCornerHeight + OFFSET);
		text.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) -(OFFSET << 1));
		text.setFont(DCLoop3D.smLightTextFont);
		
		text.setText(Toolkit.getText(67));
		text.setX((textBox.getWidth() >> 1) - (text.getWidth() >> 1));
		smRestartText = text;
		textBox.addComponent(text);
		
		// The buttons sit 20 pixels in from the corners: the left at 20 - corner, the right at
		// corner + 200 - 20, both at box height + corner height - 20.
		OFFSET = 20;
		
		MenusButton button =  new MenusButton();		
		button.setGraphics(ResourceManager.getAnimation(28));		
		button.setText(Toolkit.getText(161));
		
		button.setX(-sm_textBoxCornerWidth+OFFSET);
		button.setY(textBox.getHeight() + sm_textBoxCornerHeight - OFFSET);
		button.setWidth(100);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextYBorder(4);
		button.setButtonAlignment(36);
		button.setTextAlignment(33);
		button.setEvent(WINDOW_EVENT_RACE_CRASH_RESTART_YES);		
		textBox.addComponent(button);
		
		MenusButton button1 =  new MenusButton();
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setText(Toolkit.getText(166));
		button1.setX(sm_textBoxCornerWidth + BOX_WIDTH - OFFSET);
		button1.setY(textBox.getHeight() + sm_textBoxCornerHeight - OFFSET);
		button1.setTextYBorder(4);
		button1.setWidth(100);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(40);
		button1.setTextAlignment(33);
		button1.setEvent(WINDOW_EVENT_RACE_CRASH_RESTART_NO);
		smRestartNo = button1;
		textBox.addComponent(button1);
		mTextboxes[TEXTBOX_RACE_CRASH_CONFIRMATION] = textBox;
		mGroups[GROUP_RACE_CRASH_MENU].addComponent(textBox);
	}
	/**
	 * Builds a 200×150 yes/no box. Yes sends the event that calls DCLoop3D.iPhoneResetGame and
	 * then carries on into the no case, which closes this box and reopens settings.
	 */
	private static void makeResetConfirmationTextBox()
	{
		mGroups[GROUP_RESET_MENU] = new MenusButtonScrollingGroup();	
		int BUTTON_HEIGHT = 37;
		int BOX_WIDTH 	= 200;	
		int BOX_HEIGHT 	= 150;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - 100;
		int BOX_Y		= (SCREEN_HEIGHT>>1) - 75;
				
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);		
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		MenusTextField text = new MenusTextField();
		text.setAlignment(17);
		text.setX(0);
		text.setY(0);
		text.setWidth(textBox.getWidth());
		text.setFont(DCLoop3D.smLightTextFont);
		
		text.setText(Toolkit.getText(20));
		textBox.addComponent(text);
		
		int OFFSET_X = -30;
		int OFFSET_Y = sm_textBoxCornerHeight - 30;
		
		MenusButton yesButton =  new MenusButton();		
		yesButton.setGraphics(ResourceManager.getAnimation(28));
		yesButton.setText(Toolkit.getText(161));
		yesButton.setX(OFFSET_X);
		yesButton.setY(textBox.getHeight() + OFFSET_Y);
		yesButton.setWidth(100);
		yesButton.setHeight(BUTTON_HEIGHT);
		yesButton.setTextYBorder(4);
		yesButton.setButtonAlignment(36);
		yesButton.setTextAlignment(33);
		yesButton.setEvent(WINDOW_EVENT_RESET_CONFIRMATION_YES);		
		textBox.addComponent(yesButton);
		
		
		MenusButton noButton =  new MenusButton();
		noButton.setGraphics(ResourceManager.getAnimation(28));
		noButton.setText(Toolkit.getText(166));
		noButton.setX(textBox.getWidth() - (OFFSET_X));
		noButton.setY(textBox.getHeight() + OFFSET_Y);
		noButton.setWidth(100);
		noButton.setHeight(BUTTON_HEIGHT);
		noButton.setTextYBorder(4);
		noButton.setButtonAlignment(40);
		noButton.setTextAlignment(33);
		noButton.setEvent(WINDOW_EVENT_RESET_CONFIRMATION_NO);
		textBox.addComponent(noButton);
		
		mTextboxes[TEXTBOX_RESET_CONFIRMATION] = textBox;
		
		mGroups[GROUP_RESET_MENU].addComponent(textBox);
	}
	/**
	 * Builds the 300×180 disclaimer box with a single button and adds it to the settings group
	 * rather than a group of its own. Closing it makes the settings-side cheats box modal again.
	 */
	private static void makeCheatDisclaimerTextBox()
	{
		int BUTTON_HEIGHT 		= 37;
		int BOX_WIDTH 	= 300;	
		int BOX_HEIGHT 	= 180;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - 150;
		int BOX_Y		= (SCREEN_HEIGHT>>1) - 90;
				
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		MenusTextField text = new MenusTextField();		
		text.setAlignment(17);
		text.setX(0);
		text.setY(0);		
		text.setWidth(textBox.getWidth());
		text.setFont(DCLoop3D.smLightTextFont);
		
		text.setText(Toolkit.getText(110));
		textBox.addComponent(text);
		
		int OFFSET_Y = sm_textBoxCornerHeight - 30;
		
		MenusButton button =  new MenusButton();		
		button.setGraphics(ResourceManager.getAnimation(28));		
		button.setText(Toolkit.getText(159));
		button.setX(textBox.getWidth()>>1);
		button.setY(textBox.getHeight() + OFFSET_Y);
		button.setWidth(100);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextYBorder(4);
		button.setButtonAlignment(33);
		button.setTextAlignment(33);
		button.setEvent(WINDOW_EVENT_CHEAT_DISCLAIMER_CLOSE);		
		textBox.addComponent(button);
		mTextboxes[TEXTBOX_CHEATS_DISCLAIMER] = textBox;
		mGroups[GROUP_SETTINGS_MENU].addComponent(textBox);
		
	}
	
	/**
	 * Pause copy of the disclaimer, added to the in-game group. Its button sends the pause close
	 * event, which makes the pause cheats box modal again.
	 */
	private static void makeCheatDisclaimerTextBoxPause()
	{
		int BUTTON_HEIGHT 		= 37;
		int BOX_WIDTH 	= 300;	
		int BOX_HEIGHT 	= 180;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - 150;
		int BOX_Y		= (SCREEN_HEIGHT>>1) - 90;
				
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setTextBoxType(0);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		MenusTextField text = new MenusTextField();		
		text.setAlignment(17);
		text.setX(0);
		text.setY(0);		
		text.setWidth(textBox.getWidth());
		text.setFont(DCLoop3D.smLightTextFont);
		
		text.setText(Toolkit.getText(110));
		textBox.addComponent(text);
		
		int OFFSET_Y = sm_textBoxCornerHeight - 30;
		
		MenusButton button =  new MenusButton();		
		button.setGraphics(ResourceManager.getAnimation(28));		
		button.setText(Toolkit.getText(159));
		button.setX(textBox.getWidth()>>1);
		button.setY(textBox.getHeight() + OFFSET_Y);
		button.setWidth(100);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextYBorder(4);
		button.setButtonAlignment(33);
		button.setTextAlignment(33);
		button.setEvent(WINDOW_EVENT_CHEAT_DISCLAIMER_PAUSE_CLOSE);		
		textBox.addComponent(button);
		
		mTextboxes[TEXTBOX_CHEATS_DISCLAIMER_PAUSE] = textBox;
		
		mGroups[GROUP_INGAME_MENU].addComponent(textBox);
	}
	
	/**
	 * Pause copy of the cheats box, added to the in-game group. Its buttons send the same toggle
	 * events as the settings copy, and its own fields let updateCheatsOptions relabel both copies
	 * together. Its back button sends the pause close event.
	 */
	private static void makeCheatsTextBoxPause()
	{
		int BOX_WIDTH 	= 325;	
		int BOX_HEIGHT 	= 220;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - (BOX_WIDTH >> 1);
		int BOX_Y		= (SCREEN_HEIGHT>>1) - (BOX_HEIGHT >> 1);
		MenusButton button1;
		int i  = 0;
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		int BUTTON_BORDER_OFFSET_X = 14;
		int BUTTON_HEIGHT = 37;
		button1 =  new MenusButton();
		button1.setText(Toolkit.getText(105));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(-25);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_GOD_SETTING);
		textBox.addComponent(button1);
		mCheatGodSelectedOptionPause = button1;
				
		i++;			
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(106));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(21);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_POSSE_SETTING);
		textBox.addComponent(button1);
		mCheatPosseSelectedOptionPause = button1;
				
		i++;
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(107));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(21 + 46);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_HYPER_SETTING);
		textBox.addComponent(button1);
		mCheatHyperSelectedOptionPause = button1;
				
		i++;	
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(108));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(21 + 92);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_MOON_SETTING);
		textBox.addComponent(button1);
		mCheatMoonSelectedOptionPause = button1;
				
		i++;		
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(109));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(21 + 138);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_CHANGE_CHEAT_ALLTRACKS_SETTING);
		textBox.addComponent(button1);
		mCheatTracksSelectedOptionPause = button1;
				
		i++;
		
		int OFFSET_Y = 10;
		// Creating OK Button
		MenusSimpleButton okButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		okButton.setX(textBox.getWidth()>>1);
		okButton.setY(textBox.getHeight() + OFFSET_Y);
		okButton.setEvent(WINDOW_EVENT_CLOSE_CHEATS_BOX_PAUSE);
		textBox.addComponent(okButton);
		mTextboxes[TEXTBOX_CHEATS_PAUSE] = textBox;
		mGroups[GROUP_INGAME_MENU].addComponent(textBox);
	}
	/**
	 * Builds a 200×100 purchase prompt with a fixed English question, stores it in
	 * mTextboxes[Textbox] and adds it to mGroups[Group], so that group must already exist.
	 * CloseYesWindow and CloseNoWindow are the events its two buttons send.
	 */
	private static void makeBuyAddOnTextBox(int textBoxNo, int Group, int Textbox,int CloseYesWindow, int CloseNoWindow)
	{
		int BUTTON_HEIGHT 		= 37;
		int BOX_WIDTH 	= 200;	
		int BOX_HEIGHT 	= 100;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - 100;
		int BOX_Y		= (SCREEN_HEIGHT>>1) - 50;
				
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		MenusTextField text = new MenusTextField();
		text.setAlignment(17);
		text.setX(0);
		text.setY(0);
		text.setWidth(textBox.getWidth());
		text.setFont(DCLoop3D.smLightTextFont);
		
		String buyAddOn_Message = "Buy Add-On?";
		
		text.setText(buyAddOn_Message);
		textBox.addComponent(text);
		
		int OFFSET_X = -30;
		int OFFSET_Y = sm_textBoxCornerHeight - 30;
		
		// The left button declines the purchase, the right one confirms it.
		MenusButton yesButton =  new MenusButton();		
		yesButton.setGraphics(ResourceManager.getAnimation(28));
		yesButton.setText(Toolkit.getText(166));
		yesButton.setX(OFFSET_X);
		yesButton.setY(textBox.getHeight() + OFFSET_Y);
		yesButton.setWidth(100);
		yesButton.setHeight(BUTTON_HEIGHT);
		yesButton.setTextYBorder(4);
		yesButton.setButtonAlignment(36);
		yesButton.setTextAlignment(33);
		yesButton.setEvent(CloseNoWindow);		
		textBox.addComponent(yesButton);
		
		MenusButton noButton =  new MenusButton();
		noButton.setGraphics(ResourceManager.getAnimation(28));
		noButton.setText(Toolkit.getText(161));
		noButton.setX(textBox.getWidth() - (OFFSET_X));
		noButton.setY(textBox.getHeight() + OFFSET_Y);
		noButton.setWidth(100);
		noButton.setHeight(BUTTON_HEIGHT);
		noButton.setTextYBorder(4);
		noButton.setButtonAlignment(40);
		noButton.setTextAlignment(33);
		noButton.setEvent(CloseYesWindow);
		textBox.addComponent(noButton);
		
		mTextboxes[Textbox] = textBox;
		
		mGroups[Group].addComponent(textBox);
	}
	
	/**
	 * Builds a single-button notice in the add-on group. Its button closes the notice and clears
	 * the add-on dialog flag.
	 */
	private static void makePurchasedAddOnTextBox()
	{
		int BUTTON_HEIGHT 		= 37;
		int BOX_WIDTH 	= 200;	
		int BOX_HEIGHT 	= 100;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - 100;
		int BOX_Y		= (SCREEN_HEIGHT>>1) - 50;
				
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		MenusTextField text = new MenusTextField();
		text.setAlignment(17);
		text.setX(0);
		text.setY(0);
		text.setWidth(textBox.getWidth());
		text.setFont(DCLoop3D.smLightTextFont);
		
		text.setText(Toolkit.getText(103));
		
		textBox.addComponent(text);
	
		int OFFSET_Y = sm_textBoxCornerHeight - 30;
		
		MenusButton button =  new MenusButton();		
		button.setGraphics(ResourceManager.getAnimation(28));		
		button.setText(Toolkit.getText(159));
		button.setX(textBox.getWidth()>>1);
		button.setY(textBox.getHeight() + OFFSET_Y);
		button.setWidth(100);
		button.setHeight(BUTTON_HEIGHT);
		button.setTextYBorder(4);
		button.setButtonAlignment(33);
		button.setTextAlignment(33);
		button.setEvent(WINDOW_EVENT_ADD_ON_PURCHASED_CLOSE);		
		textBox.addComponent(button);
		
		mTextboxes[TEXTBOX_ADD_ON_PURCHASED] = textBox;
		
		mGroups[GROUP_ADD_ON_MENU].addComponent(textBox);
	}
	
	/**
	 * Centres the box on screen using its own size, wraps it in a new group, and also stores it in
	 * mTextboxes so that resetState can open it.
	 */
	private static void makeIBeatTrip(){
		IBeatTrip ibeattrip = new IBeatTrip(WINDOW_EVENT_CLOSE_I_BEAT_TRIP);
		ibeattrip.setX((Toolkit.getScreenWidth() - ibeattrip.getWidth()) >> 1);
		ibeattrip.setY((Toolkit.getScreenHeight() - ibeattrip.getHeight()) >> 1);
		mGroups[GROUP_I_BEAT_TRIP] = new MenusButtonScrollingGroup();
		mGroups[GROUP_I_BEAT_TRIP].addComponent(ibeattrip);
		mTextboxes[TEXTBOX_I_BEAT_TRIP] = ibeattrip;
	}
	
	/**
	 * Same pattern as makeIBeatTrip, for the you-vs box and its close event.
	 */
	private static void makeYouVsTrip(){
		YouVsTrip youVsTrip = new YouVsTrip(WINDOW_EVENT_CLOSE_YOU_VS_TRIP);
		youVsTrip.setX((Toolkit.getScreenWidth() - youVsTrip.getWidth()) >> 1);
		youVsTrip.setY((Toolkit.getScreenHeight() - youVsTrip.getHeight()) >> 1);
		mGroups[GROUP_YOU_VS_TRIP] = new MenusButtonScrollingGroup();
		mGroups[GROUP_YOU_VS_TRIP].addComponent(youVsTrip);
		mTextboxes[TEXTBOX_YOU_VS_TRIP] = youVsTrip;
	}
	
	/**
	 * Builds a scrolling page from a list of text IDs. Each ID becomes one text field, stacked
	 * vertically with 10-pixel gaps inside a centred 300×200 scrolling box, and a back button
	 * returns to the options menu. The summed height becomes the scrolling range.
	 */
	private static void makeInfoMenu(int[] TEXTS, int group)
	{
		final int BOX_BORDER_W 	= 64;
		final int BOX_BORDER_H 	= 72;
		int infoBoxW 	= 128 + 252;	
		int infoBoxH 	= 144 + 96;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= ((SCREEN_WIDTH>>1) + BOX_BORDER_W) - 190;
		int BOX_Y		= ((SCREEN_HEIGHT>>1) + BOX_BORDER_H) - 120;
		
		int infoBoxLeft = BOX_X - BOX_BORDER_W;
		int infoBoxTop = BOX_Y - BOX_BORDER_H;

		mGroups[group] = new MenusButtonScrollingGroup();

		final int BOX_WIDTH 	= 300;	
		final int BOX_HEIGHT 	= 200;
		MenusScrollingTextbox scrollingTextbox = new MenusScrollingTextbox();
		scrollingTextbox.setScrollingOffsetX(25);
		scrollingTextbox.setX((Toolkit.getScreenWidth() >> 1) -(BOX_WIDTH >> 1));
		scrollingTextbox.setY((Toolkit.getScreenHeight() >> 1) -(BOX_HEIGHT >> 1));
		scrollingTextbox.setBoxY((Toolkit.getScreenHeight() >> 1) -(BOX_HEIGHT >> 1));
		scrollingTextbox.setWidth(BOX_WIDTH);
		scrollingTextbox.setTextBoxType(0);
		scrollingTextbox.setHeight(BOX_HEIGHT);
		scrollingTextbox.setColor(TEXTBOX_COLOR);
		
		scrollingTextbox.setSprite(ResourceManager.getAnimation(49));
		
		int i  = 0;
		int lastY = 0;
		final int SIDE_OFF 	= 20;
		final int TOP_OFF 	= 20;
		int curY 			= 0;
		
		scrollingTextbox.setAreaOffset(SIDE_OFF, TOP_OFF);
		
		String text;
		for (i = 0; i < TEXTS.length; i++) 
		{
			MenusTextField infoText 			= new MenusTextField();
			infoText.setFont(DCLoop3D.smLightTextFont);
			
			text = Toolkit.getText(TEXTS[i]);
			
			// Only IDs 146 and 147 get extra edits: 146 has its parameter replaced by iWrapper's
			// version number plus a literal substring swap, and 147 a different literal swap.
			if (TEXTS[i] == 146)
			{
				String[] replacements = new String[1];
				replacements[0] = iWrapper.getVersionNumber();	
				
				text = Toolkit.replaceParameters(text, replacements);
			}
			
			if(TEXTS[i] == 147)
			{
				text = text.replace("support@games.example", "support-android@games.example");	
			}
			
			if(TEXTS[i] == 146)
			{
				text = text.replace("2012", "2013");	
			}
			
			// Applied to every text, after the ID-specific edits above.
			text = DCLoop3D.replaceVersion(text);

			infoText.setText(text);
			// Every field starts at the scrolling area's left edge: minus the corner width, plus
			// the 20-pixel side offset.
			infoText.setX(-scrollingTextbox.getCornerWidth() + SIDE_OFF);
			infoText.setY(lastY);
			infoText.setWidth(scrollingTextbox.getScrollingAreaW());
			infoText.setAlignment(17);
			infoText.setLineSpacing(-8);
			// The height is read only after the text, width and line spacing are set. For example,
			// heights of 40 and 60 give y = 0 and 50, and lastY ends at 120.
			curY += (infoText.getHeight() + 10);
			lastY = curY;
			scrollingTextbox.addComponent(infoText);
		}
		
		// The scrolling range equals the summed heights plus gaps; an empty ID list leaves it at
		// 0.
		scrollingTextbox.setScrollingAreaHeight(lastY);
		
		mGroups[group].addComponent(scrollingTextbox);
		
		// Creating the Back Button. 
		MenusSimpleButton backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		backButton.setEvent(WINDOW_EVENT_RETURN_TO_OPTIONS_MENU);
		int xoffset = 10;
		int yoffset = 30;
		backButton.setX(xoffset + (backButton.getWidth() >> 1));
		backButton.setY(Toolkit.getScreenHeight() - yoffset);
		mGroups[group].addComponent(backButton);

	}
		
	/**
	 * Buttons kept from the settings and cheats boxes so their labels can be rewritten with the
	 * current on/off state. They are null until those boxes are built, so the relabel methods need
	 * initMenus first.
	 */
	private static MenusButton mMusicSelectedOption 					= null;
	private static MenusButton mSFXSelectedOption 						= null;
	private static MenusButton mCheatGodSelectedOption 					= null;
	private static MenusButton mCheatPosseSelectedOption 				= null;
	private static MenusButton mCheatHyperSelectedOption 				= null;
	private static MenusButton mCheatMoonSelectedOption 				= null;
	private static MenusButton mCheatTracksSelectedOption 				= null;
	
	/**
	 * The pause-menu counterparts. updateSettingOptions and updateCheatsOptions write both sets
	 * together, so both must exist.
	 */
	private static MenusButton mMusicSelectedOptionPause 						= null;
	private static MenusButton mSFXSelectedOptionPause 							= null;
	private static MenusButton mCheatGodSelectedOptionPause 					= null;
	private static MenusButton mCheatPosseSelectedOptionPause 					= null;
	private static MenusButton mCheatHyperSelectedOptionPause 					= null;
	private static MenusButton mCheatMoonSelectedOptionPause 					= null;
	private static MenusButton mCheatTracksSelectedOptionPause 					= null;
	
	/**
	 * Builds the pause box in the in-game group: restart, music, sound, an optional music-player
	 * button, exit-to-menu, and a continue button. It then builds the exit confirmation, the pause
	 * cheats box and the pause disclaimer. Rows are 46 pixels apart, starting at y = -25.
	 */
	private static void makePauseTextBox()
	{
		int BUTTON_HEIGHT 		= 37;
		int BUTTON_BORDER_OFFSET_X = 14;
		int BUTTON_BORDER_OFFSET_Y = -25;				
		MenusButton button1;
		int i  = 0;
		
		int 	BOX_WIDTH 		= 185;	
		int 	BOX_HEIGHT 		= 176;
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		boolean showMusicMenu 	= showMusicPlayerOption();		
		if(showMusicMenu)
		{
			// showMusicPlayerOption returns false, so the box stays 176 high.
			BOX_HEIGHT += 46;
		}		
		int BOX_X		= (SCREEN_WIDTH>>1) - (BOX_WIDTH >> 1);
		int BOX_Y		= (SCREEN_HEIGHT>>1) - (BOX_HEIGHT >> 1);
		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		
		button1 =  new MenusButton();
		button1.setText(Toolkit.getText(24));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_PAUSE_RESTART);		
		button1.setActivateSound(-1);
		textBox.addComponent(button1);
		i++;
		
		button1 =  new MenusButton();
		button1.setText(Toolkit.getText(152));
		
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y + 46);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setTextYBorder(4);
		button1.setEvent(WINDOW_EVENT_CHANGE_MUSIC_SETTING);
		button1.setActivateSound(-1);
		textBox.addComponent(button1);
		mMusicSelectedOptionPause = button1;
		
		i++;
		
		button1 = new MenusButton();
		button1.setText(Toolkit.getText(151));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		button1.setY(BUTTON_BORDER_OFFSET_Y + 46*2);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(33);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setTextYBorder(4);
		button1.setEvent(WINDOW_EVENT_CHANGE_SOUND_SETTING);
		textBox.addComponent(button1);
		mSFXSelectedOptionPause = button1;
		i++;
		
		
				
		if(showMusicMenu)
		{
			button1 =  new MenusButton();
			button1.setText("iPod");			
			button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
			button1.setY(BUTTON_BORDER_OFFSET_Y + 46*3);
			button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
			button1.setHeight(BUTTON_HEIGHT);
			button1.setButtonAlignment(20);
			button1.setTextAlignment(17);
			button1.setTextYBorder(4);
			button1.setGraphics(ResourceManager.getAnimation(28));
			button1.setEvent(WINDOW_EVENT_OPEN_MUSIC_PLAYER);		
			textBox.addComponent(button1);	
			i++;
		}

		button1 =  new MenusButton();
		button1.setText(Toolkit.getText(138));
		button1.setX(-sm_textBoxCornerWidth+BUTTON_BORDER_OFFSET_X);
		// Uses i rather than a fixed row so the exit button follows the optional music row. With
		// three rows before it, y = -25 + 138 = 113; with four, 159.
		button1.setY(BUTTON_BORDER_OFFSET_Y + i*46);
		button1.setWidth(textBox.getWidth() + (sm_textBoxCornerWidth << 1) - BUTTON_BORDER_OFFSET_X*2);
		button1.setHeight(BUTTON_HEIGHT);
		button1.setButtonAlignment(20);
		button1.setTextAlignment(17);
		button1.setTextYBorder(4);
		button1.setGraphics(ResourceManager.getAnimation(28));
		button1.setEvent(WINDOW_EVENT_PAUSE_EXIT_TO_MENU);		
		textBox.addComponent(button1);
		i++;
		
		
		int OFFSET_X = -204;
		int OFFSET_Y = -18;
		// Creating the Continue Button
		MenusSimpleButton backButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		backButton.setEvent(WINDOW_EVENT_PAUSE_CONTINUE);
		backButton.setX((textBox.getWidth()>>1) + OFFSET_X);
		backButton.setY(textBox.getHeight() + sm_textBoxCornerHeight + OFFSET_Y);
		textBox.addComponent(backButton);
		
		mTextboxes[TEXTBOX_PAUSE] = textBox;
		mGroups[GROUP_INGAME_MENU].addComponent(textBox);
		
		
		// The cheats box and the disclaimer add themselves to the in-game group, so they run after
		// that group and the pause box exist. The exit confirmation gets a group of its own.
		makeExitToMenuConfirmationTextBox();
		makeCheatsTextBoxPause();
		makeCheatDisclaimerTextBoxPause();
	}
	
	/**
	 * Sizes the box from its message, so the text field is filled before the box is made. Yes
	 * sends the exit event; no returns to the pause box.
	 */
	private static void makeExitToMenuConfirmationTextBox()
	{
		mGroups[GROUP_EXIT_TO_MENU_CONFIRM] = new MenusButtonScrollingGroup();	
		
		int BUTTON_HEIGHT 		= 37;
		int BOX_WIDTH 	= 200;	
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
		int BOX_X		= (SCREEN_WIDTH>>1) - 100;
		
		
		
		MenusTextField text 		= new MenusTextField();
		text.setX(0);
		text.setY(0);
		text.setWidth(BOX_WIDTH);
		text.setAlignment(17);
		text.setFont(DCLoop3D.smLightTextFont);
		
		text.setText(Toolkit.getText(145));
		
		int OFFSET_Y = 50;
		// For example, a 60-pixel message gives a height of 110 and y = screen middle - 55.
		int BOX_HEIGHT 	= text.getHeight() + OFFSET_Y;
		int BOX_Y		= (SCREEN_HEIGHT>>1) - (BOX_HEIGHT >> 1);

		MenusTextbox textBox = 	new MenusTextbox();
		textBox.setX(BOX_X);
		textBox.setY(BOX_Y);
		textBox.setWidth(BOX_WIDTH);
		textBox.setHeight(BOX_HEIGHT);
		textBox.setTextBoxType(0);
		textBox.setColor(TEXTBOX_COLOR);
		textBox.setSprite(ResourceManager.getAnimation(49));
		
		textBox.addComponent(text);
		
		int OFFSET_X = -30;
		OFFSET_Y = sm_textBoxCornerHeight - 30;
		
		MenusButton yesButton =  new MenusButton();		
		yesButton.setGraphics(ResourceManager.getAnimation(28));
		yesButton.setText(Toolkit.getText(161));
		yesButton.setX(OFFSET_X);
		yesButton.setY(textBox.getHeight() + OFFSET_Y);
		yesButton.setWidth(100);
		yesButton.setHeight(30);
		yesButton.setHeight(BUTTON_HEIGHT);
		yesButton.setTextYBorder(4);
		yesButton.setButtonAlignment(36);
		yesButton.setTextAlignment(33);
		yesButton.setEvent(WINDOW_EVENT_EXIT_TO_MENU_YES);		
		textBox.addComponent(yesButton);
		
		
		MenusButton noButton =  new MenusButton();
		noButton.setGraphics(ResourceManager.getAnimation(28));
		noButton.setText(Toolkit.getText(166));
		noButton.setX(textBox.getWidth() - (OFFSET_X));
		noButton.setY(textBox.getHeight() + OFFSET_Y);
		noButton.setWidth(100);
		noButton.setHeight(BUTTON_HEIGHT);
		noButton.setTextYBorder(4);
		noButton.setButtonAlignment(40);
		noButton.setTextAlignment(33);
		noButton.setEvent(WINDOW_EVENT_EXIT_TO_MENU_NO);
		textBox.addComponent(noButton);
		
		mTextboxes[TEXTBOX_EXIT_TO_MENU_CONFIRM] = textBox;
		
		mGroups[GROUP_EXIT_TO_MENU_CONFIRM].addComponent(textBox);
	}
	
	
	/**
	 * Draws the root group only; nothing is drawn while it is null.
	 */
	public static void draw(Graphics g)
	{
		if(mRootComponent != null)
			mRootComponent.draw(g, true);
	}

	/**
	 * Detaches the root, so draw, pointerEvent and update do nothing until resetState or an open
	 * method sets a group again.
	 */
	public static void forceRootToNull(){
		mRootComponent = null;
	}
	
	/**
	 * Holds a single event. A second call before the next update overwrites the first.
	 */
	public static void sendExternalEvent(int event){
		mExternalEvent = event;
	}
	
	/**
	 * Runs one frame of menu logic and returns a FLOW_STATE_ code for the game loop, or -1 when
	 * the event was handled here or there was none. The event comes from an injected event if
	 * present, otherwise from the root's update. The back key may then replace it, and a pending
	 * cheat disclaimer replaces whatever was chosen.
	 */
	public static int update(int elapsedTime)
	{
		int flowState = FLOW_STATE_NO_EVENT;
		// flowState is still -1 at this point, so the method returns whenever no root is set, and
		// an injected event waits until a root exists.
		if(mRootComponent == null && flowState == FLOW_STATE_NO_EVENT)
			return flowState;
		
		// An injected event replaces the root's update entirely for this frame, so the root does
		// not advance.
		if(mExternalEvent != -1){
			flowState = mExternalEvent;
			mExternalEvent = -1;
		}else{
			flowState = mRootComponent.update(elapsedTime);
		}

		//Look for back-pressed event
		if(IFAndroidHelper.getInstance().isBackKeyPressValid()){
			if(mRootComponent == mGroups[GROUP_OPTIONS_MENU] 
			   || mRootComponent == mGroups[GROUP_PLAY_MENU]){ //Options or Play menu
				
				//go back to main menu
				flowState = WINDOW_EVENT_RETURN_TO_MAIN_MENU;
			
			}else if(mRootComponent == mGroups[GROUP_ABOUT_MENU] 
			      || mRootComponent == mGroups[GROUP_INFO_MENU]){  //Info or About menu
				
				flowState = WINDOW_EVENT_RETURN_TO_OPTIONS_MENU;
				
			}else if(mRootComponent == mGroups[GROUP_MAP_MENU]){
				// On the map, the back key leaves only when MapScreen reports its normal state.
				if(MapScreen.isNormalState()){
					flowState = WINDOW_EVENT_MAP_BACK_TO_MAIN_MENU; 
				}
			}else if(mRootComponent == mGroups[GROUP_SETTINGS_MENU]){
				// In settings, back cancels the reset confirmation if that box is modal; otherwise
				// it closes settings.
				MenusComponent modalItem = ((MenusGroup)mRootComponent).getModelItem();
				if(modalItem == mTextboxes[TEXTBOX_RESET_CONFIRMATION]){
					flowState = WINDOW_EVENT_RESET_CONFIRMATION_NO;
				}else{
					flowState = WINDOW_EVENT_CLOSE_SETTINGS;
				}
			}else if(mRootComponent == mGroups[GROUP_LANGUAGES_MENU]){
				MenusComponent modalItem = ((MenusGroup)mRootComponent).getModelItem();
				if(modalItem == mTextboxes[TEXTBOX_LANGUAGES]){
					flowState = WINDOW_EVENT_CLOSE_LANGUAGE_BOX;
				}
			}else if(mRootComponent == mGroups[GROUP_INGAME_MENU]){
				// In game, back resumes only when the pause box itself is modal. With a cheats or
				// add-on box on top it changes nothing.
				MenusComponent modalItem = ((MenusGroup)mRootComponent).getModelItem();
				if(modalItem == mTextboxes[TEXTBOX_PAUSE]){
					flowState = WINDOW_EVENT_PAUSE_CONTINUE;
				}
			}else if(mRootComponent == mGroups[GROUP_EXIT_TO_MENU_CONFIRM]){
				flowState = WINDOW_EVENT_EXIT_TO_MENU_NO;								
			}else if(mRootComponent == mGroups[GROUP_RACE_CRASH_MENU]){
				flowState = WINDOW_EVENT_RACE_CRASH_RESTART_NO;
			}else if(mRootComponent == mGroups[GROUP_CHALLENGE_MENU]){
				MenusComponent modalItem = ((MenusGroup)mRootComponent).getModelItem();
				if(modalItem == mTextboxes[TEXTBOX_CHALLENGE_WIFI_ENABLE_CONFIRMATION]){
					flowState = WINDOW_EVENT_CHALLANGE_WIFI_ENABLE_CANCEL;
				}else if(modalItem == mTextboxes[TEXTBOX_CHALLENGE_ALLJOYN_ROOT_MENU]){
					flowState = WINDOW_EVENT_GO_TO_PLAY_MENU;
				}
			}
		}
		
		// The disclaimer event overrides the event found this frame, and that event is dropped.
		// The settings variant is used only when the settings group is root; any other root gets
		// the pause variant.
		if(sm_cheatsShowDisclaimer && !sm_cheatsDisclaimerViewed){
			if(mRootComponent == mGroups[GROUP_SETTINGS_MENU]){
				flowState = WINDOW_EVENT_CHEAT_DISCLAIMER_OPEN;
			}else{
				flowState = WINDOW_EVENT_CHEAT_DISCLAIMER_PAUSE_OPEN;
			}
			sm_cheatsShowDisclaimer = false;
			sm_cheatsDisclaimerViewed = true;
		}
		
		// Cases that return a FLOW_STATE_ code hand control to the game loop. Cases that break
		// continue to the language check and return -1.
		switch(flowState)
		{
			case WINDOW_EVENT_GO_TO_MAP:{
				return FLOW_STATE_GO_TO_MAP_SCREEN;
			}
			
			case WINDOW_EVENT_GO_TO_OPTIONS_MENU:
				mRootComponent = mGroups[GROUP_OPTIONS_MENU];
				mRootComponent.reset();
				mGroups[GROUP_OPTIONS_MENU].enter();
				break;
			
			case WINDOW_EVENT_GO_TO_SETTINGS_MENU:
				mRootComponent = mGroups[GROUP_SETTINGS_MENU];
				mRootComponent.reset();
				mGroups[GROUP_SETTINGS_MENU].enter();
				// Labels are refreshed before the box opens so that it shows the current music and
				// sound state.
				updateSettingOptions();
				mTextboxes[TEXTBOX_SETTINGS].open();
				mGroups[GROUP_SETTINGS_MENU].setModalItem(mTextboxes[TEXTBOX_SETTINGS]);
				
				break;
			case WINDOW_EVENT_GO_TO_INFO_MENU:
				mRootComponent = mGroups[GROUP_INFO_MENU];
				mGroups[GROUP_INFO_MENU].reset();
				mGroups[GROUP_INFO_MENU].enter();
				break;
			case WINDOW_EVENT_GO_TO_ABOUT_MENU:
				mRootComponent = mGroups[GROUP_ABOUT_MENU];
				mGroups[GROUP_ABOUT_MENU].reset();
				mGroups[GROUP_ABOUT_MENU].enter();
				break;
			case WINDOW_EVENT_GO_TO_HIGH_SCORES_MENU:
				return FLOW_STATE_GO_TO_HIGH_SCORES_SCREEN;
			case WINDOW_EVENT_GO_TO_ADD_ON_SCREEN:
				return FLOW_STATE_GO_TO_ADD_ON_SCREEN;
			case WINDOW_EVENT_RETURN_TO_OPTIONS_MENU:
				mRootComponent = mGroups[GROUP_OPTIONS_MENU];
				mRootComponent.reset();
				mGroups[GROUP_OPTIONS_MENU].enter();
				break;
			case WINDOW_EVENT_RETURN_TO_MAIN_MENU:
				mRootComponent = mGroups[GROUP_MAIN_MENU];
				mRootComponent.reset();
				mGroups[GROUP_MAIN_MENU].enter();
				break;
			case WINDOW_EVENT_CHANGE_MUSIC_SETTING:
				// Toggles music; updateSettingOptions then rewrites both labels and saves
				// settings.
				DCLoop3D.setMusicEnabled(!DCLoop3D.getIsMusicEnabled());
				updateSettingOptions();
				if(showMusicPlayerOption())
				{
					iWrapper.stopCurrentAppMusicPlayerMusic();
				}
				break;
			case WINDOW_EVENT_CHANGE_SOUND_SETTING:
				DCLoop3D.setSFXEnabled(!DCLoop3D.getIsSFXEnabled());
				updateSettingOptions();
				break;
			case WINDOW_EVENT_OPEN_RESET_CONFIRMATION:
				// The reset box lives in its own group, so making it root replaces the settings
				// group until the yes or no case restores settings.
				mRootComponent = mGroups[GROUP_RESET_MENU];
				mRootComponent.reset();
				mGroups[GROUP_RESET_MENU].enter();
				mTextboxes[TEXTBOX_RESET_CONFIRMATION].open();
				mGroups[GROUP_RESET_MENU].setModalItem(mTextboxes[TEXTBOX_RESET_CONFIRMATION]);
				break;
			case WINDOW_EVENT_OPEN_LANGUAGE:
				mRootComponent = mGroups[GROUP_LANGUAGES_MENU];
				mRootComponent.reset();
				mGroups[GROUP_LANGUAGES_MENU].enter();
				mTextboxes[TEXTBOX_LANGUAGES].open();
				mGroups[GROUP_LANGUAGES_MENU].setModalItem(mTextboxes[TEXTBOX_LANGUAGES]);
				break;
			case WINDOW_EVENT_CLOSE_SETTINGS:
				// Closing a box with close(-1) and then clearing or replacing the group's modal
				// item is the pattern used for every box in this method.
				mTextboxes[TEXTBOX_SETTINGS].close(-1);
				mGroups[GROUP_SETTINGS_MENU].setModalItem(null);
				
				mRootComponent = mGroups[GROUP_OPTIONS_MENU];
				mRootComponent.reset();
				mGroups[GROUP_OPTIONS_MENU].enter();
				break;
			case WINDOW_EVENT_RESET_CONFIRMATION_YES:
				
				// After the reset, the no case's steps run too, closing the box and reopening
				// settings.
				DCLoop3D.iPhoneResetGame();
				
				//No break statement!
			case WINDOW_EVENT_RESET_CONFIRMATION_NO:
				mTextboxes[TEXTBOX_RESET_CONFIRMATION].close(-1);
				mGroups[GROUP_RESET_MENU].setModalItem(null);
				
				mRootComponent = mGroups[GROUP_SETTINGS_MENU];
				mRootComponent.reset();
				mGroups[GROUP_SETTINGS_MENU].enter();
				mTextboxes[TEXTBOX_SETTINGS].open();
				break;
			case WINDOW_EVENT_MAP_BACK_TO_MAIN_MENU:
				// With a valid back key, game state 16 and an active challenge type, this returns
				// -1 and the map stays up. Otherwise the caller is sent to the main menu.
				if(IFAndroidHelper.getInstance().isBackKeyPressValid()){
					if(DCLoop3D.getGameState() == 16 && RollNYFullActivity.getInstance().challengeType != -1)
						return -1;
				}
				return FLOW_STATE_GO_TO_MAIN_MENU;
			case WINDOW_EVENT_PAUSE_CONTINUE:
				mTextboxes[TEXTBOX_PAUSE].close(-1);
				mGroups[GROUP_INGAME_MENU].setModalItem(null);
				return FLOW_STATE_RESUME_FROM_PAUSE;
			case WINDOW_EVENT_EXIT_TO_MENU_YES:
				
				// Leaving a multiplayer race first kills the network connection.
				if(GameEngine.isMultiplayerRace())
				{
					AlljoynConnection.killConnection();
				}
				
				mGroups[GROUP_INGAME_MENU].setModalItem(null);
				
				// The activity launch is posted with a 500 ms delay on the activity's handler,
				// while this method returns at once. The runnable copies the challenge fields into
				// the intent and only afterwards resets them to -1 and empty strings.
				RollNYFullActivity.getInstance().mHandler.postDelayed(new Runnable() {
					@Override
					public void run(){
						
					Intent nativeGame = new Intent(RollNYFullActivity.getInstance(),PAMainActivity.class);
					// CLEAR_TOP with SINGLE_TOP reuses an existing instance of that activity in
					// the task and removes the activities above it.
					nativeGame.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					nativeGame.putExtra("Challengetype",RollNYFullActivity.getInstance().challengeType);
					nativeGame.putExtra("Oppoappuserno",RollNYFullActivity.getInstance().oppoappuserno);
					nativeGame.putExtra("Challengeid",RollNYFullActivity.getInstance().challengeId);
					// The cast selects the long overload of putExtra.
					nativeGame.putExtra("Gamescore", (long)0);	
					RollNYFullActivity.getInstance().startActivityForResult(nativeGame,100);
					
					RollNYFullActivity.getInstance().challengeType = -1;
					RollNYFullActivity.getInstance().oppoappuserno = "";
					RollNYFullActivity.getInstance().challengeId = "";
					}
				}, 500 );
				
				return FLOW_STATE_GO_TO_MAIN_MENU;
				
			case WINDOW_EVENT_PAUSE_EXIT_TO_MENU:
				// Makes the confirmation group root in place of the in-game group; the no case
				// restores the pause box.
				mRootComponent = mGroups[GROUP_EXIT_TO_MENU_CONFIRM];
				mRootComponent.reset();
				mGroups[GROUP_EXIT_TO_MENU_CONFIRM].enter();
				mTextboxes[TEXTBOX_EXIT_TO_MENU_CONFIRM].open();
				break;
			case WINDOW_EVENT_EXIT_TO_MENU_NO:
				mTextboxes[TEXTBOX_EXIT_TO_MENU_CONFIRM].close(-1);
				mGroups[GROUP_EXIT_TO_MENU_CONFIRM].setModalItem(null);
				mRootComponent = mGroups[GROUP_INGAME_MENU];
				// The pause box is made modal again before the in-game group is reset and
				// re-entered.
				mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_PAUSE]);
				mRootComponent.reset();
				mGroups[GROUP_INGAME_MENU].enter();
				mTextboxes[TEXTBOX_PAUSE].open();
				break;
			case WINDOW_EVENT_DEBRIEF_REPLAY:
			case WINDOW_EVENT_PAUSE_RESTART:
				// In a multiplayer race the restart is announced by sending message -101. Clearing
				// the root stops menu drawing and input during the restart.
				if(GameEngine.isMultiplayerRace())
				{
					AlljoynConnection.sendSimpleMessageData(-101);
				}
				mRootComponent = null;
				return FLOW_STATE_RESTART_LEVEL;
			case WINDOW_EVENT_JOIN_IN:
				// Sets the bridge's connecting sub-state to 8 and stays in the current menu.
				AlljoynBridge.getInstance().setConnectingSubState(8);
				break;
			case WINDOW_EVENT_TUTORIAL_MESSAGE_OK:
				mRootComponent = null;
				return FLOW_STATE_TUTORIAL_OK;
			case WINDOW_EVENT_MULTIPLAYER_CONNECTION_LOST_OK:
				mRootComponent = null;
				// Ends the multiplayer session in three steps before going to the main menu: the
				// race flag is cleared, the channel is marked stopped, and the connection is
				// killed.
				GameEngine.setMultiplayerRace(false);
				AlljoynBridge.getInstance().setChannelStarted(false);
				AlljoynBridge.getInstance().killConnection();
				return FLOW_STATE_GO_TO_MAIN_MENU;
			// Closing the you-vs box reuses the tutorial OK result.
			case WINDOW_EVENT_CLOSE_YOU_VS_TRIP:
				mRootComponent = null;
				return FLOW_STATE_TUTORIAL_OK;
			case WINDOW_EVENT_CLOSE_LANGUAGE_BOX:
				// Closing the language box returns to settings and reopens the settings box.
				mTextboxes[TEXTBOX_LANGUAGES].close(-1);
				mGroups[GROUP_LANGUAGES_MENU].setModalItem(null);
				mRootComponent = mGroups[GROUP_SETTINGS_MENU];
				mRootComponent.reset();
				mGroups[GROUP_SETTINGS_MENU].enter();
				mTextboxes[TEXTBOX_SETTINGS].open();
				break;
			case WINDOW_EVENT_GO_TO_PLAY_MENU:
				mRootComponent = mGroups[GROUP_PLAY_MENU];
				mRootComponent.reset();
				mGroups[GROUP_PLAY_MENU].enter();
				break;
			case WINDOW_EVENT_GO_TO_MULTIPLAYER:
				// Both checks must pass to open the multiplayer screen with code 101; otherwise
				// the Wi-Fi popup is shown. Either way -1 is returned, so the game loop sees no
				// state change.
				if(IFAndroidHelper.getInstance().isWifiEnabled() && IFAndroidHelper.getInstance().isWiFiAvailable()){
					RollNYFullActivity.getInstance().openPocketArena(101);
				}else{
					
					mRootComponent = mGroups[GROUP_CHALLENGE_MENU];
					mRootComponent.reset();
					mGroups[GROUP_CHALLENGE_MENU].enter();
					mTextboxes[TEXTBOX_CHALLENGE_WIFI_ENABLE_CONFIRMATION].open();
					mGroups[GROUP_CHALLENGE_MENU].setModalItem(mTextboxes[TEXTBOX_CHALLENGE_WIFI_ENABLE_CONFIRMATION]);
				}
				return -1;
				
			case WINDOW_EVENT_OPEN_MUSIC_PLAYER:
			{
				if(showMusicPlayerOption())
				{
					DCLoop3D.setMusicEnabled(false);
					iWrapper.stopMusic();
					updateSettingOptions();
					iWrapper.openAppMusicPlayer();	
				}			
			}
			break;
			case WINDOW_EVENT_FORCE_START_BONUS:
			case WINDOW_EVENT_START_BONUS:
				return FLOW_STATE_PLAY_BONUS_TRACK;
			case WINDOW_EVENT_REPLAY_BONUS_NO:
			case WINDOW_EVENT_CLOSE_I_BEAT_TRIP:
				mRootComponent = null;
				return FLOW_STATE_GO_TO_MAIN_MENU;
			case WINDOW_EVENT_GET_MORE_GAMES:
			{
				// Sends a tracking event and opens the browser at the URL stored under an info
				// key; the menu stays as it is.
				DCLoop3D.sendTrakcingEvent("ILOOP_EVENT_GMG");
				launchBrowserGMG();
			}
			return -1;
			case WINDOW_EVENT_GET_PREMIUM:
			{
				// The tracking event records whether the premium request came from the main menu
				// or from elsewhere.
				if(mRootComponent == mGroups[GROUP_MAIN_MENU])
				{
					DCLoop3D.sendTrakcingEvent("ILOOP_EVENT_UPSALE_MENU_SUCCESS");
				}
				else
				{
					DCLoop3D.sendTrakcingEvent("ILOOP_EVENT_UPSALE_INGAME_SUCCESS");
				}
				launchBrowserGetPremium();
			}
			break;
			case WINDOW_EVENT_OPEN_UPSALE:
			{
				// Without an upsale screen this event does nothing.
				if(smUpsaleScreen != null)
				{
					DCLoop3D.sendTrakcingEvent("ILOOP_EVENT_UPSALE_MENU");
					smUpsaleScreen.open();
				}
			}
			break;
			case WINDOW_EVENT_DEBRIEF_CONTINUE:
				mRootComponent = null;
				return FLOW_STATE_DEBRIEF_CONTINUE;
			case WINDOW_EVENT_RACE_CRASH_RESTART_YES:
				mRootComponent = null;
				return FLOW_STATE_RESTART_LEVEL;
			case WINDOW_EVENT_RACE_CRASH_RESTART_NO:
				// Music is stopped through a runnable posted to the activity's handler, not on the
				// thread running update.
				RollNYFullActivity.getInstance().mHandler.post(new Runnable() {
					@Override
					public void run() {
						iWrapper.stopMusic();
					}
				});
				mRootComponent = null;
				return FLOW_STATE_GO_TO_MAP_SCREEN;
			case WINDOW_EVENT_OPEN_CHEATS:
				// Without the cheat pack, the add-on settings buy box is shown instead of the
				// cheats box. With it, the cheat state is recorded before opening so the close
				// case can tell whether cheats were switched off.
				if(DCLoop3D.isCheatPackAvailable())
				{
					updateCheatsOptions();
					sm_cheatsEnabledOnOpen = DCLoop3D.cheatsEnabled();
					mRootComponent = mGroups[GROUP_CHEATS_MENU];
					mRootComponent.reset();
					mGroups[GROUP_CHEATS_MENU].enter();
					mTextboxes[TEXTBOX_CHEATS].open();
					mGroups[GROUP_CHEATS_MENU].setModalItem(mTextboxes[TEXTBOX_CHEATS]);
				}
				else
				{
					mRootComponent = mGroups[GROUP_ADD_ON_SETTINGS_MENU];
					mRootComponent.reset();
					mGroups[GROUP_ADD_ON_SETTINGS_MENU].enter();
					mTextboxes[TEXTBOX_ADD_ON_SETTINGS].open();
					mGroups[GROUP_SETTINGS_MENU].setModalItem(mTextboxes[TEXTBOX_ADD_ON_SETTINGS]);
				}
				return -1;
			case WINDOW_EVENT_CLOSE_CHEATS_BOX:
				mTextboxes[TEXTBOX_CHEATS].close(-1);
				mGroups[GROUP_CHEATS_MENU].setModalItem(null);
				mRootComponent = mGroups[GROUP_SETTINGS_MENU];
				mRootComponent.reset();
				mGroups[GROUP_SETTINGS_MENU].enter();
				mTextboxes[TEXTBOX_SETTINGS].open();
				// A career reload happens when cheats were on at open and are off now, or when
				// DCLoop3D.smCheatTracksUnlocked is set while the tracks cheat is off.
				if(sm_cheatsEnabledOnOpen && !DCLoop3D.cheatsEnabled())
				{
					DCLoop3D.reloadCareer();
				}
				else if (DCLoop3D.smCheatTracksUnlocked && !DCLoop3D.getIsCheatTracksEnabled())
				{
					DCLoop3D.reloadCareer();
				}
				sm_cheatsEnabledOnOpen = false;
				return -1;
			case WINDOW_EVENT_OPEN_CHEATS_PAUSE:
				
				// In a multiplayer race, or with DCLoop3D.DEBUG_MULTIPLAYER_CHEATS set, the
				// multiplayer cheats box is shown instead of the toggles.
				if(GameEngine.isMultiplayerRace() || DCLoop3D.DEBUG_MULTIPLAYER_CHEATS)
				{
					mTextboxes[TEXTBOX_CHEATS_PAUSE_MULTIPLAYER].open();
					mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_CHEATS_PAUSE_MULTIPLAYER]);
				}
				else
				{
					if(DCLoop3D.isCheatPackAvailable())
					{
						updateCheatsOptions();
						sm_cheatsEnabledOnOpen = DCLoop3D.cheatsEnabled();
						mTextboxes[TEXTBOX_CHEATS_PAUSE].open();
						mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_CHEATS_PAUSE]);
					}
					else
					{
						mTextboxes[TEXTBOX_ADD_ON_PAUSE].open();
						mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_ADD_ON_PAUSE]);
					}
				}
				return -1;
			case WINDOW_EVENT_CLOSE_CHEATS_BOX_PAUSE:
				
				// Cheats were on when the box was opened but are off now: reload the career.
				if(sm_cheatsEnabledOnOpen && !DCLoop3D.cheatsEnabled())
				{
					// From the pause menu a reload also leaves the race: the modal item is cleared
					// and the main-menu state is returned.
					DCLoop3D.reloadCareer();
					sm_cheatsEnabledOnOpen = false;
					mGroups[GROUP_INGAME_MENU].setModalItem(null);
					return FLOW_STATE_GO_TO_MAIN_MENU;
				}
				else if (DCLoop3D.smCheatTracksUnlocked && !DCLoop3D.getIsCheatTracksEnabled())
				{
					// The all-tracks cheat was switched off: reload the career.
					DCLoop3D.reloadCareer();
					sm_cheatsEnabledOnOpen = false;
					mGroups[GROUP_INGAME_MENU].setModalItem(null);
					return FLOW_STATE_GO_TO_MAIN_MENU;
				}
				
				// When no reload is needed, the cheats box closes and the pause box becomes modal
				// again.
				mTextboxes[TEXTBOX_CHEATS_PAUSE].close(-1);
				mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_PAUSE]);
				sm_cheatsEnabledOnOpen = false;
				return -1;
			case WINDOW_EVENT_CLOSE_CHEATS_PAUSE_MULTIPLAYER:
				mTextboxes[TEXTBOX_CHEATS_PAUSE_MULTIPLAYER].close(-1);
				mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_PAUSE]);
				return -1;
			case WINDOW_EVENT_CHANGE_CHEAT_GOD_SETTING:
				// Each cheat toggle arms the disclaimer only if it has not been viewed and is not
				// already pending; the next update then shows it.
				if(!sm_cheatsDisclaimerViewed && !sm_cheatsShowDisclaimer){
					sm_cheatsShowDisclaimer = true;
				}
				DCLoop3D.setCheatGodEnabled(!DCLoop3D.getIsCheatGodEnabled());
				updateCheatsOptions();
				break;
			case WINDOW_EVENT_CHANGE_CHEAT_POSSE_SETTING:
				if(!sm_cheatsDisclaimerViewed && !sm_cheatsShowDisclaimer){
					sm_cheatsShowDisclaimer = true;
				}
				DCLoop3D.setCheatPosseEnabled(!DCLoop3D.getIsCheatPosseEnabled());
				updateCheatsOptions();
				break;
			case WINDOW_EVENT_CHANGE_CHEAT_HYPER_SETTING:
				if(!sm_cheatsDisclaimerViewed && !sm_cheatsShowDisclaimer){
					sm_cheatsShowDisclaimer = true;
				}
				DCLoop3D.setCheatHyperEnabled(!DCLoop3D.getIsCheatHyperEnabled());
				updateCheatsOptions();
				break;
			case WINDOW_EVENT_CHANGE_CHEAT_MOON_SETTING:
				if(!sm_cheatsDisclaimerViewed && !sm_cheatsShowDisclaimer){
					sm_cheatsShowDisclaimer = true;
				}
				DCLoop3D.setCheatMoonEnabled(!DCLoop3D.getIsCheatMoonEnabled());
				updateCheatsOptions();
				break;
			case WINDOW_EVENT_CHANGE_CHEAT_ALLTRACKS_SETTING:
				if(!sm_cheatsDisclaimerViewed && !sm_cheatsShowDisclaimer){
					sm_cheatsShowDisclaimer = true;
				}
				DCLoop3D.setCheatTracksEnabled(!DCLoop3D.getIsCheatTracksEnabled());
				updateCheatsOptions();
				break;
			case WINDOW_EVENT_CHEAT_DISCLAIMER_OPEN:
				mTextboxes[TEXTBOX_CHEATS_DISCLAIMER].open();
				mGroups[GROUP_SETTINGS_MENU].setModalItem(mTextboxes[TEXTBOX_CHEATS_DISCLAIMER]);
				return -1;
			case WINDOW_EVENT_CHEAT_DISCLAIMER_CLOSE:
				mTextboxes[TEXTBOX_CHEATS_DISCLAIMER].close(-1);
				mGroups[GROUP_SETTINGS_MENU].setModalItem(mTextboxes[TEXTBOX_CHEATS]);
				return -1;
				
			case WINDOW_EVENT_CHEAT_DISCLAIMER_PAUSE_OPEN:
				mTextboxes[TEXTBOX_CHEATS_DISCLAIMER_PAUSE].open();
				mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_CHEATS_DISCLAIMER_PAUSE]);
				return -1;
			case WINDOW_EVENT_CHEAT_DISCLAIMER_PAUSE_CLOSE:
				mTextboxes[TEXTBOX_CHEATS_DISCLAIMER_PAUSE].close(-1);
				mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_CHEATS_PAUSE]);
				return -1;
				
			case WINDOW_EVENT_ADD_ON_BACK_TO_MAIN_MENU:
				return FLOW_STATE_GO_TO_MAIN_MENU;
				
			case WINDOW_EVENT_ADD_ON_BUY_CLOSE_YES:
				
				// Selection 1 buys the cheat pack and 0 the central park pack, each storing the
				// returned request ID under its tag. Any other selection closes the box without
				// buying.
				if(smAddOnCurrentSelection == 1)
				{
					System.out.println( "Purchase Cheat Pack Started" );
					
				    LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
				    params.clear();
				    params.put("Cheat Pack", "First Map Level :: " + DCLoop3D.smIPhoneUnlockedTracksCount[0] 
				    	   +  
				    	   "Second Map Level :: " + DCLoop3D.smIPhoneUnlockedTracksCount[0]);
				    
				    // initiatePurchaseRequest takes the SKU string from the app resources and
				    // returns a request ID, which DCLoop3D.storeRequestId keeps together with the
				    // pack tag.
				    DCLoop3D.storeRequestId(PurchasingManager.initiatePurchaseRequest(MIDlet.DEFAULT_ACTIVITY.getResources()
				    		.getString(R.string.cheats_pack)), "cheatspack");
				}
				else if(smAddOnCurrentSelection == 0)				
				{
					System.out.println( "Purchase Central Park Pack Started" );
					
				    LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
				    params.clear();
				    params.put("Central Park Pack", "First Map Level :: " + DCLoop3D.smIPhoneUnlockedTracksCount[0]);
				    
				    DCLoop3D.storeRequestId(PurchasingManager.initiatePurchaseRequest(MIDlet.DEFAULT_ACTIVITY.getResources()
				    		.getString(R.string.central_park_pack)), "centralparkpack");
				}
				mTextboxes[TEXTBOX_ADD_ON_BUY].close(-1);
				mGroups[GROUP_ADD_ON_MENU].setModalItem(null);
				smAddOnDialogOpen = false;
			return -1;	
				
			case WINDOW_EVENT_ADD_ON_BUY_CLOSE_NO:
				
				mTextboxes[TEXTBOX_ADD_ON_BUY].close(-1);
				mGroups[GROUP_ADD_ON_MENU].setModalItem(null);
				smAddOnDialogOpen = false;
			return -1;
				
			case WINDOW_EVENT_ADD_ON_PURCHASED_CLOSE:
				
				mTextboxes[TEXTBOX_ADD_ON_PURCHASED].close(-1);
				mGroups[GROUP_ADD_ON_MENU].setModalItem(null);
				smAddOnDialogOpen = false;
			return -1;
			
			case WINDOW_EVENT_ADD_ON_SETTINGS_CLOSE_YES:
			{
				// Buying from the add-on settings box starts the cheat pack purchase, then
				// continues into the no case, which closes the box and returns to settings.
				System.out.println( "Purchase Cheat Pack Started" );
				
			    LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
			    params.clear();
			    params.put("Cheat Pack", "First Map Level :: " + DCLoop3D.smIPhoneUnlockedTracksCount[0] 
			    	   +  
			    	   "Second Map Level :: " + DCLoop3D.smIPhoneUnlockedTracksCount[0]);
			    
			    DCLoop3D.storeRequestId(PurchasingManager.initiatePurchaseRequest(MIDlet.DEFAULT_ACTIVITY.getResources()
			    		.getString(R.string.cheats_pack)), "cheatspack");
			}
				
			case WINDOW_EVENT_ADD_ON_SETTINGS_CLOSE_NO:
				
				mTextboxes[TEXTBOX_ADD_ON_SETTINGS].close(-1);
				mGroups[GROUP_ADD_ON_SETTINGS_MENU].setModalItem(null);
				mRootComponent = mGroups[GROUP_SETTINGS_MENU];
				mGroups[GROUP_SETTINGS_MENU].setModalItem(mTextboxes[TEXTBOX_SETTINGS]);
				mRootComponent.reset();
				mGroups[GROUP_SETTINGS_MENU].enter();
				mTextboxes[TEXTBOX_SETTINGS].open();
				return -1;
			
			case WINDOW_EVENT_ADD_ON_MAP_CLOSE_YES:
			{
				// Starts the central park pack purchase, then continues into the no case, which
				// closes the map's buy box and clears the dialog flag.
				System.out.println( "Purchase Central Park Pack Started" );
				
			    LinkedHashMap<String,String> params3 = new LinkedHashMap<String,String>();
			    params3.clear();
			    params3.put("Central Park Pack", "First Map Level :: " + DCLoop3D.smIPhoneUnlockedTracksCount[0]);
			    
			    DCLoop3D.storeRequestId(PurchasingManager.initiatePurchaseRequest(MIDlet.DEFAULT_ACTIVITY.getResources()
			    		.getString(R.string.central_park_pack)), "centralparkpack");
			}
				
			case WINDOW_EVENT_ADD_ON_MAP_CLOSE_NO:
				
				mTextboxes[TEXTBOX_ADD_ON_MAP].close(-1);
				mGroups[GROUP_MAP_MENU].setModalItem(null);
				smAddOnDialogOpen = false;
				return -1;
				
			case WINDOW_EVENT_ADD_ON_PAUSE_CLOSE_YES:
				
			    // Starts the cheat pack purchase, then continues into the no case, which closes
			    // the box and makes the pause box modal again.
			    DCLoop3D.storeRequestId(PurchasingManager.initiatePurchaseRequest(MIDlet.DEFAULT_ACTIVITY.getResources()
			    		.getString(R.string.cheats_pack)), "cheatspack");
			    
			case WINDOW_EVENT_ADD_ON_PAUSE_CLOSE_NO:
				
				mTextboxes[TEXTBOX_ADD_ON_PAUSE].close(-1);
				mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_PAUSE]);
				return -1;
			
			case WINDOW_EVENT_CHALLANGE_WIFI_ENABLE_TURN_ON:
				// After enabling Wi-Fi, the popup returns to the main menu when FROM_MENU was set,
				// clearing it, and to the play menu otherwise. The cancel case does the same
				// without enabling Wi-Fi.
				IFAndroidHelper.getInstance().enableWifi();
				if(FROM_MENU){
					FROM_MENU = false;
					
					mRootComponent = mGroups[GROUP_MAIN_MENU];
					mRootComponent.reset();
					mGroups[GROUP_MAIN_MENU].enter();
					
				} else {
					mRootComponent = mGroups[GROUP_PLAY_MENU];
					mRootComponent.reset();
					mGroups[GROUP_PLAY_MENU].enter();
				}
				return -1;
			case	WINDOW_EVENT_CHALLANGE_WIFI_ENABLE_CANCEL:				
				if(FROM_MENU){
					FROM_MENU = false;
					
					mRootComponent = mGroups[GROUP_MAIN_MENU];
					mRootComponent.reset();
					mGroups[GROUP_MAIN_MENU].enter();
					
				} else {
					mRootComponent = mGroups[GROUP_PLAY_MENU];
					mRootComponent.reset();
					mGroups[GROUP_PLAY_MENU].enter();
				}
				return -1;
		}
		
		// Language buttons send WINDOW_EVENT_CHANGE_LANGUAGE + language index.
		if (flowState >= WINDOW_EVENT_CHANGE_LANGUAGE){
			// Example: the third language button sends 2002, which gives index 2. Events below
			// 2000 with no case reach here and are ignored.
			changeLanguage(flowState - WINDOW_EVENT_CHANGE_LANGUAGE);
		}
		
		return -1;
	}
	/**
	 * Picking the current language does nothing and leaves the language box open. Any other index
	 * is set and saved, both the language and settings boxes are closed, and the main menu becomes
	 * root.
	 */
	private static void changeLanguage(int newLangIndex) {
		if (newLangIndex != Toolkit.getSelectedLanguageIndex()){
			mTextboxes[TEXTBOX_LANGUAGES].close(-1);
			mGroups[GROUP_SETTINGS_MENU].setModalItem(mTextboxes[TEXTBOX_SETTINGS]);
			
			DCLoop3D.setLanguageIndex(newLangIndex);
			DCLoop3D.saveSettingsForIPhone();
			
			mTextboxes[TEXTBOX_SETTINGS].close(-1);
			mGroups[GROUP_SETTINGS_MENU].setModalItem(null);
			
			mRootComponent = mGroups[GROUP_MAIN_MENU];
			mRootComponent.reset();
			mGroups[GROUP_MAIN_MENU].enter();
		}
	}
	/**
	 * Builds "<label> <yes/no>" strings for music and sound from texts 152 and 151 with 141 or
	 * 142, writes them to the settings and pause buttons, then saves settings. Both menus must be
	 * built, because all four button fields are used without a null check.
	 */
	private static void updateSettingOptions()
	{
		String yesText = Toolkit.getText(141);
		String noText = Toolkit.getText(142);
		
		String musicText = DCLoop3D.getIsMusicEnabled() ? yesText : noText;
		String sfxText = DCLoop3D.getIsSFXEnabled() ? yesText : noText;
		
		String musicOption 		= Toolkit.getText(152) + " " + musicText;
		String soundOption 		= Toolkit.getText(151) + " " + sfxText;
		
		// SETTINGS MENU OPTION STRINGS.
		mMusicSelectedOption.setText(musicOption);
		mSFXSelectedOption.setText(soundOption);
		
		// PAUSE MENU OPTION STRINGS. 
		mMusicSelectedOptionPause.setText(musicOption);
		mSFXSelectedOptionPause.setText(soundOption);
		
		DCLoop3D.saveSettingsForIPhone();
	}
	
	/**
	 * Relabels all ten cheat buttons from the five cheat flags in the same "<label> <yes/no>"
	 * form. Both cheats boxes must have been built; nothing is saved here.
	 */
	private static void updateCheatsOptions()
	{
		String yesText = Toolkit.getText(141);
		String noText = Toolkit.getText(142);
		String godText = DCLoop3D.getIsCheatGodEnabled() ? yesText : noText;
		String posseText = DCLoop3D.getIsCheatPosseEnabled() ? yesText : noText;
		String hyperText = DCLoop3D.getIsCheatHyperEnabled() ? yesText : noText;
		String moonText = DCLoop3D.getIsCheatMoonEnabled() ? yesText : noText;
		String tracksText = DCLoop3D.getIsCheatTracksEnabled() ? yesText : noText;
		String godOption 	= Toolkit.getText(105) + " " + godText;
		String posseOption 	= Toolkit.getText(106) + " " + posseText;
		String hyperOption 	= Toolkit.getText(107) + " " + hyperText;
		String moonOption 	= Toolkit.getText(108) + " " + moonText;
		String trackOption 	= Toolkit.getText(109) + " " + tracksText;
		
		// SETTINGS MENU OPTION STRINGS.
		mCheatGodSelectedOption.setText(godOption);
		mCheatPosseSelectedOption.setText(posseOption);
		mCheatHyperSelectedOption.setText(hyperOption);
		mCheatMoonSelectedOption.setText(moonOption);
		mCheatTracksSelectedOption.setText(trackOption);
		
		// PAUSE MENU OPTION STRINGS.
		mCheatGodSelectedOptionPause.setText(godOption);
		mCheatPosseSelectedOptionPause.setText(posseOption);
		mCheatHyperSelectedOptionPause.setText(hyperOption);
		mCheatMoonSelectedOptionPause.setText(moonOption);
		mCheatTracksSelectedOptionPause.setText(trackOption);
	}
	
	/**
	 * Refreshes the music and sound labels, opens the pause box, makes it modal and makes the
	 * in-game group root without resetting it.
	 */
	public static void openPauseMenu()
	{
		updateSettingOptions();
		mTextboxes[TEXTBOX_PAUSE].open();
		mGroups[GROUP_INGAME_MENU].setModalItem(mTextboxes[TEXTBOX_PAUSE]);
		mRootComponent = mGroups[GROUP_INGAME_MENU];
	}
	
	
	/**
	 * Opens the box in the TEXTBOX_START_GHOST_RACE_CONFIRM slot, makes it modal in the map group,
	 * and makes the map group root. The slot must hold a box before this is called.
	 */
	public static void openTrackConfirmation()
	{
		mTextboxes[TEXTBOX_START_GHOST_RACE_CONFIRM].open();
		mGroups[GROUP_MAP_MENU].setModalItem(mTextboxes[TEXTBOX_START_GHOST_RACE_CONFIRM]);
		mRootComponent = mGroups[GROUP_MAP_MENU];
	}
	/**
	 * Records which add-on was chosen, for the buy case in update, marks the add-on dialog open,
	 * and shows the buy box over the add-on group.
	 */
	public static void openAddOnBuy(int Selected)
	{
		smAddOnCurrentSelection = Selected;
		smAddOnDialogOpen = true;
		mTextboxes[TEXTBOX_ADD_ON_BUY].open();
		mGroups[GROUP_ADD_ON_MENU].setModalItem(mTextboxes[TEXTBOX_ADD_ON_BUY]);
		mRootComponent = mGroups[GROUP_ADD_ON_MENU];
	}
	/**
	 * Same as openAddOnBuy, but shows the purchased notice, whose close event clears the dialog
	 * flag.
	 */
	public static void openAddOnPurchased(int Selected)
	{
		smAddOnCurrentSelection = Selected;
		smAddOnDialogOpen = true;
		mTextboxes[TEXTBOX_ADD_ON_PURCHASED].open();
		mGroups[GROUP_ADD_ON_MENU].setModalItem(mTextboxes[TEXTBOX_ADD_ON_PURCHASED]);
		mRootComponent = mGroups[GROUP_ADD_ON_MENU];
	}
	/**
	 * Leaves smAddOnCurrentSelection untouched, because the map buy box's yes event always buys
	 * the central park pack.
	 */
	public static void openAddOnMap()
	{
		smAddOnDialogOpen = true;
		mTextboxes[TEXTBOX_ADD_ON_MAP].open();
		mGroups[GROUP_MAP_MENU].setModalItem(mTextboxes[TEXTBOX_ADD_ON_MAP]);
		mRootComponent = mGroups[GROUP_MAP_MENU];
	}
	
	/**
	 * True from any openAddOn call until a buy, purchased or map box close event clears the flag.
	 */
	public static boolean isAddOnDialogOpen()
	{
		return smAddOnDialogOpen;
	}
	
	/**
	 * Needs initMenus to have run, since it casts the tutorial group slot.
	 */
	public static void updateTutorialMessage(String string) 
	{
		TutorialTextBox tutorialBox = (TutorialTextBox) mGroups[GROUP_TUTORIAL_MESSAGE];
		tutorialBox.setup(string);
	}
	
	/**
	 * Sets the crash box message and chooses what No does. With allowReplayBonus it sends the
	 * event that clears the root and goes to the main menu; otherwise it sends the one that stops
	 * music and goes to the map.
	 */
	public static void updateRestartBoxText(String string, boolean allowReplayBonus)
	{
		smRestartText.setText(string);
		
		if(allowReplayBonus)
		{
			smRestartNo.setEvent(WINDOW_EVENT_REPLAY_BONUS_NO);
		}
		else
		{
			smRestartNo.setEvent(WINDOW_EVENT_RACE_CRASH_RESTART_NO);
		}
	}

	/**
	 * Forwards to the root only; input is dropped while no root is set.
	 */
	public static void pointerEvent(int x, int y, int event)
	{
		if(mRootComponent != null)
			mRootComponent.pointerEvent(x, y, event);
	}
	
	/**
	 * The URL is looked up by iWrapper from the given info key.
	 */
	public static void launchBrowserGetPremium()
	{
		iWrapper.launchBrowserWithInfoKey("GetPremiumURL");
	}
	public static void launchBrowserGMG()
	{
		iWrapper.launchBrowserWithInfoKey("GMG_URL");
	}
	
	/**
	 * True while one of five message-style groups is root: tutorial, I_BEAT_TRIP, YOU_VS_TRIP,
	 * race crash or connection lost. False before initMenus.
	 */
	public static boolean isTextBoxShown()
	{
		return (mGroups != null)
				&& (mRootComponent == mGroups[GROUP_TUTORIAL_MESSAGE] 
						|| mRootComponent == mGroups[GROUP_I_BEAT_TRIP]
								|| mRootComponent == mGroups[GROUP_YOU_VS_TRIP]
										|| mRootComponent == mGroups[GROUP_RACE_CRASH_MENU] 
												|| mRootComponent == mGroups[GROUP_MULTIPLAYER_CONNECTION_LOST_GROUP]);
	}
	
	/**
	 * True on the main menu unless an upsale screen exists and is showing.
	 */
	public static boolean showChocBar()
	{
		return isMainMenu() && (smUpsaleScreen == null || !smUpsaleScreen.isUpsaleScreenOn());
	}
	
	public static boolean isMainMenu()
	{
		return (mGroups != null) && mRootComponent == mGroups[GROUP_MAIN_MENU];
	}
	
	public static boolean isSettingsMenu()
	{
		return (mGroups != null) && mRootComponent == mGroups[GROUP_SETTINGS_MENU];
	}
	
	/**
	 * Rebuilds all menus so they pick up new texts. The root keeps pointing at the old group until
	 * resetState or another switch replaces it.
	 */
	public static void updateTexts() {
		initMenus();
	}
	
	/**
	 * Returns false, so every music-player button and action in this class is skipped.
	 */
	private static boolean showMusicPlayerOption()
	{
		return false;		
	}
	
	
	/**
	 * Builds a description of the unlocked track counts, prefixes param, and prints it. With the
	 * tracks cheat off it gives the first map's count and either the second map's count or
	 * "locked" when that count is 0. With the cheat on it uses a fixed sentence instead.
	 */
	public static void trackCheatUsedEvents(String param){
		
	    
	    String params = "";
	    
	    if(!DCLoop3D.getIsCheatTracksEnabled())
	    {
		    if(DCLoop3D.smIPhoneUnlockedTracksCount[1] != 0)
		    {
		    	params = "First Map :: " +  DCLoop3D.smIPhoneUnlockedTracksCount[0] +
						 "Second Map :: " + DCLoop3D.smIPhoneUnlockedTracksCount[1];
		    }
		    else
		    {
		    	params = "First Map :: " +  DCLoop3D.smIPhoneUnlockedTracksCount[0] +
						 "Second Map locked ";
		    }
	    	
	    }
	    else
	    {
	    	params = "Map Levels remain same as all track cheat is enabled. ";
	    }
	    
	    params = param + params;
	    
	    System.out.println("DCLoop3D :: purchaseusage ::  "+params);
	    
	    LinkedHashMap<String,String> paramaters = new LinkedHashMap<String,String>();
	    paramaters.clear();
	    paramaters.put("Cheat Pack", params);
	    
	}
}
