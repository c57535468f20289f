/*
 * Item helper whose self tick only finishes construction once building completes. Its friend tick
 * does nothing, and its workload and remaining-time queries all return zero.
 */
package com.dalrolio.quefly.animalnations.item;

import model.item.NormalItem;

public class AdornItem extends AbstractItemHelper {

    @Override
    void tickByMyFriend() {

    }

    @Override
    public void tickByMySelf() {
        // Only state 0 acts; other states and a false canTick do nothing.
        if (canTick) {
            switch (getCurItemState()) {
                case 0:
                    if (isCompleteBuilding()) {
                        completeBuildAction(true);
                    }
            }
        }
    }

    public AdornItem(NormalItem ownerItem) {
        super(ownerItem);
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
