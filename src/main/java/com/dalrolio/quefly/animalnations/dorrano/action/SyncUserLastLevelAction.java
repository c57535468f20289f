/*
 * Builds an Action that changes which levelInfo the player points to, passing the parameters and
 * both listeners to the superclass unchanged.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

/**
 * 修改玩家的levelInfo的指向
 * 
 */
public class SyncUserLastLevelAction extends Action {

	public SyncUserLastLevelAction(AsObject param, IEventListener onSuccess,
			IEventListener onFail) {
		super(param, onSuccess, onFail);
		// Logs the JSON form of param, so param must not be null.
		DebugLog.d(getName()+" send ->"+ param.toJSONString());
	}

}
