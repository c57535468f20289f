package com.dalrolio.quefly.animalnations.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Conversions between resources, bitmaps and drawables.
 */
public final class AndroidUtil {
	private AndroidUtil() {
	}

	public static Drawable BitmapToDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/**
	 * Null when the resource is not an image.
	 */
	public static Bitmap getBitmapByDrawableId(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	/**
	 * The caller closes the stream.
	 */
	public static InputStream getResByRawId(Resources res, int rawId) {
		return res.openRawResource(rawId);
	}
}
