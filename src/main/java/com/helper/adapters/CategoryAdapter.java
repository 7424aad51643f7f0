/*
 * Fills one list row per entry of the application-wide ImagesApplication.categories list, showing
 * up to six thumbnails loaded with Picasso, the category name and its count followed by a plus
 * sign. getCount and getView both read that same shared list, so rows and positions stay in step
 * only while it is not changed behind the adapter's back.
 */
package com.helper.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.newimages.ImagesApplication;
import com.zalrevel.newimages.R;
import com.parse.ParseObject;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	protected Context mContext;
	protected List<ParseObject> mMessages;

	public CategoryAdapter(Context context) {
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflating with a null parent means the layout params on the root of category_adapter
			// are not resolved against the list.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.category_adapter, null);
		}

		// A new holder is built and set as the tag on every call, recycled row or not, so all
		// eight findViewById lookups run for each row shown.
		ViewHolder holder = new ViewHolder();

		holder.image1 = (ImageView) convertView.findViewById(R.id.imageView1);
		holder.image2 = (ImageView) convertView.findViewById(R.id.imageView2);
		holder.image3 = (ImageView) convertView.findViewById(R.id.imageView3);
		holder.image4 = (ImageView) convertView.findViewById(R.id.imageView4);
		holder.image5 = (ImageView) convertView.findViewById(R.id.imageView5);
		holder.image6 = (ImageView) convertView.findViewById(R.id.imageView6);

		holder.categoryNameLabel = (TextView) convertView.findViewById(R.id.textViewCatName);
		holder.countLabel = (TextView) convertView.findViewById(R.id.textViewCount);

		convertView.setTag(holder);

		// The position indexes the shared list directly; getCount returns the size of that same
		// list, so positions handed in by the list stay in range.
		CategoryDetails categoryDetails = ImagesApplication.categories.get(position);

		// A category may hold fewer than six image URLs; a missing one loads null, which clears
		// that view and cancels any load still pending for it in a recycled row.
		String[] urls = categoryDetails.getImageUrls();
		Picasso.with(mContext).load(urls.length > 0 ? Uri.parse(urls[0]).toString() : null).into(holder.image1);
		Picasso.with(mContext).load(urls.length > 1 ? Uri.parse(urls[1]).toString() : null).into(holder.image2);
		Picasso.with(mContext).load(urls.length > 2 ? Uri.parse(urls[2]).toString() : null).into(holder.image3);
		Picasso.with(mContext).load(urls.length > 3 ? Uri.parse(urls[3]).toString() : null).into(holder.image4);
		Picasso.with(mContext).load(urls.length > 4 ? Uri.parse(urls[4]).toString() : null).into(holder.image5);
		Picasso.with(mContext).load(urls.length > 5 ? Uri.parse(urls[5]).toString() : null).into(holder.image6);

		// A count of 40 is shown as "40+".
		holder.countLabel.setText(categoryDetails.getCount()+"+");
		// Appending "" makes a null name show as the text "null" instead of passing null to
		// setText.
		holder.categoryNameLabel.setText(categoryDetails.getCatName() + "");

		return convertView;
	}

	private static class ViewHolder {
		ImageView image1;
		ImageView image2;
		ImageView image3;
		ImageView image4;
		ImageView image5;
		ImageView image6;
		
		TextView categoryNameLabel;
		TextView countLabel;
	}

	@Override
	public int getCount() {
		return ImagesApplication.categories.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every row, so click handlers must look the
	 * category up in ImagesApplication.categories by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
