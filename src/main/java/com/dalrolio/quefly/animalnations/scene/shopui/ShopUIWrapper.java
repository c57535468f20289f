/*
 * Bridges the shop tab UI and the home scene. Showing the shop pauses map drawing and remembers
 * the scene state to return to. Choosing an item closes the shop and routes the purchase by the
 * item's operation type: one type hands placement to BuyBuildingState with this object as its item
 * producer, another completes the purchase at once and enlarges the opened map area, and the third
 * drops the new item onto the tile of the item it replaces. Purchases go through ItemStore's
 * temporary item, and an optional tutorial listener is told when an item is chosen and when a
 * purchase completes.
 */
package com.dalrolio.quefly.animalnations.scene.shopui;

import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.home.BuyBuildingState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.task.CreationTask;
import com.dalrolio.quefly.animalnations.ui.AbstractUI;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.UITabShop;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

import java.util.List;

import model.item.itemspec.NormalItemSpec;

import user.CSUserProfileHelper;

public class ShopUIWrapper implements IUICallbackListener.OnBackUIListener, UITabShop.StateChanger, BuyBuildingState.IItmeProductor {
	UITabShop mUITabShop;
	/**
	 * State passed on to BuyBuildingState when a purchase is confirmed; only showShopUI sets it,
	 * so that call must come before an item is chosen.
	 */
	private SceneState nextState;

	public ShopUIWrapper(FrameLayout rootView) {
		mUITabShop = new UITabShop(rootView);
		mUITabShop.setOnBackUIListener(this);
	}

	public void setFilterClear() {
		mUITabShop.clearFilters();
	}

