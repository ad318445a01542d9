/*
 * When scrolling stops, asks MainFragment's list to load more if the bottom of the content is
 * showing.
 */
package com.priterio.pyxis.ui.authenticate;

import com.priterio.pyxis.ui.PAScrollViewEx;

class ScrollEndListener implements PAScrollViewEx.ScrollStoppedListener {
  final MainFragment owner;

  ScrollEndListener(MainFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onScrollStopped() {
    int availableHeight = owner.scrollView.getHeight();
    int actualHeight = owner.scrollView.getChildAt(0).getHeight();
    // Example: content 1500 px in a 1000 px viewport reaches the bottom once scrollY is 500 or
    // more.
    if (actualHeight - availableHeight <= owner.scrollView.getScrollY()) {
      owner.listView.updateLoadingMore();
    }
  }
}
