/*
 * Turns a tap on the left drawer menu, given by row index, into an action: 0 opens the rate-us
 * store link, 1 shares the app's store links through a chooser, 2 opens the more-apps store link,
 * 3 starts the upload screen and 4 the about screen. Any other index does nothing. These indices
 * must match the row order of MenuAdapter's names and icons.
 */
package com.helper.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalrevel.newimages.AboutActivity;
import com.zalrevel.newimages.UploadImageActivity;
import com.t4t.advertisments.ApplicationConstants;

public class LeftMenuHelper {

	public static void leftMenuItemClick(Activity context, int pos) {

		if (pos == 0) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(ApplicationConstants.Rate_Us_MARKET_URL));
			// Every branch uses the same request code 111, so a returned result cannot tell which
			// menu item started it.
			context.startActivityForResult(i, 111);
		} else if (pos == 1) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent
					.setType(android.content.ClipDescription.MIMETYPE_TEXT_PLAIN);
			shareIntent
					.putExtra(
							Intent.EXTRA_SUBJECT,
							"مشاركة التطبيق");
			shareIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"تطبيق صور منوعة للاندرويد http://market.android.com/details?id=com.zalrevel.newimages  "
									+ "للايفون https://itunes.apple.com/sa/app/swr-mnw-t/id601763609?mt=8 ");
			// Wrapping in a chooser makes the system show an app picker on every share instead of
			// reusing a default target.
			shareIntent = Intent
					.createChooser(shareIntent, "مشاركة بواسطة:");
			context.startActivityForResult(shareIntent, 111);
		} else if (pos == 2) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(ApplicationConstants.More_Apps_MARKET_URL));
			context.startActivityForResult(i, 111);
		} else if (pos == 3) {
			Intent i = new Intent(context, UploadImageActivity.class);
			context.startActivityForResult(i, 111);
		} else if (pos == 4) {
			Intent i = new Intent(context, AboutActivity.class);
			context.startActivityForResult(i, 111);
		}

	}
}
