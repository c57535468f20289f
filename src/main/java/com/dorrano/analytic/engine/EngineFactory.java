/*
 * Implements EngineEvent with empty method bodies, so policy, heartbeat and visit calls keep no
 * state and send nothing, whatever values are passed in.
 */
package com.dorrano.analytic.engine;

public class EngineFactory implements EngineEvent{
	public void setReportPolicy(int type) {
		
	}
	public void sendLog() {
		
	}
	public void startHeartBeat() {
		
	}
	public void setHeartbeatTimeOffset(int heartbeat_time) {
		
	}
	public void stopHeartBeat() {
		
	}
	public void delayUserVisit() {
		
	}
	public void ensureUserVisit() {
		
	}
	public void closeUserVisit() {
		
	}
	public void closeUserQuit() {
	}
}
