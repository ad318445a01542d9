/*
 * Watches the friend challenge scroll view and asks its FriendChallengeDialog for the next page
 * once scrolling stops at the bottom.
 */
package com.priterio.pyxis.ui.challenge;

import com.priterio.pyxis.ui.PAScrollViewEx;

class FriendChallengeScrollListener implements PAScrollViewEx.ScrollStoppedListener {
    final FriendChallengeDialog owner;

    FriendChallengeScrollListener(FriendChallengeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStopped() {

        // contentHeight minus viewHeight is the largest possible scrollY: with 2000px of content
        // in an 800px view, the check passes once scrollY reaches 1200.
        int viewHeight = owner.scrollView.getHeight();
        int contentHeight = owner.scrollView.getChildAt(0).getHeight();
        int currentPosition = owner.scrollView.getScrollY();

        // scrolled to the bottom: try to load more
        if (contentHeight - viewHeight <= currentPosition) {
            owner.showLoadingIndicator();
        }
    }
}
