/*
 * Asks the server, through a QueryChargeOrder Action carrying the channel id, for charge orders,
 * and reads the answer's orders property back out of the event.
 */
package com.dalrolio.pay.platform;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;
import com.dorrano.users.actions.ActionEvent;

import java.util.List;

public class QueryChargeAction {
	
	public static void doUseDJChargeOrder(int channelId, IEventListener onSuccess, IEventListener onFailed) {
		AsObject params = new AsObject();
		params.setProperty("channelId", channelId);
		Action action = new Action("QueryChargeOrder", params, onSuccess, onFailed);
		action.execute();
	}
	
	public static List<List> getDoUseDJChargeOrder(DorraNoEvent event){
		// Expects an ActionEvent whose data is an AsObject; other events fail the cast.
		ActionEvent actionEvent = (ActionEvent) event;
		List orderList = (List) ((AsObject) actionEvent.getData()).getProperty("orders");
		return orderList;
	}
}
