/*
 * Shows a list of people from a JSON payload, each row built by InviteAdapter as an email entry or
 * as a user entry with image and unique id. showFriends builds the dialog, fills it through
 * loadFriends and then shows it. The adapter sits in a static field, so each new dialog replaces
 * whatever an earlier one put there. AppLifecycle is disabled in the constructor and re-enabled in
 * onDismiss, which runs on every close because cancel also dismisses.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.PAScrollViewEx;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.adapter.InviteAdapter;
import com.priterio.pyxis.ui.model.NamedRecord;
import com.priterio.pyxis.ui.model.TaggedRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FriendSearchDialog extends Dialog implements
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    PAScrollViewEx friendScrollView = null;
    /**
     * Static and replaced by each constructor call, so it refers to the most recently built
     * dialog's list.
     */
    public static InviteAdapter friendAdapter;
    View footerView;
    ListView friendList;

    public FriendSearchDialog(Context context) {
        super(context);

        // Only the dismiss listener is registered; closing through cancel still reaches onDismiss
        // because cancel dismisses.
        AppLifecycle.setEnabled(false);
        this.setOnDismissListener(this);

        // requestFeature has to run before setContentView below, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        // Landscape sizing: visible width times the scale factor, and 90% of the visible height.
        if (UIController.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            Rect displayRectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(
                    displayRectangle);
            window.setLayout(
                    (int) (displayRectangle.width() * UIController
                            .getScaleFactor()),
                    (int) (displayRectangle.height() * 0.9f));
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.pa_dialog_findfriend, null);
        setContentView(layout);

        // In portrait the layout gets 15dp side margins and 30dp top and bottom margins.
        if (UIController.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            int margin = UIController.dpToPx(15);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin * 2, margin, margin * 2);
            layout.setLayoutParams(params);
            layout.requestLayout();
        }

        // The close button cancels the dialog through CancelClickListener2.
        LinearLayout btn_close = (LinearLayout) findViewById(R.id.popup_findfriend_btn_close);

        btn_close.setOnClickListener(new CancelClickListener2(this));

        // A fresh, empty adapter is bound to the list before any data arrives.
        FriendSearchDialog.friendAdapter = new InviteAdapter(getContext(), 0,
                new ArrayList<>());
        friendList = (ListView) findViewById(R.id.popup_findfriend_lsv_friends);
        friendList.setAdapter(FriendSearchDialog.friendAdapter);

        friendScrollView = (PAScrollViewEx) findViewById(R.id.pa_findfriend_scrolview);
        friendScrollView.setOnScrollStoppedListener(new FriendListScrollListener(this)

        );

        // The footer is added with isSelectable false, so the list doesn't treat it as a
        // selectable row.
        footerView = inflater.inflate(R.layout.pa_home_leaderboard_footer, null,
                false);
        footerView.setClickable(false);

        friendList.addFooterView(footerView, null, false);
    }

    /**
     * Loads the rows before show, so the dialog opens already filled.
     */
    public static void showFriends(Context context, int selectedItem, JSONObject data) {

        FriendSearchDialog instance = new FriendSearchDialog(context);

        instance.loadFriends(data, selectedItem);
        instance.show();

    }

    /**
     * Clears the adapter, adds one row per non-null entry of the friend array, then applies the
     * selected position and reloads.
     */
    private void loadFriends(JSONObject data, int selectedItem) {
        try {
            friendAdapter.clearItems();

            JSONArray userArray = null;

            if (data.has("friend")) {
                userArray = data.getJSONArray("friend");
            }

            if (userArray != null) {
                // a full page suggests there may be more to load
                if (userArray.length() >= 20) {
                    // The indicator is looked up among the list's children, so it may be missing
                    // and is null-checked.
                    View loadMore = friendList
                            .findViewById(R.id.progressBarPALoadingMore);

                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                }

                for (int i = 0; i < userArray.length(); i++) {
                    JSONObject object = userArray.getJSONObject(i);

                    if (object != null) {

                        // An entry with a useremail key becomes a TaggedRecord holding username,
                        // useremail and isinvite; any other becomes a NamedRecord holding
                        // username, uniqueid, userimg and isinvite.
                        if (object.has("useremail")) {
                            TaggedRecord item = new TaggedRecord();

                            item.setName(object.optString("username"));
                            item.setTag(object.optString("useremail"));
                            item.setCode(object.optString("isinvite"));

                            friendAdapter.addItem(item);
                        } else {
                            NamedRecord item = new NamedRecord();

                            item.setName(object.optString("username"));
                            item.setLabel(object.optString("uniqueid"));
                            item.setDescription(object.optString("userimg"));
                            item.setCode(object.optString("isinvite"));

                            friendAdapter.addItem(item);
                        }
                    }
                }

            }

            // The selection is set only after all rows are added, and reload then refreshes the
            // list.
            friendAdapter.setSelectedPosition2(selectedItem);
            friendAdapter.reload();

        } catch (Exception e) {
            // Any failure shows an alert holding the exception text under the notice title,
            // leaving the rows added up to that point in the adapter.
            DialogUtils.showAlertDialog(getContext(),
                    this.getContext().getString(R.string.pa_title_notice),
                    e.toString());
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
}
