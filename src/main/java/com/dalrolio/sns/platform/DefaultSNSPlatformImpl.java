/*
 * Implements the social-platform interface with no backend behind it: entering the platform only
 * shows a touch-dismissable tip built from a localized string resource, and setup and both posting
 * methods do nothing.
 */
package com.dalrolio.sns.platform;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class DefaultSNSPlatformImpl implements IPlatformSNS {

	@Override
	public void initPlatformInfo() {
		
	}

	@Override
	public void enterPlatform(OnLogoutSNSPlatformListener $listener) {
		UIManager.showTip_AnyTouchDismiss(true, LanguageUtil.getText(R.string.tip_function_unopened));
	}

	@Override
	public void postFeed_innerPlatform(String $title, String $msg, XRequestFeedListener $listener) {
		
	}

	@Override
	public void postPhoto_innerPlatform(String $desc, String $imgPath,
			XRequestFeedListener $listener) {

	}



}
