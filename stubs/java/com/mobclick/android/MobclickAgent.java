// Plain stand-in for the Umeng analytics SDK (com.mobclick.android.MobclickAgent): there is no
// analytics server here, so the sessions it is told of are kept in this process.
package com.mobclick.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	private static final List<String> sessionEvents = new ArrayList<String>();
	private static int reportPolicy;

	public static synchronized void setDefaultReportPolicy(Context c, int policy) {
		reportPolicy = policy;
	}

	public static synchronized void onResume(Context c) {
		sessionEvents.add("resume " + c.getClass().getName() + " " + System.currentTimeMillis());
	}

	public static synchronized void onPause(Context c) {
		sessionEvents.add("pause " + c.getClass().getName() + " " + System.currentTimeMillis());
	}
}
