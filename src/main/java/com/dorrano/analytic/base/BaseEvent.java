/*
 * Declares the tracking calls for user activity: heartbeat, payment completion, visit and quit,
 * property updates and counter increments, login steps, and errors.
 */
package com.dorrano.analytic.base;

import java.util.Map;

public interface BaseEvent {
	public void trackHeartBeat();
	public void trackPayComplete();
	public void trackUserVisit();
	public void trackUserQuit();
	public void trackUserUpdate(Map<String,Object> data);
	public void trackUserInc(Map<String,Integer> data);
	public void trackUserLogin(int step,int time);
	public void trackUserError(String code,String msg,int count);
}
