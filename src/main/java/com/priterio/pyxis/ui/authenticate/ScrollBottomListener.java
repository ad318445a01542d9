/*
 * Runs when the DetailFragment scroll view stops, and asks the leaderboard to show its
 * loading-more state once the bottom is reached.
 */
package com.priterio.pyxis.ui.authenticate;

import com.priterio.pyxis.ui.PAScrollViewEx;

class ScrollBottomListener implements PAScrollViewEx.ScrollStoppedListener {
    ScrollBottomListener(DetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStopped() {
        int height = fragment.scrollView.getHeight();
        int contentHeight = fragment.scrollView.getChildAt(0).getHeight();
        // scrolled to the bottom: load the next page
        if(contentHeight - height <= fragment.scrollView.getScrollY()) {
            fragment.infoView.showLoadingMore();
        }
    }

    final DetailFragment fragment;
}
