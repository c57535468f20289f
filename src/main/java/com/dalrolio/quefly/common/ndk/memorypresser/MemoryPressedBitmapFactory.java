package com.dalrolio.quefly.common.ndk.memorypresser;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * BitmapFactory's decoders, with each decoded bitmap handed to MemoryPresser so its pixels are
 * kept in native memory. Null when the data is not an image, as with BitmapFactory.
 */
public class MemoryPressedBitmapFactory {
	private MemoryPressedBitmapFactory() {
	}

	public static Bitmap decodeResource(Resources res, int id) {
		return press(BitmapFactory.decodeResource(res, id));
	}

	public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
		return press(BitmapFactory.decodeByteArray(data, offset, length));
	}

	public static Bitmap decodeStream(InputStream is) {
		return press(BitmapFactory.decodeStream(is));
	}

	private static Bitmap press(Bitmap bitmap) {
		if (bitmap != null) {
			MemoryPresser.presserBitmap(bitmap);
		}
		return bitmap;
	}
}
