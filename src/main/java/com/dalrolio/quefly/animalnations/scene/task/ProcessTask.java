/*
 * A tutorial step that completes after goods processing has started enough times in items of the
 * listed specs. enter puts one item-state listener on the items on the map and on each item bought
 * later. Its goods-process callback passes the item and goods index to onProcessOver, which raises
 * the matching finished counts. When every target is met, it logs analytics and advances the
 * teaching state on the UI thread. enterTaskIndicator also publishes a spec-to-goods-index map for
 * highlighting.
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

import model.item.TaskItem;
import model.item.itemspec.ProcessTaskSpec;

import user.CSUserProfileHelper;

public class ProcessTask extends BaseTask {

	public interface OnTutorialProcessTaskListener
	{
		void onSelectedBuilding(String itemSpecId);
		void onProcessStart();
	}
	
	/**
	 * Goods index value that matches any processed goods slot in onProcessOver; it is also passed
	 * through unchanged in the process indicator map.
	 */
	private static final int ANYTHING = -1;
	/**
	 * Parallel arrays from the spec, one slot per condition: the item spec id, the goods index
	 * required (or ANYTHING), and how many process starts are needed.
	 */
	private String[] itemSpecIds;
	private byte[] goodsIndexes;
	private short[] processTimes;
	
	public ProcessTask(TaskItem taskItem) {
		super(taskItem);
		ProcessTaskSpec processTaskSpec = (ProcessTaskSpec)taskItem.getItemSpec();
		itemSpecIds = processTaskSpec.getConditionItemSpecIds();
		goodsIndexes = processTaskSpec.getConditionParameter1();
		processTimes = processTaskSpec.getConditionNumbers();
	}
	

	@Override
	public void enter(TeachingState newTeachingState) {
		super.enter(newTeachingState);
		
		UserProfileHelper upHelper = getUserProfileHelper();
		
		final OnTutorialProcessTaskListener onTutorialProcessTaskListener = new OnTutorialProcessTaskListener() {
			
			@Override
			public void onSelectedBuilding(String itemSpecId) {
				for(String specId : itemSpecIds)
				{
					if(specId.equals(itemSpecId))
					{
						// Passes the current finished count as the second index argument, where
						// the other task types pass 0.
						Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(1, getCurrentFinishedCount()),"");
						return;
					}
				}
			}
			
			@Override
			public void onProcessStart() {
				Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(2, getCurrentFinishedCount()),"");
			}
		};
		
		teachingState.setOnTutorialProcessTaskListener(onTutorialProcessTaskListener);
		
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
				if(onProcessOver(item, index))
				{
					// Process analytics is logged only once the whole task is finished, just
					// before advancing.
					onTutorialProcessTaskListener.onProcessStart();
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							teachingState.nextTask();
						}
					});
				}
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
		// Unhooks all items now on the map, then the buy hook and tutorial listener, before the
		// base class ends.
		for(AbstractItemHelper abstractItem : getUserProfileHelper().allInMapItems())
		{
			abstractItem.setOnItemStateEventListener(null);
		}
		BuyBuildingState.getInstance().setOnBuyBuildingEventListener(null);
		teachingState.setOnTutorialProcessTaskListener(null);
		super.end();
	}
	
	@Override
	protected boolean onDialogClosed() {
		return false;
	}

	private boolean onProcessOver(AbstractItemHelper item, short processedIndex)
	{
		for(int i = 0;i<itemSpecIds.length;i++)
		{
			// Example: condition (B, -1, 3) counts any goods index started in a B item, while (B,
			// 2, 1) counts only index 2. The byte slot is widened to short for the comparison.
			if(itemSpecIds[i].equals(item.getItemSpec().getId()) && (goodsIndexes[i] == processedIndex || goodsIndexes[i] == ANYTHING))
			{
				increaceFinishedCount(i,1);
			}
		}
		
		return isFinished();
	}
	
	private boolean isFinished()
	{
		// True only when each condition has reached its required number of process starts; an
		// empty condition list yields true.
		for(int i = 0;i<processTimes.length;i++)
		{
			if(getFinishedCount(i) < processTimes[i])
			{
				return false;
			}
		}
		return true;
	}

	@Override
	protected void enterTaskIndicator() {
		List<String> needProcessItems = new ArrayList<String>();
		for(String  specId : itemSpecIds)
		{
			needProcessItems.addAll( CSUserProfileHelper.getOwnedItemsUid(UserProfileHelper.getPlayer().getUserProfile(), specId));
		}
		IndicatorsUtil.setSpriteUidIndicateList(needProcessItems);
		Map<String,Byte> processMap = new HashMap<String,Byte>();
		// Maps each condition spec id to its goods index. If a spec id repeats, the later
		// condition's index replaces the earlier one.
		for(int i = 0; i<itemSpecIds.length;i++)
		{
			processMap.put(itemSpecIds[i], Byte.valueOf(goodsIndexes[i]));
		}
		IndicatorsUtil.setProcessIndicateMap(processMap);
		super.enterTaskIndicator();
	}
}
