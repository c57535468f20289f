// Small stand-in for the game maker's engine class of this name: runs its tasks one after another
// and stops at the first that fails.
package com.dorrano.tasks.base;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;

import java.util.ArrayList;
import java.util.List;

public class SerialTask extends Task implements IEventListener {
	private final List<Task> tasks = new ArrayList<Task>();
	private int next;

	/** The label is kept for the log only. */
	public void enqueue(Task task, String label) {
		tasks.add(task);
	}

	public void execute() {
		next = 0;
		runNext();
	}

	private void runNext() {
		if (next == tasks.size()) {
			finish(true, null, null);
			return;
		}
		Task t = tasks.get(next++);
		t.addEventListener(TaskEvent.TASK_COMPLETE, this);
		t.addEventListener(TaskEvent.TASK_ERROR, this);
		t.execute();
	}

	public void prePerformEvent(DorraNoEvent e) {
	}

	public void performEvent(DorraNoEvent e) {
		e.getTarget().removeEventListener(TaskEvent.TASK_COMPLETE, this);
		e.getTarget().removeEventListener(TaskEvent.TASK_ERROR, this);
		if (TaskEvent.TASK_COMPLETE.equals(e.getType())) {
			runNext();
		} else {
			finish(false, e.getData(), ((TaskEvent) e).message);
		}
	}

	public void postPerformEvent(DorraNoEvent e) {
	}
}
