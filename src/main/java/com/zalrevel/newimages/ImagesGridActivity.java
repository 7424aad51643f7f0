/*
 * Shows a full-screen grid of images for one category or for the saved favorites, with a left
 * drawer of app actions and a right drawer for switching category. On create it loads favorite ids
 * from the local database, takes the category index from the launching intent's "pos" extra, fills
 * both drawers and, when online, starts a web request for that category. The response arrives in
 * onRemoteCallComplete, which parses it into the static images list and binds the grid; tapping a
 * cell either opens its ad link or starts the single-image screen with that cell's position.
 * favList and images are public static, so they outlive this activity instance.
 */
package com.zalrevel.newimages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.helper.adapters.CategoryDetails;
import com.helper.adapters.CategoryRightAdapter;
import com.helper.adapters.FavoritesDatabaseHelper;
import com.helper.adapters.ImageAdapter;
import com.helper.adapters.ImageDetails;
import com.helper.adapters.LeftMenuHelper;
import com.helper.adapters.MenuAdapter;
import com.helper.jsoncalls.CallWSTask;
import com.helper.jsoncalls.GetJSONListener;
import com.helper.jsoncalls.ResponseParser;
import com.t4t.advertisments.AdsHelper;
import com.t4t.advertisments.GeneralHelpers;

import java.util.ArrayList;

public class ImagesGridActivity extends Activity implements GetJSONListener {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ListView mDrawerCategoryList;

	/**
	 * Favorite ids as strings, reloaded on every create and resume.
	 */
	public static ArrayList<String> favList;

	/**
	 * A value equal to ImagesApplication.categories.size() selects the favorites instead of a
	 * category.
	 */
	private int pos;

	/**
	 * Replaced each time a request completes; the grid's click handler indexes it by the tapped
	 * position.
	 */
	public static ArrayList<ImageDetails> images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// * set no title no status bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.images_screen);

		LinearLayout menu = (LinearLayout) findViewById(R.id.LLMenu);

		int[] colors = { R.color.c1, R.color.c2, R.color.c3, R.color.c4,
				R.color.c5, R.color.c6, R.color.c7, R.color.c8, R.color.c9,
				R.color.c10, R.color.c11, R.color.c12, R.color.c13,
				R.color.c14, R.color.c15, R.color.c16, R.color.c17, R.color.c18 };

		// Math.random() * 1000 lies in [0, 1000), and modulo 18 then truncation gives an index
		// from 0 to 17, e.g. 0.4567 gives 456.7, then 6.7, then 6.
		int rand = (int) (Math.random() * 1000 % colors.length);
		menu.setBackgroundResource(colors[rand]);
		rand = (int) (Math.random() * 1000 % colors.length);
		LinearLayout loading = (LinearLayout) findViewById(R.id.loading);
		loading.setBackgroundResource(colors[rand]);

		AdsHelper.showBannerAds(ImagesGridActivity.this, findViewById(R.id.ads));

		// The top web view stays hidden until the first response is bound in onRemoteCallComplete.
		findViewById(R.id.webViewTop).setVisibility(View.GONE);
		WebView webView = (WebView) findViewById(R.id.webViewTop);
		AdsHelper.showWebviewAds(this, webView);

		// Favorites are read before the drawers and the request, because the favorites URL is
		// built from this list.
		favList = (new FavoritesDatabaseHelper(this)).getAllFavorites();

		pos = getIntent().getIntExtra("pos", 0);

		// * drawer layout holding the menu and the categories list
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		populateMenuDrawer();
		populateCategoriesDrawer();

