// Small stand-in for the game maker's engine class of this name: the event a task ends with.
package com.dorrano.tasks.base;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.EventDispatcher;

public class TaskEvent extends DorraNoEvent {
	public static final String TASK_COMPLETE = "taskComplete";
	public static final String TASK_ERROR = "taskError";

	public String message;

	public TaskEvent(String type, Object data, EventDispatcher target, String message) {
		super(type, data, target);
		this.message = message;
	}
}
