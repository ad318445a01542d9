/*
 * Shows the player's achievement levels, award scores and win progress. The constructor inflates
 * the layout once and creates the listeners and load task. rebuildView must run before any view
 * field is used, because it attaches the content, looks up each child view and then starts a load.
 * A load starts only when the session is connected: it shows a progress dialog and runs loadTask
 * on a new thread. Otherwise a no-connection dialog appears. The static achievements field is
 * cleared by every constructor call and read through getAchievements. The Back key pops the
 * activity's screen stack.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.AccountInfo;

public class AchievementsView extends LinearLayout {
	PAMainActivity activity;
	private RelativeLayout nextArrow;
	private ImageButton[] levelButtons;
	ImageView[] levelImages;
	TextView[] awardScoreTexts;
	 TextView levelText;
	 ImageView winsIcon;
	 TextView winsScoreText;
	 TextView needWinsText;
	 ProgressBar levelProgress;
	View contentView;
	LinearLayout.LayoutParams contentParams;
	int selectedIndex;
	int pageIndex;
	private HorizontalScrollView scrollView;
	private Runnable loadTask;
	private View.OnTouchListener touchListener;
	private OnClickListener clickListener;
	public static boolean pendingRefresh;
	/**
	 * Shared by all instances and reset to null by each constructor call, so getAchievements
	 * returns null until it is assigned again.
	 */
	static AccountInfo achievements;
	public static boolean achievementsVisible;

	public static AccountInfo getAchievements() {
		return achievements;
	}

	public AchievementsView(Context context) {
		super(context);
		// Built once per view and reused, so one click listener serves the arrow and all three
		// level buttons and has to tell them apart by the clicked view.
		this.loadTask = new LoadAchievementsTask(this);
		this.touchListener = new DisallowInterceptTouch(this);
		this.clickListener = new NextArrowClickListener(this);
		
		activity = (PAMainActivity)context;
		achievements = null;
		this.levelButtons = new ImageButton[3];
		// The char literal '\n' converts to 10, so this array has ten slots, filled at indices 0
		// through 9 in bindViews.
		this.levelImages = new ImageView['\n'];
		this.awardScoreTexts = new TextView[3];
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		// Inflated without a parent, so none of its children can be found from this view until
		// rebuildView adds it.
		this.contentView = inflater.inflate(R.layout.pa_achievements, null);
		// -1 is MATCH_PARENT for width and height, so the content fills this view.
		this.contentParams = new LinearLayout.LayoutParams(-1, -1);
	}

	/**
	 * Every lookup searches this view's children, so contentView must already be attached; called
	 * earlier, each lookup returns null and the first setter throws NullPointerException.
	 */
	private void bindViews() {
		 TextView[] texts;
		this.scrollView = ((HorizontalScrollView)findViewById(R.id.pa_achievement_horizontalScrollView));
		this.scrollView.setOnTouchListener(this.touchListener);
		
		this.nextArrow = ((RelativeLayout)findViewById(R.id.pa_achievement_btn_next_arrow));
		this.nextArrow.setOnClickListener(this.clickListener);
		
		this.levelButtons[0] = ((ImageButton)findViewById(R.id.pa_achievement_btn_1));
		this.levelButtons[1] = ((ImageButton)findViewById(R.id.pa_achievement_btn_2));
		this.levelButtons[2] = ((ImageButton)findViewById(R.id.pa_achievement_btn_3));
		ImageButton[] arrayOfImageButton;
		int j = (arrayOfImageButton = this.levelButtons).length;
		for (int i = 0; i < j; i++) {
			ImageButton button = arrayOfImageButton[i];
			button.setOnClickListener(this.clickListener);
		}
		this.levelImages[0] = ((ImageView)findViewById(R.id.pa_achievements_img_level_1));
		this.levelImages[1] = ((ImageView)findViewById(R.id.pa_achievements_img_level_2));
		this.levelImages[2] = ((ImageView)findViewById(R.id.pa_achievements_img_level_3));
		this.levelImages[3] = ((ImageView)findViewById(R.id.pa_achievements_img_level_4));
		this.levelImages[4] = ((ImageView)findViewById(R.id.pa_achievements_img_level_5));
		this.levelImages[5] = ((ImageView)findViewById(R.id.pa_achievements_img_level_6));
		this.levelImages[6] = ((ImageView)findViewById(R.id.pa_achievements_img_level_7));
		this.levelImages[7] = ((ImageView)findViewById(R.id.pa_achievements_img_level_8));
		this.levelImages[8] = ((ImageView)findViewById(R.id.pa_achievements_img_level_9));
		// '\t' is 9, the last of the ten slots.
		this.levelImages['\t'] = ((ImageView)findViewById(R.id.pa_achievements_img_level_10));
		

		this.awardScoreTexts[0] = ((TextView)findViewById(R.id.pa_achievements_txt_award_score_gold));
		this.awardScoreTexts[1] = ((TextView)findViewById(R.id.pa_achievements_txt_award_score_silver));
		this.awardScoreTexts[2] = ((TextView)findViewById(R.id.pa_achievements_txt_award_score_bronze));
		// The award texts, level text and win texts are blanked so values from an earlier load do
		// not show while the new load runs.
		int k = (texts = this.awardScoreTexts).length;
		for (j = 0; j < k; j++) {
			TextView t = texts[j];
			t.setText("");
		}
		this.levelText = ((TextView)findViewById(R.id.pa_achievements_txt_your_level));
		this.levelText.setText("");
		this.winsIcon = ((ImageView)findViewById(R.id.pa_achievement_img_your_wins));
		
		this.winsScoreText = ((TextView)findViewById(R.id.pa_achievement_txt_your_wins_score));
		this.winsScoreText.setText("");
		
		this.needWinsText = ((TextView)findViewById(R.id.pa_achievement_txt_need_wins));
		this.needWinsText.setText("");
		
		this.levelProgress = ((ProgressBar)findViewById(R.id.pa_achievements_level_progressbar));
	}

	/**
	 * The order matters. removeAllViews detaches contentView so adding it again does not throw for
	 * a view that already has a parent. bindViews needs the content attached. The reload comes
	 * last so the views exist when results arrive.
	 */
	public void rebuildView() {
		removeAllViews();
		addView(this.contentView, this.contentParams);
		bindViews();
		reloadAchievements();
	}

	public void loadAchievements(Context context) {
		// The progress dialog is shown before the thread starts, so it covers the whole request.
		if (PAManagerCore.getInstance().sessionManager.isConnected()) {
			PAManagerCore.getInstance().progressDialogShow(activity, "");
			new Thread(null, this.loadTask, "getAchievements").start();
		} else {
			// Uses the context argument here, while the progress dialog above always uses
			// activity.
			PAManagerCore.getInstance().showNoConnecionDialog(context);
		}
	}

	public void reloadAchievements() {
		loadAchievements(activity);
	}

	public void reset() {}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// popScreen's result is passed straight to backScreen, so the popped screen decides
			// where Back goes.
			this.activity.backScreen(this.activity.popScreen());
			break;
		}

		return true;
	}
	
	static {
		// pendingRefresh starts false and achievementsVisible starts true before any instance
		// exists.
		pendingRefresh = false;
		achievementsVisible = true;
	}
}
