/*
 * Sends a tick Action on a repeating timer task, which is started and stopped through two static
 * methods. Each run builds a fresh TimeTickAction with empty parameters and executes it. A success
 * runs the player's level-up check and clears a shared failure counter, and each failure
 * increments that counter. When five failures occur with no success in between, the waiting dialog
 * is closed and the client goes offline without reconnection.
 */
package com.dalrolio.quefly.animalnations.dorrano.action;

import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.util.TimeTaskManager;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import java.util.TimerTask;

public class TimeTickAction extends Action {

	public TimeTickAction(AsObject param,IEventListener onSuccess,IEventListener onFail) {
		super(param,onSuccess,onFail);
		DebugLog.d(getName()+" send ->"+ param.toJSONString());
	}
	
	static TimerTask actionTimeTask ;
	
	public static void startTimeTaskAction(){
		// A second start call keeps the first task running; only a stop clears the field so that a
		// new task can be created.
		if(actionTimeTask == null){
			actionTimeTask = new TimerTask() {
				
				@Override
				public void run() {
					DebugLog.d("poll timeAction...");
					
					TimeTickAction timeAction = new TimeTickAction(new AsObject(),new AbstractEventListener(){

						@Override
						public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
							UserProfileHelper.getPlayer().checkLevelupEvent(paramDorraNoEvent);
							totalFail = 0;
						}
						},new AbstractEventListener() {
							
							@Override
							public void doPerformEvent(DorraNoEvent arg0) {
								
								// With four failures already counted, this fifth one reaches the
								// limit; every later failure before a success also triggers going
								// offline again.
								totalFail++;
								// go offline after five failed ticks in a row
								if(totalFail >= 5){
									UIManager.closeWaitingDlg();
									String message = SystemUtil.getEventInfo(arg0);
									SystemUtil.offline(false,message);
								}
								DebugLog.e(getClass().getSimpleName()+"Failed!");
							}
						});
					timeAction.execute();//发送完action了
				}
			};
			TimeTaskManager.startTask(actionTimeTask, Config.getTick_period_time());
		}
	}
	
	/**
	 * Consecutive failed ticks, shared by all tick actions and reset only by a successful tick.
	 */
	static int totalFail = 0 ;
	
	public static void stopTimeTaskAction(){
		TimeTaskManager.stopTask(actionTimeTask);
		// Clearing the field lets the next start call create and schedule a new task.
		actionTimeTask = null;
	}

}
