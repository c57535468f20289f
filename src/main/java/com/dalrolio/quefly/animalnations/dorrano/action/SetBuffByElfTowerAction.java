/*
 * Builds an Action that sets a buff through the elf tower, passing the parameters and both
 * listeners to the superclass unchanged.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class SetBuffByElfTowerAction extends Action {
	public SetBuffByElfTowerAction(AsObject param,
								   IEventListener onSuccess,
								   IEventListener onFail) {
		super(param, onSuccess, onFail);
		// Logs the JSON form of param, so param must not be null.
		DebugLog.d(getName() + " send ->" + param.toJSONString());
	}

}
