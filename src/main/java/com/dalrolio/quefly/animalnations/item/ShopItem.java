/*
 * Runs timed shop production. startProduction is allowed only in idle state 1 and starts the
 * chosen slot through CSNormalItemHelper. Each tick then stores elapsed whole seconds as the
 * current output until it reaches the slot's time, and moves to state 3. Pickup returns to state 1
 * with no slot selected, and progress is scaled to 10000.
 */
package com.dalrolio.quefly.animalnations.item;

import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

import item.CSNormalItemHelper;

import model.item.NormalItem;

import util.CSUtil;

public class ShopItem extends AbstractItemHelper {

    public ShopItem(NormalItem ownerItem) {
        super(ownerItem);
    }

    @Override
    public void tickByMySelf() {
        if (canTick) {
            switch (getCurItemState()) {
                case 0:
                    //建造中
                    if (isCompleteBuilding()) {
                        completeBuildAction(true);
                    }
                    break;
                case 2:
                    //生产中
                    if (getOutPutBarIndex() >= 0) {
                        // Elapsed whole seconds since the start: 65,500 ms gives 65. With a
                        // 60-second slot, the output is capped at 60 and the state becomes 3.
                        long persisting = (CSUtil.getSystemTime() - getOwnerItem().getStartTime()) / 1000;
                        if (persisting >= getItemSpec().getOutputResTime()[getOutPutBarIndex()]) {
                            setCurOutputingResNum(getItemSpec().getOutputResTime()[getOutPutBarIndex()]);
                            setItemCurState(3);
                        } else {
                            setCurOutputingResNum((int) persisting);
                        }

                        checkFastProduce();
                    }
                    break;
            }
            // Outside the state switch, a cooperating shop whose output has reached the slot time
            // is forced into state 3.
            if (!CSNormalItemHelper.isEmptyStr(getOwnerItem().getCooperationUid())
                    && getCurOutputingResNum() >= getItemSpec().getOutputResTime()[getOutPutBarIndex()]) {
                setItemCurState(3);
            }
        }
    }

    @Override
    void tickByMyFriend() {

    }

    @Override
    boolean hasCooperateAndComplete() {
        return hasCooperating() && getCurItemState() == 3;
    }

    @Override
    boolean hasCooperating() {
        return !CSNormalItemHelper.isEmptyStr(getOwnerItem().getCooperationUid());
    }

    public void startProduction(short which) {
        if (getCurItemState() == 1) {
            CSNormalItemHelper.startProcudeOnShop(getOwnerItem(), which ,getUserProfile());
            super.adjustAction();
            invokeStartProduceAction(which);

            if (onItemStateEventListener != null) {
                onItemStateEventListener.onGoodsProcessStart(this, getOutPutBarIndex());
            }
        } else {
            // Calling this in any state other than 1 throws instead of restarting production.
            throw new RuntimeException("ShopItem startProduction logic error");
        }
    }

    @Override
    public void pickUpOutputToStore() {
        super.pickUpOutputToStore();
        setItemCurState(1);
        // A slot index of -1 marks no slot, which the tick's >= 0 guard skips.
        setOutPutBarIndex((short) -1);
        setCurOutputingResNum(0);
    }

    @Override
    protected void completeFastProduce() {
        CSNormalItemHelper.completeFastProduceOnShop(getOwnerItem(), getUserProfile());
        super.adjustAction();
    }

    @Override
    public int getAllWorkload() {
        return isInFastProduce()?getAllWorkloadInFastProduce():10000;
    }

    @Override
    public float getCurWorkload() {
        // Output in seconds is scaled to 10000: 30 of 60 seconds gives 5000, matching
        // getAllWorkload.
        return isInFastProduce() ? getCurWorkloadInFastProduce() :
                getCurOutputingResNum() * 10000 / getItemSpec().getOutputResTime()[getOutPutBarIndex()];
    }

    @Override
    public float getSurplusTime() {
        if (isInFastProduce()) {
            return getSurplusTimeInFastProduce();
        } else {
            long persting = getCurOutputingResNum();
            // Remaining seconds are the slot time minus the seconds already counted.
            return getItemSpec().getOutputResTime()[getOutPutBarIndex()] - persting;
        }
    }

    @Override
    protected boolean isPopTipState() {
        // The tip is also shown while viewing another player when the cooperation state is
        // non-zero.
        return getOwnerItem().getCurItemState() == 3
                || getOwnerItem().getCooperationUid() != null
                || UserProfileHelper.getOtherPlayer() != null && CSNormalItemHelper.cooperateStateForNormalItem(getOwnerItem(),
                UserProfileHelper.getPlayer().getUid(), UserProfileHelper.getOtherPlayer().getUserProfile()) != 0;
    }

    @Override
    public boolean popMenuInTipArea() {
        return false;
    }

}
