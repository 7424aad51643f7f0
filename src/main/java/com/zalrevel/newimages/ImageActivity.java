/*
 * Shows one image at a time in a full-screen pager, with a drawer menu and banner ads, and lets
 * the user like, dislike, favorite, save or share the current image or set it as wallpaper. Every
 * image action reads the pager's current item and uses it as an index into the static
 * ImagesGridActivity.images list. Favorites are tracked twice: as id strings in the static
 * ImagesGridActivity.favList and through FavoritesDatabaseHelper. Save, share and wallpaper
 * actions load the bitmap with Picasso into a Target field whose onBitmapLoaded does the work,
 * while server counters are bumped by sendURLRequest on a background thread.
 */
package com.zalrevel.newimages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.helper.adapters.FullImageAdapter;
import com.helper.adapters.ImageDetails;
import com.helper.adapters.LeftMenuHelper;
import com.helper.adapters.MenuAdapter;
import com.helper.adapters.FavoritesDatabaseHelper;
import com.helper.jsoncalls.JSONHelpers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.t4t.advertisments.AdsHelper;
import com.t4t.advertisments.GeneralHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

public class ImageActivity extends Activity {

	private ViewPager viewPager;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.image_screen);

		LinearLayout ll = (LinearLayout) findViewById(R.id.LLMenu);
		int[] colors = { R.color.c1, R.color.c2, R.color.c3, R.color.c4,
				R.color.c5, R.color.c6, R.color.c7, R.color.c8, R.color.c9,
				R.color.c10, R.color.c11, R.color.c12, R.color.c13,
				R.color.c14, R.color.c15, R.color.c16, R.color.c17, R.color.c18 };
		// Picks one of the 18 colors for the menu bar: for example, a random value of 0.4567 gives
		// 456.7 % 18 = 6.7, truncated to index 6, which is c7.
		int random = (int) (Math.random() * 1000 % colors.length);
		ll.setBackgroundResource(colors[random]);

		AdsHelper.showBannerAds(this, findViewById(R.id.ads));

		// The menu is built even offline, but viewPager is set only in populateViewPager, so it
		// stays null if the device was offline at creation, and the image actions then do nothing.
		populateMenuAdapter();

		if (GeneralHelpers.isOnline(this))
			populateViewPager();
	}

	/**
	 * Menu clicks are handed to LeftMenuHelper with the clicked row position, so this activity
	 * does not interpret menu items itself.
	 */
	private void populateMenuAdapter() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		MenuAdapter adapter = new MenuAdapter(this);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View view, int item, long id) {

				LeftMenuHelper.leftMenuItemClick(ImageActivity.this, item);

			};

		});
	}
	
	/**
	 * The listener refreshes the labels on every page change. The starting page comes from the
	 * "pos" extra, defaulting to 0 when the extra is absent.
	 */
	private void populateViewPager() {
		viewPager = (ViewPager) findViewById(R.id.pager);

		FullImageAdapter adapter = new FullImageAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int pos) {
				populateViews(pos);
			}

			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		});

		viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
		// ViewPager reports no page change when the requested item is already current, as with
		// position 0. Calling populateViews directly makes sure the labels are filled for the
		// first page in every case.
		populateViews(getIntent().getIntExtra("pos", 0));

	}

	/**
	 * Fills the category name from the "catName" extra and the counts of the image at pos. The
	 * view with id shareCount is given the favorites count. The star icon shows whether the
	 * image's id is in favList.
	 */
	private void populateViews(int pos) {
		((TextView) findViewById(R.id.textViewCatName)).setText(getIntent()
				.getStringExtra("catName"));
		ImageDetails image = ImagesGridActivity.images.get(pos);
		((TextView) findViewById(R.id.textViewImageId)).setText("" + image.getId());
		((TextView) findViewById(R.id.likeCount)).setText("" + image.getLike());
		((TextView) findViewById(R.id.dislikeCount)).setText(""+image.getDislike());
		((TextView) findViewById(R.id.shareCount)).setText(""+image.getFavorites());
		
		// Linear search over id strings. It ends with i equal to the list size when there is no
		// match: for id 42 and favList ["7", "42"], i stops at 1, which is not 2, so the active
		// star is shown.
		int i = 0;
		for (; i < ImagesGridActivity.favList.size(); i++) {
			if (ImagesGridActivity.favList.get(i).equals("" + image.getId())) {
				break;
			}
		}
		if (i != ImagesGridActivity.favList.size())
			((ImageView) findViewById(R.id.imageViewFav)).setImageResource(R.drawable.ic_fav_active);
		else
			((ImageView) findViewById(R.id.imageViewFav)).setImageResource(R.drawable.ic_fav_inactive);
	}

	/**
	 * The request is fired on another thread and the toast appears at once, so "Liked!" is shown
	 * whatever the server does.
	 */
	public void onLikeClick(View v) {

		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		sendURLRequest(getString(R.string.like_url)
				+ ImagesGridActivity.images.get(position).getId());
		Toast.makeText(this, "Liked!", Toast.LENGTH_LONG).show();
	}
	
	public void onDislikeClick(View v) {

		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		sendURLRequest(getString(R.string.dislike_url)
				+ ImagesGridActivity.images.get(position).getId());
		Toast.makeText(this, "Disliked!", Toast.LENGTH_LONG).show();
	}

	/**
	 * Toggles the favorite state. Removal deletes from favList and the database; adding saves to
	 * the database, appends to favList and also reports to fav_count_url. No server request is
	 * sent on removal.
	 */
	public void onFavoriteClick(View v) {
		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		int id = ImagesGridActivity.images.get(position).getId(); 
		int i = 0;
		for (; i < ImagesGridActivity.favList.size(); i++) {
			if (ImagesGridActivity.favList.get(i).equals("" + id)) {
				break;
			}
		}
		if (i != ImagesGridActivity.favList.size()) {
			// remove(int) removes by position, which is why the index found by the loop is used
			// rather than the id string.
			ImagesGridActivity.favList.remove(i);
			FavoritesDatabaseHelper favoritesHelper = new FavoritesDatabaseHelper(this);
			favoritesHelper.deleteFavorite(id);
			Toast.makeText(this, "Removed from Favorites!", Toast.LENGTH_LONG).show();
			((ImageView) findViewById(R.id.imageViewFav)).setImageResource(R.drawable.ic_fav_inactive);
		}
		else {
			FavoritesDatabaseHelper favoritesHelper = new FavoritesDatabaseHelper(this);
			favoritesHelper.saveFavorite(id);
			ImagesGridActivity.favList.add(""+id);
			Toast.makeText(this, "Added to Favorites!", Toast.LENGTH_LONG).show();
			sendURLRequest(getString(R.string.fav_count_url)
					+ ImagesGridActivity.images.get(position).getId());
			((ImageView) findViewById(R.id.imageViewFav)).setImageResource(R.drawable.ic_fav_active);
		}
	}

	/**
	 * Loading is asynchronous; the file is written only when Picasso calls targetSave, and nothing
	 * is shown if loading fails.
	 */
	public void onSaveClick(View v) {
		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		Picasso.with(this)
				.load(Uri.parse(
						ImagesGridActivity.images.get(position).getImageUrl())
						.toString()).into(targetSave);

	}
	
	/**
	 * Kept as a field so a strong reference to the target exists while Picasso loads, and so each
	 * save reuses the same target.
	 */
	private Target targetSave = new Target() {

		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		public void onBitmapLoaded(Bitmap loadedBitmap,
				Picasso.LoadedFrom from) {
			try {
				String root = Environment.getExternalStorageDirectory()
						.getPath();
				// Images go to a folder named after the app at the root of external storage;
				// mkdirs is a no-op when it already exists.
				File myDir = new File(root + "/"
						+ getString(R.string.app_name) + "/");
				myDir.mkdirs();
				// Each file is named by the current time in milliseconds, so repeated saves
				// produce separate files.
				File file = new File(myDir.getPath(), new Date().getTime()
						+ ".jpg");

				OutputStream fOut = new FileOutputStream(file);
				// The finally block closes the stream even if compress or flush throws; the outer
				// catch then shows the failure toast.
				try {
					loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					fOut.flush();
				} finally {
					fOut.close();
				}

				// scan for new images
				new SingleMediaScanner(ImageActivity.this, file);

				// show message
				Toast.makeText(ImageActivity.this,
						"تم حفظ الصورة في الألبوم " + myDir.getName(),
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(ImageActivity.this, "Unable save image",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

		public void onBitmapFailed(Drawable errorDrawable) {
		}
	};

	/**
	 * Tells the media scanner about one new file so it shows up in gallery apps. The constructor
	 * connects, the scan starts only once the connection is reported, and the connection is closed
	 * when the scan completes.
	 */
	public class SingleMediaScanner implements
			MediaScannerConnection.MediaScannerConnectionClient {

		private MediaScannerConnection mMs;
		private File mFile;

		public SingleMediaScanner(Context context, File f) {
			mFile = f;
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		public void onMediaScannerConnected() {
			mMs.scanFile(mFile.getAbsolutePath(), null);
		}

		public void onScanCompleted(String path, Uri uri) {
			mMs.disconnect();
		}

	}

	/**
	 * The share-count request is sent right away, independent of whether the image later loads.
	 * Any exception while building the URL is swallowed so the share still proceeds.
	 */
	public void onShareClick(View v) {

		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		Picasso.with(this)
				.load(Uri.parse(
						ImagesGridActivity.images.get(position).getImageUrl())
						.toString()).into(targetShare);

		try {
			sendURLRequest(getString(R.string.share_count_url)
					+ ImagesGridActivity.images.get(position).getId());
		} catch (Exception e) {
		}

	}

	/**
	 * Inserts the bitmap into MediaStore, which returns a content URI string, and offers it to any
	 * app accepting image/jpeg through ACTION_SEND. The read-URI flag lets the receiving app open
	 * that URI. Any failure shows the "loading" toast.
	 */
	private Target targetShare = new Target() {

		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		public void onBitmapLoaded(Bitmap loadedBitmap,
				Picasso.LoadedFrom from) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				String path = MediaStore.Images.Media.insertImage(getApplicationContext()
						.getContentResolver(), loadedBitmap, "title", null);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this out..");
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
				shareIntent.setType("image/jpeg");
				startActivityForResult(shareIntent, 111);
			} catch (Exception e) {
				Toast.makeText(ImageActivity.this, "Please wait!! Loading image..",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

		public void onBitmapFailed(Drawable errorDrawable) {
		}
	};

	/**
	 * Unlike the share actions, this sends no counter request to the server.
	 */
	public void onSetWallpaperClick(View v) {
		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		Picasso.with(this)
				.load(Uri.parse(
						ImagesGridActivity.images.get(position).getImageUrl())
						.toString()).into(targetWallpaper);
	}

	private Target targetWallpaper = new Target() {

		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		public void onBitmapLoaded(Bitmap loadedBitmap,
				Picasso.LoadedFrom from) {
			try {
				Display display = getWindowManager().getDefaultDisplay();
				// The bitmap is scaled to twice the display width at full height: a 720x1280
				// display gives a 1440x1280 wallpaper.
				int width = 2 * display.getWidth();
				int height = display.getHeight();
				Bitmap b = Bitmap.createScaledBitmap(loadedBitmap, width,
						height, true);
				getApplicationContext().setWallpaper(b);
				Toast.makeText(ImageActivity.this, "تم تعيين الخلفية",
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(ImageActivity.this, "تعذر تعيين الخلفية",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

		public void onBitmapFailed(Drawable errorDrawable) {
		}
	};

	/**
	 * mDrawerLayout and mDrawerList are set in populateMenuAdapter during onCreate, so they are
	 * ready before any click.
	 */
	public void onMenuClick(View v) {
		mDrawerLayout.openDrawer(mDrawerList);
	}

	@Override
	public void onBackPressed() {
		// The activity starts finishing first, and the interstitial is requested afterwards.
		super.onBackPressed();
		AdsHelper.showInterstitialAds(this);
	}

	/**
	 * Network calls are not allowed on Android's main thread, so each request runs on its own new
	 * thread. The result is discarded, and nothing waits for or cancels the thread.
	 */
	private void sendURLRequest(final String url) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				JSONHelpers.getJSONfromURL(url, ImageActivity.this);
			}
		});
		thread.start();
	}
	
	public void onWhatsappClick(View v) {

		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		Picasso.with(this)
				.load(Uri.parse(
						ImagesGridActivity.images.get(position).getImageUrl())
						.toString()).into(targetWhatsApp);

		try {
			sendURLRequest(getString(R.string.share_count_url)
					+ ImagesGridActivity.images.get(position).getId());
		} catch (Exception e) {
		}

	}

	/**
	 * setPackage limits the share to WhatsApp. When that app is missing, startActivityForResult
	 * throws, and the inner catch shows the not-installed toast instead of the generic one.
	 */
	private Target targetWhatsApp = new Target() {

		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		public void onBitmapLoaded(Bitmap loadedBitmap,
				Picasso.LoadedFrom from) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				String path = MediaStore.Images.Media.insertImage(getApplicationContext()
						.getContentResolver(), loadedBitmap, "title", null);
				try {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setPackage("com.whatsapp");
					
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this out..");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
					shareIntent.setType("image/jpeg");
					startActivityForResult(shareIntent, 111);
				} catch (Exception e) {
					Toast.makeText(ImageActivity.this, "WhatsApp not installed!", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(ImageActivity.this, "Please wait!! Loading image..",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

		public void onBitmapFailed(Drawable errorDrawable) {
		}
	};
	
	public void onTwitterClick(View v) {

		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		Picasso.with(this)
				.load(Uri.parse(
						ImagesGridActivity.images.get(position).getImageUrl())
						.toString()).into(targetTwitter);

		try {
			sendURLRequest(getString(R.string.share_count_url)
					+ ImagesGridActivity.images.get(position).getId());
		} catch (Exception e) {
		}

	}

	/**
	 * Same flow as targetWhatsApp, restricted to the Twitter app's package.
	 */
	private Target targetTwitter = new Target() {

		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		public void onBitmapLoaded(Bitmap loadedBitmap,
				Picasso.LoadedFrom from) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				String path = MediaStore.Images.Media.insertImage(getApplicationContext()
						.getContentResolver(), loadedBitmap, "title", null);
				try {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setPackage("com.twitter.android");
					
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this out..");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
					shareIntent.setType("image/jpeg");
					startActivityForResult(shareIntent, 111);
				} catch (Exception e) {
					Toast.makeText(ImageActivity.this, "Twitter App not installed!", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(ImageActivity.this, "Please wait!! Loading image..",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

		public void onBitmapFailed(Drawable errorDrawable) {
		}
	};
	
	public void onInstagramClick(View v) {

		if (viewPager == null)
			return;
		int position = viewPager.getCurrentItem();
		Picasso.with(this)
				.load(Uri.parse(
						ImagesGridActivity.images.get(position).getImageUrl())
						.toString()).into(targetInstagram);

		try {
			sendURLRequest(getString(R.string.share_count_url)
					+ ImagesGridActivity.images.get(position).getId());
		} catch (Exception e) {
		}

	}

	/**
	 * Same flow as targetWhatsApp, restricted to the Instagram app's package.
	 */
	private Target targetInstagram = new Target() {

		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		public void onBitmapLoaded(Bitmap loadedBitmap,
				Picasso.LoadedFrom from) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				String path = MediaStore.Images.Media.insertImage(getApplicationContext()
						.getContentResolver(), loadedBitmap, "title", null);
				try {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setPackage("com.instagram.android");
					
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this out..");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
					shareIntent.setType("image/jpeg");
					startActivityForResult(shareIntent, 111);
				} catch (Exception e) {
					Toast.makeText(ImageActivity.this, "Instagram App not installed!", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(ImageActivity.this, "Please wait!! Loading image..",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}

		public void onBitmapFailed(Drawable errorDrawable) {
		}
	};

}
