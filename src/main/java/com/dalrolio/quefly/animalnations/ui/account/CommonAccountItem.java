/*
 * Wraps a stored AccountInfo as a list entry that, when tapped, switches to the loading scene and
 * then logs in through the login platform with the stored name, password, guest flag and the
 * analytics device id. isSelf compares the stored login name with the currently loaded player's
 * profile, and the guest flag comes straight from the wrapped info.
 */
package com.dalrolio.quefly.animalnations.ui.account;

import com.dalrolio.login.platform.DefaultLoginPlatformImpl;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.LoadingScene;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dorrano.analytic.CloudAnalytic;

public class CommonAccountItem implements AccountItem{
	AccountInfo info;
	
	public CommonAccountItem(AccountInfo info){
		this.info = info;
	}
	
	/**
	 * False when no player is loaded; checking for null first keeps getPlayer() from being
	 * dereferenced.
	 */
	public boolean isSelf() {
		boolean isPlayingGame = UserProfileHelper.getPlayer() != null;
		return isPlayingGame && info.getLoginName().equals(UserProfileHelper.getPlayer().getUserProfile().getLoginName());
	}

	public void onClick() {
		GameFSM.getInstance().changeScene(new LoadingScene());
		
    	String deviceId = CloudAnalytic.instance().getUid();
    	DefaultLoginPlatformImpl loginer = ((DefaultLoginPlatformImpl)GameLoginImpl.getInstance().getLoginPlatform());
		loginer.doLogin(info.getLoginName(), info.getPassword(), this.isGuest(), deviceId);
	}

	public AccountInfo getAccountInfo() {
		return info;
	}

	public String getAccountItemLabel() {
		return null;
	}

	public boolean isGuest() {
		return info.isGuest();
	}

	
}
