// Plain stand-in for the maker's analytics service (com.dorrano.analytic.CloudAnalytic): there is no
// analytics server here, so each event and session step it is told of is kept in this process.
// getUid gives this device a stable id kept in its preferences.
package com.dorrano.analytic;

import android.content.Context;

import com.dorrano.analytic.user.UserField;
import com.dorrano.analytic.utils.Xutils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CloudAnalytic {
	private static final CloudAnalytic instance = new CloudAnalytic();

	private final List<String> events = new ArrayList<String>();
	private Context context;
	private String channelReference;
	private int reportPolicy;

	public static CloudAnalytic instance() {
		return instance;
	}

	/** This device's id; the app's context comes with onCreate, before any call of this. */
	public String getUid() {
		Context ctx;
		synchronized (this) {
			ctx = context;
		}
		if (ctx == null) {
			throw new IllegalStateException("CloudAnalytic.onCreate has not run");
		}
		return Xutils.generateUUID(ctx);
	}

	public synchronized void setChannelReference(String reference, Context ctx) {
		keep(ctx, "channel", reference);
		channelReference = reference;
	}

	public synchronized void setReportPolicy(int policy, Context ctx) {
		keep(ctx, "policy", policy);
		reportPolicy = policy;
	}

	public void onCreate(Context ctx) {
		keep(ctx, "create");
	}

	public void onStart(Context ctx) {
		keep(ctx, "start");
	}

	public void onResume(Context ctx) {
		keep(ctx, "resume");
	}

	public void onPause(Context ctx) {
		keep(ctx, "pause");
	}

	public void onFinish(Context ctx) {
		keep(ctx, "finish");
	}

	public void trackEvent(Context ctx, String type, String action, String label1, String label2,
			String label3, String label4, String label5, int count) {
		keep(ctx, type, action, label1, label2, label3, label4, label5, count);
	}

	public void trackTransaction(Context ctx, int event, JSONObject params) {
		keep(ctx, "transaction", event, params);
	}

	public void trackTutorialService(Context ctx, String service, int index, String name, String taskSpecId) {
		keep(ctx, service, index, name, taskSpecId);
	}

	public void trackUserEvent(Context ctx, UserField userField) {
		keep(ctx, "user", userField);
	}

	private synchronized void keep(Context ctx, Object... event) {
		if (context == null && ctx != null) {
			context = ctx.getApplicationContext();
		}
		events.add(System.currentTimeMillis() + " " + Arrays.toString(event));
	}
}
