// Small stand-in for the game maker's engine class of this name: a node of the spec catalogue.
package com.dorrano.items.spec;

public class ItemBase {
	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
