/*
 * Shows another player's profile: their stats, achievements, games, mutual friends and friends of
 * friends, with buttons to add, invite, challenge or remove them. initViews inflates the layout,
 * wires up the lists and buttons, then starts a load. refreshFriendDetail runs FriendDetailLoader
 * on a new thread, and the loader posts FriendDetailUpdater to the main handler to fill the views.
 * The friend being loaded is held in static fields shared with other screens and the helper
 * classes. Two parallel stacks record earlier profiles so that the back key can step back through
 * them.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.adapter.FriendGameListAdapter;
import com.priterio.leo.core.adapter.RecommendFriendAdapter;
import com.priterio.leo.core.data.FriendDetailInfos;
import com.priterio.leo.core.data.GameInfo;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.TokenInfo;
import com.priterio.leo.core.quickaction.QuickActionMenu;

import java.util.Stack;

public class FriendProfileView extends LinearLayout implements View.OnClickListener {

	LinearLayout buttonLayout = null;
	LinearLayout profileView = null;
	LinearLayout friendGameRowView = null;

	/**
	 * Set in the constructor. It is static so that the static methods and helper classes can reach
	 * it, and each new instance replaces it.
	 */
	static PAMainActivity activity;
	ProgressDialog progressDialog = null;
	ScrollView profileScroll;
	View contentView;

	/**
	 * Replaced by FriendDetailLoader on each load and set to null on failure or by clearLists; the
	 * updater and the challenge methods read it.
	 */
	FriendDetailInfos friendDetails;
	/**
	 * Set by showFriendDetailInfosFromOtherScreen. The next refresh resets it and empties the
	 * profile stacks, so back then leaves the screen instead of stepping to an older profile.
	 */
	public static boolean openedFromOtherScreen = false;

	FriendGameListAdapter friendGameAdapter;
	PAExpandedListView friendGamesList;

	RecommendFriendAdapter friendOfFriendAdapter;
	PAExpandedListView friendOfFriendList;

	RecommendFriendAdapter mutualFriendAdapter;
	PAExpandedListView mutualFriendList;
	int pendingCount = 0;
	TextView userNameText, winsText, totalPlayText;
	private TextView pocketMoneyText, goldText, bronzeText, silverText;
	int defaultIndex = 1;
	int selectedIndex = -1;

	Button leftButton;
	Button rightButton;

	static int profileCounter = 0;
	/**
	 * The two stacks are parallel: each push adds to both and each pop removes from both, so their
	 * sizes stay equal. Only profileNameStack is checked for emptiness.
	 */
	public Stack profileNameStack;
	public Stack profileIdStack;
	/**
	 * FriendDetailLoader reads this together with selectedFriendCode to pick whom to load. They
	 * are set by other screens, by the buttons and by stack pops.
	 */
	public static String selectedFriendId = null;
	public static String selectedFriendCode = null;
	static String selectedFriendName = null;

	private ImageView notificationButton, levelIcon;
	public ImageView profileImage;

	public static String selectedPhotoUrl = null;

	public static String profileName = null, profileId = null;
	static OpponentInfo opponentInfo = null;
	public com.priterio.leo.core.ImageLoader imageLoader;
	/**
	 * Row index chosen in each list for the quick-action menu, or -1 when nothing is chosen; the
	 * quick-action listeners reset both to -1.
	 */
	int selectedFriendOfFriendPosition = -1;
	int selectedMutualFriendPosition = -1;

	boolean isLoading = false;
	boolean isRefreshing = false;
	boolean isShowing = false;
	boolean isDismissed = false;
	String pendingRequest = "";
	/** The last friend request or removal: its outcome and the message the result dialog shows. */
	boolean friendAdded = false;
	String resultMessage = "";
	/** The selected row of the friend's games. */
	View listView = null;

	/**
	 * One loader instance is shared by every refresh, and each refresh runs it on a new thread.
	 */
	private Runnable friendDetailLoader = new FriendDetailLoader(this);

	public FriendProfileView(Context context) {
		super(context);
		// The context must be a PAMainActivity, otherwise this cast throws ClassCastException.
		activity = (PAMainActivity) context;
		imageLoader = new com.priterio.leo.core.ImageLoader(context);
	}

	public void initViews() {
		LayoutInflater vi = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// The row and profile layouts are inflated only on the first call and reused afterwards,
		// but fonts and view lookups are redone on every call.
		if (friendGameRowView == null) {
			friendGameRowView = (LinearLayout) vi.inflate(
					R.layout.pa_friend_game_list_row, null);
		}

		TypefaceApplier.applyFonts(friendGameRowView);

		if (profileView == null) {
			profileView = (LinearLayout) vi.inflate(
					R.layout.pa_friend_profile, null);
		}
		TypefaceApplier.applyFonts(profileView);
		profileScroll = (ScrollView) profileView
				.findViewById(R.id.pa_friend_detail_scroll);
		notificationButton = (ImageView) profileView
				.findViewById(R.id.pa_button_notification_dashboard);
		userNameText = (TextView) profileView
				.findViewById(R.id.pa_text_user_name);
		pocketMoneyText = (TextView) profileView
				.findViewById(R.id.pa_dash_txt_pocket_money);
		winsText = (TextView) profileView
				.findViewById(R.id.pa_dash_txt_number_wins);
		totalPlayText = (TextView) profileView
				.findViewById(R.id.pa_dash_txt_total_play);
		goldText = (TextView) profileView
				.findViewById(R.id.pa_dash_txt_achievement_gold);
		silverText = (TextView) profileView
				.findViewById(R.id.pa_dash_txt_achievement_silver);
		bronzeText = (TextView) profileView
				.findViewById(R.id.pa_dash_txt_achievement_bronze);
		levelIcon = (ImageView) profileView
				.findViewById(R.id.pa_dash_user_achievement_level);
		profileImage = (ImageView) profileView
				.findViewById(R.id.pa_image_profile_dash_board);

		profileView.findViewById(R.id.textView2).setVisibility(GONE);

		friendGamesList = (PAExpandedListView) profileView
				.findViewById(R.id.lvFriendGames);
		friendGamesList.setDividerHeight(1);
		// On the first call the adapters have not been created yet, so null is passed here;
		// FriendDetailUpdater later binds the adapters built below.
		friendGamesList.setAdapter(friendGameAdapter);
		friendGamesList.setOnItemClickListener(new ItemSelectListener(this));

		friendOfFriendList = (PAExpandedListView) profileView
				.findViewById(R.id.lvFriendsOfFriend);
		friendOfFriendList.setAdapter(friendOfFriendAdapter);
		friendOfFriendList.setDividerHeight(1);
		friendOfFriendList.setOnItemClickListener(new RecommendItemClickListener(this));

		mutualFriendList = (PAExpandedListView) profileView
				.findViewById(R.id.lvMutualFriend);
		mutualFriendList.setAdapter(mutualFriendAdapter);
		mutualFriendList.setDividerHeight(1);
		mutualFriendList.setOnItemClickListener(new FriendItemClickListener3(this));

		buttonLayout = (LinearLayout) profileView
				.findViewById(R.id.pa_friend_profile_button_layout);

		leftButton = (Button) profileView
				.findViewById(R.id.pa_friend_profile_button_left);
		rightButton = (Button) profileView
				.findViewById(R.id.pa_friend_profile_button_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// A fresh, empty FriendDetailInfos supplies the lists that the three adapters are built
		// over.
		friendDetails = new FriendDetailInfos();
		friendGameAdapter = new FriendGameListAdapter(activity,
				android.R.layout.simple_list_item_1, friendDetails.gameList);
		mutualFriendAdapter = new RecommendFriendAdapter(activity,
				android.R.layout.simple_list_item_1, friendDetails.mutualFriends);
		mutualFriendAdapter.clearImageCache();
		friendOfFriendAdapter = new RecommendFriendAdapter(activity,
				android.R.layout.simple_list_item_1,
				friendDetails.friendsOfFriends);
		friendOfFriendAdapter.clearImageCache();
		// Earlier children are removed first so that repeated calls leave exactly one profileView
		// child.
		removeAllViews();
		addView(profileView, layoutParams);

		// The stacks are recreated on each call, so the profile history starts empty before the
		// load that follows.
		profileNameStack = new Stack();
		profileIdStack = new Stack();
		showFriendProfile();
	}

	public void showFriendProfile() {
		refreshFriendDetail();
	}

	/**
	 * When the session is connected, shows progress and starts FriendDetailLoader on a new thread
	 * named getFriendDetailInfos; otherwise it only shows the no-connection dialog.
	 */
	public void refreshFriendDetail() {
		// A profile opened from another screen starts a new history, so earlier stacked profiles
		// are dropped once and the flag is reset.
		if (openedFromOtherScreen) {
			openedFromOtherScreen = false;
			clearProfileStack();
		}
		if (PAManagerCore.getInstance().sessionManager.isConnected()) {
			showProgress();
			Thread refreshProfileThread = new Thread(null, friendDetailLoader,
					"getFriendDetailInfos");
			refreshProfileThread.start();
		} else
			PAManagerCore.getInstance().showNoConnecionDialog(activity);
	}

	/**
	 * Fills the header from the static FriendDetailInfos fields and the achievements from this
	 * instance's friendDetails; the updater calls it on the main thread.
	 */
	public void updateProfileViews() {
		TextView userNameText = (TextView) profileView
				.findViewById(R.id.pa_text_user_name);
		userNameText.setText(FriendDetailInfos.friendName);
		ImageView profileImage = (ImageView) profileView
				.findViewById(R.id.pa_image_profile_dash_board);
		notificationButton.setVisibility(View.GONE);

		if (levelIcon != null) {
			try {
				// The level is used directly as an index into levelIcons. A non-numeric level or
				// an out-of-range index is caught, and the icon is then left unchanged.
				int level = Integer.parseInt(FriendDetailInfos.level);
				levelIcon.setBackgroundResource(PAMainActivity.getInstance().levelIcons[level]);
			} catch (Exception e) {

			}

		}
		pocketMoneyText.setText(FriendDetailInfos.pocketMoney);
		winsText.setText(FriendDetailInfos.wins);
		totalPlayText.setText(FriendDetailInfos.totalPlay);
		if (friendDetails != null) {
			// Achievements are read by position (0 gold, 1 silver, 2 bronze), and each count is
			// shown through the entry's getUserId value.
			if (friendDetails.achievements != null) {
				goldText.setText(
						((TokenInfo) friendDetails.achievements.get(0))
								.getUserId());
				silverText.setText(
						((TokenInfo) friendDetails.achievements.get(1))
								.getUserId());
				bronzeText.setText(
						((TokenInfo) friendDetails.achievements.get(2))
								.getUserId());
			}
		}
		// An empty photo URL shows the built-in no-photo image. Otherwise the URL is stored as the
		// view's tag and imageLoader displays it.
		if (FriendDetailInfos.photoUrl.length() > 0) {
			profileImage.setTag(FriendDetailInfos.photoUrl);

			imageLoader.displayImage(FriendDetailInfos.photoUrl, profileImage);
		} else
			profileImage.setImageResource(R.drawable.pa_no_photo_user);
	}

	/**
	 * Picks the buttons from the relationship. On your own profile the button row is hidden. For a
	 * friend, the left remove button is shown and the right one reads challenge when isPlayer is
	 * "1", invite otherwise. For a non-friend, the left button is INVISIBLE, so it keeps its
	 * space, and the right one reads add-as-friend for a player, invite otherwise.
	 */
	void updateActionButtons() {
		if (PAManagerCore.getInstance().publicData.getUserId()
				.equals(FriendDetailInfos.friendId)) {
			buttonLayout.setVisibility(View.GONE);
		} else {
			buttonLayout.setVisibility(View.VISIBLE);
			if (FriendDetailInfos.isFriend.equals("1")) {
				leftButton.setVisibility(View.VISIBLE);
				rightButton
						.setText(activity
								.getString(FriendDetailInfos.isPlayer
										.equals("1") ? R.string.pa_text_challenge
										: R.string.pa_msg_invite));

			} else {
				leftButton.setVisibility(View.INVISIBLE);
				if (FriendDetailInfos.isPlayer.equals("1")) {
					rightButton
							.setText(activity
									.getString(R.string.pa_button_add_as_friend));
				} else {
					rightButton
							.setText(activity
									.getString(R.string.pa_msg_invite));
				}
			}
		}
	}

	/**
	 * Sets selectedFriendId from profileNameStack and selectedFriendCode from profileIdStack, then
	 * reloads. The stacks must not be empty, or Stack.pop throws EmptyStackException; onKeyDown
	 * checks isProfileStackEmpty first.
	 */
	public void popProfileFromStack() {
		Logger.print("Timber 0401 popFriendProfileFromStack");
		selectedFriendId = (String) profileNameStack.pop();
		selectedFriendCode = (String) profileIdStack.pop();
		refreshFriendDetail();
	}

	/**
	 * Saves the static profileName and profileId as a pair. Quick-action option 1 calls this
	 * before loading another profile, so that back can return.
	 */
	public void pushProfileToStack() {
		Logger.print("Timber 0401 pushFriendProfileToStack");
		profileNameStack.push(profileName);
		profileIdStack.push(profileId);
	}

	public void clearProfileStack() {
		Logger.print("Timber 0401 clearFriendProfileStack");
		profileNameStack.clear();
		profileIdStack.clear();
	}

	public boolean isProfileStackEmpty() {
		Logger.print("Timber 0401 checkFriendProfileStackEmpty");
		return profileNameStack.empty();
	}

	public int getFriendOfFriendPosition() {
		return selectedFriendOfFriendPosition;
	}

	public int getMutualFriendPosition() {
		return selectedMutualFriendPosition;
	}

	/**
	 * Drops the list views and the friend data, then empties each of the three adapters; any
	 * adapter that is null is skipped.
	 */
	public void clearLists() {
		friendGamesList = null;
		friendOfFriendList = null;
		mutualFriendList = null;
		friendDetails = null;
		if (friendGameAdapter != null) {
			for (int i = friendGameAdapter.getCount() - 1; i >= 0; i--) {
				friendGameAdapter.getItem(i);
			}
			friendGameAdapter.clear();
		}
		if (friendOfFriendAdapter != null) {
			for (int i = friendOfFriendAdapter.getCount() - 1; i >= 0; i--) {
				friendOfFriendAdapter.getItem(i);
			}
			friendOfFriendAdapter.clear();
		}
		if (mutualFriendAdapter != null) {
			for (int i = mutualFriendAdapter.getCount() - 1; i >= 0; i--) {
				mutualFriendAdapter.getItem(i);
			}
			mutualFriendAdapter.clear();
		}
	}

	/**
	 * Opens selectedPhotoUrl with an ACTION_VIEW intent through the shared activity, and does
	 * nothing while it is null.
	 */
	public static void openPhotoUrl() {
		if (selectedPhotoUrl != null) {
			Intent browseImage = new Intent("android.intent.action.VIEW",
					Uri.parse(selectedPhotoUrl));
			activity.startActivity(browseImage);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// remove friend
			selectedFriendId = FriendDetailInfos.friendId;
			selectedFriendCode = FriendDetailInfos.friendCode;
			selectedFriendName = FriendDetailInfos.friendName;
			showRemoveFriendDialog();
		} else if (v == rightButton) {
			// Guest accounts get refreshGameInfo instead of any friend action.
			if (PAManagerCore.getInstance().isGuestAccount())
				activity.refreshGameInfo();
			else {
				selectedFriendId = FriendDetailInfos.friendId;
				selectedFriendCode = FriendDetailInfos.friendCode;
				selectedFriendName = FriendDetailInfos.friendName;
				// The action is chosen by comparing the button's current text with the strings set
				// in updateActionButtons, so the two methods must use the same resources.
				if (rightButton.getText().equals(
						activity.getString(R.string.pa_button_add_as_friend))) {
					requestFriendAction("request");
				} else if (rightButton.getText().equals(
						activity.getString(R.string.pa_text_challenge))) {
					challengeFromProfile();
				} else if (rightButton.getText().equals(
						activity.getString(R.string.pa_msg_invite))) {
					requestFriendAction("recommend");
				}
			}
		} else if (v == this.findViewById(R.id.pa_friend_invite_button_bottom_left)) {
			refreshFriendDetail();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isProfileStackEmpty()) {
				activity.backScreen(activity.popScreen());
			} else {
				popProfileFromStack();
			}
		}
		return true;
	}

	/**
	 * Both methods post to the main handler, so the loader thread can call them; the dialog itself
	 * changes later, on the main thread.
	 */
	public final void showProgress() {
		PAManagerCore.getInstance().mainHandler.post(new ShowProgressRunnable3(this));
	}

	final void dismissProgress() {
		PAManagerCore.getInstance().mainHandler.post(new DismissProgressRunnable3(this));
	}

	/**
	 * The confirm dialog appears only when id, code and name are all set. Its No and Yes buttons
	 * are handled by NoopClickListener and StartRequestClickListener.
	 */
	void showRemoveFriendDialog() {
		if (selectedFriendId != null && selectedFriendCode != null && selectedFriendName!=null)
		{
			CustomAlertDialog alertDialog = PAManagerCore.getInstance().sessionManager.createDialog(
					activity,
					activity.getString(R.string.pa_msg_notice),
					activity.getString(R.string.pa_text_remove_friend_confirm)
							+ " "
							+ selectedFriendName
							+ "?");
			alertDialog.setLeftButton(
					activity.getString(R.string.pa_msg_no),
					new NoopClickListener(this));
			alertDialog.setRightButton(
					activity.getString(R.string.pa_msg_yes),
					new StartRequestClickListener(this));
			alertDialog.show();
		}
	}

	/**
	 * The add-as-friend button passes "request" and the invite button passes "recommend". The
	 * action runs through RequestRunnable on a new thread, and only when a friend id is selected.
	 */
	void requestFriendAction(String action) {
		if (selectedFriendId != null) {
			new Thread(new RequestRunnable(this, action)).start();
		}
	}

	/**
	 * Safe to call from the loader thread, because the dialog is built through runOnUiThread.
	 */
	public void onLoadRecommendDataError(String messageText) {
		Logger.print("Timber 0401 onLoadRecommendDataError message = "
				+ messageText);
		activity.runOnUiThread(new RecommendErrorDialog(this, messageText));
	}

	/**
	 * Entry point used by other screens. It stores selectedUserName as the friend id and
	 * selectedUserCode as the code, sets the flag that resets the profile history, then asks the
	 * activity to show the profile screen.
	 */
	public static void showFriendDetailInfosFromOtherScreen(PAMainActivity mainActivity,
			String selectedUserName, String selectedUserCode) {
		if (!PAManagerCore.getInstance().sessionManager.isConnected()) {
			PAManagerCore.getInstance().showNoConnecionDialog(mainActivity);
		} else {
			Logger.print("Timber 2501 showFriendDetailInfosFromOtherScreen");
			openedFromOtherScreen = true;
			selectedFriendId = selectedUserName;
			selectedFriendCode = selectedUserCode;
			mainActivity.showProfile();
		}
	}

	/**
	 * Registers the opponent and photo with PAManagerCore, then starts a challenge with screen
	 * value 9 and type 2. When friendDetails is null, the opponent id is null and the name is the
	 * string "null".
	 */
	void challengeFromProfile() {
		PAManagerCore.getInstance().setOpponentPhoto((ImageView) profileView
				.findViewById(R.id.pa_image_profile_dash_board));
		if (friendDetails != null) {
			PAManagerCore.getInstance().setSelectItemOpponent(
					FriendDetailInfos.friendId,
					FriendDetailInfos.friendName,
					activity.getString(R.string.pa_text_pending_challenge), "0");
			PAManagerCore.getInstance().setOpponentPhotoURL(
					FriendDetailInfos.photoUrl);
		} else {
			PAManagerCore.getInstance().setSelectItemOpponent(
					null,
					"null",
					activity.getString(R.string.pa_text_pending_challenge), "0");
		}

		PAManagerCore.getInstance().setChallengeFromScreen(9);
		PAManagerCore.getInstance().setChallengeType(2);
		PAManagerCore.getInstance().startChallengeGame(activity);
	}

	/**
	 * Takes the opponent from the mutual-friends row at selectedMutualFriendPosition: getType
	 * fills the id slot, getCode the name slot, and the trimmed getValue the photo URL.
	 * QuickActionItemListener calls this only when that position is 0 or more.
	 */
	void challengeMutualFriend() {
		if (friendDetails != null) {
			PAManagerCore.getInstance().setSelectItemOpponent(
					((GameInfo) mutualFriendList
							.getItemAtPosition(selectedMutualFriendPosition))
							.getType(),
					((GameInfo) mutualFriendList
							.getItemAtPosition(selectedMutualFriendPosition))
							.getCode(),
					activity.getString(R.string.pa_text_pending_challenge), "0");
			PAManagerCore.getInstance()
					.setOpponentPhotoURL(((GameInfo) mutualFriendList
							.getItemAtPosition(selectedMutualFriendPosition))
							.getValue().trim());
		} else {
			PAManagerCore.getInstance().setSelectItemOpponent(
					null,
					"null",
					activity.getString(R.string.pa_text_pending_challenge), "0");
		}

		PAManagerCore.getInstance().setChallengeFromScreen(9);
		PAManagerCore.getInstance().setChallengeType(2);
		PAManagerCore.getInstance().startChallengeGame(activity);
	}

	/**
	 * Works like challengeMutualFriend but reads the friends-of-friends row at
	 * selectedFriendOfFriendPosition.
	 */
	void challengeFriendOfFriend() {
		if (friendDetails != null) {
			PAManagerCore.getInstance().setSelectItemOpponent(
					((GameInfo) friendOfFriendList
							.getItemAtPosition(selectedFriendOfFriendPosition))
							.getType(),
					((GameInfo) friendOfFriendList
							.getItemAtPosition(selectedFriendOfFriendPosition))
							.getCode(),
					activity.getString(R.string.pa_text_pending_challenge), "0");
			PAManagerCore.getInstance()
					.setOpponentPhotoURL(((GameInfo) friendOfFriendList
							.getItemAtPosition(selectedFriendOfFriendPosition))
							.getValue().trim());
		} else {
			PAManagerCore.getInstance().setSelectItemOpponent(
					null,
					"null",
					activity.getString(R.string.pa_text_pending_challenge), "0");
		}

		PAManagerCore.getInstance().setChallengeFromScreen(9);
		PAManagerCore.getInstance().setChallengeType(2);
		PAManagerCore.getInstance().startChallengeGame(activity);
	}

	/**
	 * Acts only once setupQuickActions has created the menu. It marks the row with the selected
	 * colour and shows the menu anchored on it, with zero offsets and animation style 5.
	 */
	void highlightQuickActionItem(View view) {
		if (activity.timerManager != null) {
			view.setBackgroundColor(activity.getResources().getColor(R.color.background_item_list_selected));
			activity.timerManager.setOffsets(0, 0, 0, 0);
			activity.timerManager.show(view);
			activity.timerManager.setAnimationStyle(5);
		}
	}

	/**
	 * Creates a new menu on the activity on every call. Dismissing it resets this row's highlight,
	 * and choosing an item goes to QuickActionItemListener. A failure is only logged.
	 */
	void setupQuickActions(View view) {
		try {
			activity.timerManager = new QuickActionMenu(activity, 0);
			activity.timerManager
					.setOnDismissListener(new QuickActionDismissListener(this, view));
			activity.timerManager
					.setOnActionItemClickListener(new QuickActionItemListener(this));
		} catch (Exception e) {
			Logger.print("Morgan - quickActionInit - ERROR:" + e);
		}
	}
}