		// When offline no request starts; an exception thrown while building or starting the
		// request shows the error dialog instead.
		if (GeneralHelpers.isOnline(this))
			try {
				getImagesForCategory(pos);
			} catch (Exception e) {
				GeneralHelpers.showErrorDialog(this);
			}

	}

	@Override
	protected void onResume() {
		super.onResume();
		favList = (new FavoritesDatabaseHelper(this)).getAllFavorites();
		// A fresh adapter is set on each resume, so the categories drawer is rebuilt along with
		// the favorites list.
		populateCategoriesDrawer();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	private void getImagesForCategory(int pos) {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		CallWSTask callWebTask = new CallWSTask(this, this);
		String url = "";

		// The index one past the last category stands for favorites; a list such as ["3", "17"]
		// prints as "[3, 17]" and becomes "3,17" after the brackets and spaces are stripped.
		if (pos == ImagesApplication.categories.size()) {
			// * favorite
			((TextView) findViewById(R.id.textViewCatName)).setText("مفضلتي");
			url = getResources().getString(R.string.get_favorite_images)
					+ favList.toString().replace("[", "").replace("]", "")
							.replaceAll(" ", "");
		} else {
			CategoryDetails category = ImagesApplication.categories.get(pos);
			((TextView) findViewById(R.id.textViewCatName)).setText(""
					+ category.getCatName());

			// * get images
			url = getResources().getString(R.string.category_images_url)
					+ category.getId();
		}

		// The request runs asynchronously; its response is handled in onRemoteCallComplete, the
		// GetJSONListener method this activity implements.
		callWebTask.execute(url);
	}

	private void populateMenuDrawer() {

		// * add menu
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setAdapter(new MenuAdapter(ImagesGridActivity.this));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				LeftMenuHelper.leftMenuItemClick(ImagesGridActivity.this, position);

			}
		});
	}

	private void populateCategoriesDrawer() {
		mDrawerCategoryList = (ListView) findViewById(R.id.right_drawer);
		mDrawerCategoryList
				.setAdapter(new CategoryRightAdapter(ImagesGridActivity.this));
		mDrawerCategoryList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {

						// Tapping the favorites row with no favorites only shows a toast and
						// leaves the drawer open, so no request is sent with an empty id list.
						if (pos == ImagesApplication.categories.size()
								&& favList.isEmpty()) {
							Toast.makeText(ImagesGridActivity.this,
									"لا توجد صور في مفضلتك", Toast.LENGTH_LONG)
									.show();
						} else {

							mDrawerLayout
									.closeDrawer(mDrawerCategoryList);
							getImagesForCategory(pos);
						}

					}
				});
	}

	/**
	 * The View parameter fits the signature of a click handler; the view itself is not used.
	 */
	public void onMenuClick(View v) {
		mDrawerLayout.openDrawer(mDrawerList);
	}

	public void onCategoryClick(View v) {
		mDrawerLayout.openDrawer(mDrawerCategoryList);
	}

	@Override
	public void onBackPressed() {
		// The interstitial ad is requested after super.onBackPressed has begun finishing this
		// activity.
		super.onBackPressed();
		AdsHelper.showInterstitialAds(this);
	}

	@Override
	public void onRemoteCallComplete(String results) {
		findViewById(R.id.loading).setVisibility(View.GONE);
		ResponseParser parser = new ResponseParser();
		images = parser.parseImagesJson(results);

		GridView gridViewImages = (GridView) findViewById(R.id.gridViewImages);
		// The grid is fixed at three columns whatever the screen width.
		gridViewImages.setNumColumns(3);
		gridViewImages.setAdapter(new ImageAdapter(ImagesGridActivity.this,
				images));
		findViewById(R.id.webViewTop).setVisibility(View.VISIBLE);

		gridViewImages
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						// A non-null ads URL that is not the literal text "null" opens in a
						// viewer; both null and "null" count as no ad, so the cell opens the image
						// screen.
						if (images.get(position).getAdsurl() != null
								&& !images.get(position).getAdsurl().equals("null")) {
							String url = images.get(position).getAdsurl() + "";
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} else {

							Intent i = new Intent(ImagesGridActivity.this,
									ImageActivity.class);
							// The image screen gets only the tapped position and the current
							// header text as the category name.
							i.putExtra("pos", position);
							i.putExtra("catName",
									((TextView) findViewById(R.id.textViewCatName))
											.getText() + "");
							startActivity(i);
						}
					}
				});

	}
}