	/**
	 * Posted to the UI thread because Android views may only be changed there, so callers on the
	 * game or render thread can use it.
	 */
	public void setFilterEnable(final String[] filtersItemId) {
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mUITabShop.setFilterEnable(filtersItemId);
			}
		});
	}

	public View getItemInfoWidget() {
		return mUITabShop.getItemInfoWidget();
	}

	public String[] getFilterEnable() {
		return mUITabShop.getFilterEnable();
	}

	public void setEnableTabWidget(boolean enable) {
		mUITabShop.setEnableTabWidget(enable);
	}

	public void closePopItemInfoWidget() {
		mUITabShop.closePopItemInfoWidget();
	}

	public void checkTaskGuideIndictor() {
		mUITabShop.checkTaskGuideIndictor();
	}

	public void showShopUI(SceneState next) {
		nextState = next;
		mUITabShop.show();
		// Cancels any animation still running on the depot info view before it is shown.
		HomeScene.getInstance().getUIUserDepotInfo().getView().clearAnimation();
		HomeScene.getInstance().getUIUserDepotInfo().show();
		// Map drawing stops while the shop is up and closeShopUI restarts it; the two calls must
		// stay paired or the stage stays frozen.
		HomeStageGLView.getInstance().setDrawing(false);
	}

	public void closeShopUI() {
		mUITabShop.hide();
		HomeStageGLView.getInstance().setDrawing(true);
	}

	public boolean isShown() {
		return mUITabShop.isShown();
	}

	@Override
	public void onBack() {
		this.closeShopUI();
	}

	@Override
	public void onBackToPrevCont(AbstractUI nextUI) {
	}

	CreationTask.OnTutorialCreationTask onTutorialCreationTask;

	@Override
	public void changeStateToBuyBuildingState(NormalItemSpec item) {
		// The shop closes before any branch runs, so map drawing is back on for placement and
		// resizing.
		this.closeShopUI();
		if (onTutorialCreationTask != null) {
			onTutorialCreationTask.onSelectedItem();
		}
		switch (item.getOperationType()) {
		// Placement is left to BuyBuildingState; registering this object lets it reach
		// itemCanBePut, and nextState tells it where to go afterwards.
		case 0: {
			BuyBuildingState.getInstance().setIItmeProductor(this);
			BuyBuildingState.getInstance().setNextState(nextState);
			HomeScene.getInstance().changeState(BuyBuildingState.getInstance());
		}
			break;
		// Bought without placement: the purchase is confirmed right away, then the map's opened
		// tile size is reread from the player's map info and the viewport canvas is resized to the
		// new map width and height.
		case 1: {
			if (onTutorialCreationTask != null) {
				onTutorialCreationTask.onBuyItemFinished();
			}
			AbstractItemHelper buyed = ItemStore.getInstance().getTempItem();
			BuyBuildingState.getInstance().confirmBuyBuilding(BuyBuildingState.getInstance().getOnBuyBuildingEventListener(), HomeScene.getInstance(), true, nextState);
			BuyBuildingState.invokeBuyBuildingAction(buyed, null, null, null);

			Map map = Map.getInstance();
			map.setOpenedTileSize(UserProfileHelper.getPlayer().getMapInfo().getSandTableOpenedTileColSize(), UserProfileHelper.getPlayer().getMapInfo().getSandTableOpenedTileRowSize());
			HomeStageGLView.getInstance().getViewport().changeCanvasSize((int) map.getWidth(), (int) map.getHeight());

			// Land list data is refreshed and redrawn on the UI thread so the shop shows the new
			// land.
			GameActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ItemStore.getInstance().refreshFunctionLandStoreData();
					mUITabShop.onShopItemContentChanged(R.id.shop_list_land);
				}
			});
		}
			break;
		// Upgrade in place: the player must own an item whose spec id equals the item's pre-owner
		// id, or preOwneritem is null and the next lines throw. The new item is floated and
		// centered on that item's tile; only if it lands is the purchase confirmed and the owner
		// item recorded as a castle to upgrade. If it fails to land, nothing is confirmed and the
		// tutorial is not told.
		case 2: {
			AbstractItemHelper buyed = ItemStore.getInstance().getTempItem();
			AbstractItemHelper preOwneritem = UserProfileHelper.getPlayer().getNormalItemHelperBySpecId(String.valueOf(item.getPreOwnerItem()));
			Map.getInstance().floatSprite(buyed);
			buyed.setCenterTile(preOwneritem.getCenterCol(), preOwneritem.getCenterRow());
			buyed.setPreItem(preOwneritem);
			if (Map.getInstance().floatedSpriteFall()) {
				if (onTutorialCreationTask != null) {
					onTutorialCreationTask.onBuyItemFinished();
				}
				BuyBuildingState.getInstance().confirmBuyBuilding(BuyBuildingState.getInstance().getOnBuyBuildingEventListener(), HomeScene.getInstance(), true, nextState);
				BuyBuildingState.invokeBuyBuildingAction(buyed, null, preOwneritem.getOwnerItem(), null);
				CSUserProfileHelper.addBeUpgradeCastle(preOwneritem.getOwnerItem(), UserProfileHelper.getPlayer().getUserProfile());
			}
		}
			break;
		}
	}

	public void setOnTutorialCreationTask(CreationTask.OnTutorialCreationTask onTutorialCreationTask) {
		this.onTutorialCreationTask = onTutorialCreationTask;
	}

	/**
	 * Confirms the floated item only when it lands and BuyBuildingState allows the buy; the
	 * villagers returned by the confirmation go along with the buy action.
	 */
	@Override
	public void itemCanBePut() {
		AbstractItemHelper buyed = ItemStore.getInstance().getTempItem();
		AbstractItemHelper preItem = (AbstractItemHelper) buyed.getPreItem();
		if (Map.getInstance().floatedSpriteFall() && BuyBuildingState.getInstance().canBuyItem()) {
			if (onTutorialCreationTask != null) {
				onTutorialCreationTask.onBuyItemFinished();
			}
			List newVillagers = BuyBuildingState.getInstance().confirmBuyBuilding(BuyBuildingState.getInstance().getOnBuyBuildingEventListener(), HomeScene.getInstance(), false, nextState);
			// preItem is null for a plain new building, so no owner item is passed then.
			BuyBuildingState.invokeBuyBuildingAction(buyed, preItem == null ? null : preItem.getOwnerItem(), null, newVillagers);
			// The item has a new position, so the windmill buff is rechecked against it and stored
			// on the profile.
			UserProfileHelper.getPlayer().getUserProfile().setHoldBuffInnerWindmill(CSUserProfileHelper.checkWindmillBuffByMove(UserProfileHelper.getPlayer().getUserProfile(), buyed.getOwnerItem()));
		}
	}
}
