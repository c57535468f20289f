/*
 * Builds an Action that transfers an item out of the bag, handing the parameters and both
 * listeners to the superclass unchanged.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

/**
 * 转出道具
 * 
 */
public class SellItemFromBagAction extends Action {
	
	public SellItemFromBagAction(AsObject param, IEventListener onSuccess, IEventListener onFail) {
		super(param, onSuccess, onFail);
		// Logs the JSON form of param, so param must not be null.
		DebugLog.d(getName()+" send ->"+ param.toJSONString());
	}

}
