/*
 * Turns JSON response text into model objects: a list of categories, a list of images, or one ad
 * record. Each method builds a fresh result and fills it inside a try block. On a parsing error it
 * prints the stack trace rather than throwing. Callers then get whatever was built before the
 * failure: an empty or partial list, or an AdsData with unset fields.
 */
package com.helper.jsoncalls;

import com.helper.adapters.CategoryDetails;
import com.helper.adapters.ImageDetails;
import com.t4t.advertisments.AdsData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

	public ArrayList<CategoryDetails> parseCategoriesJson(String jsonResp) {
		ArrayList<CategoryDetails> catDetailsList = new ArrayList<CategoryDetails>();
		try {
			JSONArray jArray = new JSONArray(jsonResp);
			
			for (int i = 0; i < jArray.length(); ++i) {
				CategoryDetails mCategoryDetails = new CategoryDetails();
				JSONObject categoryObject = jArray.getJSONObject(i);
				mCategoryDetails.setId(categoryObject.getInt("cat_id"));
				mCategoryDetails.setCatName(categoryObject.getString("cat_name"));
				try {
					// A total of "0" is replaced by 210. A missing or non-numeric total is
					// swallowed by the inner catch, so setCount is simply not called and the
					// category is still added.
					int count = Integer.parseInt(categoryObject.getString("total"));
					if(count == 0)
						count = 210;
					mCategoryDetails.setCount(count);
				} catch (Exception ex) {
				}
				// Only the thumb field of each image is kept, in array order. A category with no
				// images array ends the whole parse here, keeping only the earlier categories.
				JSONArray imageObjJSONArray = categoryObject.getJSONArray("images");
				String[] imageUrls =new String [imageObjJSONArray.length()];
				for (int j = 0; j < imageObjJSONArray.length(); j++) {
					JSONObject jo = imageObjJSONArray.getJSONObject(j);
					imageUrls[j]= jo.getString("thumb");
				}
				mCategoryDetails.setImageUrls(imageUrls);
				
				catDetailsList.add(mCategoryDetails);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return catDetailsList;
	}

	public ArrayList<ImageDetails> parseImagesJson(String jsonResp) {
		ArrayList<ImageDetails> imageDetailsList = new ArrayList<ImageDetails>();
		try {
			JSONObject rootObject = new JSONObject(jsonResp);
			JSONArray images = rootObject.getJSONArray("images");
			
			for (int i = 0; i < images.length(); ++i) {
				ImageDetails mImageDetails = new ImageDetails();
				// Each image is a positional array: id, full URL, thumb URL, likes and dislikes at
				// indices 0 to 4, and favorites at index 7. Indices 5 and 6 are not read.
				JSONArray jArray = images.getJSONArray(i);
				mImageDetails.setId(jArray.getInt(0));
				mImageDetails.setImageUrl(jArray.getString(1));
				mImageDetails.setThumbUrl(jArray.getString(2));
				mImageDetails.setLike(jArray.getInt(3));
				mImageDetails.setDislike(jArray.getInt(4));
				mImageDetails.setFavorites(jArray.getInt(7));
				// Index 8 is optional. When it is absent, the ad URL is left unset and the image
				// is still added to the list.
				try{
					mImageDetails.setAdsurl(jArray.getString(8));
				}catch(Exception e){}
				imageDetailsList.add(mImageDetails);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return imageDetailsList;
	}
	
	public AdsData adsJson(String jsonFromWSCall) {
		AdsData mAdsData = new AdsData();
		try {
			JSONArray images = new JSONObject(jsonFromWSCall).getJSONArray("images");
			// Only the first entry of images is read, as the ad image URL followed by the redirect
			// URL.
			JSONArray jArray = images.getJSONArray(0);
			mAdsData.setAdsUrl(jArray.getString(0));
			mAdsData.setRedirectUrl(jArray.getString(1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mAdsData;
	}

}
