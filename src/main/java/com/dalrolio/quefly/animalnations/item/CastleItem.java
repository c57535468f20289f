/*
 * Castle helper whose self and friend ticks do nothing and whose current, total and remaining
 * workload all report zero.
 */
package com.dalrolio.quefly.animalnations.item;

import model.item.NormalItem;

public class CastleItem extends AbstractItemHelper {
    public CastleItem(NormalItem ownerItem) {
        super(ownerItem);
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
