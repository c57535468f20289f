/*
 * Success listener that only logs its module name; session-expired events are still intercepted by
 * the base class before they reach it.
 */
package com.dalrolio.quefly.animalnations.dorrano.common;

import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.event.DorraNoEvent;

public class OnSuccessLoggingCallback extends AbstractEventListener {

	private String moduleName;

	public OnSuccessLoggingCallback(String moduleName) {
		this.moduleName = moduleName;
	}

	@Override
	public void doPerformEvent(DorraNoEvent evt) {
		DebugLog.d(moduleName + " -> Success!");
	}

}
