/*
 * Placeholder entry with no stored account: tapping it asks the login platform to create a fresh
 * guest for this device's analytics id and log in, without the scene change CommonAccountItem
 * makes. It reports itself as a guest, so the list adapter draws it with the guest layout and the
 * play-as-guest label, and it returns no AccountInfo.
 */
package com.dalrolio.quefly.animalnations.ui.account;

import com.dalrolio.login.platform.DefaultLoginPlatformImpl;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dorrano.analytic.CloudAnalytic;

public class EmptyAccountItem implements AccountItem{
	
	public void onClick() {
    	String deviceId = CloudAnalytic.instance().getUid();
    	DefaultLoginPlatformImpl loginer = ((DefaultLoginPlatformImpl)GameLoginImpl.getInstance().getLoginPlatform());
		loginer.createNewGuestAndLogin(deviceId);
	}

	public boolean isSelf() {
		return false;
	}

	@Override
	public AccountInfo getAccountInfo() {
		return null;
	}

	@Override
	public String getAccountItemLabel() {
		return LanguageUtil.getText(R.string.gsad_play_as_guest_label);
	}

	@Override
	public boolean isGuest() {
		return true;
	}

	
}
