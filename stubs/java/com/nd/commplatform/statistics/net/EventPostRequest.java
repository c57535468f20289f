// Plain stand-in for the 91 SDK (com.nd.commplatform.statistics.net): the statistics server is not
// here, so the posted events are kept in this process and the post answers success with no new rule.
package com.nd.commplatform.statistics.net;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdCustomEvent;
import com.nd.commplatform.statistics.StartupEvent;

import java.util.ArrayList;
import java.util.List;

public class EventPostRequest {
	private static final List<Object> posted = new ArrayList<Object>();

	public void post(List<StartupEvent> startupEvents, List<NdCustomEvent> customEvents, Context ctx,
			NdCallbackListener<String> cb) {
		synchronized (posted) {
			if (startupEvents != null) {
				posted.addAll(startupEvents);
			}
			if (customEvents != null) {
				posted.addAll(customEvents);
			}
		}
		cb.callback(0, null);
	}
}
