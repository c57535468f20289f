/*
 * Wraps request parameters and the caller's success and failure listeners in an Action for picking
 * up a store's output, logging the parameters when built.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class PickUpOutputToStoreAction extends Action {

	public PickUpOutputToStoreAction(AsObject param,
			IEventListener onSuccess, IEventListener onFail) {
		super(param, onSuccess, onFail);
		// param must be non-null, because its JSON form is logged here.
		DebugLog.d(getName()+" send ->"+ param.toJSONString());
	}
}
