/*
 * Declares reporting controls: report policy, log sending, heartbeat start, stop and time offset,
 * and deferring, ensuring or closing user visits.
 */
package com.dorrano.analytic.engine;

public interface EngineEvent {
	public void setReportPolicy(int type);
	public void sendLog();
	public void startHeartBeat();
	public void setHeartbeatTimeOffset(int heartbeat_time);
	public void stopHeartBeat();
	public void delayUserVisit();
	public void ensureUserVisit();
	public void closeUserVisit();
	public void closeUserQuit();
}
