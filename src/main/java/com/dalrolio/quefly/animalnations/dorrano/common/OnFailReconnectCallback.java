/*
 * Handles a failed request by closing the waiting dialog, logging the event's info under a module
 * name, and taking the client offline, with reconnection when autoReconnect is set.
 */
package com.dalrolio.quefly.animalnations.dorrano.common;

import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dorrano.event.DorraNoEvent;

public class OnFailReconnectCallback extends AbstractEventListener {
	private String moduleName;
	private boolean autoReconnect;

	public OnFailReconnectCallback(String moduleName, boolean autoReconnect) {
		this.moduleName = moduleName;
		this.autoReconnect = autoReconnect;
	}

	public boolean isAutoReconnect() {
		return autoReconnect;
	}

	/**
	 * A change takes effect at the next failure, since the flag is read only when an event
	 * arrives.
	 */
	public void setAutoReconnect(boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}

	@Override
	public void doPerformEvent(DorraNoEvent evt) {
		UIManager.closeWaitingDlg();
		String message = SystemUtil.getEventInfo(evt);
		DebugLog.e(moduleName + "Failed! "+message);
		SystemUtil.offline(autoReconnect,message);
	}

}
