/*
 * Shows one thumbnail per entry of the list passed in, loading each entry's thumbnail URL with
 * Picasso into the single image view of a new or recycled cell.
 */
package com.helper.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalrevel.newimages.R;
import com.parse.ParseObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

	protected Context mContext;
	protected List<ParseObject> mMessages;

	/**
	 * The caller's list is kept as given, not copied, so the grid's click handler and this adapter
	 * read the same entries by position.
	 */
	private ArrayList<ImageDetails> images;

	public ImageAdapter(Context context, ArrayList<ImageDetails> images) {
		mContext = context;
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.image_adapter, null);
		}

		ImageView theImage = (ImageView) convertView
				.findViewById(R.id.imageView1);

		ImageDetails image = images.get(position);
		Picasso.with(mContext).load(Uri.parse(image.getThumbUrl()).toString())
				.into(theImage);

		return convertView;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId 0 for every cell; callers read the entry from their
		// own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
