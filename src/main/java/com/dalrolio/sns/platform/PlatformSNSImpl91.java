/*
 * Backs the social-platform interface with the NdCommplatform SDK. Entering logs in first when no
 * session exists, then opens the SDK screen and registers a background callback that reports a
 * changed platform nickname to the listener. The posting methods do nothing.
 */
package com.dalrolio.sns.platform;

import com.dalrolio.platform91.Platform91;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;

public class PlatformSNSImpl91 implements IPlatformSNS {

	@Override
	public void initPlatformInfo() {
		Platform91.initPlatformInfo(true);
	}

	@Override
	public void enterPlatform(final OnLogoutSNSPlatformListener $listener) {
		// Without a session, enter runs only from the login success callback.
		if (!NdCommplatform.getInstance().isLogined()) {
			login91Platform($listener);
		} else {
			enter($listener);
		}	
	}
	
	private void enter(final OnLogoutSNSPlatformListener $listener) {
		NdCommplatform.getInstance().ndEnterPlatform(0, GameActivity.getInstance());
		NdCommplatform.getInstance().setOnPlatformBackground(new NdMiscCallbackListener.OnPlatformBackground() {
			@Override
			public void onPlatformBackground() {

				String pltNickName = NdCommplatform.getInstance().getLoginNickName();
				// The listener fires only when a player profile exists and its nickname differs
				// from the platform's; e.g. local A and platform B sends ACTION_UPDATE_NICKNAME
				// with B.
				if ($listener != null && UserProfileHelper.getPlayer()!= null && !pltNickName.equals(UserProfileHelper.getPlayer().getNickName())) {
					$listener.onLogoutSNSPlatform(OnLogoutSNSPlatformListener.ACTION_UPDATE_NICKNAME, pltNickName);
				}
			}
		});
	}
	
	private void login91Platform(final OnLogoutSNSPlatformListener $listener) {
		Platform91.login91Platform(true, new Platform91.OnLoginSuccessListener() {
			@Override
			public void onLoginSuccess() {
				enter($listener);
			}
		});
	}

	@Override
	public void postFeed_innerPlatform(String $title, String $msg, XRequestFeedListener $listener) {
		
	}

	@Override
	public void postPhoto_innerPlatform(String $desc, String $imgPath, XRequestFeedListener $listener) {
		
	}


}
