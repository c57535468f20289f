// Stand-in for the maker's analytics (com.dorrano.analytic.utils.XTimeStamp): event time stamps.
package com.dorrano.analytic.utils;

public class XTimeStamp {
	/** Milliseconds since the epoch. */
	public static long getTimeStamp() {
		return System.currentTimeMillis();
	}
}
