/*
 * Shows a received challenge, with the user's and the opponent's photos, names and scores, all
 * read from one JSONObject. The constructor turns AppLifecycle off, inflates and sizes the layout,
 * wires up the clicks, binds the data and clears the matching notification; dismissing the dialog
 * turns AppLifecycle back on. The exit controls and Back close the dialog and run finishChallenge,
 * while the again control closes it and sends the opponent number to UIController. Depending on
 * GameInfo's secret key and some flags, an AdSectionView or a CtaSection is added to the holder.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeRequestDialog extends Dialog implements
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
        View.OnClickListener {

    private RelativeLayout coverExitLayout;
    private ImageView exitButton;

    private LinearLayout againLayout;

    private LinearLayout holderLayout;

    // user's info
    private ImageView userPhoto;
    private TextView usernameText;
    private TextView userPaScoreText;
    private TextView userAdScoreText;
    // oppo's info
    private ImageView oppoPhoto;
    private TextView oppoNameText;

    /**
     * Stays null unless the ctadata branch of bindData adds a CtaSection, which is why
     * finishChallenge checks it.
     */
    private CtaSection ctaList;
    private AdSectionView hintPanel;
    private ImageView bmgImage;

    /**
     * Taken from oppoappuserno and sent as the only item when the user taps again.
     */
    private String opponentNo;

    public ChallengeRequestDialog(Context context, JSONObject data) {
        super(context);

        // Paired with setEnabled(true) in onDismiss, which runs however the dialog closes.
        AppLifecycle.setEnabled(false);

        setOnDismissListener(this);
        // Outside taps are ignored, so the dialog closes only through exit, again or Back, and
        // exit and Back always run finishChallenge.
        setCanceledOnTouchOutside(false);

        // requestFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LinearLayout view = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pa_dialog_challenge_requested_with_cta, null);

        this.setContentView(view);
        if(UIController.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the dialog gets 15 dp margins on each side and twice that on the top and
            // bottom.
            int padding = UIController.dpToPx(15);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding * 2, padding, padding * 2);
            view.setLayoutParams(params);
            view.requestLayout();
        }

        coverExitLayout = (RelativeLayout) findViewById(R.id.cover_challenge_request_btn_exit);
        coverExitLayout.setOnClickListener(this);

        exitButton = (ImageView) findViewById(R.id.dlg_challenge_request_btn_exit);
        exitButton.setOnClickListener(this);

        againLayout = (LinearLayout) findViewById(R.id.dlg_challenge_request_lout_again);
        againLayout.setOnClickListener(this);

        holderLayout = (LinearLayout) findViewById(R.id.dlg_challenge_request_lout_holder);

        userPhoto = (ImageView) findViewById(R.id.dlg_challenge_request_img_user_photo);
        usernameText = (TextView) findViewById(R.id.dlg_challenge_request_txt_username);
        userPaScoreText = (TextView) findViewById(R.id.dlg_challenge_request_txt_user_pascore);
        userAdScoreText = (TextView) findViewById(R.id.dlg_challenge_request_txt_user_adscore);

        oppoPhoto = (ImageView) findViewById(R.id.dlg_challenge_request_img_oppo_photo);
        oppoNameText = (TextView) findViewById(R.id.dlg_challenge_request_txt_oppo_name);
        bmgImage = (ImageView) findViewById(R.id.dlg_challenge_request_img_bmg);

        // A marquee scrolls only while its TextView is selected, so long names scroll without the
        // view needing focus.
        oppoNameText.setSelected(true);
        oppoNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        oppoNameText.setSingleLine(true);

        usernameText.setSelected(true);
        usernameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        usernameText.setSingleLine(true);

        bindData(data);

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the pending notification of the requestchallenged type, since this dialog now
        // shows it.
        nm.cancel(Notification.typeFromName("requestchallenged"));
    }

    private void finishChallenge() {

        AppLifecycle.challengePending = false;

        if (ctaList != null) {
            ctaList.refreshInstallStatus();
        }

        // The flag is one-shot: it is cleared before finishing, so the next challenge falls back
        // to onStringList(100). It is cleared even when no PAMainActivity instance exists.
        if (AppLifecycle.closeAfterChallenge) {
            AppLifecycle.closeAfterChallenge = false;
            if (PAMainActivity.instance != null)
                PAMainActivity.instance.finalized(true);
        } else {
            UIController.getInstance().onStringList(100, null);
        }
    }

    private void bindData(JSONObject data) {

        ImageLoader.getInstance().displayImage(data.optString("userimg"),
                userPhoto);
        usernameText.setText(data.optString("usernick"));

        // Each score string is passed through decryptAndEncode and parsed, and the sum is shown;
        // for example "120" and "30" show "150". Text that is not an integer throws
        // NumberFormatException and aborts the constructor.
        userPaScoreText.setText(String.valueOf(Integer.parseInt(UrlEncoding.decryptAndEncode(data
                .optString("pascore")))
                + Integer.parseInt(UrlEncoding.decryptAndEncode(data
                .optString("adscore")))));

        userAdScoreText.setText(UrlEncoding.decryptAndEncode(data
                .optString("adscore")));

        ImageLoader.getInstance().displayImage(
                data.optString("opponentuserimg"), oppoPhoto);
        oppoNameText.setText(data.optString("opponentnick"));
        opponentNo = data.optString("oppoappuserno");

        // When the key is empty or "0" (ignoring case), the ad score and its image are hidden with
        // INVISIBLE, so they still take up space.
        if (android.text.TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) || (!android.text.TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("0"))) {
            userAdScoreText.setVisibility(View.INVISIBLE);
            bmgImage.setVisibility(View.INVISIBLE);
        }

        // Key "1", together with appnextApi and the debug flag, adds an AdSectionView, but only in
        // landscape; in portrait this branch adds nothing.
        if (!android.text.TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1") && PlatformContext.getInstance().appnextApi != null && GameInfo.getInstance().isDebugFlag()) {
            if(UIController.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                hintPanel = new AdSectionView(getContext());
                holderLayout.addView(hintPanel);
            }
        } else {
            if (data.has("ctadata")) {
                JSONArray array = data.optJSONArray("ctadata");
                if (array != null && array.length() > 0) {
                    // The CtaSection gets the whole data object, not just the ctadata array, and
                    // only when that array is non-empty.
                    ctaList = new CtaSection(getContext(), data);
                    holderLayout.addView(ctaList);
                    Logger.logVerbose("dana show 2222222222222222");
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLifecycle.setEnabled(true);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == exitButton.getId()
                || v.getId() == coverExitLayout.getId()) {
            cancel();
            finishChallenge();

        } else if (v.getId() == againLayout.getId()) {

            // This path skips finishChallenge, so closeAfterChallenge and refreshInstallStatus are
            // left alone.
            cancel();

            AppLifecycle.challengePending = false;

            ArrayList<String> items = new ArrayList<String>();
            items.add(opponentNo);
            UIController.getInstance().onStringList(801, items);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // cancel() dismisses the dialog, so this runs for the exit, Back and again paths alike.
        AppLifecycle.setEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back acts like exit; other keys, such as volume, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            cancel();
            finishChallenge();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
