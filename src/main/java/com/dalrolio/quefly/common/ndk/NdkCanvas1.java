/*
 * Gives Java a handle to a native image store, loaded from the NdkCanvas1 library, that keeps
 * bitmaps by name as raw bytes, answers queries about them and draws them onto a Canvas. Each
 * public wrapper first checks that the handle has not been recycled, then calls the matching
 * native method. The int-named overloads turn the name into its decimal string, so 7 and "7" refer
 * to the same entry. recycle releases the native side once and makes every later wrapper call
 * throw.
 */
package com.dalrolio.quefly.common.ndk;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class NdkCanvas1 {
	static {
		System.loadLibrary("NdkCanvas1");
	}

	/**
	 * Native pointer held as an int; zero is rejected at construction, so a live object never
	 * holds a null pointer.
	 */
	private final int mNativeImageManagerPointer;

	private boolean mRecycled;

	private NdkCanvas1(int nativeImageManagerPointer) {
		if(nativeImageManagerPointer == 0) {
			throw new RuntimeException("internal error: nativeImageManagerPointer is 0");
		}
		mNativeImageManagerPointer = nativeImageManagerPointer;
	}

	/**
	 * Creation goes through the native factory, since the constructor is private.
	 */
	public static NdkCanvas1 newInstance() {
		return nativeNewInstance();
	}

	public boolean storeBitmap(String bitmapName, byte[] bitmapData) {
		checkRecycled();
		return nativeStoreBitmap(bitmapName, bitmapData);
	}
	
	public boolean storeBitmap(int bitmapName, byte[] bitmapData){
		return storeBitmap(String.valueOf(bitmapName), bitmapData);
	}
	
	public boolean hasBitmap(String bitmapName) {
		checkRecycled();
		return nativeHasBitmap(bitmapName);
	}
	
	public boolean hasBitmap(int bitmapName) {
		return hasBitmap(String.valueOf(bitmapName));
	}
	

	public int[] getBitmapWH(String bitmapName) {
		checkRecycled();
		return nativeGetBitmapWH(bitmapName);
	}
	
	public int[] getBitmapWH(int bitmapName) {
		return getBitmapWH(String.valueOf(bitmapName));
	}

	public boolean drawBitmap(Canvas canvas, String bitmapName, float x, float y, Paint paint) {
		checkRecycled();
		return nativeDrawBitmap(canvas, bitmapName, x, y, paint);
	}
	
	public boolean drawBitmap(Canvas canvas, int bitmapName, float x, float y, Paint paint) {
		return drawBitmap(canvas, String.valueOf(bitmapName), x, y, paint);
	}
	
	/**
	 * Guards every wrapper call, turning use after recycle() into an IllegalStateException instead
	 * of a native call.
	 */
	private void checkRecycled() {
		if(mRecycled) {
			throw new IllegalStateException("NdkCanvas1 Object is recycled !");
		}
	}

	public final boolean isRecycled() {
		return mRecycled;
	}

	/**
	 * Idempotent: the native release runs at most once, and further calls do nothing.
	 */
	public void recycle() {
		if(!mRecycled) {
			nativeRecycle();
			mRecycled = true;
		}
	}

	public static native NdkCanvas1 nativeNewInstance();
	
	private native void nativeRecycle();
	
	public native boolean nativeStoreBitmap(String bitmapName, byte[] bitmapData);

	public native boolean nativeHasBitmap(String bitmapName);

	public native int[] nativeGetBitmapWH(String bitmapName);

	public native boolean nativeDrawBitmap(Canvas canvas, String bitmapName, float x, float y, Paint paint);
}
