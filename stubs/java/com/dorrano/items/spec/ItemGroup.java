// Small stand-in for the game maker's engine class of this name: a group of the spec catalogue.
package com.dorrano.items.spec;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup extends ItemBase {
	final List<ItemBase> children = new ArrayList<ItemBase>();

	/** Its specs and groups, in file order. */
	public List getChildren() {
		return children;
	}
}
