package com.dalrolio.quefly.animalnations.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs periodic game work on one shared background timer thread.
 */
public class TimeTaskManager {
	private static Timer timer;

	private TimeTaskManager() {
	}

	/**
	 * Runs the task every periodMs milliseconds, the first time one period from now. A task can be
	 * started only once; stop it and start a new one to change the period.
	 */
	public static synchronized void startTask(TimerTask task, int periodMs) {
		if (timer == null) {
			timer = new Timer("TimeTaskManager", true);
		}
		timer.schedule(task, periodMs, periodMs);
	}

	/**
	 * Stops the task's later runs; a run already under way finishes. A null task is ignored.
	 */
	public static synchronized void stopTask(TimerTask task) {
		if (task != null) {
			task.cancel();
			if (timer != null) {
				timer.purge();
			}
		}
	}
}
