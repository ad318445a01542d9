/*
 * Displays a player profile built from a JSON object: the player's image, nickname and win/play
 * stats; a friend button and a play button whose look and click action depend on the isfriend and
 * isplay codes; a list of apps; and a list of friends. The constructor sizes the window by
 * orientation, inflates the layout, binds adapters over the gameItems and friendList fields, adds
 * a loading footer, then calls bindData, which may be called again to refresh. Scrolling to the
 * bottom reaches showLoadingMore through ProfileScrollListener, and showPendingStatus disables a
 * button after a request reply.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.ui.PAScrollViewEx;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.adapter.FriendRequestAdapter2;
import com.priterio.pyxis.ui.adapter.GamesPlayedAdapter;
import com.priterio.pyxis.ui.model.AddressInfo;
import com.priterio.pyxis.ui.model.ContactInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerProfileDialog extends Dialog {
    /**
     * Static, so every instance shares it. It holds the appuserno of the most recent profile bound
     * and stays empty until a profile object is bound.
     */
    public static String lastAppUserNo = "";

    private TextView nicknameText, weekWinText, weekPlayText;
    private TextView totalWinText, totalPlayText, lastPlayDayText;
    private ImageView playerImage;
    private LinearLayout requestFriendButton;
    private TextView requestFriendText;
    private ImageView requestFriendImage;
    private LinearLayout playButton;
    private TextView playText;
    private ImageView playImage;

    /**
     * Stays -1 until a profile is bound; after that, optInt stores 0 when startcomponent is
     * missing. FriendRequestListener reads it on click.
     */
    public int startComponent = -1;
    /**
     * Package-visible so ProfileScrollListener can measure it.
     */
    PAScrollViewEx scrollView;
    private View middleLayout;

    /**
     * The same list object the friend adapter wraps, so bindData fills it in place and then
     * notifies the adapter.
     */
    ArrayList<ContactInfo> friendList = null;
    private TextView friendCountText;
    private ListView friendListView;
    private View loadingFooter;
    private FriendRequestAdapter2 friendAdapter = null;

    private ListView gameList;
    /**
     * Backs the GamesPlayedAdapter; bindData clears and refills it.
     */
    ArrayList<AddressInfo> gameItems;

    public PlayerProfileDialog(Context context, JSONObject data) {
        super(context);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // In landscape, the window width is the visible frame width times UIController's scale
        // factor, and the height is 90% of the frame; for example, a 1080-pixel-high frame gives
        // 972.
        if(UIController.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            Rect rectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int with = (int)(rectangle.width() * UIController.getScaleFactor());
            getWindow().setLayout(with, (int)(rectangle.height() * 0.9f));
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so in portrait the root's layout params are set by hand below.
        View v = inflater.inflate(R.layout.pa_fr_player_profile, null);
        
        setContentView(v);
        scrollView = (PAScrollViewEx)findViewById(R.id.pa_playerprofile_scrollview);
        // ProfileScrollListener calls showLoadingMore when this view stops at its bottom.
        scrollView.setOnScrollStoppedListener(new ProfileScrollListener(this));

        if(UIController.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the root fills the width at content height, with a 15 dp margin at the
            // sides and 30 dp at top and bottom.
            int margin = UIController.dpToPx(15);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin * 2, margin, margin * 2);
            v.setLayoutParams(params);
            // requestLayout applies the new params, which are set after setContentView.
            v.requestLayout();
        }

        // The exit control cancels the dialog through CloseButtonListener.
        findViewById(R.id.pa_fr_player_profile_btn_exit).setOnClickListener(new CloseButtonListener(this));

        playerImage = (ImageView) findViewById(R.id.pa_fr_player_profile_imv_player);
        nicknameText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_player_name);
        weekWinText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_player_win);
        weekPlayText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_player_totalplay);

        totalWinText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_player_win2);
        totalPlayText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_player_totalplay2);

        lastPlayDayText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_player_lastplay_day);

        // The left control is the friend button; bindData sets its text, image, enabled state and
        // listener.
        requestFriendButton = (LinearLayout) findViewById(R.id.pa_fr_player_profile_lout_left);
        requestFriendText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_left);
        requestFriendImage = (ImageView) findViewById(R.id.pa_fr_player_profile_img_left);
        middleLayout = findViewById(R.id.pa_fr_player_profile_lout_middle);

        // The right control is the play button, which bindData sets up from isplay.
        playButton = (LinearLayout) findViewById(R.id.pa_fr_player_profile_lout_right);
        playText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_right);
        playImage = (ImageView) findViewById(R.id.pa_fr_player_profile_img_right);


        /**
         * ------LIST VIEW FOR GAME----------------------------------------------------
         */
        gameList = (ListView) findViewById(R.id.pa_fr_player_profile_games_played_list);
        gameItems = new ArrayList<AddressInfo>();
        // The adapter wraps gameItems itself, so changes to that list appear after
        // notifyDataSetChanged.
        gameList.setAdapter(new GamesPlayedAdapter(getContext(), -1, gameItems));

        friendCountText = (TextView) findViewById(R.id.pa_fr_player_profile_txt_friendCount);
        friendListView = (ListView) findViewById(R.id.pa_fr_player_profile_lsv_friends);

        /**
         * ------LIST VIEW FOR FRIENDS----------------------------------------------------
         */
        friendList = new ArrayList<ContactInfo>();
        friendAdapter = new FriendRequestAdapter2(context, -1, friendList);
        friendListView.setAdapter(friendAdapter);

        /**
         *Setting Show marquee for TextView.
         */
        requestFriendText.setSelected(true);
        // A marquee scrolls only while the view is selected, which the line above sets;
        // single-line mode keeps the text from wrapping.
        requestFriendText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        requestFriendText.setSingleLine(true);

        /**
         * Loading more view.
         */
        loadingFooter = inflater.inflate(R.layout.pa_home_leaderboard_footer, null, false);
        loadingFooter.setClickable(false);
        // Added as a non-selectable footer; its progress bar is found later by id through
        // friendListView.
        friendListView.addFooterView(loadingFooter, null, false);
        // Runs last, once every view and adapter above exists, because bindData uses them.
        bindData(data);
    }

    /**
     * Shows the loading indicator and loads the next page of friends.
     */
    public void showLoadingMore() {
        // Searches the list, footer included, for the progress bar.
        View progress = friendListView.findViewById(R.id.progressBarPALoadingMore);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // loadNextPage returns false when no page remains. The bar and the footer are then hidden,
        // but only if the bar was found.
        if (!friendAdapter.loadNextPage() && progress != null) {
            progress.setVisibility(View.INVISIBLE);
            loadingFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts to a reply's message, compared ignoring case: "requesting" shows the friend button as
     * pending and disables it, and "inviting" does the same to the play button. Other or missing
     * messages change nothing.
     */
    public void showPendingStatus(JSONObject data) {
        if (data.has("message")) {
            String message = data.optString("message");
            if (message.equalsIgnoreCase("requesting")) {
                requestFriendImage.setImageResource(R.drawable.common_bt_addfriend_pending);
                requestFriendText.setText(getContext().getString(R.string.pa_text_pending));
                requestFriendButton.setEnabled(false);
            }
            if (message.equalsIgnoreCase("inviting")) {
                playText.setText(getContext().getString(R.string.pa_text_pending));
                playImage.setImageResource(R.drawable.common_bt_addfriend_pending);
                playButton.setEnabled(false);
            }
        }
    }

    /**
     * Clears both lists and refreshes their adapters first, so rows from an earlier bind are
     * dropped before parsing. Each section is applied only when its key exists; a missing "app" or
     * "friend" key leaves that section's layout visibility as it was. Any exception stops binding
     * where it happened and is swallowed, so what was set up to that point stays.
     */
    public void bindData(JSONObject data) {
        gameItems.clear();
        friendList.clear();
        friendAdapter.notifyDataSetChanged();
        ((GamesPlayedAdapter)gameList.getAdapter()).notifyDataSetChanged();
        try {
            if (data.has("profile")) {
                JSONObject player = data.getJSONObject("profile");
                if (player != null) {
                    ImageLoader.getInstance().displayImage(player.optString("userimg"), playerImage);
                    nicknameText.setText(player.optString("nickname"));
                    // A trailing space is appended to each stat, so a missing key, which optString
                    // reads as empty, shows as a single space.
                    weekWinText.setText(player.optString("weekwin") + " ");
                    weekPlayText.setText(player.optString("totalweekplay") + " ");
                    totalWinText.setText(player.optString("totalwin") + " ");
                    totalPlayText.setText(player.optString("totalplay") + " ");
                    String lastPlayDay = player.optString("lastplaytime").trim() + " ";
                    lastPlayDayText.setText(lastPlayDay);

                    String userNo = player.optString("userno");
                    String appUserNo = player.optString("appuserno");
                    // Updates the shared static as well as the local value.
                    PlayerProfileDialog.lastAppUserNo = player.optString("appuserno");
                    startComponent = player.optInt("startcomponent");
                    String isfriend = player.optString("isfriend");
                    // Visibility and enabled state are reset before the branches, because a rebind
                    // may follow one that hid or disabled them.
                    middleLayout.setVisibility(View.VISIBLE);
                    requestFriendButton.setVisibility(View.VISIBLE);
                    requestFriendButton.setEnabled(true);

                    // isfriend "0" offers a request through FriendRequestListener, "1" a delete
                    // through FriendDeleteListener, "2" shows pending and disables the button, and
                    // "3" offers an add through BridgeClickListener with both user numbers. Any
                    // other value hides the button and the middle layout.
                    if (isfriend.equalsIgnoreCase("0")) {
                        requestFriendText.setText(getContext().getString(R.string.pa_text_btn_request_friend));
                        requestFriendImage.setImageResource(R.drawable.common_bt_myfriend_request);
                        requestFriendButton.setOnClickListener(new FriendRequestListener(this, userNo));
                    } else if (isfriend.equalsIgnoreCase("1")) {
                        requestFriendImage.setImageResource(R.drawable.common_bt_addfriend_del);
                        requestFriendText.setText(getContext().getString(R.string.pa_text_delete_friend));
                        requestFriendButton.setOnClickListener(new FriendDeleteListener(this, userNo));
                    } else if (isfriend.equalsIgnoreCase("2")) {
                        requestFriendImage.setImageResource(R.drawable.common_bt_addfriend_pending);
                        requestFriendText.setText(getContext().getString(R.string.pa_text_pending));
                        requestFriendButton.setEnabled(false);
                    } else if (isfriend.equalsIgnoreCase("3")) {
                        requestFriendImage.setImageResource(R.drawable.bt_icon_addfriend);
                        requestFriendText.setText(getContext().getString(R.string.pa_text_btn_add_friend));
                        requestFriendButton.setOnClickListener(new BridgeClickListener(this, appUserNo, userNo));
                    } else {
                        requestFriendButton.setVisibility(View.GONE);
                        middleLayout.setVisibility(View.GONE);
                    }

                    // isplay "0" offers an invite through ContactClickListener, "1" a challenge
                    // with appuserno through ChallengeClickListener, and "2" shows pending and
                    // disables the button. Any other value hides the play button and the middle
                    // layout, even if the friend branch left it visible.
                    String isplay = player.optString("isplay");
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setEnabled(true);

                    if (isplay.equalsIgnoreCase("0")) {
                        playText.setText(getContext().getString(R.string.pa_text_btn_invite_app));
                        playImage.setImageResource(R.drawable.common_bt_addfriend_invite);
                        playButton.setOnClickListener(new ContactClickListener(this, userNo));
                    } else if (isplay.equalsIgnoreCase("1")) {
                        playText.setText(getContext().getString(R.string.pa_text_btn_challenge));
                        playImage.setImageResource(R.drawable.bt_icon_challenge);
                        playButton.setOnClickListener(new ChallengeClickListener(this, appUserNo));
                    } else if (isplay.equalsIgnoreCase("2")) {
                        playText.setText(getContext().getString(R.string.pa_text_pending));
                        playImage.setImageResource(R.drawable.common_bt_addfriend_pending);
                        playButton.setEnabled(false);
                    } else {
                        middleLayout.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                    }
                }
            }

            if (data.has("app")) {
                JSONArray jsonApps = data.getJSONArray("app");
                if (jsonApps != null) {
                    int appNum = jsonApps.length();
                    for (int i = 0; i < appNum; i++) {
                        JSONObject jsonObject = jsonApps.getJSONObject(i);
                        // Entries whose appurl is empty after trimming are skipped; for example,
                        // three apps with one blank url give two rows.
                        String str = jsonObject.optString("appurl").trim();
                        if (str.length() > 0) {
                            AddressInfo info = new AddressInfo();
                            // AddressInfo slots hold app fields: street the title, suburb the
                            // thumbnail, state the untrimmed url and postcode isplay.
                            info.setStreet( jsonObject.optString("apptitle") );
                            info.setSuburb( jsonObject.optString("appthumbnail") );
                            info.setState( jsonObject.optString("appurl") );
                            info.setPostcode( jsonObject.optString("isplay") );
                            gameItems.add(info);
                        }
                    }

                    // The played-games section shows only when at least one row was kept.
                    if(gameItems.size() > 0) {
                        ((GamesPlayedAdapter)gameList.getAdapter()).notifyDataSetChanged();
                        findViewById(R.id.layout_played).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layout_played).setVisibility(View.GONE);
                    }
                }
            }

			/**
			 * Friend list played this game
			 */
            if (data.has("friend")) {
                // getJSONArray throws if the value is not an array, and the catch below swallows
                // that.
                JSONArray jsonFriends = data.getJSONArray("friend");
                if (jsonFriends != null) {
                    int friendNum = jsonFriends.length();
                    for (int i = 0; i < friendNum; i++) {
                        JSONObject jsonObject = jsonFriends.getJSONObject(i);
                        ContactInfo contactInfo = new ContactInfo();
                        // ContactInfo slots hold friend fields: firstName userno, lastName
                        // appuserno, email username, phone userimg, address isplay, zip isfriend
                        // and city isnew.
                        contactInfo.setFirstName(jsonObject.optString("userno"));
                        contactInfo.setLastName(jsonObject.optString("appuserno"));
                        contactInfo.setEmail(jsonObject.optString("username"));
                        contactInfo.setPhone(jsonObject.optString("userimg"));
                        contactInfo.setAddress(jsonObject.optString("isplay"));
                        contactInfo.setZip(jsonObject.optString("isfriend"));
                        contactInfo.setCity(jsonObject.optString("isnew"));
                        friendList.add(contactInfo);
                    }
                    // Shows the number of friends just parsed.
                    friendCountText.setText(String.valueOf(friendList.size()));
                    // The footer and its bar are shown again, so a later scroll to the bottom can
                    // load more.
                    View progress = friendListView.findViewById(R.id.progressBarPALoadingMore);
                    if (progress != null) {
                        progress.setVisibility(View.VISIBLE);
                    }
                    loadingFooter.setVisibility(View.VISIBLE);
                    // setItems receives the same list the adapter was built on.
                    friendAdapter.setItems(friendList);
                    friendAdapter.notifyDataSetChanged();

                    // The friends section is hidden when the response listed none.
                    if(friendList.size() == 0) {//No friend
                        findViewById(R.id.layout_played_friend).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layout_played_friend).setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
