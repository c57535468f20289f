/*
 * Office building that reuses HouseItem behaviour unchanged.
 */
package com.dalrolio.quefly.animalnations.item;

import model.item.NormalItem;

public class OfficeItem extends HouseItem {

    public OfficeItem(NormalItem ownerItem) {
        super(ownerItem);
    }
}
