/*
 * Asks PlayerProfileDialog to show and load more friends once its scroll view stops with the
 * content's bottom edge in view.
 */
package com.priterio.pyxis.ui.challenge;

import com.priterio.pyxis.ui.PAScrollViewEx;

class ProfileScrollListener implements PAScrollViewEx.ScrollStoppedListener {
    final PlayerProfileDialog dialog;

    ProfileScrollListener(PlayerProfileDialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public void onScrollStopped() {
        int i = dialog.scrollView.getHeight();
        int j = dialog.scrollView.getChildAt(0).getHeight();
        int k = dialog.scrollView.getScrollY();
        // The bottom is reached when scrollY is at least the content height minus the view height.
        if (j - i <= k) {
            dialog.showLoadingMore();
        }
    }
}
