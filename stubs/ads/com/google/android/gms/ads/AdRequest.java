/*
 * Stand-in for the AdMob SDK, which is not to be had here: only the members that AdsHelper calls.
 * It serves no ad; a request is only written to the log under the tag "Ads".
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * Unlike the SDK's Builder, this one takes no options.
		 */
		public AdRequest build() {
			return new AdRequest();
		}

	}

}
