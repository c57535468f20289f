/*
 * Builds an Action that starts a building's output and supplies its own listeners rather than
 * taking them from the caller. On success it runs the player's level-up check, and on failure it
 * takes the client offline with automatic reconnection.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

/**
 * 开始建筑物产出
 */
public class StartProduceAction extends Action {

	public StartProduceAction(AsObject param) {
		// The superclass constructor receives null listeners, and the real ones are assigned to
		// the inherited fields only after it returns.
		super(param, null,null);
		
		_onSuccess = new AbstractEventListener() {
			
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
				UserProfileHelper.getPlayer().checkLevelupEvent(evt);
			}
		};
		
		// true makes the failure handler request automatic reconnection when going offline.
		_onFail = new OnFailReconnectCallback(getName(), true);
		DebugLog.d(getName()+" send ->"+ param.toJSONString());
	}
}
