/*
 * Action with a caller-supplied success listener and a fixed reconnect fail callback created with
 * false as its flag, where the other self-configuring actions here pass true; it logs its name and
 * JSON parameters.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class OfflineLevelUpAction extends Action
{
    public OfflineLevelUpAction(AsObject params, IEventListener onSuccess)
    {
        super(params, onSuccess,new OnFailReconnectCallback("OfflineLevelUpAction",false));
        DebugLog.d(getName()  + " send ->" + params.toJSONString());
    }
}
