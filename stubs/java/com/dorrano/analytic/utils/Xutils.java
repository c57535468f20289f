// Stand-in for the maker's analytics (com.dorrano.analytic.utils.Xutils): the app's analytics id and
// this device's id.
package com.dorrano.analytic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Xutils {
	private static final String PREFS = "CloudAnalytic";

	/** The app is known to the analytics by its package name. */
	public static String getGameAppId(Context ctx) {
		return ctx.getPackageName();
	}

	/** This device's id: made on the first call and kept in the device's preferences. */
	public static synchronized String generateUUID(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("uid", uid).commit();
		}
		return uid;
	}
}
