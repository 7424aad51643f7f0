/*
 * Stand-in for the AdMob SDK, which is not to be had here: only the members that AdsHelper calls.
 * It serves no ad; a request is only written to the log under the tag "Ads".
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * The SDK calls this once an ad loads; nothing here ever calls it.
	 */
	public void onAdLoaded() {
	}

}
