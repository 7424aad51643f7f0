/*
 * Plain holder that ResponseParser.parseCategoriesJson fills and the category adapters read. Every
 * field keeps its Java default (0 or null) until its setter runs.
 */
package com.helper.adapters;

/**
 * One category from the categories list: its id, name, image count and preview thumbnails.
 */
public class CategoryDetails {

	private int id;
	private String catName;
	private int count;
	/**
	 * Stored and returned as the same array, so a caller that changes its elements changes this
	 * category's thumbnails.
	 */
	private String[] imageUrls;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String[] getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(String[] imageUrls) {
		this.imageUrls = imageUrls;
	}

}
