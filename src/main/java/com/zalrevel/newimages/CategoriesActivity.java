/*
 * Shows the categories in a list and opens ImagesGridActivity for the tapped row.
 */
package com.zalrevel.newimages;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.helper.adapters.CategoryAdapter;

/**
 * The categories list; a tap opens the grid of that category.
 */
public class CategoriesActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new CategoryAdapter(this));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, ImagesGridActivity.class);
		// Only the row position is passed, under the key "pos", so ImagesGridActivity must read
		// that same key and rows must stay in categories order.
		i.putExtra("pos", position);
		startActivity(i);
	}

}
