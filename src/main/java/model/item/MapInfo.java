package model.item;

import com.dorrano.items.owned.OwnedItem;

public class MapInfo extends OwnedItem {
    public MapInfo() {
    }

    public MapInfo(String itemId) {
        super(itemId);
    }
}
