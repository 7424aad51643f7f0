/*
 * Opens the image screen through AppHarness and checks each action against three places: toasts,
 * the local FavoritesDatabaseHelper together with ImagesGridActivity.favList, and the per-image
 * counters kept by StubServer. Counter checks poll with waitUntil because the app reports to the
 * server in the background. The offline test builds the intent while online and only then drops
 * the network, so the screen opens but every action must do nothing. The wallpaper test swaps in
 * WallpaperShadow to capture the bitmap that would be set.
 */
package com.zalrevel.newimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static webservice.StubServer.DISLIKE;
import static webservice.StubServer.FAVORITES;
import static webservice.StubServer.LIKE;
import static webservice.StubServer.SHARES;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.Display;
import android.widget.ImageView;

import com.helper.adapters.FavoritesDatabaseHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * The image screen's actions, on the first image of the second category (id 201).
 */
public class ImageActivityTest extends AppHarness {

	/**
	 * Waits for exact equality, so an extra increment would also keep the check waiting until the
	 * timeout.
	 */
	private static Check counted(final int which, final int expected) {
		return new Check() {
			public boolean done() {
				return server.count(201, which) == expected;
			}
		};
	}

	/**
	 * A share must send a JPEG stream: action SEND, type image/jpeg and a stream extra.
	 */
	private static void assertSharesImage(Intent intent) {
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("image/jpeg", intent.getType());
		assertNotNull(intent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void likeRaisesServerCount() throws Exception {
		ImageActivity image = openImage(1, 0);
		// Read before the click because the server is shared and earlier tests may already have
		// raised this counter.
		int before = server.count(201, LIKE);

		image.onLikeClick(null);

		// Asserted at once, so the toast must appear before the server call finishes.
		assertEquals("Liked!", ShadowToast.getTextOfLatestToast());
		waitUntil(counted(LIKE, before + 1));
	}

	@Test
	public void dislikeRaisesServerCount() throws Exception {
		ImageActivity image = openImage(1, 0);
		int before = server.count(201, DISLIKE);

		image.onDislikeClick(null);

		assertEquals("Disliked!", ShadowToast.getTextOfLatestToast());
		waitUntil(counted(DISLIKE, before + 1));
	}

	@Test
	public void favoriteTogglesDatabaseListAndIcon() throws Exception {
		ImageActivity image = openImage(1, 0);
		ImageView icon = (ImageView) image.findViewById(R.id.imageViewFav);
		FavoritesDatabaseHelper db = new FavoritesDatabaseHelper(image);
		int before = server.count(201, FAVORITES);

		image.onFavoriteClick(null);
		assertEquals(Arrays.asList("201"), db.getAllFavorites());
		// The static list is updated along with the database, so the grid sees the change.
		assertEquals(Arrays.asList("201"), ImagesGridActivity.favList);
		assertEquals(R.drawable.ic_fav_active, shadowOf(icon.getDrawable()).getCreatedFromResId());
		waitUntil(counted(FAVORITES, before + 1));

		// The second click reverses the first: the row, the list entry and the icon go back.
		image.onFavoriteClick(null);
		assertEquals(Collections.emptyList(), db.getAllFavorites());
		assertEquals(Collections.emptyList(), ImagesGridActivity.favList);
		assertEquals(R.drawable.ic_fav_inactive, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void saveWritesJpegInAppFolder() throws Exception {
		ImageActivity image = openImage(1, 0);
		String folder = image.getString(R.string.app_name);

		image.onSaveClick(null);

		// The success toast names the folder, so it also proves which folder was used.
		waitUntil(toasted("تم حفظ الصورة في الألبوم " + folder));
		// The file goes into a folder named after the app under external storage.
		File[] saved = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		byte[] jpeg = Files.readAllBytes(saved[0].toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		assertEquals(120, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
	}

	@Test
	public void shareSendsImageAndRaisesShareCount() throws Exception {
		ImageActivity image = openImage(1, 0);
		int before = server.count(201, SHARES);

		image.onShareClick(null);

		// The share intent is started from background work, so it is polled for, not read at once.
		assertSharesImage(waitForStarted());
		waitUntil(counted(SHARES, before + 1));
	}

	@Test
	public void appSharesGoToInstalledAppOrToast() throws Exception {
		// With this on, a start that matches no activity fails, so the missing-app paths run.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("image/*");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsApp);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
		ImageActivity image = openImage(1, 0);

		image.onWhatsappClick(null);
		Intent intent = waitForStarted();
		assertSharesImage(intent);
		// The intent is aimed at that package, not at a chooser.
		assertEquals("com.whatsapp", intent.getPackage());

		image.onTwitterClick(null);
		// Twitter and Instagram have no registered target, so each click must end in its toast.
		waitUntil(toasted("Twitter App not installed!"));
		image.onInstagramClick(null);
		waitUntil(toasted("Instagram App not installed!"));
	}

	@Test
	public void actionsDoNothingWhenOpenedOffline() throws Exception {
		// Built while online, since opening the categories and the grid needs the network.
		Intent intent = imageIntent(1, 0);
		// A null active network makes GeneralHelpers.isOnline return false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ImageActivity image = start(ImageActivity.class, intent);
		int likes = server.count(201, LIKE);

		image.onLikeClick(null);
		image.onDislikeClick(null);
		image.onFavoriteClick(null);
		image.onSaveClick(null);
		image.onShareClick(null);
		image.onWhatsappClick(null);
		image.onTwitterClick(null);
		image.onInstagramClick(null);
		image.onSetWallpaperClick(null);

		// No toast at all shows that every action returned before doing anything.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), new FavoritesDatabaseHelper(image).getAllFavorites());
		assertEquals(likes, server.count(201, LIKE));
	}

	/**
	 * WallpaperShadow records the bitmap that the screen sets, so its size can be checked.
	 */
	@Test
	@Config(shadows = WallpaperShadow.class)
	public void wallpaperIsSetAtTwiceDisplayWidth() throws Exception {
		ImageActivity image = openImage(1, 0);

		image.onSetWallpaperClick(null);

		waitUntil(toasted("تم تعيين الخلفية"));
		Bitmap wallpaper = WallpaperShadow.bitmap;
		Display display = image.getWindowManager().getDefaultDisplay();
		// Twice the display width and exactly the display height.
		assertEquals(2 * display.getWidth(), wallpaper.getWidth());
		assertEquals(display.getHeight(), wallpaper.getHeight());
	}

}
