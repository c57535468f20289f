// Plain stand-in for the 91 SDK (com.nd.commplatform.statistics.net): there is no rule server here,
// so fetching the delivery rule fails and the rule kept on the device stays.
package com.nd.commplatform.statistics.net;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

public class EventSender {
	private static final int CODE_NO_SERVER = -1;

	public void fetchRule(Context ctx, NdCallbackListener<String> cb) {
		cb.callback(CODE_NO_SERVER, null);
	}
}
