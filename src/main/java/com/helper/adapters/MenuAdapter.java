/*
 * Supplies the left drawer menu rows from two parallel arrays, one of Arabic labels and one of
 * icon resources, pairing them by position.
 */
package com.helper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.newimages.R;

public class MenuAdapter extends BaseAdapter {
	protected Context mContext;
	/**
	 * The row count comes from this array, so menuIcons needs at least as many entries or getView
	 * throws ArrayIndexOutOfBoundsException; the order must match the indices LeftMenuHelper
	 * handles.
	 */
	String[] leftMenuItemNames = { "تقييم التطبيق", "مشاركة التطبيق",
			"تطبيقاتنا الأخرى", "المشاركة بصورة", "عن التطبيق" };

	int[] menuIcons = { R.drawable.ic_rate,
			R.drawable.ic_share,
			R.drawable.ic_more, R.drawable.ic_upload, R.drawable.ic_about };

	public MenuAdapter(Context context) {

		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.menu_adapter, null);
		}

		TextView menuItemTextView = (TextView) convertView
				.findViewById(R.id.textViewMenuItem);
		menuItemTextView.setText(leftMenuItemNames[position]);

		ImageView menuItemImageView = (ImageView) convertView
				.findViewById(R.id.imageViewIcon);
		menuItemImageView.setImageResource(menuIcons[position]);

		return convertView;
	}

	@Override
	public int getCount() {

		return leftMenuItemNames.length;
	}

	/**
	 * getItem returns null and getItemId 0; the click handler works from the position alone.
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
