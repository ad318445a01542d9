/*
 * Shows the end-of-challenge result dialog. The constructor inflates pa_challenge_result, and
 * setupViews binds its buttons and text views, then calls updateViews. updateViews reads the
 * shared PAManagerCore singleton to choose which buttons and panels show, fill in the scores,
 * message and next-opponent row, and record the outcome. setupViews must run before refreshResult,
 * because updateViews dereferences the fields that setupViews assigns. Every click, and the BACK
 * key, first reports the outcome and reloads dashboard data. It then closes the dialog and
 * navigates, starts a new challenge game, starts a background friend request, or builds a share
 * message that is posted to the main handler.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Uses setContentView, dismiss, activity, imageLoader, leftScore, setData and bindViews without
 * declaring them, so they come from the superclass. This class is also the click listener for all
 * its own buttons, and onClick tells them apart by comparing the view's identity with the stored
 * fields.
 */
public class ChallengeResultDialog extends ChallengeResultScoreDialog implements View.OnClickListener {
    /**
     * View dialog for challenge result screen
     */
    private View resultView;

    private Button backButton;
    /**
     * Left package-visible, unlike the other buttons, so other classes in this package can reach
     * it directly.
     */
    Button addFriendButton;
    private Button playAgainButton, acceptButton;

    private TextView messageText;
    private TextView opponentNickname;
    private ImageView opponentPhoto;

    /**
     * Both panels are shown or hidden only in updateViews, depending on the challenge type, the
     * end message and the next-compete flag.
     */
    private LinearLayout facebookLayout, nextCompeteLayout;
    private Button facebookButton, twitterButton, googlePlusButton;


    /**
     * Layout list
     */
    private RelativeLayout rootLayout;
    /**
     * Created in setupViews only when resultView is wrapped in rootLayout; it stays null in the
     * landscape branch for API level 10 and below.
     */
    private RelativeLayout.LayoutParams relativeLayoutParams;

    /**
     * Built once in the constructor as full width and content height. It is used both when
     * resultView is added to rootLayout and when resultView is set directly as the content.
     */
    private LinearLayout.LayoutParams resultLayoutParams;
    /**
     * Static, so the Facebook-posted state is shared by every instance and outlives a single
     * dialog. setFacebookPosted lets other classes set it, and each updateViews clears it.
     */
    private static boolean facebookPosted = false;
    public static void setFacebookPosted(boolean fbPost) {
        facebookPosted = fbPost;
    }
    /**
     * Per-instance share flags; while one is true, its share button shows an already-posted notice
     * instead of sharing. These fields are private, and within this class only twitterPosted is
     * ever assigned, when updateViews sets it to false.
     */
    private boolean twitterPosted = false;
    private boolean googlePlusPosted = false;

