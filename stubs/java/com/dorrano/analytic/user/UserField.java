// Stand-in for the maker's analytics (com.dorrano.analytic.user.UserField): one user event.
package com.dorrano.analytic.user;

public class UserField {
	private String appId;
	private int event;
	private Object jsonVar;
	private String uId;
	private long timestamp;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public void setJsonVar(Object jsonVar) {
		this.jsonVar = jsonVar;
	}

	public void setUId(String uId) {
		this.uId = uId;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "UserField[appId=" + appId + ", event=" + event + ", uid=" + uId + ", timestamp=" + timestamp
				+ ", " + jsonVar + "]";
	}
}
