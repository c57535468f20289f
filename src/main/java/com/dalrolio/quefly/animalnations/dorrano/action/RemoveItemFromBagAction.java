/*
 * Builds an Action that removes an item from the bag, handing the parameters and both listeners to
 * the superclass unchanged.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

/**
 * 移除包内的道具
 */
public class RemoveItemFromBagAction extends Action {

	public RemoveItemFromBagAction(AsObject param, IEventListener onSuccess, IEventListener onFail) {
		super(param, onSuccess, onFail);
		// Logs the JSON form of param, so a null param throws at this point.
		DebugLog.d(getName()+" send ->"+ param.toJSONString());
	}

}
