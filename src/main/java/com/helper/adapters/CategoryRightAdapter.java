/*
 * Builds the right drawer's rows straight from the static ImagesApplication.categories list that
 * SplashActivity fills, so the rows follow whatever list is stored there when the drawer asks. The
 * last row has no category behind it and shows a fixed label.
 */
package com.helper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevel.newimages.ImagesApplication;

/**
 * Right drawer rows: one per category name, then a last row for the favorites at position
 * categories.size().
 */
public class CategoryRightAdapter extends BaseAdapter {

	protected Context mContext;

	public CategoryRightAdapter(Context context) {
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already has the layout, so it is inflated only when the list has none to
		// reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					android.R.layout.simple_list_item_1, null);
		}

		TextView nameTextView = (TextView) convertView
				.findViewById(android.R.id.text1);
		// One past the last index is the extra row; with 3 categories, positions 0 to 2 show names
		// and position 3 shows the fixed label.
		if (position == ImagesApplication.categories.size())
			nameTextView.setText("مفضلتي");
		else
			nameTextView.setText(ImagesApplication.categories.get(position)
					.getCatName());

		return convertView;
	}

	@Override
	public int getCount() {
		// One row more than the categories for the fixed row, so an empty list still gives one
		// row.
		return ImagesApplication.categories.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is offered, so click handlers must work from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
