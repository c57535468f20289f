/*
 * A tutorial step that completes once enough of given asset types have been bought or sold at the
 * market. enter puts one item-state listener on the items on the map and on each item bought
 * later. Its market-trade callback passes the trade to onTradeOver, which adds to the matching
 * finished counts and refreshes the trade indicators. Once every target is met, it logs analytics
 * and advances the teaching state on the UI thread. end clears the registrations.
 */
package com.dalrolio.quefly.animalnations.scene.task;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.scene.home.BuyBuildingState;
import com.dalrolio.quefly.animalnations.scene.home.TeachingState;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.item.NormalItem;
import model.item.TaskItem;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.TradeTaskSpec;

import user.CSUserProfileHelper;

public class TradeTask extends BaseTask {
	
	public interface OnTutorialTradeTask
	{
		void onSelectedBuilding(NormalItemSpec itemSpec);
		void onMarketTrade();
	}

	/**
	 * Parallel arrays per condition: whether the trade must be a sale (compared with isSelled),
	 * the asset type, and the amount needed.
	 */
	private boolean[] tradeTypes;
	private byte[] assetTypes;
	private short[] assetNumbers;
	
	public TradeTask(TaskItem taskItem) {
		super(taskItem);
		TradeTaskSpec tradeTaskSpec = (TradeTaskSpec)taskItem.getItemSpec();
		tradeTypes = tradeTaskSpec.getConditionParameter2();
		assetTypes = tradeTaskSpec.getConditionParameter1();
		assetNumbers = tradeTaskSpec.getConditionNumbers();
	}
	
	@Override
	public void enter(TeachingState newTeachingState) {
		super.enter(newTeachingState);
		
		UserProfileHelper upHelper = getUserProfileHelper();
		
		final OnTutorialTradeTask onTutorialTradeTask = new OnTutorialTradeTask() {
			
			@Override
			public void onSelectedBuilding(NormalItemSpec itemSpec) {
				// function type 4 is the market
				if(itemSpec.getFunctionType() == 4)
				{
					Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(1, 0),"");
				}
			}
			
			@Override
			public void onMarketTrade() {
				Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(2, 0),"");
			}
		};
		
		teachingState.setOnTutorialTradeTask(onTutorialTradeTask);
		
		final AbstractItemHelper.OnItemStateEventListener listener = new AbstractItemHelper.OnItemStateEventListener() {
			
			@Override
			public void onMarketTrade(boolean isSelled, short tradedAssetTypes,
					int tradedAssetNumber) {
				// Step 2 analytics and the advance happen only once all trade conditions are met.
				if(onTradeOver(isSelled,tradedAssetTypes,tradedAssetNumber))
				{
					onTutorialTradeTask.onMarketTrade();
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							teachingState.nextTask();
						}
					});
				}
			}
			
			@Override
			public void onLeaveInitialState(AbstractItemHelper item) {
				
			}
			
			@Override
			public void onGoodsProcessStart(AbstractItemHelper item, short index) {
				
			}
			
			@Override
			public void onFastProduceStart(AbstractItemHelper item) {
				
			}
			
			@Override
			public void onFastBuildStart(AbstractItemHelper item) {
				
			}
			
			@Override
			public void onClickPickUp(AbstractItemHelper item,
					short[] pickedAssetTypes, float[] pickedAssetNumbers) {
				
			}
		};
		for(AbstractItemHelper abstractItem : upHelper.allInMapItems())
		{
			abstractItem.setOnItemStateEventListener(listener);
		}
		
		
		BuyBuildingState.getInstance().setOnBuyBuildingEventListener(new BuyBuildingState.OnBuyBuildingEventListener() {
			
			@Override
			public boolean onBuyBuildingOk(AbstractItemHelper buildedItem) {
				buildedItem.setOnItemStateEventListener(listener);
				return true;
			}
		});
	}
	
	@Override
	public void end() {
		// Unhooks every item now on the map, then the buy hook and tutorial listener, before the
		// base class ends.
		for(AbstractItemHelper abstractItem : getUserProfileHelper().allInMapItems())
		{
			abstractItem.setOnItemStateEventListener(null);
		}
		BuyBuildingState.getInstance().setOnBuyBuildingEventListener(null);
		teachingState.setOnTutorialTradeTask(null);
		super.end();
	}
	
	@Override
	protected boolean onDialogClosed() {
		return false;
	}
	

	private boolean onTradeOver(boolean isSelled, short tradedAssetTypes, int tradedAssetNumbers)
	{
		for(int i = 0;i<assetTypes.length;i++)
		{
			// Each matching condition gains the full traded amount. For example, selling 30 of
			// asset type 5 toward (sell, 5, 50) leaves 20 to go. The short asset type is compared
			// with the byte slot.
			if(assetTypes[i] == tradedAssetTypes && tradeTypes[i] == isSelled)
			{
				increaceFinishedCount(i,tradedAssetNumbers);
			}
		}
		
		// Refreshing the indicators before the finish check drops the conditions this trade has
		// just satisfied.
		checkIndicators();
		
		return isFinished();
	}
	
	private boolean isFinished()
	{
		for(int i = 0;i<assetNumbers.length;i++)
		{
			// True only when every condition's traded amount has reached its target.
			if(getFinishedCount(i) < assetNumbers[i])
			{
				return false;
			}
		}
		return true;
	}

	@Override
	protected void enterTaskIndicator() {
		List<String> marketUidList = new ArrayList<String>();
		// Uses the same function type as the market check in onSelectedBuilding; each matching
		// item's id is used to look up owned uids to highlight.
		List<NormalItem> allMarketList = CSUserProfileHelper.getItemsByFunctionType(UserProfileHelper.getPlayer().getUserProfile(),(short) 4);
		for(NormalItem item : allMarketList)
		{
			marketUidList.addAll(CSUserProfileHelper.getOwnedItemsUid(UserProfileHelper.getPlayer().getUserProfile(), item.getItemId()));
		}
		IndicatorsUtil.setSpriteUidIndicateList(marketUidList);
		checkIndicators();
		super.enterTaskIndicator();
	}

	private void checkIndicators()
	{
		// Maps asset type to sale flag for conditions still short of their target. When all
		// targets are met the map is empty, and a repeated asset type keeps the later condition's
		// flag.
		Map<Short,Boolean> tradeAssets = new HashMap<Short,Boolean>();
		for(int i = 0;i<assetNumbers.length;i++)
		{
			if(getFinishedCount(i) < assetNumbers[i])
			{
				tradeAssets.put(Short.valueOf(assetTypes[i]), Boolean.valueOf(tradeTypes[i]));
			}
		}
		IndicatorsUtil.setTradeAssetsMap(tradeAssets);
	}
}
