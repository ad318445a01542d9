package com.priterio.leo.core.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.adapter.SelectOpponentAdapter;
import com.priterio.leo.core.data.CollectionData;
import com.priterio.leo.core.data.OpponentInfo;

/**
 * Opponent picker (screen 12): the player's friends in a grid. Opened from the dashboard, picking a
 * friend starts a challenge game against them. Opened after a played game, the grid starts with a
 * random-opponent entry and the pick decides who gets the score (through the sponsor game first,
 * when there are any).
 */
public class OpponentSelectView extends LinearLayout {

	final PAMainActivity mainActivity;
	CollectionData opponentInfo;
	SelectOpponentAdapter adapter;
	GridView gridView;
	int selectedIndex = -1;
	boolean showRandom;
	final FetchTask fetchTask = new FetchTask();
	private boolean playedGame;

	public OpponentSelectView(PAMainActivity activity, boolean playedGame) {
		super(activity);
		mainActivity = activity;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.pa_select_opponent_friends, null);
		addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		gridView = (GridView) contentView.findViewById(R.id.pa_select_opponent_friend_gridview);
		adapter = new SelectOpponentAdapter(activity, R.layout.pa_select_opponent_friends_row_item, new java.util.ArrayList());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OpponentItemClickListener2(this));
		gridView.setOnTouchListener(new OpponentGridTouchListener(this));
		setPlayedGame(playedGame);
		reload();
	}

	/** After a played game the pick sends the score, and a random opponent is offered first. */
	public void setPlayedGame(boolean playedGame) {
		this.playedGame = playedGame;
		showRandom = playedGame;
	}

	/** Without the slide menu (after a played game) the title bar hides its menu button. */
	public boolean isSearchMode() {
		return playedGame;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void reload() {
		selectedIndex = -1;
		fetchTask.startFetch();
	}

	public void release() {
		adapter.clearImageCache();
		adapter.clear();
		opponentInfo = null;
	}

	void showLoadError() {
		PAManagerCore.getInstance().mainHandler.post(new ErrorDialogRunnable(this));
	}

	void showNoOpponents() {
		PAManagerCore.getInstance().mainHandler.post(new RandomOpponentDialogRunnable(this));
	}

	void showNoRandomOpponents() {
		showNoOpponents();
	}

	/** The picked entry: the random one (first, when offered) or a friend. */
	void enableSelection() {
		if (showRandom && selectedIndex == 0) {
			startRandomMatch();
			return;
		}
		OpponentInfo opponent = opponentInfo.userList.get(selectedIndex);
		PAManagerCore.getInstance().setSelectItemOpponent(opponent.getUserId(), opponent.getNickname(),
				mainActivity.getString(R.string.pa_text_pending_challenge), "1");
		PAManagerCore.getInstance().setOpponentPhotoURL(opponent.getPhotoUrl().trim());
		PAManagerCore.getInstance().setChallengeType(2);
		play();
	}

	void startRandomMatch() {
		PAManagerCore.getInstance().setOpponentPhoto(null);
		PAManagerCore.getInstance().setOpponentPhotoURL("");
		PAManagerCore.getInstance().setSelectItemOpponent(null, mainActivity.getString(R.string.pa_text_random_opponent),
				mainActivity.getString(R.string.pa_text_pending_challenge), "0");
		PAManagerCore.getInstance().setChallengeType(1);
		play();
	}

	/**
	 * Before a game, leaves for it. After one, plays the sponsor game first when there is one (the
	 * chooser when there are several), else sends the score.
	 */
	private void play() {
		if (!playedGame) {
			PAManagerCore.getInstance().setChallengeFromScreen(12);
			PAManagerCore.getInstance().startChallengeGame(mainActivity);
		} else if (mainActivity.getAdverGameCount() == 1) {
			PAManagerCore.getInstance().mainHandler.post(new ReloadRunnable(this));
		} else if (mainActivity.getAdverGameCount() > 1) {
			PAManagerCore.getInstance().mainHandler.post(new OpponentRefreshRunnable(this));
		} else {
			PAManagerCore.getInstance().setChallengeMessageResult(mainActivity.getString(R.string.pa_text_title_challenge_result));
			PAManagerCore.getInstance().challengeSubmitGameScore(mainActivity, PAManagerCore.getInstance().getPaScore(),
					PAManagerCore.getInstance().getAdScore());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (playedGame)
				mainActivity.exitToGame();
			else
				mainActivity.backScreen(mainActivity.popScreen());
		}
		return true;
	}

	/** Loads the friends on a worker thread; LoadOpponentsRunnable fills the grid on the UI thread. */
	class FetchTask implements Runnable {
		void startFetch() {
			if (!PAManagerCore.getInstance().sessionManager.isConnected()) {
				PAManagerCore.getInstance().showNoConnecionDialog(mainActivity);
				return;
			}
			PAManagerCore.getInstance().progressDialogShow(mainActivity, "");
			new Thread(this, "getListOpponentFriend").start();
		}

		public void run() {
			try {
				opponentInfo = PocketArenaApi.getFriendList2(PAManagerCore.getInstance().accountData.getUserId(),
						PAManagerCore.getInstance().accountData.getAccessToken());
			} catch (Exception e) {
				opponentInfo = null;
				BugSenseHandler.sendException(e);
			}
			PAManagerCore.getInstance().mainHandler.post(new LoadOpponentsRunnable(OpponentSelectView.this));
		}
	}
}
