/*
 * Passes the given parameters and both caller listeners straight to Action, then writes a debug
 * line with the action name and its JSON parameters.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class AddItemToBagAction extends Action
{
    public AddItemToBagAction(AsObject params, IEventListener onSuccess, IEventListener onFail)
    {
        super(params, onSuccess, onFail);
        DebugLog.d(getName()  + " send ->" + params.toJSONString());
    }
}
