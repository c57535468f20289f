/*
 * Action subclass with caller-supplied success and fail listeners passed through to Action as they
 * are; construction also logs the name and JSON parameters.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class BuyAssetsAction extends Action
{
    public BuyAssetsAction(AsObject params, IEventListener onSuccess, IEventListener onFail)
    {
        super(params, onSuccess, onFail);
        DebugLog.d(getName()  + " send ->" + params.toJSONString());
    }
}
