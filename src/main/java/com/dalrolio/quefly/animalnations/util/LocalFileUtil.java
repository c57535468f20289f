package com.dalrolio.quefly.animalnations.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The game's local storage: the activity's private preferences files, and folders under its
 * private files directory (the billing folder keeps the purchase receipts not yet confirmed by
 * the server).
 */
public class LocalFileUtil {
	private static final String BILLING_DIR = "billing";

	private LocalFileUtil() {
	}

	/**
	 * The same file that context.getSharedPreferences(name, MODE_PRIVATE) opens anywhere else in the
	 * app.
	 */
	public static SharedPreferences getSharedPreferences(String name) {
		return AbstractGameActivity.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static File getBillingDir() {
		return getDir(BILLING_DIR);
	}

	/**
	 * The folder subDir under the private files directory, made when missing.
	 */
	public static File getDir(String subDir) {
		File dir = new File(AbstractGameActivity.getInstance().getFilesDir(), subDir);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Writes data as the whole content of the file, replacing what it held.
	 */
	public static void writeFile(String path, byte[] data) throws IOException {
		FileOutputStream fos = new FileOutputStream(path);
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}
}
