package model.item;

import com.dorrano.items.owned.OwnedItem;

/**
 * A stack of count items of one NormalItemSpec in the building bag or the adorning bag.
 */
public class BagItem extends OwnedItem {
    protected byte bagType;
    protected byte count;

    public BagItem() {
    }

    public BagItem(String itemId) {
        super(itemId);
    }

    public byte getBagType() {
        return bagType;
    }

    public void setBagType(byte bagType) {
        this.bagType = bagType;
    }

    public byte getCount() {
        return count;
    }

    public void setCount(byte count) {
        this.count = count;
    }
}