    /**
     * Only inflates the layout and creates the wrapper; no child views are looked up here, so
     * setupViews must follow before refreshResult is called.
     */
    public ChallengeResultDialog(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootLayout = new RelativeLayout(context);
        resultView = layoutInflater.inflate(R.layout.pa_challenge_result, null);
        resultLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rebuilds the visible state from PAManagerCore on each call. It resets the share flags and
     * falls back to showing only Back, then opens panels by challenge type, fills in the data and
     * records the outcome.
     */
    private void updateViews() {
        facebookPosted = false;
        twitterPosted = false;
        backButton.setVisibility(View.VISIBLE);
        addFriendButton.setVisibility(View.GONE);
        playAgainButton.setVisibility(View.GONE);
        nextCompeteLayout.setVisibility(View.GONE);
        // Type 3: once the end message is no longer PENDING, the share panel replaces Back, and
        // the next-compete row appears when getIsNextCompete returns "1" (compared ignoring case).
        if (PAManagerCore.getInstance().getChallengeType() == 3) {
            // PENDING is matched after trimming and ignoring case, so " pending " also hides the
            // panel; a null end message throws NullPointerException at trim.
            if (PAManagerCore.getInstance().getGameEndMessage().trim().equalsIgnoreCase("PENDING")) {
                facebookLayout.setVisibility(View.GONE);
            } else {
                facebookLayout.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                if (PAManagerCore.getInstance().getIsNextCompete().equalsIgnoreCase("1")) {
                    nextCompeteLayout.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Type 1: a finished result shows the share panel, and if the opponent is not already
            // a friend, Add Friend replaces Back. Any other type shows only Back.
            if (PAManagerCore.getInstance().getChallengeType() == 1) {
                if (PAManagerCore.getInstance().getGameEndMessage().trim().equalsIgnoreCase("PENDING")) {
                    facebookLayout.setVisibility(View.GONE);
                } else {
                    facebookLayout.setVisibility(View.VISIBLE);
                    if (PAManagerCore.getInstance().isOpponentIsFriend() == false) {
                        addFriendButton.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.GONE);
                    }
                }

            } else {
                // other challenge type
                facebookLayout.setVisibility(View.GONE);
            }

        }

        // setData is inherited and runs before the score and message below are set.
        setData();

        // The player's own score is the sum of the PA and ad scores; for example, 120 and 30 show
        // "150". The empty-string prefix turns the int into text.
        leftScore.setText("" + (PAManagerCore.getInstance().getPaScore() + PAManagerCore
                .getInstance().getAdScore()));
        // Must be set before reportChallengeOutcome runs, because that method reads the result
        // letter back from this view rather than from PAManagerCore.
        messageText.setText(PAManagerCore.getInstance()
                .getChallengeMessageResult());

        // report challenge match report (read from the message just set)
        reportChallengeOutcome();

        // A non-empty URL loads the next opponent's photo with a placeholder and stretches it to
        // fill the view; a null or empty URL falls back to the no-photo drawable.
        if (PAManagerCore.getInstance().getNextUserURL() != null
                && PAManagerCore.getInstance().getNextUserURL().length() > 0) {
            // The URL is stored as the view's tag before the image load starts.
            opponentPhoto.setTag(PAManagerCore.getInstance().getNextUserURL());
            imageLoader.displayImageWithPlaceholder(PAManagerCore.getInstance().getNextUserURL(),
                    opponentPhoto, false);
            opponentPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            opponentPhoto.setBackgroundResource(R.drawable.pa_no_photo_user);
        }

        opponentNickname.setText(PAManagerCore.getInstance().getNextUserNickName());
    }

    /**
     * One runnable instance, holding this dialog as its dialog field, is shared by every
     * add-friend thread.
     */
    private Runnable addFriendRunnable = new FetchChallengeRunnable(this);

    /**
     * Runs the friend request off the main thread. Nothing stops repeated taps from starting
     * several threads that run the same runnable at once.
     */
    final void addFriendFromChallenge() {
        Thread addFriendThread = new Thread(null, addFriendRunnable,
                "addFriendFromChallengeResultThread");
        addFriendThread.start();
    }

    /**
     * Looks up every view, binds the score content through bindViews and makes this the click
     * listener for each button. It then fills in the state with updateViews, and only after that
     * installs the content view.
     */
    public void setupViews() {
        messageText = (TextView) resultView
                .findViewById(R.id.pa_challengegameresultlayout_txt_meassage_challenge);

        // create content
        bindViews(resultView);

        // create buttons
        backButton = (Button) resultView.findViewById(R.id.pa_game_result_layout_btn_back);
        backButton.setOnClickListener(this);

        addFriendButton = (Button) resultView
                .findViewById(R.id.pa_game_result_layout_btn_add_friend);
        addFriendButton.setOnClickListener(this);

        playAgainButton = (Button) resultView
                .findViewById(R.id.pa_game_result_layout_btn_play_again);
        playAgainButton.setOnClickListener(this);

        acceptButton = (Button) resultView.findViewById(R.id.pa_challengegameresultlayout_body_bottom_next_btn_accept);
        acceptButton.setOnClickListener(this);

        // for next player
        opponentNickname = (TextView) resultView.findViewById(R.id.pa_challengegameresultlayout_body_bottom_next_txt_user_nickname);
        opponentPhoto = (ImageView) resultView.findViewById(R.id.pa_challengegameresultlayout_body_bottom_next_img_userphoto);
        facebookLayout = (LinearLayout) resultView.findViewById(R.id.pa_challengegameresultlayout_body_bottom_facebook);

        nextCompeteLayout = (LinearLayout) resultView
                .findViewById(R.id.pa_challengegameresultlayout_body_bottom_next_compete);

        // for facebook
        facebookButton = (Button) resultView.findViewById(R.id.pa_connect_facebook_twitter_layout_button_signup_facebook);
        facebookButton.setOnClickListener(this);

        googlePlusButton = (Button) resultView.findViewById(R.id.pa_connect_facebook_twitter_layout_bottom_button_signup_googleplus);
        googlePlusButton.setOnClickListener(this);

        twitterButton = (Button) resultView.findViewById(R.id.pa_connect_facebook_twitter_layout_bottom_button_signup_twitter);
        twitterButton.setOnClickListener(this);

        // Called before setContentView, so the dialog already has the right panels and data when
        // it is first displayed.
        updateViews();

        // On API level 10 and below in landscape, resultView becomes the content directly and
        // rootLayout is dropped; every other case wraps it in rootLayout. A second call would try
        // to add resultView to a parent again, which Android rejects with an exception.
        if (Build.VERSION.SDK_INT <= 10) {
            if (PAMainActivity.landscape) {
                rootLayout = null;
                setContentView(resultView, resultLayoutParams);
                Logger.info("Robin",
                        "setContentView Dialog Challenge Result - API <= 10 & LandScape mode");
            } else {
                relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                rootLayout.addView(resultView, resultLayoutParams);
                setContentView(rootLayout, relativeLayoutParams);
                Logger.info("Robin", "setContentView Dialog Challenge Result");
            }
        } else {
            relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            rootLayout.addView(resultView, resultLayoutParams);
            setContentView(rootLayout, relativeLayoutParams);
            Logger.info("Robin", "setContentView Dialog Challenge Result");
        }
    }

    /**
     * Re-reads PAManagerCore into the existing views; because updateViews calls
     * reportChallengeOutcome, each refresh also records the outcome again.
     */
    public void refreshResult() {
        updateViews();
    }

    /**
     * Empty: hiding the result does nothing in this class.
     */
    public void onResultHidden() {

    }

    /**
     * When dialogView exists, records action 1 for a win letter and action 2 for anything else. It
     * runs from updateViews, from every click and from BACK, so one dialog can record the outcome
     * several times.
     */
    public void reportChallengeOutcome() {
        if (PAManagerCore.getInstance().dialogView != null) {
            // Takes the fifth character of the trimmed message; for example, a text starting "You
            // win" gives "w". A trimmed message shorter than five characters throws
            // StringIndexOutOfBoundsException.
            String checkResult = messageText.getText().toString().trim().substring(4, 5);

            if (checkResult.equalsIgnoreCase("w")) {
                PAManagerCore.getInstance().dialogView.recordAction(1);
            } else {
                // A loss and every other letter, including a draw, record the same action 2.
                if (checkResult.equalsIgnoreCase("l")) {
                    PAManagerCore.getInstance().dialogView.recordAction(2);
                } else {
                    PAManagerCore.getInstance().dialogView.recordAction(2);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Runs for every button, including Add Friend and the share buttons, before the dashboard
        // data is reloaded.
        reportChallengeOutcome();

        // Reloads dialogView's dashboardData on every click, after the outcome has been recorded.
        if (PAManagerCore.getInstance().dialogView != null) {
            PAManagerCore.getInstance().dialogView.dashboardData = PAManagerCore
                    .getInstance().dialogView.loadDashboardData();
        }

        // if screen display facebook button
        if (view == backButton) {
            // Releases the advergame before closing: it drops its web view reference, removes its
            // child views and clears the activity's field. If any of that throws, the field is
            // still set to null.
            try {
                if (activity.adverGame != null) {
                    activity.adverGame.webView = null;
                    activity.adverGame.removeAllViews();
                    activity.adverGame = null;
                }
            } catch (Exception e) {
                activity.adverGame = null;
            }
            dismiss();
            // show dashboard
            Logger.print("Nathan - PAChallengeResult - Ok Click - getChallengeFromScreen()="
                    + PAManagerCore.getInstance().getChallengeFromScreen());
            // showDashboard runs before resetChallenge, while the challenge state is still in
            // place.
            activity.showDashboard();
            PAManagerCore.getInstance().resetChallenge();
        } else if (view == playAgainButton) {
            // Same advergame release as for Back, done before the dialog is dismissed.
            try {
                if (activity.adverGame != null) {
                    activity.adverGame.webView = null;
                    activity.adverGame.removeAllViews();
                    activity.adverGame = null;
                }
            } catch (Exception e) {
                activity.adverGame = null;
            }
            dismiss();
            // show pending challenge screen
            PAManagerCore.getInstance().setOpponentPAScore(
                    activity.getString(R.string.pa_text_pending_challenge));
            PAManagerCore.getInstance().setChallengeType(2);
            PAManagerCore.getInstance().setChallengeFromScreen(-1);
            PAManagerCore.getInstance().startChallengeGame(activity);
        } else if (view == addFriendButton) {
            // add fiend from challenge
            addFriendFromChallenge();
        } else if (view == acceptButton) {
            // Accept releases the advergame, closes the dialog and starts a type-3 challenge. The
            // next user's id, nickname and trimmed photo URL, read from getPAManager, become the
            // opponent.
            try {
                if (activity.adverGame != null) {
                    activity.adverGame.webView = null;
                    activity.adverGame.removeAllViews();
                    activity.adverGame = null;
                }
            } catch (Exception e) {
                activity.adverGame = null;
            }
            dismiss();
            PAManagerCore.getInstance().setChallengeId(
                    PAManagerCore.getPAManager().getNextUserID());
            PAManagerCore.getInstance().setOpponentName(
                    PAManagerCore.getPAManager().getNextUserNickName());
            PAManagerCore.getInstance().setOpponentPhotoURL(PAManagerCore
                    .getPAManager().getNextUserURL().trim());
            // Both sides' PA and ad scores are zeroed and the ad id is set to "0" before the new
            // game starts.
            PAManagerCore.getInstance().setOpponentPAScore("0");
            PAManagerCore.getInstance().setOpponentAdScore("0");
            PAManagerCore.getInstance().setPaScore(0);
            PAManagerCore.getInstance().setAdScore(0);
            PAManagerCore.getInstance().setAdID("0");
            PAManagerCore.getInstance().setChallengeType(3);

            PAManagerCore.getInstance().startChallengeGame(activity);
        } else if (view == facebookButton) {
            // Facebook share: unless a post has already been made, builds a message from the
            // result letter and posts it to the main handler as a ToastMessageTask; otherwise
            // shows an already-posted notice.
            if (facebookPosted == false) {
                String checkResult = messageText.getText().toString().trim().substring(4, 5);
                // Formats the date as the day number without padding plus the English short month
                // name, so the text does not depend on the device locale.
                DateFormat df = new SimpleDateFormat("d MMM",
                        new DateFormatSymbols(Locale.ENGLISH));
                java.util.Date date = new java.util.Date();

                String message = "";
                String m_date = df.format(date);
                // Each result letter picks its own template, filled with the opponent's name, the
                // date, the player's total (PA plus ad) and the opponent's total. For example, 120
                // + 30 against "90" + "10" gives 150 and 100.
                if (checkResult.equalsIgnoreCase("w")) {
                    message = String.format(activity.getString(R.string.pa_text_challenge_youwin_publish),
                            PAManagerCore.getInstance().getOpponentName(), m_date,
                            String.valueOf(PAManagerCore.getInstance().getPaScore() + PAManagerCore.getInstance().getAdScore()),
                            String.valueOf(Integer.parseInt(PAManagerCore.getInstance().getOpponentPAScore()) + Integer.parseInt(PAManagerCore.getInstance().getOpponentAdScore())));
                } else {
                    if (checkResult.equalsIgnoreCase("l")) {
                        message = String.format(activity.getString(R.string.pa_text_challenge_youlost_publish),
                                PAManagerCore.getInstance().getOpponentName(), m_date,
                                String.valueOf(PAManagerCore.getInstance().getPaScore() + PAManagerCore.getInstance().getAdScore()),
                                String.valueOf(Integer.parseInt(PAManagerCore.getInstance().getOpponentPAScore()) + Integer.parseInt(PAManagerCore.getInstance().getOpponentAdScore())));
                    } else {
                        // A letter other than w, l or d leaves the message empty, and the empty
                        // message is still posted.
                        if (checkResult.equalsIgnoreCase("d")) {
                            message = String.format(activity.getString(R.string.pa_text_challenge_youdraw_publish),
                                    PAManagerCore.getInstance().getOpponentName(), m_date,
                                    String.valueOf(PAManagerCore.getInstance().getPaScore() + PAManagerCore.getInstance().getAdScore()),
                                    String.valueOf(Integer.parseInt(PAManagerCore.getInstance().getOpponentPAScore()) + Integer.parseInt(PAManagerCore.getInstance().getOpponentAdScore())));
                        }
                    }
                }

                PAManagerCore.getInstance().mainHandler
                        .post(new ToastMessageTask(this, message));
            } else {
                PAManagerCore
                        .getInstance()
                        .sessionManager
                        .showNotice(
                                activity,
                                activity.getString(R.string.pa_msg_notice),
                                activity.getString(R.string.pa_text_already_posted_fb));
            }
        } else if (view == twitterButton) {
            // Twitter share works the same way as Facebook but posts a MessageDialogTask. Both
            // opponent score strings must parse as integers, or parseInt throws
            // NumberFormatException.
            if (twitterPosted == false) {
                String checkResult = messageText.getText().toString()
                        .trim().substring(4, 5);
                DateFormat df = new SimpleDateFormat("d MMM",
                        new DateFormatSymbols(Locale.ENGLISH));
                java.util.Date date = new java.util.Date();

                String message = "";
                String m_date = df.format(date);
                if (checkResult.equalsIgnoreCase("w")) {
                    message = String
                            .format(activity.getString(R.string.pa_text_challenge_youwin_publish),
                                    PAManagerCore
                                    .getInstance()
                                    .getOpponentName(),
                                    m_date,
                                    String.valueOf(PAManagerCore
                                            .getInstance()
                                            .getPaScore() +
                                            PAManagerCore
                                            .getInstance()
                                            .getAdScore()),
                                    String.valueOf(Integer.parseInt(PAManagerCore
                                            .getInstance()
                                            .getOpponentPAScore()) +
                                            Integer.parseInt(PAManagerCore
                                                    .getInstance()
                                                    .getOpponentAdScore())));
                } else {
                    if (checkResult.equalsIgnoreCase("l")) {
                        message = String
                                .format(activity.getString(R.string.pa_text_challenge_youlost_publish),
                                        PAManagerCore
                                        .getInstance()
                                        .getOpponentName(),
                                        m_date,
                                        String.valueOf(PAManagerCore
                                                .getInstance()
                                                .getPaScore() +
                                                PAManagerCore
                                                .getInstance()
                                                .getAdScore()),
                                        String.valueOf(Integer
                                                .parseInt(PAManagerCore
                                                        .getInstance()
                                                        .getOpponentPAScore()) +
                                                Integer.parseInt(PAManagerCore
                                                        .getInstance()
                                                        .getOpponentAdScore())));
                    } else {
                        if (checkResult.equalsIgnoreCase("d")) {
                            message = String
                                    .format(activity.getString(R.string.pa_text_challenge_youdraw_publish),
                                            PAManagerCore
                                            .getInstance()
                                            .getOpponentName(),
                                            m_date,
                                            String.valueOf(PAManagerCore
                                                    .getInstance()
                                                    .getPaScore() +
                                                    PAManagerCore
                                                    .getInstance()
                                                    .getAdScore()),
                                            String.valueOf(Integer
                                                    .parseInt(PAManagerCore
                                                            .getInstance()
                                                            .getOpponentPAScore()) +
                                                    Integer.parseInt(PAManagerCore
                                                            .getInstance()
                                                            .getOpponentAdScore())));
                        }
                    }
                }

                PAManagerCore.getInstance().mainHandler
                        .post(new MessageDialogTask(this, message));
            } else {
                PAManagerCore
                        .getInstance()
                        .sessionManager
                        .showNotice(
                                activity,
                                activity.getString(R.string.pa_msg_notice),
                                activity.getString(R.string.pa_text_already_posted_tw));
            }
        } else if (view == googlePlusButton){
            // Google+ share builds the same message and hands it to PublishMessageRunnable on the
            // main handler.
            if (googlePlusPosted == false) {
                String checkResult = messageText.getText().toString()
                        .trim().substring(4, 5);
                DateFormat df = new SimpleDateFormat("d MMM",
                        new DateFormatSymbols(Locale.ENGLISH));
                java.util.Date date = new java.util.Date();
                String message = "";
                String m_date = df.format(date);
                if (checkResult.equalsIgnoreCase("w")) {
                    message = String
                            .format(activity.getString(R.string.pa_text_challenge_youwin_publish),
                                    PAManagerCore
                                    .getInstance()
                                    .getOpponentName(),
                                    m_date,
                                    String.valueOf(PAManagerCore
                                            .getInstance()
                                            .getPaScore() +
                                            PAManagerCore
                                            .getInstance()
                                            .getAdScore()),
                                    String.valueOf(Integer.parseInt(PAManagerCore
                                            .getInstance()
                                            .getOpponentPAScore()) +
                                            Integer.parseInt(PAManagerCore
                                                    .getInstance()
                                                    .getOpponentAdScore())));
                } else {
                    if (checkResult.equalsIgnoreCase("l")) {
                        message = String
                                .format(activity.getString(R.string.pa_text_challenge_youlost_publish),
                                        PAManagerCore
                                        .getInstance()
                                        .getOpponentName(),
                                        m_date,
                                        String.valueOf(PAManagerCore
                                                .getInstance()
                                                .getPaScore() +
                                                PAManagerCore
                                                .getInstance()
                                                .getAdScore()),
                                        String.valueOf(Integer
                                                .parseInt(PAManagerCore
                                                        .getInstance()
                                                        .getOpponentPAScore()) +
                                                Integer.parseInt(PAManagerCore
                                                        .getInstance()
                                                        .getOpponentAdScore())));
                    } else {
                        if (checkResult.equalsIgnoreCase("d")) {
                            message = String
                                    .format(activity.getString(R.string.pa_text_challenge_youdraw_publish),
                                            PAManagerCore
                                            .getInstance()
                                            .getOpponentName(),
                                            m_date,
                                            String.valueOf(PAManagerCore
                                                    .getInstance()
                                                    .getPaScore() +
                                                    PAManagerCore
                                                    .getInstance()
                                                    .getAdScore()),
                                            String.valueOf(Integer
                                                    .parseInt(PAManagerCore
                                                            .getInstance()
                                                            .getOpponentPAScore()) +
                                                    Integer.parseInt(PAManagerCore
                                                            .getInstance()
                                                            .getOpponentAdScore())));
                        }
                    }
                }
                PAManagerCore.getInstance().mainHandler.post(new PublishMessageRunnable(this, message));
            } else {
                PAManagerCore
                        .getInstance()
                        .sessionManager
                        .showNotice(
                                activity,
                                activity.getString(R.string.pa_msg_notice),
                                activity.getString(R.string.pa_text_already_posted_gp));
            }
        }
    }

    /**
     * Only BACK has an effect here; other keys get the default dialog handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For BACK, records the outcome, reloads dashboard data, closes the dialog, navigates,
        // resets the challenge and only then releases the advergame.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                reportChallengeOutcome();

                if (PAManagerCore.getInstance().dialogView != null) {
                    PAManagerCore.getInstance().dialogView.dashboardData = PAManagerCore
                            .getInstance().dialogView.loadDashboardData();
                }

                dismiss();
                Logger.print("Nathan - PAChallengeResult - onKeyDown - getChallengeFromScreen()="
                        + PAManagerCore.getInstance().getChallengeFromScreen());
                // A source screen of -1, as set by Play again, exits to the game; any other value
                // goes back to that screen. The value is read before resetChallenge runs.
                if (PAManagerCore.getInstance().getChallengeFromScreen() == -1) {
                    activity.exitToGame();
                } else {
                    activity.backScreen(PAManagerCore.getInstance().getChallengeFromScreen());
                }
                PAManagerCore.getInstance().resetChallenge();

                try {
                    if (activity.adverGame != null) {
                        activity.adverGame.webView = null;
                        activity.adverGame.removeAllViews();
                        activity.adverGame = null;
                    }
                } catch (Exception e) {
                    activity.adverGame = null;
                }
                break;
            }
        }

        // Short-circuits to true for BACK without calling the superclass; any other key is passed
        // on to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
