/*
 * Posted by OpponentItemClickListener: smooth-scrolls the country list to the position that is
 * stored when the runnable runs.
 */
package com.priterio.leo.core.ui;

class ScrollToSelectedRunnable implements Runnable {
    final OpponentItemClickListener listener;

    ScrollToSelectedRunnable(OpponentItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.friendsFragment.countryListView.smoothScrollToPosition(this.listener.friendsFragment.countrySelectedPosition);
    }
}
