package com.google.android.gms.ads.doubleclick;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad, with just the members that Achive calls: it keeps
 * the unit id and the request it is given and shows no ad.
 */
public class PublisherInterstitialAd {
	private String adUnitId;
	private PublisherAdRequest request;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(PublisherAdRequest request) {
		this.request = request;
	}
}
