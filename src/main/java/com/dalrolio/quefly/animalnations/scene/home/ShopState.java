/*
 * Runs the home scene's shop mode. Entering shows the shop tab and the depot info bar and stops
 * stage drawing; leaving hides both and turns drawing back on. The shop tab calls back into this
 * state in two ways. Back navigation returns to the state given at construction. A purchase is
 * routed by the spec's operation type into BuyBuildingState, either for manual placement, for an
 * immediate land purchase that enlarges the map, or for an upgrade that takes the place of an
 * existing item.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UITabShop;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

import model.item.NormalItemSpec;

import user.CSUserProfileHelper;

public class ShopState extends SceneState implements IUICallbackListener.OnBackUIListener, UITabShop.StateChanger{
	/**
	 * The state to return to on back, also handed to BuyBuildingState as the state to resume once
	 * a purchase is confirmed.
	 */
	private SceneState nextState;
	
	public ShopState(SceneState nextState){
		this.nextState = nextState;
	}
	
	@Override
	public void enter(Scene scene, SceneState oldState) {
		HomeScene homeScene = (HomeScene) scene;
		UITabShop tabShop = (UITabShop) UIManager.getUI(R.id.sstate_hud);
		tabShop.setOnBackUIListener(this);
		tabShop.setStateChanger(this);
		tabShop.show();
		//show up the depot info bar
		UIManager.getUI(R.id.homescene_user_depot_infobar).show();
		// Drawing stays off while the shop covers the stage, and leave turns it back on.
		HomeStageView.getInstance().setDrawing(false);

	}

	@Override
	public void leave(Scene scene, SceneState newState) {
		UIManager.getUI(R.id.sstate_hud).hide();
		UIManager.getUI(R.id.homescene_user_depot_infobar).hide();
		HomeStageView.getInstance().setDrawing(true);
	}
	@Override
	public void onBack() {
		HomeScene.getInstance().changeState(nextState);
	}
	@Override
	public void changeStateToBuyBuildingState(NormalItemSpec spec) {
		
		// Operation types other than 0, 1 and 2 match no case, so the purchase is ignored.
		switch (spec.getOperationType()){
		// Type 0 lets the player place the building, so control passes to BuyBuildingState, which
		// returns to nextState afterwards.
		case 0:
			BuyBuildingState.getInstance().setNextState(nextState);
			HomeScene.getInstance().changeState(BuyBuildingState.getInstance());
			break;
		// Type 1 buys the pending temp item at once with no placement step and confirms it
		// immediately, with the last flag false.
		case 1:			
			AbstractItemHelper buyed = ItemStore.getInstance().getTempItem();
			BuyBuildingState.invokeBuyBuildingAction(buyed, null, null, null);
			BuyBuildingState.getInstance().confirmBuyBuilding(BuyBuildingState.getInstance().getOnBuyBuildingEventListener(), HomeScene.getInstance(), true, nextState, false);
			Map map = Map.getInstance();
			
			// The purchase can change how much of the sand table is open, so the map's opened tile
			// size is reloaded from the player's map info before the viewport uses the map's
			// dimensions.
			map.setOpenedTileSize(UserProfileHelper.getPlayer().getMapInfo().getSandTableOpenedTileColSize(),UserProfileHelper.getPlayer().getMapInfo().getSandTableOpenedTileRowSize());
			
			HomeStageView.getInstance().getViewport().changeMapSize((int)map.getWidth(), (int)map.getHeight());
			
			// The land store list is refreshed on the UI thread, because it changes a visible shop
			// list.
			GameActivity.getInstance().runOnUiThread( new Runnable()
			{
	            @Override
	            public void run()
	            {
	    			ItemStore.getInstance().refreshFunctionLandStoreData();
	    			((UITabShop)UIManager.getUI(R.id.sstate_hud)).onShopItemContentChanged(R.id.shop_list_land);
	            }

		    });
			
			break;
			
			
		// Type 2 is an upgrade: the item whose spec id equals the spec's pre-owner value is looked
		// up on the player and must exist, or item is null and the next call fails.
		case 2:{
			buyed = ItemStore.getInstance().getTempItem();
			AbstractItemHelper item = UserProfileHelper.getPlayer().getNormalItemHelperBySpecId(String.valueOf(spec.getPreOwnerItem()));
			BuyBuildingState.invokeBuyBuildingAction(buyed, null, item.getOwnerItem(), null);
			Map.getInstance().floatSprite(buyed);
			
			// The new item takes the old item's centre tile and keeps a reference to it, so it
			// sits where the old one stood.
			buyed.setCenterTile(item.getCenterCol(), item.getCenterRow());
			buyed.setPreItem(item);
			
			// Unlike type 1, this confirm passes true as the last flag, and the owner item is then
			// recorded as a castle being upgraded in the user profile.
			BuyBuildingState.getInstance().confirmBuyBuilding(BuyBuildingState.getInstance().getOnBuyBuildingEventListener(), HomeScene.getInstance(), true, nextState, true);
			CSUserProfileHelper.addBeUpgradeCastle(item.getOwnerItem(), UserProfileHelper.getPlayer().getUserProfile() );
			break;
			}
		}
	}
}
