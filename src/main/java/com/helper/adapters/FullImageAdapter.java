/*
 * Supplies a ViewPager with one ImageView per page, reading addresses from the static
 * ImagesGridActivity.images list when each page is built. The pager calls instantiateItem as a
 * page comes near and destroyItem as it leaves, and matches the two through the returned view.
 */
package com.helper.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalrevel.newimages.ImagesGridActivity;

/**
 * Pager pages over ImagesGridActivity.images, each the full image loaded with Picasso.
 */
public class FullImageAdapter extends PagerAdapter {

	protected Context mContext;

	public FullImageAdapter(Context context) {
		mContext = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Picasso loads asynchronously, so the page appears at once and the image fills in later;
		// the address is parsed to a Uri and turned back into text before loading.
		Picasso.with(mContext)
				.load(Uri.parse(
						ImagesGridActivity.images.get(position).getImageUrl())
						.toString()).into(imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough.
		return view == object;
	}

	@Override
	public int getCount() {
		// Read from the shared list at each call, so the page count follows that list's current
		// size.
		return ImagesGridActivity.images.size();
	}

}
