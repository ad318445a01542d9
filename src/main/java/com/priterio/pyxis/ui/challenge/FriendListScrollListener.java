/*
 * When the FriendSearchDialog's scroll view stops at its bottom, shows the loading-more progress
 * bar and asks the static friend adapter for the next page. If no page remains, the footer view is
 * hidden.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

import com.priterio.pyxis.ui.PAScrollViewEx;
import com.priterio.pyxis.ui.R;

class FriendListScrollListener implements PAScrollViewEx.ScrollStoppedListener {

    final FriendSearchDialog dialog;

    FriendListScrollListener(FriendSearchDialog friendsearchdialog) {
        dialog = friendsearchdialog;
    }

    @Override
    public void onScrollStopped() {
        int i = dialog.friendScrollView.getHeight();
        int j = dialog.friendScrollView.getChildAt(0).getHeight();
        int k = dialog.friendScrollView.getScrollY();
        // The bottom test compares against the largest scroll offset, content height minus
        // viewport height; for example, a 2000-pixel child in an 800-pixel view reaches it at
        // scrollY 1200.
        if (j - i <= k) {
            View view = dialog.friendList.findViewById(R.id.progressBarPALoadingMore);
            if (view != null)
                view.setVisibility(0);
            if (!FriendSearchDialog.friendAdapter.loadNextPage()) {
                // Reached even when findViewById returned null, so the progress bar is hidden only
                // when present once no page remains.
                if (view != null)
                    view.setVisibility(4);
                dialog.footerView.setVisibility(8);
            }
        }
    }
}
