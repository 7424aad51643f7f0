/*
 * An upload goes through the pick flow. onChooseClick starts an image ACTION_PICK, and the shadow
 * returns a file URI as the result. The test then waits for a toast before checking what the stub
 * server kept.
 */
package com.zalrevel.newimages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/**
 * The About and Upload screens that the left menu opens.
 */
public class MenuScreensTest extends AppHarness {

	/**
	 * Checks the picker intent, then feeds the file back as RESULT_OK so the activity uploads that
	 * file.
	 */
	private static void pick(UploadImageActivity upload, File image) {
		upload.onChooseClick(null);
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
	}

	@Test
	public void aboutShowsItsText() {
		AboutActivity about = start(AboutActivity.class, null);

		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
	}

	@Test
	public void pickedImageReachesServer() throws Exception {
		File image = new File("stubs/server/webservice/img/c4.jpg");
		UploadImageActivity upload = start(UploadImageActivity.class, null);

		pick(upload, image);

		waitUntil(toasted("تم رفع الصورة"));
		// The test expects exactly one kept file with the same bytes as the picked one.
		File[] kept = server.uploads.toFile().listFiles();
		assertEquals(1, kept.length);
		assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(kept[0].toPath()));
	}

	@Test
	public void failedUploadShowsToast() throws Exception {
		UploadImageActivity upload = start(UploadImageActivity.class, null);

		// A path with no file behind it must make the upload fail and end in the failure toast.
		pick(upload, new File("no-such-image.jpg"));

		waitUntil(toasted("تعذر رفع الصورة"));
	}

}
