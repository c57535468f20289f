/*
 * Action subclass that passes its parameters and the caller's success and fail listeners to Action
 * unchanged, then logs its name and the parameters as JSON.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class AdAction extends Action
{
    public AdAction(AsObject params, IEventListener onSuccess, IEventListener onFail)
    {
        super(params, onSuccess, onFail);
        DebugLog.d(getName()  + " send ->" + params.toJSONString());
    }
}
