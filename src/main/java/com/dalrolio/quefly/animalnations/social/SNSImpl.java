/*
 * Creates the platform SNS object named in configuration through reflection and, when that works,
 * opens its platform with a logout listener. Any failure becomes an on-screen tip and a null
 * result.
 */
package com.dalrolio.quefly.animalnations.social;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.sns.platform.IPlatformSNS;

public class SNSImpl {

	public static void loginToSNS_site(
			final IPlatformSNS.OnLogoutSNSPlatformListener listener) {
		IPlatformSNS sns = getSnsPlatform();
		if (null != sns)
			sns.enterPlatform(listener);
	}

	public static IPlatformSNS getSnsPlatform() {
		IPlatformSNS sns;
		try {
			// A fresh instance is built and initialized on every call, and nothing is cached.
			Object tmpSns = Class.forName(Config.getPlatformSNSImpl())
					.newInstance();
			sns = (IPlatformSNS) tmpSns;
			sns.initPlatformInfo();
		} catch (Exception e) {
			UIManager.showTip_AnyTouchDismiss(true,
					LanguageUtil.getText(R.string.tip_function_unopened));
			sns = null;
		}
		return sns;

	}

}
