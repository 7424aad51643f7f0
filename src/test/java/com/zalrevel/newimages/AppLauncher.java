/*
 * Walks the app one screen at a time. Each requested activity is built, then for up to 100 rounds
 * of 50 ms the main looper is idled until that screen asks for another. The texts the screen then
 * shows are printed. The walk ends at the first screen that starts nothing in about five seconds.
 */
package com.zalrevel.newimages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric: SplashActivity first, then each screen that the app
 * asks for in turn, printing what each one shows. The web service replacement must be running on
 * the port that the proxy setting names (README). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void run() throws Exception {
		Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
		while (next != null) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
					next).setup().get();
			// Cleared so the walk ends unless this screen asks for another.
			next = null;
			for (int i = 0; i < 100 && next == null; i++) {
				TimeUnit.MILLISECONDS.sleep(50);
				// Runs queued main-thread work, such as fetch results posted back by AsyncTask.
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			System.out.println("== " + screen.getClass().getSimpleName());
			// Printed only after the wait, so text filled in from a fetch shows up.
			print(screen.getWindow().getDecorView(), new StringBuilder(), true);
		}
	}

	/** Prints each text, and each list row's texts on one line. */
	private static void print(View view, StringBuilder row, boolean own) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Non-empty texts join the current line with " | " between them.
			row.append(row.length() > 0 ? " | " : "").append(((TextView) view).getText());
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				// Each adapter row is built fresh with getView and gets its own builder, so each
				// row prints on its own line.
				print(adapter.getView(i, null, (ViewGroup) view), new StringBuilder(), true);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children share the parent's builder and do not print, so all texts under one
				// group end up on one line.
				print(((ViewGroup) view).getChildAt(i), row, false);
			}
		}
		// Only the caller that owns the builder prints it, once, after its whole subtree.
		if (own && row.length() > 0)
			System.out.println(row.toString().trim());
	}

}
