/*
 * Implements BaseEvent with every method body empty, so each call returns at once without
 * recording or sending anything, whatever map, step or error arguments it receives.
 */
package com.dorrano.analytic.base;

import java.util.Map;

public class BaseEventFactory implements BaseEvent{

	public void trackHeartBeat() {

	}

	public void trackUserVisit() {
		
	}

	public void trackPayComplete() {
		
	}

	public void trackUserQuit() {
		
	}

	
	public void trackUserUpdate(Map<String,Object> data) {
		
	}

	
	public void trackUserInc(Map<String,Integer> data) {
		
	}

	
	public void trackUserLogin(int step,int time) {
		
	}

	
	
	public void trackUserError(String code,String msg,int count) {
		
	}
}
