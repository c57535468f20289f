/*
 * Runs a house as a repeating production cycle on the owner item's state byte and drives its
 * villagers. Own ticks finish construction in state 0, move state 1 to producing state 2, and
 * switch to ready state 3 with a tip once elapsed seconds reach the output time. Every own or
 * friend tick then ticks each resolvable villager. Collecting output resets the timer and returns
 * to state 2. Buying villagers adds them locally before sending the purchase to the server, and
 * sand table loading places the visible villagers.
 */
package com.dalrolio.quefly.animalnations.item;

import com.dalrolio.quefly.animalnations.scene.stage.map.SandTable;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.dorrano.action.BuildItemCompleteAction;
import com.dalrolio.quefly.animalnations.dorrano.action.BuyVillagerInMagicBeanAction;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.core.Reflection;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;

import item.CSNormalItemHelper;
import item.CSVillagerHelper;

import java.util.ArrayList;
import java.util.List;

import model.item.NormalItem;
import model.item.VillagerItem;

import user.CSUserProfileHelper;

import util.CSUtil;

public class HouseItem extends AbstractItemHelper {

    public HouseItem(NormalItem ownerItem) {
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
                case 1:
                    // A house in state 1 moves into state 2 on its next tick.
                    setItemCurState(2);
                    break;
                case 2:
                    // Workload is fractional seconds since the start time. With a 120-second
                    // output, 120000 ms elapsed reaches the total and the tip action is set.
                    if (getCurWorkload() >= getAllWorkload()) {
                        setItemCurState(3);
                        tipRenderer.setCurAction(getTipAction());
                    }
                    break;
            }

            // tick Villagers
            Object[] villagerItemUids = getOwnerItem().getVillagerArray().toArray();
            if (villagerItemUids.length > 0) {
                for (Object uid : villagerItemUids) {
                    VillagerItem villagerItem = (VillagerItem) getUserProfile().getVillagerItems()
                            .getItemByUID((String) uid);
                    if (villagerItem != null) {
                        Villager villagerhelper = HelperManager.getVillagerItemHelper(villagerItem);
                        villagerhelper.tickByHouse();
                    }
                }
            }
        }
    }

    @Override
    public float getCurWorkload() {
        return (CSUtil.getSystemTime() - getOwnerItem().getStartTime()) / 1000.0f;
    }

    @Override
    public int getAllWorkload() {
        return (int) getItemSpec().getOutputResTime()[0];
    }

    @Override
    public float getSurplusTime() {
        return getAllWorkload() - getCurWorkload();
    }

    @Override
    public void tickByMyFriend() {
        // Friend ticks never change the house state; the only branch ticks villagers, as the own
        // tick does.
        if (canTick) {
            switch (getCurItemState()) {
                default:
                    // tick Villagers
                    Object[] villagerItemUids = getOwnerItem().getVillagerArray().toArray();
                    if (villagerItemUids.length > 0) {
                        for (Object uid : villagerItemUids) {
                            VillagerItem villagerItem = (VillagerItem) getUserProfile().getVillagerItems()
                                    .getItemByUID((String) uid);
                            if (villagerItem != null) {
                                Villager villagerhelper = HelperManager.getVillagerItemHelper(villagerItem);
                                villagerhelper.tickByHouse();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Remaining capacity is the spec's top count minus housed villagers: a top count of 4 with 1
     * villager housed gives 3.
     */
    public int getOutputVillerTopNum() {
        return getItemSpec().getOutputResTopNum() - getOwnerItem().getVillagerArray().size();
    }

    public boolean buyVillagerInMagicBean(IEventListener onSucessListener) {
        boolean result = false;
        // Nothing changes unless the magic bean purchase check passes. New villagers are then
        // generated against the player's full villager list.
        if (CSNormalItemHelper.buyVillagerInMagicBean(getOwnerItem(), getUserProfile())) {
            result = true;
            List villagerArray = CSUserProfileHelper.getArrayFromCollection(UserProfileHelper.getPlayer()
                    .getUserProfile().getVillagerItems());
            List<VillagerItem> newVillagerItems = CSNormalItemHelper.generateVillagerItem(ownerItem, villagerArray,
                    true);

            // Each villager is registered with the profile, given a helper and assigned to this
            // house before the request is built.
            for (VillagerItem newVillagerItem : newVillagerItems) {
                CSVillagerHelper.addVillagerWithUser(getUserProfile(), newVillagerItem);
                createVillagerHelper(newVillagerItem);
                CSVillagerHelper.addVillager(newVillagerItem, getOwnerItem());
            }

            AsObject actionParam = new AsObject();
            actionParam.setProperty("itemId", ownerItem.getUid());
            // Each villager is sent as uid, short class name, unique identifier string and item
            // id, in that order.
            List<List<String>> list = new ArrayList<List<String>>();

            for (VillagerItem vi : newVillagerItems) {
                List<String> villagerInfo = new ArrayList<String>();
                villagerInfo.add(vi.getUid());
                villagerInfo.add(Reflection.tinyClassName(vi));
                villagerInfo.add(vi.getUniqueIdentifierString());
                villagerInfo.add(vi.getItemId());
                list.add(villagerInfo);
            }
            actionParam.setProperty("villagers", list);
            // The caller's listener takes success. The failure callback is tagged with the
            // build-complete action's full class name.
            BuyVillagerInMagicBeanAction buyAction = new BuyVillagerInMagicBeanAction(actionParam, onSucessListener,
                    new OnFailReconnectCallback(BuildItemCompleteAction.class.getName(), true));

            buyAction.execute();
            Analytic.countOnBuyVillage();
        }
        // The result reflects only the local purchase check, not the server action.
        return result;
    }

    @Override
    protected boolean isHouse() {
        return true;
    }

    @Override
    public boolean popMenuInTipArea() {
        return false;
    }

    @Override
    public void pickUpOutputToStore() {
        super.pickUpOutputToStore();
        // The timer is reset and production restarts in state 2, bypassing state 1.
        CSNormalItemHelper.resetCurrentTime(getOwnerItem());
        setItemCurState(2);
    }

    @Override
    public void onSandTableLoadingAfter(SandTable table) {
        super.onSandTableLoadingAfter(table);
        // place villagers on the sand table
        Object[] villagerItemUids = getOwnerItem().getVillagerArray().toArray();
        if (villagerItemUids.length > 0) {
            for (Object uid : villagerItemUids) {
                VillagerItem villagerItem = (VillagerItem) getUserProfile().getVillagerItems()
                        .getItemByUID((String) uid);
                if (villagerItem != null) {
                    Villager villagerhelper = HelperManager.getVillagerItemHelper(villagerItem);
                    // Each villager re-applies its own center before placement, and only visible
                    // ones are put on the table.
                    villagerhelper.refreshCenterXY(villagerhelper.getCenterX(), villagerhelper.getCenterY());
                    if (villagerhelper.isVisable()) {
                        table.putSprite(villagerhelper, false);
                    }
                }
            }
        }
    }

    @Override
    protected boolean isPopTipState() {
        // This matches the state 3 that the own tick sets when production completes.
        return getOwnerItem().getCurItemState() == 3;
    }

    public static final byte mySelfHome = 0;

    public static final byte myFriendsHome = 1;
}
