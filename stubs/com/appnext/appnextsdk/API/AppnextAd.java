package com.appnext.appnextsdk.API;

/** Stand-in of an Appnext ad (no network): the one the stand-in SDK serves to each load. */
public class AppnextAd {
	private final String adTitle;
	private final String adDescription;
	private final String imageURL;
	private final String adPackage;

	AppnextAd(String adTitle, String adDescription, String imageURL, String adPackage) {
		this.adTitle = adTitle;
		this.adDescription = adDescription;
		this.imageURL = imageURL;
		this.adPackage = adPackage;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public String getAdDescription() {
		return adDescription;
	}

	public String getImageURL() {
		return imageURL;
	}

	public String getAdPackage() {
		return adPackage;
	}
}
