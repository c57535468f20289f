/*
 * A tutorial step that completes once enough of given asset types have been picked up from items
 * of the listed specs. enter puts one item-state listener on the items on the map and on each item
 * bought later. Its pick-up callback logs analytics, adds the picked amounts to the per-condition
 * finished counts in onPickUpOver, and advances the teaching state on the UI thread once every
 * target is met. end removes the listeners again.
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
import java.util.List;

import model.item.TaskItem;
import model.item.itemspec.PickUpTaskSpec;

import user.CSUserProfileHelper;

public class PickUpTask extends BaseTask{

	public interface OnTutorialPickUpTaskListener
	{
		void onSelectedBuilding(String itemSpecId);
		void onPickUpFinished(String itemSpecId);
	}
	
	/**
	 * Parallel arrays from the spec, one slot per condition: the item spec id to pick from, the
	 * asset type that counts, and the amount needed.
	 */
	private String[] itemSpecIds;
	private byte[] assetTypes;
	private short[] assetNumbers;
	
	public PickUpTask(TaskItem taskItem) {
		super(taskItem);
		PickUpTaskSpec pickUpTaskSpec = (PickUpTaskSpec)taskItem.getItemSpec();
		itemSpecIds = pickUpTaskSpec.getConditionItemSpecIds();
		assetTypes = pickUpTaskSpec.getConditionParameter1();
		assetNumbers = pickUpTaskSpec.getConditionNumbers();
	}
	
	@Override
	public void enter(TeachingState newTeachingState) {
		super.enter(newTeachingState);
		
		UserProfileHelper upHelper = getUserProfileHelper();
		
		final OnTutorialPickUpTaskListener onTutorialPickUpTaskListener = new OnTutorialPickUpTaskListener() {
			
			@Override
			public void onSelectedBuilding(String itemSpecId) {
				for(String specId : itemSpecIds)
				{
					if(specId.equals(itemSpecId))
					{
						Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(1, 0),"");
						return;
					}
				}
			}
			
			@Override
			public void onPickUpFinished(String itemSpecId) {
				Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(2, 0),"");
			}
		};
		
		teachingState.setOnTutorialPickUpTaskListener(onTutorialPickUpTaskListener);
		
		final AbstractItemHelper.OnItemStateEventListener listener = new AbstractItemHelper.OnItemStateEventListener() {
			
			@Override
			public void onMarketTrade(boolean isSelled, short tradedAssetTypes,
					int tradedAssetNumber) {
				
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
				// Analytics step 2 is logged on every pick-up from any listened item, before the
				// counts are checked.
				onTutorialPickUpTaskListener.onPickUpFinished(item.getItemId());
				if(onPickUpOver(item,pickedAssetTypes,pickedAssetNumbers))
				{
					// The advance is posted to the UI thread rather than run inside the item
					// callback.
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							teachingState.nextTask();
						}
					});
				}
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
		// Unhooks every item now on the map, including ones bought during the step, then the buy
		// hook and the tutorial listener.
		for(AbstractItemHelper abstractItem : getUserProfileHelper().allInMapItems())
		{
			abstractItem.setOnItemStateEventListener(null);
		}
		BuyBuildingState.getInstance().setOnBuyBuildingEventListener(null);
		teachingState.setOnTutorialPickUpTaskListener(null);
		super.end();
	}
	
	@Override
	protected boolean onDialogClosed() {
		return false;
	}
	

	private boolean onPickUpOver(AbstractItemHelper item, short[] pickedAssetTypes, float[] pickedAssetNumbers)
	{
		for(int i = 0;i<itemSpecIds.length;i++)
		{
			// For each condition whose spec id matches the item, every picked entry of that
			// condition's asset type adds its amount. The int cast truncates the float, so 2.7
			// adds 2 and 0.9 adds nothing.
			if(itemSpecIds[i].equals(item.getItemSpec().getId()))
			{
				for(int j = 0;j<pickedAssetTypes.length;j++)
				{
					if(pickedAssetTypes[j] == assetTypes[i])
					{
						increaceFinishedCount(i,(int)(pickedAssetNumbers[j]));
					}
				}
			}
		}
		
		return isFinished();
	}
	
	private boolean isFinished()
	{
		// True only when every condition's count has reached its target; with no conditions it is
		// true immediately.
		for(int i = 0;i<assetNumbers.length;i++)
		{
			if(getFinishedCount(i) < assetNumbers[i])
			{
				return false;
			}
		}
		return true;
	}

	@Override
	protected void enterTaskIndicator() {
		IndicatorsUtil.setPickupIndicate(true);
		List<String> needPickupItems = new ArrayList<String>();
		// Collects the uids returned for each condition spec to highlight, after turning on the
		// pickup indicator.
		for(String  specId : itemSpecIds)
		{
			needPickupItems.addAll( CSUserProfileHelper.getOwnedItemsUid(UserProfileHelper.getPlayer().getUserProfile(), specId));
		}
		IndicatorsUtil.setSpriteUidIndicateList(needPickupItems);
		super.enterTaskIndicator();
	}
}
