/*
 * Checks the favorites store on the Robolectric application: it starts empty, saving an id twice
 * keeps it once, deleting an unknown id does nothing, and ids come back as strings in ascending
 * order.
 */
package com.helper.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrevel.newimages.AppHarness;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class FavoritesDatabaseHelperTest extends AppHarness {

	@Test
	public void keepsEachIdOnce() {
		FavoritesDatabaseHelper db = new FavoritesDatabaseHelper(RuntimeEnvironment.getApplication());
		assertTrue(db.getAllFavorites().isEmpty());

		db.saveFavorite(5);
		db.saveFavorite(3);
		// The second save of 5 must not add a second row.
		db.saveFavorite(5);
		// 9 was never saved, so this delete must leave 3 and 5 in place.
		db.deleteFavorite(9);

		assertEquals(Arrays.asList("3", "5"), db.getAllFavorites());
		db.deleteFavorite(3);
		assertEquals(Arrays.asList("5"), db.getAllFavorites());
	}

}
