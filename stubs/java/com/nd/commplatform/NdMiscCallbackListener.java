// Stand-in for the 91 SDK (com.nd.commplatform): listeners for the SDK's own screens.
package com.nd.commplatform;

public class NdMiscCallbackListener {
	/** Called when the SDK's screens close and the game is in front again. */
	public interface OnPlatformBackground {
		void onPlatformBackground();
	}
}
