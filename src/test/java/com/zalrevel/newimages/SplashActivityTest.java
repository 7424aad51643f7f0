package com.zalrevel.newimages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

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
	public void offlineShowsMessage() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		SplashActivity splash = start(SplashActivity.class, null);

		assertEquals(ApplicationConstants.NO_INTERNET_CONNECTION_MESSAGE.toString(),
				((TextView) splash.findViewById(R.id.textViewMessage)).getText().toString());
		assertEquals(null, nextStarted());
	}

}
