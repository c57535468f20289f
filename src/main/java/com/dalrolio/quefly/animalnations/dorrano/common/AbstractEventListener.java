/*
 * Filters each event before it reaches a subclass. performEvent pulls a response code from the
 * event. A session-expired code deletes the stored account and takes the client offline without
 * reconnection, and in that case doPerformEvent is not called. Subclasses implement only
 * doPerformEvent, and the pre and post hooks do nothing here.
 */
package com.dalrolio.quefly.animalnations.dorrano.common;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.users.actions.ActionEvent;

public abstract class AbstractEventListener implements IEventListener{

    private static  int SESSION_EXPIRE_ERROR=401;

	@Override
	public void prePerformEvent(DorraNoEvent evt) {
		
	}

	
	/**
	 * Declared final so that no subclass can bypass the session-expiry check.
	 */
	@Override
	public final void performEvent(DorraNoEvent evt) {
        // The code stays at -1 when the event carries none, for example a TaskEvent whose target
        // is not a Remoting or has no response, and doPerformEvent then runs.
        int code = -1;
        if(evt instanceof TaskEvent){
            if(((TaskEvent)evt).getTarget() instanceof Remoting &&
                    ((Remoting)((TaskEvent)evt).getTarget()).response!=null){
                code = ((Remoting)(((TaskEvent)evt).getTarget())).response.getCode();
            }
        }else if (evt instanceof ActionEvent){
            ActionEvent actionEvent = (ActionEvent)evt;
            code = actionEvent.getCode();
        }
        // an expired session drops the stored account and goes offline
        if(code == SESSION_EXPIRE_ERROR){
            Util.deleteUserAccount();
            SystemUtil.offline(false, LanguageUtil.getText(R.string.session_expire));
        }else{
            doPerformEvent(evt);
        }

	}

	@Override
	public void postPerformEvent(DorraNoEvent evt) {
		
	}

	public abstract void doPerformEvent(DorraNoEvent evt);
}
