package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Stand-in of the Appnext ad SDK (no network): it has no ads, so every load answers onError. */
public class AppnextAPI {
	private AppnextAdListener listener;

	public interface AppnextAdListener {
		void onAdsLoaded(ArrayList<AppnextAd> ads);

		void onError(String error);
	}

	public AppnextAPI(Context context, String placementId) {
	}

	public void setAdListener(AppnextAdListener listener) {
		this.listener = listener;
	}

	public void loadAds(AppnextAdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError("No Ads");
				}
			}
		});
	}

	/** No ad is ever served, so there is no ad page to open. */
	public void adClicked(AppnextAd ad) {
	}
}
