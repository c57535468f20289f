/*
 * Drives a tower that holds one timed buff through the owner item's state byte: 0 while building
 * and 2 while a buff is held. addBuff pays for the buff, records it on the profile, calls
 * adjustAction, sends the change to the server and notifies an optional listener. removeBuff
 * repeats the record, adjust, send and notify steps with operation -1. Self ticks call removeBuff
 * once the buff's duration has passed.
 */
package com.dalrolio.quefly.animalnations.item;

import com.dalrolio.quefly.animalnations.dorrano.action.SetBuffByElfTowerAction;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.common.OnSuccessLoggingCallback;
import com.dorrano.items.spec.AsObject;

import item.CSNormalItemHelper;

import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;

import user.AssetType;
import user.CSUserProfileHelper;

import util.CSUtil;

public class ElfTowerItem extends AbstractItemHelper {
    private IBuffStateChangeListener mListener;

    public ElfTowerItem(NormalItem ownerItem) {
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
                case 2:
                    if (buffPersistingOver()) {
                        removeBuff();
                    }
                    break;
            }
        }
    }

    @Override
    void tickByMyFriend() {

    }

    public void addBuff(byte buffType) {
        // add to UserProfile, paying the spell as a shop pays its production
        CSNormalItemHelper.hasEnoughMaterialAndDecreaseToProduce(getOwnerItem(), getUserProfile(), buffType, true, true);
        CSUserProfileHelper.addBuffByElfTown(getUserProfile(), getOwnerItem(), buffType);
        adjustAction();
        // add to Server
        invokeSetBuffAction(getOwnerItem().getUid(), buffType);
        if (mListener != null) {
            NormalItemSpec spec = getItemSpec();
            // The buff type indexes the spec's output resource rows. The row's first id maps to a
            // drawable, and a result of -1 skips the listener.
            short buffAssetId = spec.getOutputResId()[buffType][0];
            int drawableId = AssetType.getBuffIdByAssetId(buffAssetId);
            if (drawableId != -1) {
                mListener.onAddBuff(drawableId);
            }
        }
    }

    public void removeBuff() {
        // remove from UserProfile
        CSUserProfileHelper.removeBuffByElfTown(getUserProfile(), getOwnerItem(), (byte) -1);
        adjustAction();
        // remove from server
        invokeSetBuffAction(getOwnerItem().getUid(), (byte) -1);
        if (mListener != null) {
            mListener.onRemoveBuff();
        }
    }

    public boolean isHoldBuff() {
        // State 2 is also the state that self ticks check for expiry.
        return getOwnerItem().getCurItemState() == 2;
    }

    private boolean buffPersistingOver() {
        boolean isOver = false;
        if (getOwnerItem().getCurItemState() == 2) {
            short buffType = getOutPutBarIndex();
            // The duration is the output time of the current output bar index in seconds, scaled
            // to milliseconds. A 30-second buff ends once more than 30000 ms have passed since the
            // start time.
            if ((CSUtil.getSystemTime() - getOwnerItem().getStartTime()) > getOutputResTimeByIndex(buffType) * 1000l) {
                isOver = true;
            }
        }
        return isOver;
    }

    private void invokeSetBuffAction(String itemId, byte buffType) {
        AsObject buffParam = new AsObject();
        buffParam.setProperty("towerUid", itemId);
        // The request carries only the tower uid and the operation, which is the buff index or -1.
        // Both callbacks are tagged with the action's simple class name.
        buffParam.setProperty("operation", buffType);
        SetBuffByElfTowerAction setBuffAction = new SetBuffByElfTowerAction(buffParam,
                new OnSuccessLoggingCallback(SetBuffByElfTowerAction.class.getSimpleName()),
                new OnFailReconnectCallback(SetBuffByElfTowerAction.class.getSimpleName(), true));
        setBuffAction.execute();
    }

    public void setIBuffStateChangeListener(IBuffStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public float getCurWorkload() {
        return (CSUtil.getSystemTime() - getOwnerItem().getStartTime()) / 1000;
    }

    @Override
    public int getAllWorkload() {
        return (int) getOutputResTimeByIndex(getOutPutBarIndex());
    }

    @Override
    public float getSurplusTime() {
        // This can go negative between expiry and the tick that removes the buff.
        return getAllWorkload() - getCurWorkload();
    }

    public interface IBuffStateChangeListener {
        public void onAddBuff(int drawableId);

        public void onRemoveBuff();
    }
}
