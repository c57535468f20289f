// Small stand-in for the game maker's engine: the base of its data models (invented name), a bean
// that is filled from and turned into an AsObject through its public getters and setters.
package com.dorrano.core;

import com.dorrano.event.EventDispatcher;
import com.dorrano.items.spec.AsObject;

import java.util.Map;

public abstract class ModelBase extends EventDispatcher {
	protected String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void parseFromObject(AsObject obj, Object unused) {
		if (obj != null) {
			for (Map.Entry<String, Object> e : obj.properties.entrySet()) {
				Reflection.setProperty(this, e.getKey(), e.getValue());
			}
		}
	}

	public AsObject toObject() {
		return Reflection.toObject(this);
	}
}
