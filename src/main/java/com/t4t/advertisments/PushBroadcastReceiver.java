/*
 * When a Parse push notification is opened, launches SplashActivity and passes along the push's
 * extras.
 */
package com.t4t.advertisments;

import android.content.Context;
import android.content.Intent;

import com.zalrevel.newimages.SplashActivity;
import com.parse.ParsePushBroadcastReceiver;

public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {
	@Override
	public void onPushOpen(Context context, Intent intent) {
		Intent i = new Intent(context, SplashActivity.class);
		i.putExtras(intent.getExtras());
		// This flag is required when starting an activity from a receiver context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
