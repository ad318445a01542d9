/*
 * Builds a view for the ad that PlatformContext holds at construction time. Title, description and
 * icon are read once, so later changes to that ad are not shown. Its install control gets an
 * AdClickListener, which reports the click and notifies UIController.
 */
package com.priterio.pyxis.ui.challenge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AdSectionView extends LinearLayout {

    public AdSectionView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate this!
        View mainView = inflater.inflate(R.layout.pa_cpi_section, this, true);
        TextView txvAdTitle = (TextView) mainView.findViewById(R.id.ad_title);
        TextView txvAdDescription = (TextView) mainView.findViewById(R.id.ad_desciption);
        ImageView icon = (ImageView) mainView.findViewById(R.id.icon_image);
        LinearLayout btn = (LinearLayout) mainView.findViewById(R.id.ad_install);
        txvAdTitle.setText(PlatformContext.getInstance().appnextAd.getAdTitle());
        txvAdDescription.setText(PlatformContext.getInstance().appnextAd.getAdDescription());
        // ImageLoader fetches the icon asynchronously, so it may appear after the text.
        ImageLoader.getInstance().displayImage(PlatformContext.getInstance().appnextAd.getImageURL(), icon);
        btn.setOnClickListener(new AdClickListener(this));
    }
}
