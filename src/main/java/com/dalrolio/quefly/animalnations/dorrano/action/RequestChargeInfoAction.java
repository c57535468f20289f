/*
 * Builds an Action carrying request parameters and listeners for charge information, and declares
 * a callback type for receiving a list of charge item specs.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import java.util.List;

import model.item.itemspec.ChargeItemSpec;

public class RequestChargeInfoAction extends Action {

	public RequestChargeInfoAction(AsObject param, IEventListener onSuccess,
			IEventListener onFail) {
		super(param, onSuccess, onFail);
		DebugLog.d(getName()+" send ->"+ param.toJSONString());
	}

	/**
	 * Callback through which a receiver is handed a list of ChargeItemSpec entries.
	 */
	public interface IReciveChargeDataListener{
		public void onReceiveData(List<ChargeItemSpec> datas);
	}
}
