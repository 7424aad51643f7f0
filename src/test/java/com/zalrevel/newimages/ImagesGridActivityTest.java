/*
 * Robolectric tests of the image grid screen, built on AppHarness helpers and the stub web
 * service. Each test opens the grid for a category position. It then checks the header label, the
 * grid adapter, the static ImagesGridActivity.images list and the intents that taps start. After a
 * drawer click the new list arrives later, so tests call waitForImages before reading it.
 */
package com.zalrevel.newimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static webservice.StubServer.DISLIKE;
import static webservice.StubServer.FAVORITES;
import static webservice.StubServer.LIKE;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.helper.adapters.CategoryDetails;
import com.helper.adapters.FavoritesDatabaseHelper;
import com.t4t.advertisments.ApplicationConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ImagesGridActivityTest extends AppHarness {

	/**
	 * Reads the category-name header, which is how the tests tell which category the grid shows.
	 */
	private static String label(ImagesGridActivity grid) {
		return ((TextView) grid.findViewById(R.id.textViewCatName)).getText().toString();
	}

	@Test
	public void tappedCategoryShowsItsThumbnails() throws Exception {
		ImagesGridActivity grid = openGrid(1);

		// Position 1 is the second category: SplashActivityTest finds ألوان at index 1 with 6
		// images, matching the adapter count below.
		assertEquals("ألوان", label(grid));
		GridView gridView = (GridView) grid.findViewById(R.id.gridViewImages);
		assertEquals(6, gridView.getAdapter().getCount());
		assertEquals(201, ImagesGridActivity.images.get(0).getId());
		final ImageView thumb = (ImageView) gridView.getAdapter().getView(0, null, gridView);
		// The drawable is not yet set when getView returns, so the test polls for it before
		// checking its size.
		waitUntil(new Check() {
			public boolean done() {
				return thumb.getDrawable() != null;
			}
		});
		assertEquals(120, thumb.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void tappedImageOpensPagerAtIt() throws Exception {
		ImageActivity image = openImage(0, 1);

		// Going by these checks, openImage(0, 1) opens item 1 of category 0 (طبيعة), image 102,
		// and the pager must start there, not on item 0.
		assertEquals(1, ((ViewPager) image.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("طبيعة", ((TextView) image.findViewById(R.id.textViewCatName)).getText().toString());
		assertEquals("102", ((TextView) image.findViewById(R.id.textViewImageId)).getText().toString());
		// Counts are read from the server when the test asserts, so they follow its data rather
		// than fixed numbers.
		assertEquals("" + server.count(102, LIKE),
				((TextView) image.findViewById(R.id.likeCount)).getText().toString());
		assertEquals("" + server.count(102, DISLIKE),
				((TextView) image.findViewById(R.id.dislikeCount)).getText().toString());
		assertEquals("" + server.count(102, FAVORITES),
				((TextView) image.findViewById(R.id.shareCount)).getText().toString());
	}

	@Test
	public void tappedAdsEntryOpensItsAddress() throws Exception {
		ImagesGridActivity grid = openGrid(0);

		// Position 5 of the first category's grid is the ad entry, so tapping it must start an
		// ACTION_VIEW for the ad's link.
		Intent intent = tap((AdapterView<?>) grid.findViewById(R.id.gridViewImages), 5);

		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.example.com/promo", intent.getDataString());
	}

	@Test
	public void rightDrawerSwitchesCategoryAndOpensFavorites() throws Exception {
		// The favorites are saved as 203 then 101, yet the list comes back with 101 first, because
		// the stub server lists matching ids in its own data order.
		FavoritesDatabaseHelper db = new FavoritesDatabaseHelper(RuntimeEnvironment.getApplication());
		db.saveFavorite(203);
		db.saveFavorite(101);
		ImagesGridActivity grid = openGrid(0);
		ListView drawer = (ListView) grid.findViewById(R.id.right_drawer);
		AdapterView<?> gridView = (AdapterView<?>) grid.findViewById(R.id.gridViewImages);

		// Drawer row 1 switches to the second category, whose first image is 201, and row 2 opens
		// the favorites.
		drawer.performItemClick(null, 1, 0);
		waitForImages(grid);
		assertEquals(201, ImagesGridActivity.images.get(0).getId());
		// A thumbnail tap passes the current category name as catName, so it must follow each
		// switch.
		assertEquals("ألوان", tap(gridView, 2).getStringExtra("catName"));

		drawer.performItemClick(null, 2, 0);
		waitForImages(grid);
		assertEquals(2, ImagesGridActivity.images.size());
		assertEquals(101, ImagesGridActivity.images.get(0).getId());
		assertEquals(203, ImagesGridActivity.images.get(1).getId());
		assertEquals("مفضلتي", tap(gridView, 1).getStringExtra("catName"));
	}

	@Test
	public void emptyFavoritesOnlyShowToast() throws Exception {
		ImagesGridActivity grid = openGrid(0);

		((ListView) grid.findViewById(R.id.right_drawer)).performItemClick(null, 2, 0);

		// No favorite is saved in this test, so row 2 only toasts, and the grid keeps the first
		// category.
		assertEquals("لا توجد صور في مفضلتك", ShadowToast.getTextOfLatestToast());
		assertEquals("طبيعة", label(grid));
		assertEquals(101, ImagesGridActivity.images.get(0).getId());
	}

	@Test
	public void leftMenuRowsStartTheirIntents() throws Exception {
		ImagesGridActivity grid = openGrid(0);
		ListView menu = (ListView) grid.findViewById(R.id.left_drawer);

		// The rows run rate, share, more apps, upload, about. The share row wraps its ACTION_SEND
		// in a chooser, so the inner intent is read from EXTRA_INTENT.
		assertEquals(ApplicationConstants.Rate_Us_MARKET_URL, tap(menu, 0).getDataString());
		Intent share = tap(menu, 1);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertEquals(ApplicationConstants.More_Apps_MARKET_URL, tap(menu, 2).getDataString());
		assertEquals(UploadImageActivity.class.getName(), tap(menu, 3).getComponent().getClassName());
		assertEquals(AboutActivity.class.getName(), tap(menu, 4).getComponent().getClassName());
	}

	@Test
	public void showsErrorDialogWhenRequestCannotStart() {
		// With an empty categories list, position 1 has no category to request, so the activity
		// must show the generic error dialog.
		ImagesApplication.categories = new ArrayList<CategoryDetails>();

		start(ImagesGridActivity.class, new Intent().putExtra("pos", 1));

		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(ApplicationConstants.SOMETHING_WENT_WRONG_MESSAGE.toString(),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

}
