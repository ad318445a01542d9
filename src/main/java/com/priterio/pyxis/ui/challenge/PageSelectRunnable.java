/*
 * Applies one page selection to a BmgOptionDialog: records the index its play button will use,
 * shows that entry's title, comment and star rating, and refreshes the arrow buttons.
 */
package com.priterio.pyxis.ui.challenge;

import com.priterio.pyxis.ui.model.UserProfile;

class PageSelectRunnable implements Runnable {
    private final int position;
    final PageChangeListener pageListener;

    PageSelectRunnable(PageChangeListener pageListener, int position) {
        this.pageListener = pageListener;
        this.position = position;
    }

    @Override
    public void run() {
        pageListener.owner.selectedIndex = position;

        // The position comes from the pager, so it lies within bmgList as the adapter counted it.
        UserProfile current = pageListener.owner.bmgList.get(position);
        pageListener.owner.titleView.setText(current.getSubtitle());
        pageListener.owner.commentView.setText(current.getNote());
        pageListener.owner.ratingBar.setRating(BmgOptionDialog.rating(current));

        pageListener.owner.updateArrows();
    }
}
