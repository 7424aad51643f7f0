/*
 * Robolectric applies this shadow only where a test's config lists it, and then every setBitmap
 * call lands in one static field.
 */
package com.zalrevel.newimages;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own WallpaperManager shadow needs classes that SDK 35 lacks; this one keeps the
 * bitmap that is set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {

	static Bitmap bitmap;

	@Implementation
	protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
		bitmap = fullImage;
		// Always returns 1, where the platform method returns the new wallpaper's id, or 0 on
		// failure.
		return 1;
	}

}
