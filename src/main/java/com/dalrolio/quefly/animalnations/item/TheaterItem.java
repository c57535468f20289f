/*
 * Runs a theater building through numeric states: 0 under construction, 1 idle, 2 producing, 3
 * output ready for pickup. startProduction is allowed only when idle; doWork, called with a
 * villager while producing, moves the item to state 3 once enough seconds have passed;
 * pickUpOutputToStore returns it to idle. While fast production is active, the workload methods
 * use its values instead.
 */
package com.dalrolio.quefly.animalnations.item;

import com.dalrolio.quefly.animalnations.sound.GameSound;

import item.CSNormalItemHelper;

import model.item.NormalItem;

import util.CSUtil;

public class TheaterItem extends AbstractItemHelper{

	private long productionTime=0;

	public TheaterItem(NormalItem ownerItem) {
		super(ownerItem);
	}

	@Override
	public void tickByMySelf() {
		if (!canTick) {
			return;
		}

		switch (getCurItemState()) {
		case 0:
			if (isCompleteBuilding()) {
				completeBuildAction(true); 
			}
			break;
		case 2:
			checkFastProduce();
			break;
		}
	}

	@Override
	public boolean doWork(Villager villager) {
		// Returns true only while production is still running; it returns false when not producing
		// or just finished.
		boolean workDone=false;
		if (canGoOnDoWork()) {			
			long outputResTime = getItemSpec().getOutputResTime()[getOutPutBarIndex()];			
			// Whole seconds since the villager started; e.g. 12,500 ms gives 12.
			productionTime = (CSUtil.getSystemTime() - villager.getStartTime())/1000;
			if(productionTime>=outputResTime){ 
                getOwnerItem().setCurItemState((byte) 3);
                getOwnerItem().setCurOutputingResNum(getItemSpec().getOutputResTime()[getOutPutBarIndex()]);
			}else{
              workDone=true;
			}       
		}
		return workDone;
	}

	public void startProduction(short outputBarIndex) {
		// Any state other than idle (1) throws.
		if (getCurItemState() != 1) {
			throw new RuntimeException("ShopItem startProduction logic error");
		}
		CSNormalItemHelper.startProcudeOnShop(getOwnerItem(), outputBarIndex,
				getUserProfile());
		super.adjustAction();
		invokeStartProduceAction(outputBarIndex);
		if (onItemStateEventListener != null) {
			onItemStateEventListener.onGoodsProcessStart(this, getOutPutBarIndex());
		}
	}

	 @Override
		public boolean popMenuInTipArea() {
			return false;//不需要菜单产生
		}


	@Override
	public int getAllWorkload() {
		return isInFastProduce()?
				getAllWorkloadInFastProduce():
					getItemSpec().getOutputResTime()[getOutPutBarIndex()];
	}
	

	@Override
	public float getCurWorkload() {
		// Elapsed seconds since the item's start time, truncated before the conversion to float.
		return  isInFastProduce()?
				getCurWorkloadInFastProduce()
				:( CSUtil.getSystemTime()- getOwnerItem().getStartTime()) / 1000;
	}


	@Override
	public float getSurplusTime() {
		return isInFastProduce()?
				getSurplusTimeInFastProduce(): getAllWorkload()-getCurWorkload();
	}

	@Override
	protected void completeFastProduce() {
		CSNormalItemHelper.completeFastProduceOnShop(getOwnerItem(), getUserProfile());	
		super.adjustAction();	
	}

	@Override
	public void pickUpOutputToStore() {
		super.pickUpOutputToStore();
		// After collection the theater is idle, with no output bar selected and a zero output
		// count.
		setItemCurState(1);
		setOutPutBarIndex((short)-1);
		setCurOutputingResNum(0);
		GameSound.getIns().playbuildingSoundForTheater(this);
	}
	
	@Override
	public boolean canGoOnDoWork() {
		return getOwnerItem().getCurItemState()==2;
	}

	@Override
	protected boolean isPopTipState() {
		return getOwnerItem().getCurItemState()==3;
	}

	@Override
	void tickByMyFriend() {
		
	}

}
