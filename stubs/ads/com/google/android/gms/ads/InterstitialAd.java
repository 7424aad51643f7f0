/*
 * Stand-in for the AdMob SDK, which is not to be had here: only the members that AdsHelper calls.
 * It serves no ad; a request is only written to the log under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * The listener is dropped, so onAdLoaded never runs, unlike in the SDK.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested, no ad served: " + adUnitId);
	}

	public void show() {
	}

}
