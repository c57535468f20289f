/*
 * Inert map item that cannot float and does nothing on ticks. Its workload and remaining-time
 * getters all return zero.
 */
package com.dalrolio.quefly.animalnations.item;

import model.item.NormalItem;

public class RopItem extends AbstractItemHelper {

    public RopItem(NormalItem ownerItem) {
        super(ownerItem);
    }

    @Override
    public boolean isCanBeFloat() {
        return false;
    }

    @Override
    void tickByMySelf() {

    }

    @Override
    void tickByMyFriend() {

    }

    @Override
    public float getCurWorkload() {
        return 0;
    }

    @Override
    public int getAllWorkload() {
        return 0;
    }

    @Override
    public float getSurplusTime() {
        return 0;
    }
}
