/*
 * Wraps the item bag UI and drives the placement of a bag item onto the map. showItemBagUI records
 * the state to return to, shows the bag and depot info, and pauses map drawing. Choosing an item
 * calls changeStateToBuyBuildingState, which keeps the spec and bag item, closes the bag, and
 * switches to the placement state with this object as its item producer. When that state calls
 * itemCanBePut and the item lands, it moves from the bag to the player's items, a removal action
 * is sent, and placement either goes on with another copy of the same spec or returns to the
 * recorded state.
 */
package com.dalrolio.quefly.animalnations.scene.itembagui;

import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.home.BuyBuildingState;
import com.dalrolio.quefly.animalnations.scene.home.ProductionState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.task.CreationTask;
import com.dalrolio.quefly.animalnations.ui.AbstractUI;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.UIItemBag;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.dorrano.action.RemoveItemFromBagAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.core.Reflection;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

import model.item.BagItem;
import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;

import user.CSUserProfileHelper;

public class ItemBagUIWrapper implements IUICallbackListener.OnBackUIListener, UIItemBag.StateChanger, BuyBuildingState.IItmeProductor {
    /**
     * Set by each showItemBagUI call and handed on to the placement state.
     */
    private SceneState nextState;
    UIItemBag mUIPackage;
    /**
     * Set in changeStateToBuyBuildingState along with mBagItem; itemCanBePut and
     * sendRemoveItemFromBagAction read both, so an item must have been chosen first.
     */
    NormalItemSpec itemspec;
    BagItem mBagItem;

    public ItemBagUIWrapper(FrameLayout rootview) {
        mUIPackage = new UIItemBag(rootview);
        mUIPackage.setOnBackUIListener(this);
    }

    public View getItemInfoWidget() {
        return mUIPackage.getItemInfoWidget();
    }
    public void closePopItemInfoWidget(){
        mUIPackage.closePopItemInfoWidget();
    }

    /**
     * Show PackageUI widget.
     */
    public void showItemBagUI(SceneState nextState) {
        this.nextState = nextState;
        mUIPackage.show();
        HomeScene.getInstance().getUIUserDepotInfo().getView().clearAnimation();
        HomeScene.getInstance().getUIUserDepotInfo().show();
        // Map rendering stays paused while the bag covers it; closeItemBagUI turns it back on, so
        // the two calls must be paired.
        HomeStageGLView.getInstance().setDrawing(false);
    }

    /**
     * Close BagUI widget
     */
    public void closeItemBagUI() {
        mUIPackage.hide();
        HomeStageGLView.getInstance().setDrawing(true);
    }

    public boolean isShown() {
        return mUIPackage.isShown();
    }

    @Override
    public void onBack() {
        closeItemBagUI();
    }

    @Override
    public void onBackToPrevCont(AbstractUI currUI) {
    }

    @Override
    public void changeStateToBuyBuildingState(NormalItemSpec itemSpec, BagItem bagItem) {
        this.itemspec = itemSpec;
        mBagItem = bagItem;
        closeItemBagUI();
        // The tutorial hears about the choice after the bag has closed but before the state
        // changes.
        if(onTutorialCreationTask != null) {
            onTutorialCreationTask.onSelectedItem();
        }
        // The producer and the return state must be set on the singleton before changeState, so
        // that the placement state knows whom to report the drop to and where to go afterwards.
        BuyBuildingState.getInstance().setIItmeProductor(this);
        BuyBuildingState.getInstance().setNextState(nextState);
        HomeScene.getInstance().changeState(BuyBuildingState.getInstance());
    }

    CreationTask.OnTutorialCreationTask onTutorialCreationTask;
    public void setOnTutorialCreationTask(CreationTask.OnTutorialCreationTask onselectedItemListener) {
        this.onTutorialCreationTask = onselectedItemListener;
    }

    @Override
    public void itemCanBePut() {
        AbstractItemHelper item = ItemStore.getInstance().getTempItem();
        // The item this one replaces, if any; it can be null, and then no preItemUid is sent.
        AbstractItemHelper cur_preItem = (AbstractItemHelper)(item.getPreItem());
        boolean putEnable = Map.getInstance().floatedSpriteFall();
        // If the floating sprite cannot be dropped here, nothing changes and the item stays
        // floating for another try.
        if (putEnable) {
            sendRemoveItemFromBagAction(item, cur_preItem != null ? cur_preItem.getOwnerItem() : null);
            UserProfileHelper.getPlayer().getUserProfile().getNormalItems().addItem(item.getOwnerItem());
            HelperManager.addNormalItemHelper(item);
            CSUserProfileHelper.removeItemFromBag(UserProfileHelper.getPlayer().getUserProfile(), itemspec);
            item.setItemCurState(1);
            item.setCanTick(true);
            boolean enableSelectItemAgain = ItemStore.getInstance().selectedItemTry(item.getItemId(), UserProfileHelper.getPlayer());
            if(enableSelectItemAgain){
                // keep placing while the bag still holds an item of this spec
                Object[] objs = UserProfileHelper.getPlayer().getUserProfile().getBagItems().getSource().toArray();
                for(Object obj : objs) {
                    BagItem bagitem = (BagItem) obj;
                    if (bagitem.getItemSpec().getId() == itemspec.getId()) {
                        continutePutItem(item);
                        return;
                    }
                }
            }
            // Returning to the placement state itself is avoided by switching to a fresh
            // production state instead.
            if(nextState instanceof BuyBuildingState) nextState = new ProductionState();
            HomeScene.getInstance().changeState(nextState);
        }
    }
    private void sendRemoveItemFromBagAction(AbstractItemHelper buyedHelper, NormalItem preItem) {
        final AsObject params = new AsObject();
        // specId comes from the chosen bag item, while the uid, class name and position come from
        // the placed helper.
        params.setProperty("specId", mBagItem.getItemId());
        params.setProperty("itemUid", buyedHelper.getOwnerItem().getUid());
        params.setProperty("target", Reflection.tinyClassName(buyedHelper.getOwnerItem()));
        params.setProperty("uniqueString", buyedHelper.getOwnerItem().getUniqueIdentifierString());
        params.setProperty("centerX", buyedHelper.getCenterX());
        params.setProperty("centerY", buyedHelper.getCenterY());
        params.setProperty("isMirror", buyedHelper.isMirror());
        if(preItem != null)
            params.setProperty("preItemUid", preItem.getUid());
        RemoveItemFromBagAction removeItemFromBag = new RemoveItemFromBagAction(params, new AbstractEventListener() {
            @Override
            public void doPerformEvent(DorraNoEvent event) {
                // On a successful response, the event is checked for a level-up; a failure goes to
                // the reconnect callback.
                UserProfileHelper.getPlayer().checkLevelupEvent(event);
            }
        },
                new OnFailReconnectCallback("RemoveItemFromBagAction Failed!", true));
        removeItemFromBag.execute();
    }


    private void continutePutItem(AbstractItemHelper item) {
        // Hands the just-placed item to the placement state so it can position the next copy of
        // the same spec.
        BuyBuildingState.getInstance().buildingSmartMove(item);

    }

    public void setEnableTabWidget(boolean enable) {
        mUIPackage.setEnableTabWidget(enable);
    }

    public void refreshBagItem(){
        // Reloads the bag's contents, for example after the profile's bag items have changed.
        mUIPackage.loadData();
    }

}
