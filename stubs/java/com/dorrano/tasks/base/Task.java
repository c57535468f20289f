// Small stand-in for the game maker's engine: the base of its tasks (invented name), which end
// with a TaskEvent TASK_COMPLETE or TASK_ERROR on the main thread.
package com.dorrano.tasks.base;

import com.dorrano.event.EventDispatcher;
import com.dorrano.utils.DorraNoLogger;

public abstract class Task extends EventDispatcher {
	public abstract void execute();

	/** Ends the task: on the main thread finished(evt) runs, then the listeners. */
	protected void finish(boolean ok, Object data, String message) {
		final TaskEvent evt = new TaskEvent(ok ? TaskEvent.TASK_COMPLETE : TaskEvent.TASK_ERROR, data, this, message);
		onMain(new Runnable() {
			public void run() {
				finished(evt);
				dispatchEvent(evt);
			}
		});
	}

	/** Runs on the main thread before the listeners; the engine's own tasks use it. */
	protected void finished(TaskEvent evt) {
		DorraNoLogger.log(TaskEvent.TASK_ERROR.equals(evt.getType()) ? 2 : 1, getClass().getSimpleName() + " " + evt);
	}
}
