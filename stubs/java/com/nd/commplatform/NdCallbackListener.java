// Stand-in for the 91 SDK (com.nd.commplatform): the callback that its calls answer through.
package com.nd.commplatform;

public abstract class NdCallbackListener<T> {
	public abstract void callback(int responseCode, T result);
}
