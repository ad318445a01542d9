/*
 * Wraps the owning PAAdverGame's loadAdsURL call in a Runnable so it can be run later or on
 * another thread.
 */
package com.priterio.leo.core.ui;

class AdsUrlRunnable implements Runnable {

    AdsUrlRunnable(PAAdverGame paadvergame) {
        owner = paadvergame;
    }

    public void run() {
        owner.loadAdsURL();
    }

    final PAAdverGame owner;
}
