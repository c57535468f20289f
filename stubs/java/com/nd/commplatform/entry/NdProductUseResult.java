// Stand-in for the 91 SDK (com.nd.commplatform): the result of using goods the player holds.
package com.nd.commplatform.entry;

public class NdProductUseResult {
	private final boolean success;

	public NdProductUseResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
