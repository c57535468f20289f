package model.item;

import com.dorrano.items.owned.OwnedItem;

/**
 * The map of a profile; its spec is an InitUserSpec.
 */
public class MapInfo extends OwnedItem {
    public MapInfo() {
    }

    public MapInfo(String itemId) {
        super(itemId);
    }
}
