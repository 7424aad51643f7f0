/*
 * Robolectric tests of start-up. The splash screen fills the static ImagesApplication.categories
 * from the stub server and opens the categories list. When no network is active, it shows a
 * message and starts nothing instead. The list rows show per-category thumbnails that load after
 * getView returns.
 */
package com.zalrevel.newimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.helper.adapters.CategoryDetails;
import com.t4t.advertisments.ApplicationConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppHarness {

	@Test
	public void loadsCategoriesAndOpensCategoriesScreen() throws Exception {
		CategoriesActivity categories = openCategories();

		assertEquals(2, ImagesApplication.categories.size());
		assertEquals("ألوان", ImagesApplication.categories.get(1).getCatName());
		assertEquals(6, ImagesApplication.categories.get(1).getCount());
		assertEquals(2, categories.getListAdapter().getCount());
	}

	@Test
	public void categoryWithFewerImagesShowsOnlyThose() throws Exception {
		CategoriesActivity categories = openCategories();
		ListView list = categories.getListView();
		// Row 1 is bound and waited on first so that imageView6 holds a drawable. The same row
		// view is then reused for category 0, cut down to one image URL.
		final View row = categories.getListAdapter().getView(1, null, list);
		waitUntil(new Check() {
			public boolean done() {
				return ((ImageView) row.findViewById(R.id.imageView6)).getDrawable() != null;
			}
		});
		CategoryDetails first = ImagesApplication.categories.get(0);
		first.setImageUrls(new String[] { first.getImageUrls()[0] });

		// Rebinding a recycled row must clear the slots beyond the category's image count; a stale
		// drawable left in imageView6 fails the null check.
		categories.getListAdapter().getView(0, row, list);

		assertEquals("طبيعة", ((TextView) row.findViewById(R.id.textViewCatName)).getText().toString());
		assertNull(((ImageView) row.findViewById(R.id.imageView6)).getDrawable());
	}

	@Test
	public void offlineShowsMessage() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what makes the app treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);

		SplashActivity splash = start(SplashActivity.class, null);

		assertEquals(ApplicationConstants.NO_INTERNET_CONNECTION_MESSAGE.toString(),
				((TextView) splash.findViewById(R.id.textViewMessage)).getText().toString());
		// Offline, no activity may be started.
		assertEquals(null, nextStarted());
	}

}
