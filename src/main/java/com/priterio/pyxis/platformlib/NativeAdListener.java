/*
 * Appnext listener for ad loads. Success marks ads enabled and keeps the first ad, while an error
 * marks them disabled. In both cases a reply parked in session.pendingResult by AdRequestCallback
 * is delivered as 121 and then cleared, so it goes out once.
 */
package com.priterio.pyxis.platformlib;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.priterio.pyxis.Logger;

import java.util.ArrayList;

class NativeAdListener implements AppnextAPI.AppnextAdListener {
    final PlatformContext session;

    NativeAdListener(PlatformContext session) {
        this.session = session;
    }

    @Override
    public void onAdsLoaded(ArrayList<AppnextAd> ads) {
        session.adEnabled = true;
        Logger.logVerbose("jordan ------------------------------- on ad loaded : " + ads.size());
        // An empty list leaves any earlier appnextAd in place even though adEnabled is now true.
        if (ads.size() > 0) {
            session.appnextAd = ads.get(0);
        }

        // The held result is delivered with or without an ad, as on error.
        if (session.pendingResult != null) {
            session.resultCallback.onResult(121, session.pendingResult);
            session.pendingResult = null;
        }
    }

    @Override
    public void onError(String error) {
        session.adEnabled = false;

        if (session.pendingResult != null) {
            session.resultCallback.onResult(121, session.pendingResult);
            session.pendingResult = null;
        }

        Logger.logVerbose("jordan -------------------------------" + "on error");
    }
}
