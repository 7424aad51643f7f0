/*
 * Uploads one picked image. onChooseClick opens the gallery picker and onActivityResult receives
 * the picked image's Uri. uploadImage then streams its bytes as a POST body to the upload_url
 * string resource on a new thread and shows a toast with the outcome back on the main thread.
 */
package com.zalrevel.newimages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an image picked from the gallery to the web service's upload address.
 */
public class UploadImageActivity extends Activity {

	/**
	 * Request code that matches the picker's result to this screen's own request.
	 */
	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_screen);
	}

	/**
	 * Takes a View so the layout can name it as a click handler.
	 */
	public void onChooseClick(View v) {
		Intent i = new Intent(Intent.ACTION_PICK);
		i.setType("image/*");
		startActivityForResult(i, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing result intent starts no upload.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null)
			uploadImage(data.getData());
	}

	/**
	 * The image's bytes are the request body. The toast tells whether the server took them.
	 */
	private void uploadImage(final Uri image) {
		// Android refuses network calls on the main thread, so the upload gets its own thread.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				// Starts false so that any exception leads to the failure message.
				boolean uploaded = false;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(
							getString(R.string.upload_url)).openConnection();
					// Must be set before getOutputStream, which needs output turned on.
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					InputStream in = getContentResolver().openInputStream(image);
					OutputStream out = connection.getOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
					in.close();
					out.close();
					// Only status 200 counts as success; any other status, even 201, gives the
					// failure message.
					uploaded = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String message = uploaded ? "تم رفع الصورة" : "تعذر رفع الصورة";
				// A toast must be made on the main thread, so the result is posted back to it.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(UploadImageActivity.this, message,
								Toast.LENGTH_LONG).show();
					}
				});
			}
		});
		thread.start();
	}

}
