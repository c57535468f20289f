// Small stand-in for the game maker's engine class of this name: the engine's log, which shows
// messages of OUTPUT_LEVEL and above (1 debug, 2 info, 3 error).
package com.dorrano.utils;

import android.util.Log;

public class DorraNoLogger {
	public static int OUTPUT_LEVEL = 1;

	public static void log(int level, String msg) {
		if (level >= OUTPUT_LEVEL) {
			Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.INFO : Log.DEBUG, "DorraNo", msg);
		}
	}
}
