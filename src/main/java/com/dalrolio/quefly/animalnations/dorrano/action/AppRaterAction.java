/*
 * Thin Action subclass: parameters and the success and fail listeners go to the superclass as
 * given, followed by a debug log of name and JSON.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class AppRaterAction extends Action
{
    public AppRaterAction(AsObject params,IEventListener success,IEventListener fail)
    {
        super(params,success,fail);
        DebugLog.d(getName()  + " send ->" + params.toJSONString());
    }
}
