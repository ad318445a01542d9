/*
 * Shows the outcome of a finished challenge, for either of two result JSON formats. The
 * constructor without a listener reads a local result, where scores pass through
 * UrlEncoding.decryptAndEncode and the outcome comes from an int "gameresult". The constructor
 * that takes a listener reads a remote result, where scores are plain strings and the outcome
 * comes from a string "competetype". initialize builds the views and calls bindResult, which fills
 * them. Button clicks, the back key and dismissal then run one of three routes: send an add-friend
 * or re-challenge event to UIController, or call finishResult to decide where the app goes next.
 * AppLifecycle is disabled while the dialog is built and enabled again in onDismiss and onCancel.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.DetailFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeResultDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
		android.view.View.OnClickListener {

	private TextView titleText, userNameText, opponentNameText, userScoreText, opponentScoreText, userMinigameScoreText, opponentMinigameScoreText;
	private ImageView userPhoto, opponentPhoto, bmgImage;
	private ImageView winLeftIcon, winRightIcon;
	private RelativeLayout exitButton, bmgSection;
	private View addFriendButton;
	private LinearLayout shareButton, holderLayout;
	private AdSectionView bmgView;
	private CtaSection ctaView;
	/**
	 * The raw result is kept so the share button can rebuild the score totals when it is clicked.
	 */
	private JSONObject resultData;
	private View middleDivider, arrowView;
	/**
	 * Opponent IDs are read from different keys in each format; optString leaves them as "" when a
	 * key is missing.
	 */
	private String opponentAppUserNo, opponentUserNo;
	private ImageView shareImage;
	private TextView addFriendButtonText;

	/**
	 * Set only when the re-challenge button is clicked.
	 */
	boolean challengeClicked = false;
	boolean isRemoteResult = false;

	public ChallengeResultDialog(Context context, JSONObject data) {
		super(context);
		this.isRemoteResult = false;
		challengeClicked = false;
		initialize(context, data);
	}

	/**
	 * Remote result: scores are plain strings. The caller's listener, if non-null, runs after this
	 * dialog's own onDismiss.
	 */
	public ChallengeResultDialog(Context context, JSONObject data, DialogInterface.OnDismissListener onDismissListener) {
		super(context);
		this.isRemoteResult = true;
		challengeClicked = false;
		initialize(context, data);

		if (onDismissListener != null)
			setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					ChallengeResultDialog.this.onDismiss(dialog);
					onDismissListener.onDismiss(dialog);
				}
			});
	}

	/**
	 * Closes out a result shown through the exit, back or add-friend routes. It clears the pending
	 * flag, refreshes the CTA install status if a CTA section was added, and then takes exactly
	 * one branch: finish the main activity, send event 500 when the lifecycle status is 5, or send
	 * event 100. A remote result sends 100 only when the app is not in the foreground.
	 */
	private void finishResult() {
		AppLifecycle.resultDialogPending = false;

		if (ctaView != null)
			ctaView.refreshInstallStatus();

		if (AppLifecycle.finishAfterResult) {
			// The flag is reset before finalized is called, so the finish runs only once per
			// request.
			AppLifecycle.finishAfterResult = false;

			if (PAMainActivity.instance != null)
				PAMainActivity.instance.finalized(true);
		} else if (AppLifecycle.getStatus() == 5) {
			// The detail fragment's instance is cleared before event 500 is sent.
			DetailFragment.getInstance().clearInstance();
			UIController.getInstance().onStringList(500, null);
		} else {
			if (isRemoteResult) {
				if (!AppLifecycle.isInForeground()) {
					UIController.getInstance().onStringList(100, null);
				}
			} else {
				UIController.getInstance().onStringList(100, null);
			}
		}
	}

	private void initialize(Context context, JSONObject data) {
		// Stays disabled for the dialog's lifetime; onDismiss and onCancel re-enable it.
		AppLifecycle.setEnabled(false);
		// The remote constructor later replaces this listener with a wrapper that still calls
		// onDismiss first.
		setOnDismissListener(this);
		setCanceledOnTouchOutside(false);

		// Android requires window features to be requested before setContentView; the later call
		// would throw otherwise.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.pa_dialog_challenge_result_with_cta, null);
		setContentView(dialogView);

		// In orientation 1 the dialog is inset from the screen edges. If dpToPx(15) returns 45,
		// the margins are 45 on the left and right and 90 on the top and bottom.
		if (UIController.getOrientation() == 1) {
			FrameLayout.LayoutParams layoutParams = null;
			int padding = UIController.dpToPx(15);
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(padding, padding * 2, padding, padding * 2);
			dialogView.setLayoutParams(layoutParams);
			dialogView.requestLayout();
		}

		titleText = (TextView) findViewById(R.id.pa_dialog_challenge_result_txt_title);
		exitButton = (RelativeLayout) findViewById(R.id.pa_dialog_challenge_result_btn_exit);
		exitButton.setOnClickListener(this);
		shareButton = (LinearLayout) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		middleDivider = findViewById(R.id.pa_dialog_challenge_result_middle);
		holderLayout = (LinearLayout) findViewById(R.id.pa_dialog_challenge_result_lout_holder);
		userPhoto = (ImageView) findViewById(R.id.pa_dialog_challenge_result_img_user_photo);
		winLeftIcon = (ImageView) findViewById(R.id.pa_dialog_challenge_result_img_win_left);
		userNameText = (TextView) findViewById(R.id.pa_dialog_challenge_result_txt_user_name);
		userScoreText = (TextView) findViewById(R.id.pa_dialog_challenge_result_txt_user_score);
		userMinigameScoreText = (TextView) findViewById(R.id.pa_dialog_challenge_result_txt_user_minigame_score);
		opponentPhoto = (ImageView) findViewById(R.id.pa_dialog_challenge_result_img_opponent_photo);
		winRightIcon = (ImageView) findViewById(R.id.pa_dialog_challenge_result_img_win_right);
		opponentNameText = (TextView) findViewById(R.id.pa_dialog_challenge_result_txt_opponent_name);
		opponentScoreText = (TextView) findViewById(R.id.pa_dialog_challenge_result_txt_opponent_score);
		opponentMinigameScoreText = (TextView) findViewById(R.id.pa_dialog_challenge_result_txt_opponent_minigame_score);
		// bmgSection is looked up only in orientation 2 and stays null otherwise, so the hiding
		// code at the end of bindResult touches it only in that orientation.
		if (UIController.getOrientation() == 2)
			bmgSection = (RelativeLayout) findViewById(R.id.pa_dialog_challenge_result_lout_bmg_section);
		bmgImage = (ImageView) findViewById(R.id.pa_dialog_challenge_result_img_bmg);
		addFriendButton = findViewById(R.id.id_add_friend);
		addFriendButton.setOnClickListener(this);
		// Starts hidden; only a local win with "isfriend" equal to 0 shows it.
		addFriendButton.setVisibility(View.GONE);
		shareImage = (ImageView) findViewById(R.id.img_share);
		addFriendButtonText = (TextView) findViewById(R.id.shre_btn);
		findViewById(R.id.btn_challenge).setOnClickListener(this);
		arrowView = findViewById(R.id.pa_dialog_challenge_result_img_arrow);

		TextView chAgainText = (TextView) findViewById(R.id.ch_again);
		// A marquee scrolls only while its TextView is selected, so each marquee label is selected
		// here.
		chAgainText.setSelected(true);
		chAgainText.setEllipsize(TruncateAt.MARQUEE);
		chAgainText.setSingleLine(true);
		userNameText.setSelected(true);
		userNameText.setEllipsize(TruncateAt.MARQUEE);
		userNameText.setSingleLine(true);
		opponentNameText.setSelected(true);
		opponentNameText.setEllipsize(TruncateAt.MARQUEE);
		opponentNameText.setSingleLine(true);

		resultData = data;
		bindResult(data);

		((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(Notification.typeFromName("acceptchallenged"));
	}

	/**
	 * Fills the views from one of two formats chosen by isRemoteResult. In both, the displayed
	 * total is "pascore" plus "adscore", and "adscore" alone is shown as the minigame score. For
	 * example, "120" and "30" display 150 and 30. Integer.parseInt throws NumberFormatException if
	 * a score field is missing or not numeric. An unrecognised outcome leaves the title empty and
	 * the icon and button visibility as inflated.
	 */
	private void bindResult(JSONObject data) {

		// The arrow is shown again only when a CTA section is added below.
		arrowView.setVisibility(View.GONE);
		if (isRemoteResult) {
			// In the remote format the add-friend button is never shown, and the share button
			// appears only on a win.
			addFriendButton.setVisibility(View.GONE);
			String result = "";
			String resultType = data.optString("competetype");

			if (resultType.equalsIgnoreCase("1")) {
				result = getContext().getString(R.string.pa_text_win).toUpperCase();
				winLeftIcon.setVisibility(View.VISIBLE);
				winRightIcon.setVisibility(View.INVISIBLE);
				shareButton.setVisibility(View.VISIBLE);
				middleDivider.setVisibility(View.VISIBLE);
			}
			if (resultType.equalsIgnoreCase("2")) {
				result = getContext().getString(R.string.pa_text_lose).toUpperCase();
				winLeftIcon.setVisibility(View.INVISIBLE);
				winRightIcon.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.GONE);
				middleDivider.setVisibility(View.GONE);
			}
			if (resultType.equalsIgnoreCase("3")) {
				result = getContext().getString(R.string.pa_text_draw).toUpperCase();
				winLeftIcon.setVisibility(View.INVISIBLE);
				winRightIcon.setVisibility(View.INVISIBLE);
				shareButton.setVisibility(View.GONE);
				middleDivider.setVisibility(View.GONE);
			}

			titleText.setText(result);

			// In the remote format the player's photo and name come from UserAccount, while
			// "userimg" and "usernick" describe the opponent.
			ImageLoader.getInstance().displayImage(UserAccount.getInstance().getImageUrl(), userPhoto);
			userNameText.setText(UserAccount.getInstance().getNickname());
			userScoreText.setText(String.valueOf(Integer.parseInt(data.optString("pascore")) + Integer.parseInt(data.optString("adscore"))));
			userMinigameScoreText.setText(data.optString("adscore"));
			opponentScoreText.setText(String.valueOf(Integer.parseInt(data.optString("opponentpascore")) + Integer.parseInt(data.optString("opponentadscore"))));
			opponentMinigameScoreText.setText(data.optString("opponentadscore"));
			ImageLoader.getInstance().displayImage(data.optString("userimg"), opponentPhoto);
			opponentNameText.setText(data.optString("usernick"));

			opponentAppUserNo = data.optString("opponentappuserno");
			opponentUserNo = data.optString("opponentuserno");

		} else {
			String result = "";
			int gameResult = data.optInt("gameresult");

			// The outcome codes are 1 for win, 2 for lose and 3 for draw.
			if (gameResult == 1) {
				result = getContext().getString(R.string.pa_text_win).toUpperCase();
				winLeftIcon.setVisibility(View.VISIBLE);
				winRightIcon.setVisibility(View.INVISIBLE);
				shareButton.setVisibility(View.VISIBLE);
				middleDivider.setVisibility(View.VISIBLE);
				// A win offers the separate add-friend button only when "isfriend" is exactly 0.
				if (data.optInt("isfriend") == 0)
					addFriendButton.setVisibility(View.VISIBLE);
				else
					addFriendButton.setVisibility(View.GONE);
			} else if (gameResult == 2) {
				result = getContext().getString(R.string.pa_text_lose).toUpperCase();
				winLeftIcon.setVisibility(View.INVISIBLE);
				winRightIcon.setVisibility(View.VISIBLE);
				middleDivider.setVisibility(View.GONE);
				// On a loss the share button is repurposed as an add-friend button unless
				// "isfriend" is 1. Its label is swapped to the add-friend string, which is what
				// onClick later checks.
				if (data.optInt("isfriend") == 1)
					shareButton.setVisibility(View.GONE);
				else {
					shareButton.setVisibility(View.VISIBLE);
					addFriendButtonText.setText(R.string.pa_text_btn_add_friend);
					shareImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.common_menu_bt_friend));
				}
			} else if (gameResult == 3) {
				result = getContext().getString(R.string.pa_text_draw).toUpperCase();
				winLeftIcon.setVisibility(View.INVISIBLE);
				winRightIcon.setVisibility(View.INVISIBLE);
				// The share button is hidden first, then shown again as add-friend unless
				// "isfriend" is 1.
				shareButton.setVisibility(View.GONE);
				middleDivider.setVisibility(View.GONE);
				if (data.optInt("isfriend") == 1)
					shareButton.setVisibility(View.GONE);
				else {
					shareButton.setVisibility(View.VISIBLE);
					addFriendButtonText.setText(R.string.pa_text_btn_add_friend);
					shareImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.common_menu_bt_friend));
				}
			}
			opponentAppUserNo = data.optString("oppoappuserno");
			opponentUserNo = data.optString("oppouserno");

			titleText.setText(result);
			// In the local format "userimg" and "usernick" describe the player, and the opponent
			// comes from "opponentuserimg" and "opponentnick".
			ImageLoader.getInstance().displayImage(data.optString("userimg"), userPhoto);
			userNameText.setText(data.optString("usernick"));
			userScoreText.setText(String.valueOf(Integer.parseInt(UrlEncoding.decryptAndEncode(data.optString("pascore"))) + Integer.parseInt(UrlEncoding.decryptAndEncode(data.optString("adscore")))));
			userMinigameScoreText.setText(UrlEncoding.decryptAndEncode(data.optString("adscore")));
			opponentScoreText.setText(String.valueOf(Integer.parseInt(UrlEncoding.decryptAndEncode(data.optString("opponentpascore"))) + Integer.parseInt(UrlEncoding.decryptAndEncode(data.optString("opponentadscore")))));
			opponentMinigameScoreText.setText(UrlEncoding.decryptAndEncode(data.optString("opponentadscore")));
			ImageLoader.getInstance().displayImage(data.optString("opponentuserimg"), opponentPhoto);
			opponentNameText.setText(data.optString("opponentnick"));

			// An AdSectionView is added only when all four conditions hold and the orientation is
			// 2. When the conditions hold in any other orientation, neither section is added.
			if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1") && PlatformContext.getInstance().appnextApi != null && GameInfo.getInstance().isDebugFlag()) {
				if (UIController.getOrientation() == 2) {
					bmgView = new AdSectionView(getContext());
					holderLayout.addView(bmgView);
				}
			} else {
				// A CtaSection and its arrow are added only when "ctadata" is a non-empty JSON
				// array.
				if (data.has("ctadata")) {
					JSONArray ctaDataList = data.optJSONArray("ctadata");
					if (ctaDataList != null && ctaDataList.length() > 0) {
						ctaView = new CtaSection(getContext(), data);
						holderLayout.addView(ctaView);
						arrowView.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		// When the secret key is empty or "0", the minigame score UI is hidden. In orientation 2
		// the whole section is hidden; otherwise the score texts and the image are hidden
		// individually.
		if (TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) || (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("0"))) {
			if (UIController.getOrientation() == 2)
				bmgSection.setVisibility(View.GONE);
			else {
				userMinigameScoreText.setVisibility(View.GONE);
				bmgImage.setVisibility(View.GONE);
				opponentMinigameScoreText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancel only re-enables the lifecycle and does not call finishResult.
		AppLifecycle.setEnabled(true);
	}

	@Override
	public void onClick(View view) {
		// Sends the opponent's user number with "-1" under event 303, then closes the dialog
		// through finishResult.
		if (view.getId() == R.id.id_add_friend) {
			ArrayList<String> data = new ArrayList<String>();
			data.add(opponentUserNo);
			data.add("-1");
			UIController.getInstance().onStringList(303, data);
			dismiss();
			finishResult();
		} else if (view.getId() == R.id.pa_dialog_challenge_result_btn_exit) {
			dismiss();
			finishResult();
		} else if (view.getId() == R.id.btn_challenge) {
			// Re-challenging clears the pending flag directly instead of calling finishResult, so
			// none of finishResult's navigation runs. The opponent's app user number is sent under
			// event 801.
			challengeClicked = true;
			AppLifecycle.resultDialogPending = false;
			dismiss();
			ArrayList<String> data = new ArrayList<String>();
			data.add(opponentAppUserNo);
			UIController.getInstance().onStringList(801, data);
		} else if (view.getId() == R.id.btn_share) {
			if (isRemoteResult) {
				// In the remote format "usernick" holds the opponent's name, so both formats pass
				// the opponent's name to the share dialog.
				DialogUtils.showShareDialog(view, true, resultData.optString("competetype"),
						resultData.optString("usernick"),
						String.valueOf(Integer.parseInt(resultData.optString("pascore")) + Integer.parseInt(resultData.optString("adscore"))),
						String.valueOf(Integer.parseInt(resultData.optString("opponentpascore")) + Integer.parseInt(resultData.optString("opponentadscore"))));
			} else {
				// The button's current label decides its role. If bindResult swapped in the
				// add-friend string, the click follows the add-friend path; otherwise it opens the
				// share dialog.
				if (addFriendButtonText.getText().toString().equalsIgnoreCase(getContext().getString(R.string.pa_text_btn_add_friend))) {
					ArrayList<String> data = new ArrayList<String>();
					data.add(opponentUserNo);
					data.add("-1");
					UIController.getInstance().onStringList(303, data);
					dismiss();
					finishResult();
				} else {
					DialogUtils.showShareDialog(view, true, resultData.optString("gameresult"),
							resultData.optString("opponentnick"),
							String.valueOf(Integer.parseInt(UrlEncoding.decryptAndEncode(resultData.optString("pascore"))) + Integer.parseInt(UrlEncoding.decryptAndEncode(resultData.optString("adscore")))),
							String.valueOf(Integer.parseInt(UrlEncoding.decryptAndEncode(resultData.optString("opponentpascore"))) + Integer.parseInt(UrlEncoding.decryptAndEncode(resultData.optString("opponentadscore")))));
				}
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppLifecycle.setEnabled(true);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Dialog#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key is consumed after dismiss and finishResult, so the superclass's back
		// handling does not run. Other keys fall through to Dialog.
		case KeyEvent.KEYCODE_BACK: {
			dismiss();
			finishResult();
			return true;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

}
