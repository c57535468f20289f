/*
 * Declares getters and setters for the app id, uid and SNS uid, plus event tracking by type,
 * category and subcategory or by tag with a property map.
 */
package com.dorrano.analytic.foundation;

import java.util.Map;

public interface XEvent {
	public void setAppid(String appid);

	public String getAppid();

	public void setUid(String uid);

	public String getUid();

	public void setSnsUid(String sns_uid);

	public String getSnsUid();

	public void trackBaseEent(String type, String category, String subcategory);

	public void trackActionEvent(String tag, Map<String, Object> map);
}
