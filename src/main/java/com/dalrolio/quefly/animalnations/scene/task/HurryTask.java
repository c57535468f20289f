/*
 * A tutorial step that completes once the player has hurried enough builds or productions of the
 * listed item specs. enter puts one item-state listener on every item on the map, and through the
 * buy-building hook on each item bought later. Its fast-produce and fast-build callbacks feed
 * onFastOver, which raises the per-condition finished counts and then checks them all. When every
 * count reaches its target, the step advances on the UI thread. A second listener on the teaching
 * state only logs analytics steps, and end clears all three registrations.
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
import model.item.itemspec.HurryTaskSpec;

import user.CSUserProfileHelper;

public class HurryTask extends BaseTask {
	
	public static final byte HURRY_TYPE_BUILD = 1;
	public static final byte HURRY_TYPE_PRODUCE = 2;
	
	public interface OnTutorialHurryTaskListener
	{
		void onSelectedBuilding(String itemSpecId);
		void onHurryProduce(String itemSpecId);
		void onHurryBuild(String itemSpecId);
	}
	
	/**
	 * Parallel arrays from the spec, one slot per condition: the item spec id, which hurry kind
	 * counts (HURRY_TYPE_BUILD or HURRY_TYPE_PRODUCE), and how many are needed. Index i is the
	 * same index passed to the finished-count methods.
	 */
	private String[] itemSpecIds;
	private byte[] hurryTypes;
	private short[] hurryNumbers;
	
	public HurryTask(TaskItem taskItem) {
		super(taskItem);
		HurryTaskSpec hurryTaskSpec = (HurryTaskSpec)taskItem.getItemSpec();
		itemSpecIds = hurryTaskSpec.getConditionItemSpecIds();
		hurryTypes = hurryTaskSpec.getConditionParameter1();
		hurryNumbers = hurryTaskSpec.getConditionNumbers();
	}
	
	@Override
	public void enter(TeachingState newTeachingState) {
		super.enter(newTeachingState);
		
		UserProfileHelper upHelper = getUserProfileHelper();
		
		final OnTutorialHurryTaskListener onTutorialHurryTaskListener = new OnTutorialHurryTaskListener() {
			
			@Override
			public void onSelectedBuilding(String itemSpecId) {
				// Logs analytics step 1 only when the selected building's spec is one of the
				// condition specs, and at most once per selection.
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
			public void onHurryProduce(String itemSpecId) {
				Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(2, 0),"");
			}
			
			@Override
			public void onHurryBuild(String itemSpecId) {
				Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(2, 0),"");
			}
		};
		
		teachingState.setOnTutorialHurryTaskListener(onTutorialHurryTaskListener);
		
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
				// Produce analytics is logged only after the whole task is complete, while build
				// analytics below is logged on every fast build before the check.
				if(onFastOver(item,HURRY_TYPE_PRODUCE))
				{
					onTutorialHurryTaskListener.onHurryProduce(item.getItemId());
					// nextTask is posted to the UI thread, so the switch happens there whichever
					// thread raised the item event.
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							teachingState.nextTask();
						}
					});
				}
			}
			
			@Override
			public void onFastBuildStart(AbstractItemHelper item) {
				onTutorialHurryTaskListener.onHurryBuild(item.getItemId());
				if(onFastOver(item,HURRY_TYPE_BUILD))
				{
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							teachingState.nextTask();
						}
					});
				}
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
				// Buildings bought during the step get the same listener, so they count toward the
				// conditions too.
				buildedItem.setOnItemStateEventListener(listener);
				return true;
			}
		});
	}
	
	@Override
	public void end() {
		// Iterates the items on the map now, which includes ones bought during the step.
		for(AbstractItemHelper abstractItem : getUserProfileHelper().allInMapItems())
		{
			abstractItem.setOnItemStateEventListener(null);
		}
		BuyBuildingState.getInstance().setOnBuyBuildingEventListener(null);
		teachingState.setOnTutorialHurryTaskListener(null);
		super.end();
	}
	
	@Override
	protected boolean onDialogClosed() {
		return false;
	}
	

	private boolean onFastOver(AbstractItemHelper item, byte hurryFrom)
	{
		for(int i = 0;i<itemSpecIds.length;i++)
		{
			// A hurry counts once for every condition whose spec id and hurry type both match.
			// Example: with condition (A, PRODUCE, 2), two fast productions on an A item take the
			// count from 0 to 2, and isFinished returns true.
			if(itemSpecIds[i].equals(item.getItemSpec().getId()) && hurryTypes[i] == hurryFrom)
			{
				increaceFinishedCount(i,1);
			}
		}
		
		return isFinished();
	}
	
	private boolean isFinished()
	{
		// True only when every condition's count has reached its target; with no conditions it
		// returns true at once.
		for(int i = 0;i<hurryNumbers.length;i++)
		{
			if(getFinishedCount(i) < hurryNumbers[i])
			{
				return false;
			}
		}
		return true;
	}

	@Override
	protected void enterTaskIndicator() {
		IndicatorsUtil.setHurryProductionIndicate(true);
		List<String> needHurrySpace = new ArrayList<String>();
		// Highlights the uids returned for each listed spec, after switching on the
		// hurry-production indicator.
		for(String specId : itemSpecIds)
		{
			needHurrySpace.addAll( CSUserProfileHelper.getOwnedItemsUid(UserProfileHelper.getPlayer().getUserProfile(), specId));
		}
		IndicatorsUtil.setSpriteUidIndicateList(needHurrySpace);
		super.enterTaskIndicator();
	}
}
