/*
 * A tutorial task that completes when the player has bought set numbers of given shop items. On
 * enter it may restrict the shop to those items and hooks the purchase listener on
 * BuyBuildingState. It also wraps the teaching state's click listener so the shop button reports
 * tutorial analytics. Each purchase of a listed item adds one to that item's count, and once every
 * count reaches its target the teaching state moves to the next task. Closing the task dialog
 * never advances it, because onDialogClosed returns false; leave and end undo the hooks.
 */
package com.dalrolio.quefly.animalnations.scene.task;

import android.view.View;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.home.BuyBuildingState;
import com.dalrolio.quefly.animalnations.scene.home.TeachingState;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import model.item.TaskItem;
import model.item.itemspec.CreationTaskSpec;

/**
 * 	建造任务:条件定义具体某件商品的购买数量
 */
public class  CreationTask extends BaseTask {

	private String[] itemSpecIds;
	private short[] createCounts;
	private boolean isFilterShopUI;
	/**
	 * Maps each condition spec id to its position, which is also its index in createCounts and in
	 * the task item's finished counts.
	 */
	private Map<String, Integer> indexMap = new HashMap<String, Integer>();
	
	public CreationTask(TaskItem taskItem) {
		super(taskItem);
		CreationTaskSpec creationTaskSpec = (CreationTaskSpec) taskItem.getItemSpec();
		itemSpecIds = creationTaskSpec.getConditionItemSpecIds();
		createCounts = creationTaskSpec.getConditionNumbers();
		// Only the first flag of condition parameter 2 is used, to choose whether the shop is
		// filtered.
		isFilterShopUI = creationTaskSpec.getConditionParameter2()[0];
		
		for (int i = 0; i < itemSpecIds.length; i++) {
			indexMap.put(itemSpecIds[i], i);
			
		}
		
	}
	
	@Override
	public void enter(TeachingState newTeachingState) {
		super.enter(newTeachingState);
		
		// Runs after super.enter, which sets an empty filter on the first entry, so this choice
		// wins.
		if (isFilterShopUI) {
			HomeScene.getInstance().getShopUIWrapper().setFilterEnable(itemSpecIds);
		}else{
			super.restoreFilterForShop();
		}
		
		BuyBuildingState.getInstance().setOnBuyBuildingEventListener(new BuyBuildingState.OnBuyBuildingEventListener() {
			
			@Override
			public boolean onBuyBuildingOk(AbstractItemHelper buildedItem) {
				boolean rtn = onItemCreated(buildedItem);
				if (rtn) {
					// nextTask is posted to the UI thread through the activity instead of being
					// called in place.
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							teachingState.nextTask();
						}
					});
	
				}
				
				// Returns false once the task is finished and true while purchases remain.
				return !rtn;
			}
		});
		
		final OnTutorialCreationTask otc = new OnTutorialCreationTask() {
			
			@Override
			public void onSelectedItem() {
				Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(2, getCurrentFinishedCount()), "");
			}
			
			@Override
			public void onClickBuyButton() {
				Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(1, getCurrentFinishedCount()), "");
			}
			
			@Override
			public void onBuyItemFinished() {
				Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(3, getCurrentFinishedCount()), "");
			}
		};
		
		
		// The previous listener is kept so that other buttons keep their old handling and leave
		// can restore it.
		onClickListenerCache = teachingState.getOnClickListener();
		onClickListenerWrapper = new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The shop button opens the shop directly and hands it the tutorial callbacks
				// instead of passing the click on.
				if (view.getId() == R.id.homescene_pstate_btn_to_shop) {
					otc.onClickBuyButton();
					
					teachingState.showShopUI();
					HomeScene.getInstance().getShopUIWrapper().setOnTutorialCreationTask(otc);
					
				}else{
					onClickListenerCache.onClick(view);
				}
			}
		};
		teachingState.setOnClickListener(onClickListenerWrapper);
		
		BuyBuildingState.getInstance().setOnTutorialCreationTask(otc);
	}
	
	@Override
	public void end() {
		
		// The purchase and tutorial hooks are removed before the base end gives the reward and
		// clears the indicators.
		BuyBuildingState.getInstance().setOnBuyBuildingEventListener(null);
		BuyBuildingState.getInstance().setOnTutorialCreationTask(null);;
		super.end();
	}
	
	@Override
	public void leave() {
		
		//还原点击事件的处理
		teachingState.setOnClickListener(onClickListenerCache);
		onClickListenerWrapper = null;

		super.leave();
	}
	
	View.OnClickListener onClickListenerCache;
	View.OnClickListener onClickListenerWrapper;

	@Override
	protected boolean onDialogClosed() {
		return false;
	}
	
	private boolean onItemCreated(AbstractItemHelper item) {
		// Example: ids {a,b} with targets {2,1}; buying a twice and b once makes isFinished true.
		// An id outside the map throws when the shop is filtered; otherwise it is ignored.
		Integer index = indexMap.get(item.getItemSpec().getId());
		if (index == null) {
			if (isFilterShopUI) {
				throw new RuntimeException("The obj 'specId["+ item.getItemSpec().getId() +"] isn't in indexMap" +  indexMap);
			}
		}else{
			increaceFinishedCount(index, 1);
		}
		return isFinished();
	}
	
	private boolean isFinished(){
		for(int i = 0; i < createCounts.length; i++){
			if(getFinishedCount(i) < createCounts[i]){
				return false;
			}
		}
		return true;
	}
	
	@Override
	protected void enterTaskIndicator() {
		IndicatorsUtil.setCreationItemSpecIdIndicate(new ArrayList<String>(Arrays.asList(itemSpecIds)));
		// Only index 2 is flagged for the hand hint. These flags are set before
		// super.enterTaskIndicator so that its setFunctionUIState call sees them.
		IndicatorsUtil.setRightBottomSystemMenuIndicate(new boolean[]{false,false,true});
		IndicatorsUtil.setPreItemIndicate(true);
		
		super.enterTaskIndicator();
		
		if (!isFilterShopUI) {
			// When the shop is not filtered, the shop wrapper is asked to check its task guide
			// indicator.
			HomeScene.getInstance().getShopUIWrapper().checkTaskGuideIndictor();
		}
	}

	public interface OnTutorialCreationTask{
		void onSelectedItem();
		void onClickBuyButton();
		void onBuyItemFinished();
	}
	
	

}
