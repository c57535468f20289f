/*
 * Runs the shop for the current player as one shared instance. A purchase starts with
 * selectedItemTry, which validates the spec and lets canBuyItem build a temporary item in buying
 * mode. That item is held in tempItem until confirmPurchaseItem revalidates and hands it to the
 * player, or cancelItemTry drops it. The shop layout is copied lazily from store spec SP0 into
 * shopStructCache on the first getShopStruct call. Row 3 of that layout is then pruned by
 * refreshFunctionLandStoreData, and reSet forces the next call to rebuild it.
 */
package com.dalrolio.quefly.animalnations.item;

import com.dalrolio.quefly.animalnations.user.Condition;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.core.ModelBaseManager;
import com.dorrano.items.spec.ItemSpecManager;

import item.CSNormalItemHelper;
import item.ItemType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.StoreSpec;
import model.item.itemspec.UpgradeInfoSpec;

import user.CSUserProfileHelper;

public class ItemStore implements ItemType{
	//商店
	private static final String INIT_SELLGOODS_SPEC="SP0";
	/**
	 * Eagerly created singleton, so every caller shares the same tempItem and layout cache.
	 */
	private static ItemStore instance = new  ItemStore();
	/**
	 * Candidate item between a try and its confirm or cancel; null when no purchase is in
	 * progress.
	 */
	private AbstractItemHelper tempItem=null;
	/**
	 * Rows of spec ids copied from the store spec; null until first requested or after reSet.
	 */
	private String [][] shopStructCache=null;
	public static ItemStore getInstance(){
		return instance;
	}
	/**
	 * Returns false when no item is being tried or validation now fails; the candidate is then
	 * kept so the caller can retry or cancel.
	 */
	public boolean confirmPurchaseItem(UserProfileHelper gUser){
		boolean flag =false;
		if(tempItem!=null){
			NormalItemSpec spec=tempItem.getItemSpec();
			boolean isPurchaseAbility=checkHaveBuyItem(gUser,spec);
			if(isPurchaseAbility){
				// Build demand is deducted before the item joins the player's owned items, and
				// onLeaveBuying(true) marks the try as accepted.
				CSUserProfileHelper.deleteBuildDemand(gUser.getUserProfile(), spec);		
				gUser.addOwningItem(tempItem);
				tempItem.onLeaveBuying(true);
				tempItem=null;
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * The owner id must be set before generateUID. A null owner is only logged, and the item is
	 * still created.
	 */
	public  AbstractItemHelper createItem(NormalItemSpec aItemSpec){
		NormalItem item = new NormalItem(aItemSpec.getId());
		item.ownerId=UserProfileHelper.getPlayer().getUserProfile().getUid();
		if (item.ownerId==null){
			DebugLog.e(" Error (ownerId为空):  item.ownerId="+item.ownerId+" item.getUid="+item.getUid()+" item.getItemSpec="+item.getItemSpec());
		}
		ModelBaseManager.instance().generateUID(item);
		AbstractItemHelper rtn = HelperManager.createHelperByNormalItem(item);
		// Ticking stays off so the candidate does not produce while it is being placed.
		rtn.setCanTick(false);
		return rtn;
	}
	/**
	 * Only a spec that passes createItemValidate gets a candidate built; otherwise nothing changes
	 * and false is returned.
	 */
	public boolean selectedItemTry(String item_id,UserProfileHelper gUser) {
		NormalItemSpec itemSpec=(NormalItemSpec)ItemSpecManager.instance().getItem(item_id);
		boolean isPurchaseAbility=checkHaveBuyItem(gUser,itemSpec);
		return isPurchaseAbility ? canBuyItem(item_id,gUser) : false;
	}
	/**
	 * Always returns true. It overwrites tempItem, and an earlier candidate gets no onLeaveBuying
	 * call here.
	 */
	public boolean canBuyItem(String item_id, UserProfileHelper gUser) {
		NormalItemSpec itemSpec=(NormalItemSpec)ItemSpecManager.instance().getItem(item_id);
		tempItem = createItem(itemSpec);
		tempItem.onEnterBuying();
		tempItem.setCheckCollisionMode(CSNormalItemHelper.checkItemLimits(gUser.getUserProfile(), itemSpec));
		return true;
	}
	

	public AbstractItemHelper getTempItem(){
		return tempItem;
	}
	
	public void cancelItemTry(){
		if(tempItem!=null)
			tempItem.onLeaveBuying(false);
		tempItem=null;
	}
	
	public NormalItemSpec getItemObj(String itemId){
		return (NormalItemSpec)ItemSpecManager.instance().getItem(itemId);
	}
	
	/**
	 * The condition must be a UserProfileHelper, or the cast throws ClassCastException.
	 */
	public boolean checkHaveBuyItem(Condition condition,NormalItemSpec aItemSpec){
		UserProfileHelper user=(UserProfileHelper)condition;
		return CSNormalItemHelper.createItemValidate(user.getUserProfile(), aItemSpec);
	}


	public String[][] getShopStruct(){
		if(shopStructCache==null)
			initSellGoods();
		return shopStructCache;
	}

	/**
	 * For each consume entry, returns the player's amount minus the amount needed, chosen by the
	 * consume id. For example, ids {1,2}, needs {100,30}, gold 80 and wood 50 give {-20,20}. An id
	 * outside 0–8 leaves its slot at 0.
	 */
	public int [] checkItemCondDiffer(Condition condition,NormalItemSpec aItemSpec){
		int condNum=aItemSpec.getBuildingConsumeId().length;
		int [] differ=new int[condNum];  
		for (int i =0;i<condNum;i++){
			int condNeedNum = aItemSpec.getBuildingConsumeNums()[i];		 
			switch (aItemSpec.getBuildingConsumeId()[i]) {
			     case 0:
			    	 differ[i] = condition.getMagicBeanNumber() - condNeedNum;
			    	 break;
			     case 1:
			    	 differ[i] =condition.getGoldNumber() - condNeedNum;
			    	 break;
			     case 2:
			    	 differ[i] = condition.getWoodNumber() - condNeedNum;
			    	 break;
			     case 3:
			    	 differ[i] = condition.getRockNumber() - condNeedNum;
			    	 break;
			     case 4:
			    	 differ[i] =condition.getWheatNumber() - condNeedNum;
			    	 break;
			     case 5:
			    	 differ[i] = condition.getLumberNumber() - condNeedNum;
			    	 break;
			     case 6:
			    	 differ[i] =condition.getStoneNumber() - condNeedNum;
			    	 break;
			     case 7:
			         differ[i] = condition.getClothNumber() - condNeedNum;
			    	 break;
			     case 8:
			    	 differ[i] = condition.getWoolNumber()- condNeedNum;
			    	 break;  	 
			     default:
			    	 break;
			 }
		}
		return differ;
	}
		/*
		 * 判断城镇内建築物否可以升级
		 * 成功可以
		 */
	private byte checkItemLimits(UserProfileHelper user,NormalItemSpec spec) {
		// The house limit comes from the upgrade spec whose id is the player's level as a string.
		int numsLimit = ((UpgradeInfoSpec)(ItemSpecManager.instance().getItem(String.valueOf(user.getLevel())))).getHouseLimit();
		byte flag;
		// Returns 0 under the limit. At the limit it returns 1 if any owned item of the same
		// function type is lower level, else -1. For example, with limit 3, three owned and one
		// lower gives 1.
		if(user.getItemsByFunctionType(spec.getFunctionType()).size()<numsLimit)
			flag = 0;
		else{
			int lc=checkItemCanUpdateNums(user, spec);
			flag = (lc>0) ? (byte)1 : (byte)-1;
		}
		return flag;
	}
	private int checkItemCanUpdateNums(UserProfileHelper user,NormalItemSpec spec) {
		int lawLevelNums=0;
		List<AbstractItemHelper> allItems=user.getItemsByFunctionType(spec.getFunctionType());
		for(int i=0;i<allItems.size();i++){
			AbstractItemHelper item=allItems.get(i);
			if(item.getItemSpec().getLevel()<spec.getLevel())
				lawLevelNums++;
		}
		return lawLevelNums;
	}
	/**
	 * Reads row 3 of the cache, so the cache must already exist; initSellGoods calls this after
	 * filling it.
	 */
	public void refreshFunctionLandStoreData(){
		List<String> landSpecs=new ArrayList<String>();
		Object [] all=CSUserProfileHelper.getArrayFromCollection(UserProfileHelper.getPlayer().getUserProfile().getNormalItems()).toArray();
		NormalItem item;
		NormalItemSpec spec;
		for(Object obj:all){
			item=(NormalItem)obj;
			spec=(NormalItemSpec)CSUserProfileHelper.getItemSpec(item);
			if(spec.getFunctionType()==11)
				landSpecs.add(spec.getId());
		}
		// Removals go to a copy while the loop walks the original row, which avoids modifying the
		// list being iterated.
		List <String> shopLandStruct=new ArrayList<String>(Arrays.asList(shopStructCache[3]));
		String brother;
		for(String landSpecId:shopStructCache[3])
			if(landSpecs.contains(landSpecId)){
				spec=(NormalItemSpec)CSUserProfileHelper.getItemSpec(landSpecId);
				brother=spec.getBrotherGroupMember();
				if(brother!=null)
					shopLandStruct.remove(brother);
			}
		shopStructCache[3]= shopLandStruct.toArray(new String[0]);
	}
	private void initSellGoods(){
		StoreSpec storeSpec = (StoreSpec)ItemSpecManager.instance().getItem(INIT_SELLGOODS_SPEC);
		String [][] specGoods=storeSpec.getSellGoods();
		shopStructCache=new String[specGoods.length][];
		for(int i=0;i<specGoods.length;i++){
			// A null source row stays null in the cache.
			if(specGoods[i]==null)
				continue;
			shopStructCache[i]=new String[specGoods[i].length];
			for(int j=0;j<specGoods[i].length;j++)
				shopStructCache[i][j]=specGoods[i][j];
		}
		refreshFunctionLandStoreData();
	}
	public void reSet(){
		shopStructCache=null;
	}
}
