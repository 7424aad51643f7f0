/*
 * Stand-in for the AdMob SDK, which is not to be had here: only the members that AdsHelper calls.
 * It serves no ad; a request is only written to the log under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		// Only a minimum height in pixels is set, where the SDK sizes the banner in dp.
		setMinimumHeight(adSize.height);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner requested, no ad served: " + adUnitId);
	}

}
