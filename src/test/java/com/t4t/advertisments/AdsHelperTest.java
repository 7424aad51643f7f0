/*
 * Drives the real grid and image screens through AppHarness and checks their ads. Each screen
 * should get one AdMob banner in R.id.ads and one interstitial request, counted from the Ads log
 * tag. With ads off there should be none of either, and the grid's custom WebView ad should load
 * and open its redirect on a tap.
 */
package com.t4t.advertisments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.zalrevel.newimages.AppHarness;
import com.zalrevel.newimages.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsHelperTest extends AppHarness {

	private static ViewGroup ads(Activity screen) {
		return (ViewGroup) screen.findViewById(R.id.ads);
	}

	/**
	 * Counts the log lines under the Ads tag that name the full-page unit id, one for each
	 * interstitial request.
	 */
	private static int interstitials() {
		int requests = 0;
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Ads")) {
			if (log.msg.equals("interstitial requested, no ad served: "
					+ ApplicationConstants.Admob_FLLPAGE_ADS_ID))
				requests++;
		}
		return requests;
	}

	@Test
	public void bannersAndInterstitialsOnBothScreens() throws Exception {
		Activity[] screens = { openGrid(0), openImage(0, 0) };

		for (Activity screen : screens) {
			assertEquals(1, ads(screen).getChildCount());
			assertEquals(ApplicationConstants.Admob_BANNER_ADS_ID,
					((AdView) ads(screen).getChildAt(0)).getAdUnitId());
			// Back must finish the screen so the next loop turn checks the next screen on its own.
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
		// Two screens were opened, one request each.
		assertEquals(2, interstitials());
	}

	@Test
	public void noAdsWhenDisabled() throws Exception {
		// The flag is static and shared, so it is restored in finally, or later tests would run
		// with ads off.
		ApplicationConstants.isAdsEnabled = false;
		try {
			Activity[] screens = { openGrid(0), openImage(0, 0) };
			for (Activity screen : screens) {
				assertEquals(0, ads(screen).getChildCount());
				screen.onBackPressed();
			}
			assertEquals(0, interstitials());
		} finally {
			ApplicationConstants.isAdsEnabled = true;
		}
	}

	@Test
	public void webViewShowsCustomAdAndTapOpensRedirect() throws Exception {
		Activity grid = openGrid(0);
		final WebView webView = (WebView) grid.findViewById(R.id.webViewTop);
		waitUntil(new Check() {
			public boolean done() {
				return shadowOf(webView).getLastLoadedUrl() != null;
			}
		});
		// The address comes from the ads answer of the web service replacement.
		assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/img/ad.jpg"));

		// A lone ACTION_UP is enough because the helper acts only on that action.
		webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.example.com/offer", intent.getDataString());
	}

}
