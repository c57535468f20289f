// Small stand-in for the game maker's engine class of this name: the base of a player's items.
package com.dorrano.items.owned;

import com.dorrano.core.ModelBase;
import com.dorrano.items.spec.ItemSpec;
import com.dorrano.items.spec.ItemSpecManager;

public class OwnedItem extends ModelBase {
	protected String itemId;
	public String ownerId;

	public OwnedItem() {
	}

	public OwnedItem(String itemId) {
		this.itemId = itemId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public ItemSpec getItemSpec() {
		return ItemSpecManager.instance().getItem(itemId);
	}
}
