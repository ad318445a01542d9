/*
 * On a click of the ad's install control, reports the click for the ad PlatformContext currently
 * holds, then sends code 906 to UIController with no list.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.ui.UIController;

class AdClickListener implements View.OnClickListener {

    final AdSectionView adView;

    AdClickListener(AdSectionView adV) {
        adView = adV;
    }

    @Override
    public void onClick(View view) {
        PlatformContext.getInstance().appnextApi.adClicked(PlatformContext.getInstance().appnextAd);

        UIController.getInstance().onStringList(906, null);
    }
}
