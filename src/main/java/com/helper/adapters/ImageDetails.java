/*
 * Plain holder for one image record that ResponseParser.parseImagesJson fills. The ints start at 0
 * and the strings at null until their setters run.
 */
package com.helper.adapters;

/**
 * One image of a category or of the favorites, with its counts and an optional ads address.
 */
public class ImageDetails {

	private int id;
	private String imageUrl;
	private String thumbUrl;
	private int like;
	private int dislike;
	/**
	 * In the parser test the eighth value of an image record ends up here, e.g. 5 for
	 * [7,"i","t",1,2,3,4,5].
	 */
	private int favorites;
	/**
	 * Stays null for a record of eight values; only a ninth value sets it.
	 */
	private String adsurl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public int getLike() {
		return like;
	}

	public void setLike(int like) {
		this.like = like;
	}

	public int getDislike() {
		return dislike;
	}

	public void setDislike(int dislike) {
		this.dislike = dislike;
	}

	public int getFavorites() {
		return favorites;
	}

	public void setFavorites(int favorites) {
		this.favorites = favorites;
	}

	public String getAdsurl() {
		return adsurl;
	}

	public void setAdsurl(String adsurl) {
		this.adsurl = adsurl;
	}

}
