/*
 * Sends the Parse push-open broadcast to the app's own package and checks that the receiver starts
 * SplashActivity in a new task, passing the push's JSON extra on unchanged.
 */
package com.t4t.advertisments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalrevel.newimages.AppHarness;
import com.zalrevel.newimages.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushBroadcastReceiverTest extends AppHarness {

	@Test
	public void openedPushStartsSplashWithItsData() {
		Application app = RuntimeEnvironment.getApplication();

		app.sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(app.getPackageName())
				.putExtra("com.parse.Data", "{\"alert\":\"new images\"}"));
		// Broadcasts are delivered through the main looper, so it must run before any started
		// intent appears.
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = nextStarted();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("{\"alert\":\"new images\"}", started.getStringExtra("com.parse.Data"));
		// A start from a receiver has no activity task to join, so it needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

}
