/*
 * Base class for tests that run the whole app. One StubServer is started for the JVM, and all HTTP
 * and HTTPS traffic is sent to it through the proxy system properties, so the app's real addresses
 * reach the replacement. Helpers follow the user's path of splash, categories, grid and image
 * screen, and wait for background fetches by sleeping and advancing the main looper. Parse's
 * static state is cleared after each test.
 */
package com.zalrevel.newimages;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import webservice.StubServer;

/**
 * Runs the app under Robolectric against the web service replacement, reached through the proxy
 * setting, and follows the screens as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	/**
	 * Static so every test class in the JVM shares one server and one port.
	 */
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		// The guard keeps a single server across classes; the proxy properties are simply written
		// again each time.
		if (server == null)
			server = StubServer.start(0);
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			// Port 0 asked for any free port, so the one actually bound is read back here.
			System.setProperty(scheme + ".proxyPort", "" + server.port());
		}
	}

	@After
	public void resetParse() {
		ParseReset.reset();
	}

	public interface Check {
		boolean done();
	}

	/**
	 * Lets background work and the main looper run, its clock moving with real time, until the
	 * check passes.
	 */
	public static void waitUntil(Check check) throws InterruptedException {
		// At most 200 rounds of 25 ms, about 5 seconds, before the test fails.
		for (int i = 0; !check.done(); i++) {
			assertTrue("timed out", i < 200);
			// The real sleep lets background threads run; idleFor then runs the main-looper tasks
			// due in that time, such as AsyncTask results.
			TimeUnit.MILLISECONDS.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
		}
	}

	public static Check toasted(final String text) {
		return new Check() {
			public boolean done() {
				// Only the latest toast is compared, so an earlier matching toast does not count.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	public static Intent waitForStarted() throws InterruptedException {
		// One-element array so the anonymous Check can store the intent it found, since a captured
		// local must be final.
		final Intent[] started = new Intent[1];
		waitUntil(new Check() {
			public boolean done() {
				// Each poll takes the next started intent off the queue, so the one found is kept
				// here and not lost.
				return (started[0] = nextStarted()) != null;
			}
		});
		return started[0];
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static <T extends Activity> T start(Class<T> activity, Intent intent) {
		// setup runs the creation and resume steps, so onCreate's fetches start before this
		// returns.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Taps a row and returns the activity intent that it starts. */
	protected static Intent tap(AdapterView<?> list, int position) {
		// The clicked view is null, so the screens' click handlers must work from the position
		// alone.
		list.performItemClick(null, position, 0);
		Intent intent = nextStarted();
		assertNotNull(intent);
		return intent;
	}

	protected static CategoriesActivity openCategories() throws InterruptedException {
		// The splash fetches the categories and asks for CategoriesActivity; that intent is then
		// started by hand, as the host does not launch it.
		start(SplashActivity.class, null);
		return start(CategoriesActivity.class, waitForStarted());
	}

	protected static ImagesGridActivity openGrid(int category) throws InterruptedException {
		Intent intent = tap(openCategories().getListView(), category);
		final ImagesGridActivity grid = start(ImagesGridActivity.class, intent);
		waitForImages(grid);
		return grid;
	}

	protected static void waitForImages(final ImagesGridActivity grid) throws InterruptedException {
		waitUntil(new Check() {
			public boolean done() {
				// The grid hides its loading view once its images have arrived.
				return grid.findViewById(R.id.loading).getVisibility() != android.view.View.VISIBLE;
			}
		});
	}

	protected static Intent imageIntent(int category, int position) throws InterruptedException {
		ImagesGridActivity grid = openGrid(category);
		return tap((AdapterView<?>) grid.findViewById(R.id.gridViewImages), position);
	}

	protected static ImageActivity openImage(int category, int position) throws InterruptedException {
		return start(ImageActivity.class, imageIntent(category, position));
	}

}
