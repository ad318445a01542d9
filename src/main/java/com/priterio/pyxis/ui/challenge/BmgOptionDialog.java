/*
 * Shows a pager of game entries parsed from a JSON payload so the player can pick one, then either
 * launches PAPlayBmgActivity with the pick or reports a result through UIController. The
 * constructor builds the views, wires the pager to BmgPagerAdapter and PageChangeListener, and
 * calls loadData, which fills bmgList and shows the first entry's title, comment and rating.
 * Paging by swipe or by the arrow buttons goes through PageChangeListener and PageSelectRunnable,
 * which update selectedIndex and the same text views. AppLifecycle is disabled while the dialog is
 * open and re-enabled on close; cancel and the exit button also send the result.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.BmgImageView;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.PAPlayBmgActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.ZoomPageTransformer;
import com.priterio.pyxis.ui.model.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class BmgOptionDialog extends Dialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Parsed entries in payload order; the adapter, the arrows, PageSelectRunnable and the play
     * button all index into it, and loadData replaces it with a fresh list.
     */
    ArrayList<UserProfile> bmgList = null;

    ViewPager viewPager;
    private PagerAdapter adapter;
    TextView titleView, commentView;
    RatingBar ratingBar;
    private View leftArrow, rightArrow;
    private Button playButton;
    /**
     * Set from the payload by loadData; only 1 and 2 lead anywhere, and any other value, including
     * this default, makes reportResult send nothing and play start no activity.
     */
    private int challengeType = -1;
    private String oppoAppUserNo = "", challengeId = "", gameScore = "";
    /**
     * Index of the profile the play button uses; stays -1 until loadData finds at least one entry,
     * and play on an empty list launches nothing.
     */
    int selectedIndex = -1;

    /**
     * Raw payload, read once by loadData from the constructor.
     */
    private JSONObject data;

    /**
     * Creates one BmgImageView per entry on demand; getCount reads bmgList directly, so a change
     * to the list has to be followed by notifyDataSetChanged.
     */
    private class BmgPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((ImageView) view);
        }

        @Override
        public int getCount() {
            return bmgList == null ? 0 : bmgList.size();
        }

        @Override
        public Object instantiateItem(View collection, int position) {
            BmgImageView imageView = new BmgImageView(collection.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);

            UserProfile profile = bmgList.get(position);

            // The image comes from the entry's img value, which loadData stores through
            // setCurrency.
            String url = profile.getCurrency();
            ImageLoader.getInstance().displayImage(url, imageView);

            ((ViewPager) collection).addView(imageView, 0);
            // The same view goes to the pager and back as the page key, so isViewFromObject can
            // match them by identity.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageView) object);
        }

    }

    public BmgOptionDialog(Context context, JSONObject data) {
        super(context);

        this.data = data;
        // requestFeature has to run before setContentView below, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Touching outside doesn't close the dialog, but back still cancels it; both listeners
        // point here so AppLifecycle, disabled next, comes back on either path.
        this.setCanceledOnTouchOutside(false);
        this.setOnCancelListener(this);
        this.setOnDismissListener(this);
        AppLifecycle.setEnabled(false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pa_dialog_bmg_option, null);
        setContentView(layout);

        // In landscape the window is sized from the visible display frame: a 1920x1080 frame with
        // scale factor 0.8 gives 1536x972 pixels, the height always 90% of the frame.
        if (UIController.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            Rect displayRectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            window.setLayout((int) (displayRectangle.width() * UIController.getScaleFactor()), (int) (displayRectangle.height() * 0.9f));
        }
        // In portrait the root fills the width with 15dp side margins and 30dp top and bottom
        // margins.
        if (UIController.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            int margin = UIController.dpToPx(15);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin * 2, margin, margin * 2);
            layout.setLayoutParams(params);
            layout.requestLayout();
        }

        titleView = (TextView) layout.findViewById(R.id.pa_dialog_bmg_option_txt_game_title);
        commentView = (TextView) layout.findViewById(R.id.pa_dialog_bmg_option_txt_game_comment);
        ratingBar = (RatingBar) layout.findViewById(R.id.pa_dialog_bmg_option_rating_bar);

        playButton = (Button) layout.findViewById(R.id.pa_dialog_bmg_option_btn_play);
        playButton.setOnClickListener(this);

        leftArrow = layout.findViewById(R.id.pa_dialog_bmg_option_btn_arrow_left);
        leftArrow.setOnClickListener(this);
        rightArrow = layout.findViewById(R.id.pa_dialog_bmg_option_btn_arrow_right);
        rightArrow.setOnClickListener(this);

        View exitButton = layout.findViewById(R.id.pa_dialog_challenge_result_btn_exit);
        exitButton.setOnClickListener(this);

        viewPager = (ViewPager) layout.findViewById(R.id.pa_dialog_bmg_option_view_pager);
        // The adapter must exist before loadData, which calls adapter.notifyDataSetChanged.
        adapter = new BmgPagerAdapter();
        viewPager.setAdapter(adapter);

        viewPager.setPageTransformer(true, new ZoomPageTransformer());

        // pageChangeListener is a field initialised along with the instance, before this
        // constructor body runs, so it is already set here.
        viewPager.setOnPageChangeListener(pageChangeListener);

        // loadData fills views found above, so it has to come after them; updateArrows then sets
        // arrow visibility for page 0.
        loadData();
        updateArrows();
    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Builds bmgList from bmg_list and copies the optional challenge keys; optString gives "" for
     * a missing key, so absent values become empty strings rather than nulls.
     */
    private void loadData() {
        bmgList = new ArrayList<UserProfile>();

        if (data.has("bmg_list")) {
            try {
                JSONArray bmgListArray = data.getJSONArray("bmg_list");
                if (bmgListArray != null) {
                    for (int i = 0; i < bmgListArray.length(); i++) {
                        // Profile setters serve as plain slots: bmgno goes to title, title to
                        // subtitle, bmgstar to imageUrl, portrait to description, bannerimg to
                        // price, img to currency, url to status, comment to note and gameticket to
                        // extra.
                        JSONObject object = bmgListArray.getJSONObject(i);
                        UserProfile profile = new UserProfile();
                        profile.setTitle(object.optString("bmgno"));
                        profile.setSubtitle(object.optString("title"));
                        profile.setImageUrl(object.optString("bmgstar"));
                        profile.setDescription(object.optString("portrait"));
                        profile.setPrice(object.optString("bannerimg"));
                        profile.setCurrency(object.optString("img"));
                        profile.setStatus(object.optString("url"));
                        profile.setNote(object.optString("comment"));
                        profile.setExtra(object.optString("gameticket"));

                        bmgList.add(profile);
                    }

                    adapter.notifyDataSetChanged();

                    // Only a non-empty list shows the first entry and sets selectedIndex to 0,
                    // matching the pager's starting page.
                    if (bmgList.size() > 0) {
                        UserProfile current = bmgList.get(0);
                        titleView.setText(current.getSubtitle());
                        commentView.setText(current.getNote());
                        ratingBar.setRating(rating(current));

                        selectedIndex = 0;
                    }
                }
            } catch (JSONException e) {
            }
        }

        // Each key is optional and leaves its field default when absent; Challengetype is looked
        // up with a capital C.
        if (data.has("Challengetype")) {
            challengeType = data.optInt("Challengetype");
        }
        if (data.has("oppoappuserno")) {
            oppoAppUserNo = data.optString("oppoappuserno");
        }
        if (data.has("challengeid")) {
            challengeId = data.optString("challengeid");
        }
        if (data.has("pascore")) {
            gameScore = data.optString("pascore");
        }
    }

    /**
     * The profile's star rating, kept as a string; a missing, empty or non-numeric one is no stars.
     */
    static float rating(UserProfile profile) {
        try {
            // For a bmgstar of "4.5" the bar shows 4.5 stars; "abc" lands in the catch and gives
            // 0.
            return Float.parseFloat(profile.getImageUrl());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the challenge result to UIController: type 1 sends code 803 with opponent number,
     * score, "0" and "-1"; type 2 sends code 806 with challenge id, score, "0", "-1" and "0".
     */
    private void reportResult() {
        if (challengeType == 1) {
            ArrayList<String> strList = new ArrayList<String>();
            strList.add(oppoAppUserNo);
            strList.add(gameScore);
            strList.add("0");
            strList.add("-1");

            UIController.getInstance().onStringList(803, strList);
        } else if (challengeType == 2) {
            ArrayList<String> strList = new ArrayList<String>();
            strList.add(challengeId);
            strList.add(gameScore);
            strList.add("0");
            strList.add("-1");
            strList.add("0");

            UIController.getInstance().onStringList(806, strList);
        }
    }

    /**
     * Read from the pager each time, so it reflects swipes as well as arrow clicks.
     */
    private int currentPosition() {
        return viewPager.getCurrentItem();
    }

    final void updateArrows() {

        // With a single entry, page 0 is both first and last, so both arrows are hidden.
        if (currentPosition() == 0)
            leftArrow.setVisibility(View.INVISIBLE);
        else
            leftArrow.setVisibility(View.VISIBLE);
        if (currentPosition() == bmgList.size() - 1)
            rightArrow.setVisibility(View.INVISIBLE);
        else
            rightArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLifecycle.setEnabled(true);
        reportResult();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == playButton.getId()) {

            // Dismissing first means onDismiss re-enables AppLifecycle even when nothing is
            // launched.
            this.dismiss();

            if (bmgList.isEmpty()) {
                return;
            }
            // selectedIndex is the page last applied by PageSelectRunnable, or 0 from loadData.
            UserProfile selectedBmg = bmgList.get(selectedIndex);
            // The chosen profile is stored as Gson JSON under selected_bmg before the activity
            // starts.
            String json = new Gson().toJson(selectedBmg);
            if (!TextUtils.isEmpty(json)) {
                PreferenceStore.putString("selected_bmg", json);
            }

            // Ad parameters are added only when the secret key equals "1" ignoring case, the debug
            // flag is set and the platform context holds an ad object; the second check also keeps
            // that object non-null for the dereferences below.
            boolean isAdDebugMode = false;
            if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) &&
                    GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1")) {
                isAdDebugMode = true;
            }
            if (isAdDebugMode && GameInfo.getInstance().isDebugFlag() && PlatformContext.getInstance().appnextAd != null) {
                isAdDebugMode = true;
            } else {
                isAdDebugMode = false;
            }
            // Both types pass Orientation from portrait, Bmgurl from url and Bmgno; type 1 adds
            // opponent number and score with request code 102, type 2 adds challenge id and score
            // with request code 103.
            Intent intent = new Intent(getContext(), PAPlayBmgActivity.class);
            if (challengeType == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("Orientation", selectedBmg.getDescription());
                if (isAdDebugMode) {
                    // The ad image URL and title are appended after '&' to the entry's url as
                    // icon_img and icon_title.
                    String adUrl = selectedBmg.getStatus() + "&icon_img=" + PlatformContext.getInstance().appnextAd.getImageURL() +
                            "&icon_title=" + PlatformContext.getInstance().appnextAd.getAdTitle();
                    bundle.putString("Bmgurl", adUrl);
                } else {
                    bundle.putString("Bmgurl", selectedBmg.getStatus());
                }
                bundle.putString("Bmgno", selectedBmg.getTitle());
                bundle.putString("Oppoappuserno", oppoAppUserNo);
                bundle.putString("Gamescore", gameScore);
                intent.putExtras(bundle);
                PAMainActivity.instance.startActivityForResult(intent, 102);
            } else if (challengeType == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("Orientation", selectedBmg.getDescription());
                if (isAdDebugMode) {
                    String adUrl = selectedBmg.getStatus() + "&icon_img=" + PlatformContext.getInstance().appnextAd.getImageURL() +
                            "&icon_title=" + PlatformContext.getInstance().appnextAd.getAdTitle();
                    bundle.putString("Bmgurl", adUrl);
                } else {
                    bundle.putString("Bmgurl", selectedBmg.getStatus());
                }
                bundle.putString("Bmgno", selectedBmg.getTitle());
                bundle.putString("Challengeid", challengeId);
                bundle.putString("Gamescore", gameScore);
                intent.putExtras(bundle);
                PAMainActivity.instance.startActivityForResult(intent, 103);
            }


        } else if (v.getId() == leftArrow.getId()) {

            // Moving to the previous page fires the page listener, which updates the text,
            // selectedIndex and arrows.
            int moveId = currentPosition() - 1;
            if (moveId >= 0) {

                viewPager.setCurrentItem(moveId);
            }
        } else if (v.getId() == rightArrow.getId()) {

            // Moving to the next page likewise goes through the page listener for the text and
            // arrow updates.
            int moveId = currentPosition() + 1;
            if (moveId <= bmgList.size()) {

                viewPager.setCurrentItem(moveId);
            }
        } else if (v.getId() == R.id.pa_dialog_challenge_result_btn_exit) {

            // dismiss alone doesn't call onCancel, so the result is reported here explicitly.
            this.dismiss();

            reportResult();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLifecycle.setEnabled(true);
    }
}
