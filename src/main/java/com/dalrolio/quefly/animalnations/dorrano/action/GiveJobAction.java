/*
 * Action that sets its own callbacks: on success the server event is passed to the player's
 * level-up check, and on failure a reconnect callback is used.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class GiveJobAction extends Action
{
    public GiveJobAction(AsObject params)
    {
        super(params, null, null);
        _onSuccess = new AbstractEventListener(){

            @Override
                public void doPerformEvent(DorraNoEvent evt)
            {
                UserProfileHelper.getPlayer().checkLevelupEvent(evt);
            }
        };

        // The label is the Java class name from getClass().getName(), not Action.getName() as
        // DoFastBuildAction uses; it still needs the finished object, so it is set after super.
        _onFail = new OnFailReconnectCallback(getClass().getName(),true);
        DebugLog.d(getName()  + " send ->" + params.toJSONString());
    }
}
