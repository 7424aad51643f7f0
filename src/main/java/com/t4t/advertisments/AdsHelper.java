/*
 * Static calls that a screen makes to place ads, each checking the static flags in
 * ApplicationConstants when it is called. The banner and the interstitial need both isAdsEnabled
 * and isAdmobEnabled, and the WebView ad needs only isAdsEnabled. The banner is added to the given
 * container and the interstitial shows itself. The WebView ad is fetched from CUSTOM_ADS_URL
 * through CallWSTask and parsed by ResponseParser.adsJson before the WebView loads it.
 */
package com.t4t.advertisments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.helper.jsoncalls.CallWSTask;
import com.helper.jsoncalls.GetJSONListener;
import com.helper.jsoncalls.ResponseParser;

/**
 * Ads on a screen: an AdMob banner or interstitial when both ads flags are on, and the custom ad
 * from CUSTOM_ADS_URL in a WebView.
 */
public class AdsHelper {

	public static void showBannerAds(Activity activity, View container) {
		if (!ApplicationConstants.isAdsEnabled
				|| !ApplicationConstants.isAdmobEnabled)
			return;
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(ApplicationConstants.Admob_BANNER_ADS_ID);
		((ViewGroup) container).addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * The interstitial shows itself once it has loaded.
	 */
	public static void showInterstitialAds(Activity activity) {
		if (!ApplicationConstants.isAdsEnabled
				|| !ApplicationConstants.isAdmobEnabled)
			return;
		// Final so the listener below can reach this same instance and show it.
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(ApplicationConstants.Admob_FLLPAGE_ADS_ID);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * An answer with no ad leaves the WebView empty. A tap on the ad opens its redirect address.
	 */
	public static void showWebviewAds(final Activity activity,
			final WebView webView) {
		if (!ApplicationConstants.isAdsEnabled)
			return;
		new CallWSTask(activity, new GetJSONListener() {
			@Override
			public void onRemoteCallComplete(String jsonFromNet) {
				// Runs in onPostExecute on the main thread, so the WebView can be changed here.
				final AdsData adsData = new ResponseParser().adsJson(jsonFromNet);
				// A failed fetch gives an empty string, which the parser turns into an AdsData
				// with null addresses, so nothing loads and no touch listener is set.
				if (adsData.getAdsUrl() == null)
					return;
				webView.loadUrl(adsData.getAdsUrl());
				webView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Only the lifting of the finger opens the link, so one tap starts one
						// intent, not one for each down or move event.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(adsData.getRedirectUrl()));
							activity.startActivity(i);
						}
						// Every touch is consumed, so the WebView itself never scrolls or follows
						// links in the ad.
						return true;
					}
				});
			}
		}).execute(ApplicationConstants.CUSTOM_ADS_URL);
	}

}
