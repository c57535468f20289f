/*
 * Action that sets its own callbacks: a success event is passed to the player's level-up check,
 * and a failure goes to a reconnect callback named after the action.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class DoFastProduceAction extends Action
{
    public DoFastProduceAction(AsObject params)
    {
        super(params, null, null);
        _onSuccess = new AbstractEventListener(){

            @Override
                public void doPerformEvent(DorraNoEvent evt)
            {
                UserProfileHelper.getPlayer().checkLevelupEvent(evt);
            }
        };

        // Built after super because getName() cannot be called before the superclass constructor
        // has run; super was given nulls for both callbacks, which are overwritten here.
        _onFail = new OnFailReconnectCallback(getName(),true);
        DebugLog.d(getName() + " send ->" + params.toJSONString());
    }
}
