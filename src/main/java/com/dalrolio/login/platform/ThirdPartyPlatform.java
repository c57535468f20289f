/*
 * Signs a user in through an outside channel: the owner user is cleared and a session generated
 * before UserService.doChannelLogin runs, and the uid it returns goes to
 * mGameLoginImpl.doLoginByUID.
 */
package com.dalrolio.login.platform;

import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

public abstract class ThirdPartyPlatform extends AbstractLoginPlatform {

	public void loginByThirdPartyPlatform(final String channelId, final String pltNickName,
			final String pltUid,  final IEventListener onFailed) {
		DorraNo.instance().setOwnerUser(null);
		DorraNo.instance().generateSeesion();

		UserService.doChannelLogin(new AbstractEventListener() {
			public void doPerformEvent(DorraNoEvent event) {
				String uid = UserService.getChannelLoginResult(event);

				// The same onFailed listener covers both the channel request and this UID login.
				mGameLoginImpl.doLoginByUID(uid, false, onFailed);

			}
		}, onFailed, channelId, pltUid, pltNickName);
	}

}
