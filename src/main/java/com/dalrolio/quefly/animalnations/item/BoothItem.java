/*
 * Runs a production cycle on the owner item's state byte: 0 building, 2 a villager working, 3
 * output ready with a tip, and 1 idle. doWork advances the cycle from the working villager's start
 * time. After storing the output, pickUpOutputToStore starts the next cycle with the house's first
 * villager or goes idle.
 */
package com.dalrolio.quefly.animalnations.item;

import item.CSNormalItemHelper;

import java.util.List;

import model.item.NormalItem;
import model.item.VillagerItem;

import util.CSUtil;

public class BoothItem extends AbstractItemHelper {

    /**
     * Elapsed seconds from the latest doWork call. getCurWorkload and getSurplusTime read it, so
     * it starts at zero and holds between calls.
     */
    private long productionTime;

    public BoothItem(NormalItem ownerItem) {
        super(ownerItem);
    }

    @Override
    public void tickByMySelf() {
        if (canTick) {
            switch (getCurItemState()) {
                case 0:
                    if (isCompleteBuilding()) {
                        completeBuildAction(true);
                    }
                    break;
            }
        }
    }

    @Override
    void tickByMyFriend() {
    }

    @Override
    public boolean doWork(Villager villager) {
        boolean result = false;
        if (canGoOnDoWork()) {
            long workTime = (long) getItemSpec().getOutputResTime()[0];
            // Milliseconds since the villager started are converted to seconds. With a 60-second
            // output and a start 45000 ms ago, productionTime is 45 and the method returns true.
            productionTime = (CSUtil.getSystemTime() - villager.getStartTime()) / 1000;
            // On completion the output is set to its full top amount, the villager moves to state
            // 4, and the method returns false, as it also does outside state 2.
            if (productionTime >= workTime) {
                getOwnerItem().setCurItemState((byte) 3);
                getOwnerItem().setCurOutputingResNum(getItemSpec().getOutputResTopNum());
                villager.getVillagerItem().setCurState((byte) 4);
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int getAllWorkload() {
        return (int) getItemSpec().getOutputResTime()[0];
    }

    @Override
    public float getCurWorkload() {
        return productionTime;
    }

    @Override
    public float getSurplusTime() {
        return getItemSpec().getOutputResTime()[0] - productionTime;
    }

    @Override
    public void pickUpOutputToStore() {
        super.pickUpOutputToStore();
        List villagerArray = getOwnerItem().getVillagerArray();
        // If villagers are present, the first one restarts now and work resumes; otherwise the
        // booth idles. The item time is reset in both cases.
        if (villagerArray.size() > 0) {
            getOwnerItem().setCurItemState((byte) 2);
            VillagerItem newVillagerItem = (VillagerItem) getUserProfile().getVillagerItems()
                    .getItemByUID((String) villagerArray.get(0));
            newVillagerItem.setStartTime(CSUtil.getSystemTime());
            newVillagerItem.setCurState((byte) 3);
        } else {
            getOwnerItem().setCurItemState((byte) 1);
        }
        CSNormalItemHelper.resetCurrentTime(getOwnerItem());
    }

    @Override
    public boolean canGoOnDoWork() {
        return getOwnerItem().getCurItemState() == 2;
    }

    @Override
    public boolean popMenuInTipArea() {
        return false;
    }

    @Override
    protected boolean isPopTipState() {
        return getOwnerItem().getCurItemState() == 3;
    }
}
