package com.dalrolio.quefly.animalnations.util;

import android.util.Log;

/**
 * The game's log. A message is written only when its priority (android.util.Log's VERBOSE 2 to
 * ERROR 6) is at least the level Config sets from R.integer.log_level. Messages without a tag go
 * under GAMETAG.
 */
public class DebugLog {
	public static final String GAMETAG = "AnimalNations";

	private static int logLevel = Log.DEBUG;

	private DebugLog() {
	}

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	private static boolean on(int priority) {
		return priority >= logLevel;
	}

	public static void d(String msg) {
		d(GAMETAG, msg);
	}

	public static void d(String tag, String msg) {
		if (on(Log.DEBUG)) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		i(GAMETAG, msg);
	}

	public static void i(String tag, String msg) {
		if (on(Log.INFO)) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String msg) {
		if (on(Log.WARN)) {
			Log.w(GAMETAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		e(GAMETAG, msg);
	}

	public static void e(String tag, String msg) {
		if (on(Log.ERROR)) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, Throwable t) {
		if (on(Log.ERROR)) {
			Log.e(tag, String.valueOf(t), t);
		}
	}
}
