// Stand-in for the 91 SDK (com.nd.commplatform.statistics): startups counted per day and version.
package com.nd.commplatform.statistics;

public class StartupEvent {
	private String version;
	private long time;
	private int count;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
