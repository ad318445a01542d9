/*
 * Shows a fullscreen dialog that pairs the user with one opponent at a time from a JSON list. The
 * constructor builds the window and views, disables AppLifecycle and calls loadCompetitors, which
 * fills competitors and shows the last entry, or closes at once when none were parsed. The list is
 * used as a stack: the other button drops the shown entry and shows the next, and the play button
 * sends the shown one. Exits call cancel and then closeAndReturn, which clears the list, resets
 * AppLifecycle flags and hands control back; onDismiss re-enables AppLifecycle.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ContactInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeDialog extends Dialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, View.OnClickListener {
    private RelativeLayout coverExitButton;
    private ImageView exitButton;
    private LinearLayout otherButton, selectFriendButton;
    private LinearLayout playButton;
    private TextView userNameText, opponentNameText;
    private ImageView userPhotoImage, opponentPhotoImage;

    /**
     * Null until loadCompetitors runs, and null again after closeAndReturn or onCancel; the other
     * methods assume it is non-null.
     */
    private ArrayList<ContactInfo> competitors = null;
    public JSONObject data;
    /**
     * Holds pascore from the last load, or an empty string when the key is absent (optString's
     * default). It is sent with codes 809 and 802.
     */
    private String score;

    public ChallengeDialog(Context context, JSONObject data) {
        super(context);
        this.data = data;

        // Outside touches are ignored, so closing goes through the exit controls or the back key,
        // which also run closeAndReturn.
        setCanceledOnTouchOutside(false);
        // requestFeature must run before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.pa_dialog_challenge_with_random_user);

        // Stays disabled while the dialog is up; onDismiss, which also runs after cancel, turns it
        // back on.
        AppLifecycle.setEnabled(false);
        setOnDismissListener(this);

        otherButton = (LinearLayout)findViewById(R.id.pa_dialog_random_challenge_btn_other);
        otherButton.setOnClickListener(this);

        selectFriendButton = (LinearLayout)findViewById(R.id.pa_dialog_random_challenge_btn_play_select_friend);
        selectFriendButton.setOnClickListener(this);

        coverExitButton = (RelativeLayout)findViewById(R.id.button_cover_exit);
        coverExitButton.setOnClickListener(this);
        exitButton = (ImageView)findViewById(R.id.pa_dialog_random_challenge_btn_exit);
        exitButton.setOnClickListener(this);

        playButton = (LinearLayout)findViewById(R.id.pa_dialog_random_challenge_btn_play);
        playButton.setOnClickListener(this);

        userNameText = (TextView) findViewById(R.id.pa_dialog_random_challenge_txt_user_name);
        userPhotoImage = (ImageView) findViewById(R.id.pa_dialog_random_challenge_img_user_photo);

        opponentNameText = (TextView) findViewById(R.id.pa_dialog_random_challenge_txt_opponent_name);
        opponentPhotoImage = (ImageView) findViewById(R.id.pa_dialog_random_challenge_img_opponent_photo);

        // Marquee text scrolls only while its view is selected and single-line.
        opponentNameText.setSelected(true);
        opponentNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        opponentNameText.setSingleLine(true);

        userNameText.setSelected(true);
        userNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userNameText.setSingleLine(true);

        loadCompetitors(this.data);
    }

    /**
     * Shows the last competitor against the current account's nickname and image. The opponent's
     * name comes from the email slot and the image URL from the phone slot, which loadCompetitors
     * fills from username and userimg. Callers check that the list is non-empty first.
     */
    private void showOpponent() {
        ContactInfo competitor = competitors.get(competitors.size() - 1);
        if (competitor != null) {
            userNameText.setText(UserAccount.getInstance().getNickname());
            ImageLoader.getInstance().displayImage(UserAccount.getInstance().getImageUrl(), userPhotoImage);

            opponentNameText.setText(competitor.getEmail());
            ImageLoader.getInstance().displayImage(competitor.getPhone(), opponentPhotoImage);
        }
    }

    /**
     * finalizeOnClose is consumed once: when it is set, it is cleared and the main activity, if an
     * instance exists, is finalized; otherwise code 100 goes to UIController.
     */
    private void closeAndReturn(){
        competitors.clear();
        competitors = null;
        AppLifecycle.challengeActive = false;
        if(AppLifecycle.finalizeOnClose) {
            AppLifecycle.finalizeOnClose = false;
            if (PAMainActivity.instance != null) {
                PAMainActivity.instance.finalized(true);
            }
        } else {
            UIController.getInstance().onStringList(100, null);
        }

    }

    /**
     * The list is reused and emptied first, so a second call replaces all entries rather than
     * adding to them.
     */
    public void loadCompetitors(JSONObject json) {
        if (this.competitors == null) {
            this.competitors = new ArrayList<ContactInfo>();
        }

        this.competitors.clear();
        try {
            score = json.optString("pascore");
            int selectFriendCount = json.optInt("friendcount");
            // A missing friendcount reads as 0, which disables the select-friend button.
            if (selectFriendCount > 0) {
                selectFriendButton.setEnabled(true);
            } else {
                selectFriendButton.setEnabled(false);
            }

            // The json parameter is reassigned to the nested compete_list object before compete is
            // read.
            if (json.has("compete_list")
                    && (json = json.getJSONObject("compete_list")) != null
                    && json.has("compete")) {
                JSONArray jsonArray = json.getJSONArray("compete");
                if (jsonArray != null) {
                    int k = 0;
                    for (int j=jsonArray.length(); k < j; k++) {
                        JSONObject item = jsonArray.getJSONObject(k);
                        ContactInfo contactInfo = new ContactInfo();
                        // lastName keeps appuserno, which the play button sends; firstName gets
                        // userno, email gets username and phone gets userimg.
                        contactInfo.setLastName(item.optString("appuserno"));
                        contactInfo.setFirstName(item.optString("userno"));
                        contactInfo.setEmail(item.optString("username"));
                        contactInfo.setPhone(item.optString("userimg"));
                        competitors.add(contactInfo);
                    }
                }
            }
            // An empty or missing list closes the dialog straight away.
            if (competitors.size() > 0) {
                showOpponent();
            } else {
                cancel();
                closeAndReturn();
            }
        } catch (Exception e) {
            // A parse error is only printed; entries added before it stay in the list, and no
            // opponent is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLifecycle.setEnabled(true);
        competitors.clear();
        competitors = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == otherButton.getId()) {
            // For example, with three entries the first two presses each remove one and show the
            // new last entry; the third press empties the list.
            if (competitors.size() > 0) {
                competitors.remove(competitors.size() - 1);
            }
            if (competitors.size() == 0) {
                // Once the list is empty, the score goes out with code 809 and the dialog stays
                // open.
                ArrayList<String> p = new ArrayList<String>();
                p.add(score);
                UIController.getInstance().onStringList(809, p);
                return;
            } else {
                showOpponent();
            }
        } else if (v.getId() == exitButton.getId() || v.getId() == coverExitButton.getId()) {
            cancel();
            closeAndReturn();
        } else if (v.getId() == playButton.getId()) {
            if (competitors.size() == 0) {
                return;
            }
            ContactInfo competitor = competitors.get(competitors.size() - 1);
            ArrayList<String> p = new ArrayList<String>();
            // Parameters, in order: the literal "3", the entry's appuserno with spaces turned into
            // '+', then the score. They are sent with code 802, followed by cancel without
            // closeAndReturn.
            p.add("3");
            p.add(competitor.getLastName().replace(' ', '+'));
            p.add(score);
            UIController.getInstance().onStringList(802, p);
            cancel();
        } else if (v.getId() == selectFriendButton.getId()) {
            // Cancels before sending code 810, without closeAndReturn.
            cancel();
            // Select a friend to start game
            UIController.getInstance().onStringList(810, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the dialog; other keys, such as volume, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            closeAndReturn();
        }
        // Returning true for back keeps the key from reaching the default handler.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Registered in the constructor; runs on dismiss and also after cancel.
        AppLifecycle.setEnabled(true);
    }
}
