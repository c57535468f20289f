// Small stand-in for the game maker's engine class of this name: creates owned items by type name
// and gives new models their uid.
package com.dorrano.core;

import com.dorrano.items.owned.OwnedItem;

import java.util.UUID;

public class ModelBaseManager {
	private static final ModelBaseManager INSTANCE = new ModelBaseManager();

	public static ModelBaseManager instance() {
		return INSTANCE;
	}

	/** A fresh uid, starting with a letter so that lenient JSON reads it as text. */
	public String generateUID(Object model) {
		String uid = "u" + UUID.randomUUID().toString().replace("-", "");
		((ModelBase) model).setUid(uid);
		return uid;
	}

	/** A new model.item.<itemType> of spec itemId, or null when there is no such class. */
	public OwnedItem createModelItem(String itemType, String itemId, boolean withUid) {
		OwnedItem item;
		try {
			Class<?> c = Class.forName("model.item." + itemType);
			try {
				item = (OwnedItem) c.getConstructor(String.class).newInstance(itemId);
			} catch (NoSuchMethodException e) {
				item = (OwnedItem) c.getConstructor().newInstance();
				item.setItemId(itemId);
			}
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			throw new IllegalStateException(itemType, e);
		}
		if (withUid) {
			generateUID(item);
		}
		return item;
	}
}
