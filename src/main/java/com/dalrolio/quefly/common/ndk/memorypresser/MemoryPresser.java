/*
 * Passes a Bitmap to a native method together with its config's internal nativeInt, which is read
 * by reflection. When the native call succeeds, the bitmap's private mBuffer field is set to null.
 * presserBitmap returns false if the config is null or the native call fails.
 */
package com.dalrolio.quefly.common.ndk.memorypresser;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.reflect.Field;

public class MemoryPresser {
	static {
		System.loadLibrary("MemoryPresser");
	}

	/**
	 * A null config, which getConfig can return for some formats, skips the native call entirely
	 * and only logs a warning.
	 */
	public static boolean presserBitmap(Bitmap bitmap){
		Bitmap.Config config = bitmap.getConfig();
		if(config == null){
			Log.w("MemoryPresser", "bitmap.getConfig() == null");
		}else{
			// A missing or unreadable nativeInt field throws a RuntimeException from here, before
			// any native work is done.
			int nativeInt = getNativeInt(config);
			if(nativePresserBitmap(bitmap, nativeInt)){
				// The buffer field is cleared only after native success. The declared field is made
				// accessible, and if the field is absent it is silently skipped.
				setMBuffer(bitmap, null);
				return true;
			}
		}
		return false;
		}
	
	private static native boolean nativePresserBitmap(Bitmap bitmap,int nativeInt);

	private static void setMBuffer(Bitmap bitmap, byte[] buffer){
		Field field;
		try {
			// getDeclaredField searches only the runtime class itself, not its superclasses.
			field = bitmap.getClass().getDeclaredField("mBuffer");
			field.setAccessible(true);
			field.set(bitmap, buffer);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Unlike setMBuffer, a missing field here is fatal, because the native call cannot be made
	 * without this value.
	 */
	public static int getNativeInt(Bitmap.Config config){
		try {
			Field field = config.getClass().getDeclaredField("nativeInt");
			field.setAccessible(true);
			return (Integer) field.get(config);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
}
