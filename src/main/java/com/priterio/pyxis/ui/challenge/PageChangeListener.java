/*
 * Forwards ViewPager page selections of a BmgOptionDialog to a PageSelectRunnable posted on the
 * pager, so the update runs after this callback returns.
 */
package com.priterio.pyxis.ui.challenge;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BmgOptionDialog owner;

    PageChangeListener(BmgOptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Each selection posts its own runnable, carrying the position it was selected at.
        owner.viewPager.post(new PageSelectRunnable(this, position));
    }
}
