/*
 * Tests ResponseParser on inline JSON text with no network: category counts and thumbnails, the
 * optional ninth value of an image record, and empty results for text that is not the expected
 * JSON.
 */
package com.helper.jsoncalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.helper.adapters.CategoryDetails;
import com.helper.adapters.ImageDetails;
import com.t4t.advertisments.AdsData;

import org.junit.Test;

import java.util.ArrayList;

public class ResponseParserTest {

	private final ResponseParser parser = new ResponseParser();

	@Test
	public void categoryTotals() {
		ArrayList<CategoryDetails> categories = parser.parseCategoriesJson("["
				+ "{\"cat_id\":1,\"cat_name\":\"a\",\"total\":\"0\",\"images\":[{\"thumb\":\"t1\"}]},"
				+ "{\"cat_id\":2,\"cat_name\":\"b\",\"images\":[{\"thumb\":\"t2\"},{\"thumb\":\"t3\"}]}]");

		assertEquals(2, categories.size());
		assertEquals(210, categories.get(0).getCount());
		// A category with no total field gets a count of 0.
		assertEquals(0, categories.get(1).getCount());
		// Thumbnails keep their order, so the second image of category b is at index 1.
		assertEquals("t3", categories.get(1).getImageUrls()[1]);
	}

	@Test
	public void imageAdsAddressIsOptional() {
		ArrayList<ImageDetails> images = parser.parseImagesJson("{\"images\":["
				+ "[7,\"i\",\"t\",1,2,3,4,5],[8,\"i\",\"t\",1,2,3,4,5,\"http://ad\"]]}");

		assertEquals(2, images.size());
		assertEquals(5, images.get(0).getFavorites());
		assertNull(images.get(0).getAdsurl());
		assertEquals("http://ad", images.get(1).getAdsurl());
	}

	@Test
	public void badDocumentsGiveEmptyResults() {
		// The empty string that JSONHelpers returns on failure gives an empty list, not an
		// exception.
		assertTrue(parser.parseCategoriesJson("").isEmpty());
		assertTrue(parser.parseImagesJson("<html>").isEmpty());
		// A document with no ad fields still gives an AdsData object, with both addresses null.
		AdsData ads = parser.adsJson("{\"images\":[]}");
		assertNull(ads.getAdsUrl());
		assertNull(ads.getRedirectUrl());
	}

}
