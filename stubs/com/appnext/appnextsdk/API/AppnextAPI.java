package com.appnext.appnextsdk.API;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in of the Appnext ad SDK (no network): each load serves one plain ad, an app with a title,
 * a description, the host app's own icon as its image (a drawable:// URI the image loader reads on
 * the device) and a package name; a click opens the ad's store page.
 */
public class AppnextAPI {
	private final Context context;
	private AppnextAdListener listener;

	public interface AppnextAdListener {
		void onAdsLoaded(ArrayList<AppnextAd> ads);

		void onError(String error);
	}

	public AppnextAPI(Context context, String placementId) {
		this.context = context;
	}

	public void setAdListener(AppnextAdListener listener) {
		this.listener = listener;
	}

	public void loadAds(AppnextAdRequest request) {
		final ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
		ads.add(new AppnextAd("Sample App", "An app the ad service offers.",
				"drawable://" + context.getApplicationInfo().icon, "com.appnext.sample"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdsLoaded(ads);
				}
			}
		});
	}

	public void adClicked(AppnextAd ad) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ad.getAdPackage()))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
