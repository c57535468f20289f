// Stand-in for the 91 SDK (com.nd.commplatform): a custom statistics event.
package com.nd.commplatform.entry;

/**
 * A plain holder of one event's fields: each setter stores its value as given.
 */
public class NdCustomEvent {
	private long time;
	private String id;
	private String action;
	private String label;
	private int value;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
