/*
 * Action that fills in its own callbacks after super: success passes the event to the player's
 * level-up check, and failure goes to a reconnect callback.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

public class MoveItemAction extends Action
{
    public MoveItemAction(AsObject params)
    {
        super(params, null, null);
        _onSuccess = new AbstractEventListener(){

            @Override
                public void doPerformEvent(DorraNoEvent paramDorraNoEvent)
            {
                UserProfileHelper.getPlayer().checkLevelupEvent(paramDorraNoEvent);
            }
        };

        // The label is a fixed string rather than getName(), so it does not follow a rename of the
        // class.
        _onFail = new OnFailReconnectCallback("MoveItemAction",true);
        DebugLog.d(getName() + " send ->" + params.toJSONString());
    }
}
