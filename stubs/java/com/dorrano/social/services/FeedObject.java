// Small stand-in for the SNS service's feed message class of this name.
package com.dorrano.social.services;

public class FeedObject {
	private String feedId;
	private String message;
	String[] titleParams;
	String[] descriptionParams;

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTitleParams(String[] titleParams) {
		this.titleParams = titleParams;
	}

	public void setDescriptionParams(String[] descriptionParams) {
		this.descriptionParams = descriptionParams;
	}
}
