// Small stand-in for the game maker's engine class of this name: an event with type, data and targets.
package com.dorrano.event;

public class DorraNoEvent {
	public static final String RESOURCE_LOADED = "resourceLoaded";
	public static final String RESOURCE_LOAD_ERROR = "resourceLoadError";
	public static final String PROFILE_LOADED = "profileLoaded";
	public static final String PROFILE_LOAD_ERROR = "profileLoadError";
	public static final String SERVICE_STATUS_READY = "serviceStatusReady";

	private final String type;
	private final Object data;
	EventDispatcher target;
	Object currentTarget;

	public DorraNoEvent(String type, Object data) {
		this.type = type;
		this.data = data;
	}

	/** A target set here stays when the event is dispatched by another object. */
	public DorraNoEvent(String type, Object data, EventDispatcher target) {
		this(type, data);
		this.target = target;
	}

	public String getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

	public EventDispatcher getTarget() {
		return target;
	}

	public Object getCurrentTarget() {
		return currentTarget;
	}

	@Override
	public String toString() {
		return "[" + type + "] " + data;
	}
}
