/*
 * Implements XEvent with empty setters and tracking methods, so no identifier or event data is
 * stored.
 */
package com.dorrano.analytic.foundation;

import java.util.Map;

public class EventFactory implements XEvent {
	public void trackActionEvent(String tag, Map<String, Object> map) {

	}

	public void trackBaseEent(String type, String category, String subcategory) {

	}

	public void setAppid(String appid) {

	}

	/**
	 * Always returns null because setAppid keeps nothing; getUid and getSnsUid do the same.
	 */
	public String getAppid() {
		return null;
	}

	public void setUid(String uid) {

	}

	public String getUid() {
		return null;
	}

	public void setSnsUid(String sns_uid) {

	}

	public String getSnsUid() {
		return null;
	}

}
