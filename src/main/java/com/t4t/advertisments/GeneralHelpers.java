/*
 * Two static helpers: a connectivity check that screens make before fetching, and a plain error
 * dialog showing SOMETHING_WENT_WRONG_MESSAGE.
 */
package com.t4t.advertisments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GeneralHelpers {

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// With no active network the manager returns null, which counts as offline.
		return netInfo != null && netInfo.isConnected();
	}

	public static void showErrorDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(ApplicationConstants.SOMETHING_WENT_WRONG_MESSAGE)
				.setPositiveButton("OK", null).show();
	}

}
