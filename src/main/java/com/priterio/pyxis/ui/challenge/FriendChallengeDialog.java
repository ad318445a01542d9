/*
 * Shows a grid of friends from a JSON payload; tapping one dismisses the dialog and sends that
 * friend's appuserno with the pascore value to UIController as message 802. The constructor sizes
 * the window for the orientation, binds the friends list to a SelectFriendAdapter and fills it
 * through updateFriends. FriendChallengeScrollListener calls showLoadingIndicator when the scroll
 * view reaches the bottom, to page in more. Back cancels the dialog and sends the challenge
 * dialog's data to UIController as message 113.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.PAScrollViewEx;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.adapter.SelectFriendAdapter;
import com.priterio.pyxis.ui.model.ContactInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendChallengeDialog extends Dialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, AdapterView.OnItemClickListener {

    public static String selectedUserNo = "";
    /**
     * Created once in the constructor and handed to the adapter; updateFriends clears and refills
     * it in place.
     */
    ArrayList<ContactInfo> friends = null;

    private GridView friendGrid;
    private SelectFriendAdapter friendAdapter = null;
    PAScrollViewEx scrollView;

    public FriendChallengeDialog(Context context, JSONObject json) {
        super(context);
        // requestFeature has to precede setContentView, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setCanceledOnTouchOutside(false);

        // Landscape sizing: visible width times the scale factor, and 90% of the visible height.
        if (UIController.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            Rect displayRectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            window.setLayout((int) (displayRectangle.width() * UIController.getScaleFactor()), (int) (displayRectangle.height() * 0.9f));
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pa_fr_my_friends_challenge, null);

        setContentView(layout);

        scrollView = (PAScrollViewEx) findViewById(R.id.pa_selectfriend_scrollview);
        // When scrolling stops, the listener checks whether the bottom was reached and may call
        // showLoadingIndicator.
        scrollView.setOnScrollStoppedListener(new FriendChallengeScrollListener(this)
        );

        // In portrait the layout gets 15dp side margins and 30dp top and bottom margins.
        if (UIController.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            int margin = UIController.dpToPx(15);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin * 2, margin, margin * 2);
            layout.setLayoutParams(params);
            layout.requestLayout();
        }

        View okButton = layout.findViewById(R.id.pa_dialog_challenge_result_btn_exit);
        okButton.setOnClickListener(new ResultOkListener(this));

        friendGrid = (GridView) layout.findViewById(R.id.frgm_friend_grv_my_friends);

        friends = new ArrayList<ContactInfo>();
        friendAdapter = new SelectFriendAdapter(context, -1, friends);
        friendAdapter.setPaddingDp(8);
        friendGrid.setAdapter(friendAdapter);
        friendGrid.setOnItemClickListener(this);

        updateFriends(json);

    }

    public void showLoadingIndicator() {
        // The progress view is looked up among the grid's children, so it may be missing and is
        // null-checked at each use.
        View loadMore = friendGrid.findViewById(R.id.progressBarPALoadingMore);
        if (loadMore != null) {
            loadMore.setVisibility(View.VISIBLE);
        }
        // When loadNextPage returns false the indicator is hidden again.
        if (!friendAdapter.loadNextPage()) {
            if (loadMore != null) {
                loadMore.setVisibility(View.INVISIBLE);
            }
        }

    }

    public void updateFriends(JSONObject json) {

        // Clearing first makes each call replace the shown friends rather than add to them.
        friends.clear();
        try {
            if (json.has("friend")) {
                JSONArray jsonArray = json.getJSONArray("friend");
                if (jsonArray != null) {
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject data = jsonArray.getJSONObject(i);

                        // Only entries whose isplay is "1", in any case, are listed.
                        if (data.optString("isplay").equalsIgnoreCase("1")) {
                            ContactInfo info = new ContactInfo();

                            // ContactInfo setters serve as plain slots: userno, appuserno,
                            // username, userimg, isplay, isfriend and isnew go to first name, last
                            // name, email, phone, address, zip and city.
                            info.setFirstName(data.optString("userno"));
                            info.setLastName(data.optString("appuserno"));
                            info.setEmail(data.optString("username"));
                            info.setPhone(data.optString("userimg"));
                            info.setAddress(data.optString("isplay"));
                            info.setZip(data.optString("isfriend"));
                            info.setCity(data.optString("isnew"));

                            friends.add(info);
                        }

                    }
                    friendAdapter.setItems(friends);
                }
            }

        } catch (Exception ex) {
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLifecycle.setEnabled(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLifecycle.setEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the dialog, re-enables AppLifecycle and sends the challenge dialog's data
        // to UIController as message 113.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.cancel();
            AppLifecycle.setEnabled(true);

            UIController.getInstance().onJson(113, UIController
                    .getInstance().getChallengeDialog().data);
        }

        // Back is always reported as handled, so Dialog's own back handling doesn't run; other
        // keys go to Dialog.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (friends.size() >= position) {
            ContactInfo info = friends.get(position);

            // The dialog is closed before UIController receives message 802.
            this.dismiss();

            ArrayList<String> strList = new ArrayList<String>();
            strList.add("3");
            // The appuserno has spaces turned into '+': "ab cd" is sent as "ab+cd".
            strList.add(info.getLastName().replace(' ', '+'));
            strList.add(UIController.getInstance().getChallengeDialog().data
                    .optString("pascore"));

            UIController.getInstance().onStringList(802, strList);
        }

    }

}
