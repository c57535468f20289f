/*
 * Static helpers that act on one player's buildings (NormalItem), their villagers and the resource
 * attributes in a UserProfile. They cover several actions: checking whether a building may be
 * built or bought, selling it, loading raw materials, collecting output, fast produce and fast
 * build, buying and selling resources, and friend cooperation. No state is kept in the class;
 * every method reads specs through CSUserProfileHelper or ItemSpecManager and changes the passed
 * profile and items in place. Timed production works in two steps: getLastWorkTime reads a
 * villager start time, the calculate methods accrue output for the time since then, and
 * resetVillagerItemStartTime moves the start time forward so the same time is not counted twice.
 */
package item;

import com.dalrolio.quefly.animalnations.item.VillagerGenerator;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dorrano.core.ModelBaseManager;
import com.dorrano.items.spec.ItemSpecManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.item.BagItem;
import model.item.CooperationRequestFromFriend;
import model.item.NormalItem;
import model.item.VillagerItem;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.UpgradeInfoSpec;
import model.user.UserProfile;

import user.CSUserProfileHelper;

import util.CSUtil;

/**
 * 
 * @ClassName: CSNormalItemHelper
 * @Description: 普通建筑的处理
 * 
 */
public class CSNormalItemHelper
{
    /**
     * Result codes for hurry requests. canDoFastProduce returns the values 0 to 4 as the first
     * element of its array, but writes them as literals rather than these names.
     */
    public static final int HURRY_NORMAL = 0;
    public static final int HURRY_PRODUCING = 1;
    public static final int HURRY_NO_MATERIAL = 2;
    public static final int HURRY_NO_MAGICBEANS = 3;
    public static final int HURRY_STORE_FULLY = 4;
	public static final int HURRY_NO_PROCESSING_WORKER = 5;
    
    /**
     * Looks up the villager by UID and casts it. The callers in this class use the result without
     * a null check, so they expect the UID to exist in the profile's villager collection.
     */
    public static VillagerItem getVillagerItem(UserProfile user, String uid)
    {

    	return (VillagerItem) user.getVillagerItems().getItemByUID(uid);
    }

    public static NormalItem getNormalItem(UserProfile user, String uid)
    {
    	return (NormalItem)user.getNormalItems().getItemByUID(uid);
    }
    
    /**
     * 判断添加新建筑到自己域地图上，是否有足够的资源
     * 
     * @param user
     * @return
     */
    public static boolean createItemValidate(UserProfile user, NormalItemSpec spec)
    {
    	// Checks run in this order: level, count limit, prerequisite, one-off rule, then resource
    	// costs. A limit result of 1 (over the cap but upgradable) still passes; only -1 rejects.
    	if(user.getLevel() < spec.getLevel())
    		return false;
    	else if(checkItemLimits(user,spec) == -1)
    		return false;

    	// The prerequisite spec must already be owned. isAlreadyOwnedItem only counts one-off
    	// specs, so a prerequisite that is not one-off makes this check return false every time.
    	if(spec.getPreOwnerItem() != null)
    	{
    		NormalItemSpec nspec = null;
    		try
    		{
    			nspec = (NormalItemSpec)ItemSpecManager.getInstance().getItem(spec.getPreOwnerItem());   
    			if(!isAlreadyOwnedItem(user,nspec))
    			{
    				return false;
    			}
    		}
    		catch (Exception e)
    		{
    			// Any failure in the spec lookup or the cast, including a ClassCastException, is
    			// rethrown unchecked, so the method never returns a result for it.
    			throw (new RuntimeException(e));
    		}
    		
    	}

    	// A one-off spec is rejected when it, or its brother group member, is already placed,
    	// bagged or listed as an owned castle.
    	if(spec.getOneOff() && isAlreadyOwnedItem(user,spec))
    	{
    		return false;
    	}
    	
    	// The costs are parallel arrays: consume id i needs at least nums[i] of that attribute, so
    	// ids {1} with nums {500} rejects a player who holds 499. Nothing is deducted here.
    	for (int i = 0; i < spec.getBuildingConsumeId().length; i++)
    	{
    	    if (CSUserProfileHelper.getAttribute(user, spec.getBuildingConsumeId()[i]) < spec.getBuildingConsumeNums()[i])
    	    {
    	    	return false;
    	    }
    	}
    	return true;
    }
    
    
	/**
	 * 
	 * @Title: checkItemLimits @Description:检测购买到背包或者允许直接建造到主地图上，是否超出数量限制 @param user
	 *         UserProfile 玩家信息 @param spec NormalItemSpec 普通物品属性 @return
	 *         byte 0：未超出 1：超出但可升级 -1：不允许
	 */
    public static byte checkItemLimits(UserProfile user, NormalItemSpec spec){
    	
    	byte flag = 0;
    	
		// Only function types 3 and 6 are capped. For every other type the flag stays 0 and the
		// method returns 0 at once.
		if(spec.getFunctionType() == 6 || spec.getFunctionType() == 3){
			
			int numsLimit = 0 ;
			// A null user is logged, and the limit then stays at 0.
			if(user == null)
				DebugLog.e("user is  null!");
			else
			{
				// The UpgradeInfoSpec is looked up using the player level as a string key. It
				// gives the house limit, which type 6 replaces with the shop limit.
				String  level = String .valueOf(user.getLevel());
		        numsLimit = (((UpgradeInfoSpec) ItemSpecManager.getInstance().getItem(level)).getHouseLimit());

				if(spec.getFunctionType() == 6 )
					numsLimit = ((UpgradeInfoSpec) ItemSpecManager.getInstance().getItem(level)).getShopLimit();
			}
			int bagAlreadyHasByFunctionType = 0;
			// Bag entries add their stack count, while placed items count as one each in the size
			// check below.
			List l = CSUserProfileHelper.getArrayFromCollection(user.getBagItems());
			for(Object obj:l)
			{
				BagItem bi =  ((BagItem)obj);
				NormalItemSpec ui = (NormalItemSpec)CSUserProfileHelper.getItemSpec(((BagItem)obj));

				if(ui.getFunctionType() == spec.getFunctionType())
				{
					bagAlreadyHasByFunctionType+=bi.getCount();
				}
			}
			// Placed items of this type plus bagged copies must stay strictly below the limit.
			// With a limit of 5, 3 placed and 1 bagged gives 4 and returns 0; 3 placed and 2
			// bagged reaches the cap.
			if((CSUserProfileHelper.getItemsByFunctionType(user, spec.getFunctionType())).size() + bagAlreadyHasByFunctionType < numsLimit)
			{
				flag = 0;
			}
			else
			{
				// At the cap, the result is 1 only when the spec can be upgraded and at least one
				// placed item of the same type has a lower level than this spec. Otherwise it is
				// -1.
				if(spec.getCanBeUpdate()){
					
					int lc = checkItemCanUpdateNums(user , spec);
					
					if(lc > 0){
						
						flag = 1;
					}
					else
					{
						flag = -1;
					}
				}
				else
				{
					flag = -1;
				}
			}
		}
		
		return flag;
    }

    
    
    /**
     * Counts only placed items of the spec's function type whose spec level is below the given
     * spec's level. Bagged items are not considered.
     */
    private static int checkItemCanUpdateNums(UserProfile user, NormalItemSpec spec)
	{
    	int lawLevelNums = 0;
    	
    	List<NormalItem> allItems = CSUserProfileHelper.getItemsByFunctionType(user, spec.getFunctionType());
    	
		for (int i = 0; i < allItems.size(); i++)
		{
			NormalItem item = allItems.get(i);

			if (((NormalItemSpec) CSUserProfileHelper.getItemSpec(item)).getLevel() < spec.getLevel())
			{
				lawLevelNums ++;
			}
		}
		return lawLevelNums;
	}

	/**
	 * Returns true only for one-off specs. A spec that is not one-off gives false whatever the
	 * player owns.
	 */
	public static boolean isAlreadyOwnedItem(UserProfile user, NormalItemSpec spec)
    {
    	if(spec.getOneOff())
    	{
    		if(getOwnedItemNumsBySpec(user,spec) > 0)
            return true;
    		else if(spec.getBrotherGroupMember() != null)
        	{
        		NormalItemSpec sp = null;
        		try
        		{
        			sp = (NormalItemSpec)ItemSpecManager.getInstance().getItem(spec.getBrotherGroupMember());
        		}
        		catch (Exception e)
        		{
        			throw (new RuntimeException(e));
        		}
        		
        		if(getOwnedItemNumsBySpec(user,sp) > 0)
    	    		return true;
        	}
    	}
    	
    	return false;
    }
    
    /**
     * Adds up three sources: owned castle ids, placed items whose spec id matches, and bag
     * entries. A bag entry counts once no matter its stack count, unlike in checkItemLimits.
     */
    private static int  getOwnedItemNumsBySpec(UserProfile user, NormalItemSpec spec)
	{
    	int nums = 0;
    	
		List l  = user.getOwnedCastle();//玩家拥有的城堡列表
			
		for(Object obj:l)
		{
			// The spec id is compared with the list element by equals, so a match needs the
			// element to be of the same type as the id.
			if(spec.getId().equals(obj))
				nums++;
		}
		
		Object[] normalAll = CSUserProfileHelper.getArrayFromCollection(user.getNormalItems()).toArray();
		
		for(Object obj:normalAll)
		{
			if(CSUserProfileHelper.getItemSpec((NormalItem)obj).getId().equals(spec.getId()))
				nums++;
		}
		
		Object[] bagAll = CSUserProfileHelper.getArrayFromCollection(user.getBagItems()).toArray();
		
		for(Object obj:bagAll)
			if( ((BagItem)obj).getItemId().equals(spec.getId()))
				nums++;
		
		return nums;
	}

	public static void resetCurrentTime(NormalItem item)
    {
    	item.setStartTime(CSUtil.getSystemTime());
    }
    
    /**
     * get the reward of completing build item.
     * 
     * @param user
     * @param item
     */
    public static void buildCompleteReward(UserProfile user, NormalItem item)
    {
    	// Adds the spec's completion experience value to attribute 9 of the profile.
    	CSUserProfileHelper.increaseAttribute(user, (short) 9, (((NormalItemSpec) CSUserProfileHelper.getItemSpec(item))).getCompleteBuildRewardExp());
    }

    public static void buildItemCompleteAction(UserProfile user, NormalItem item)
    {
	// The reward is paid first, and then the item's start time moves to now, so timing measured
	// from the start time begins when the build completes.
	buildCompleteReward(user, item);
	resetCurrentTime(item);
    }

	/**
	 * 卖掉当前的buildItem，并将卖掉的buildItem替换为原来的分类组内的另一个
	 * 
	 * @param user
	 * @param item
	 */
	public static NormalItem beSellOffItem(UserProfile user, NormalItem item){
		
		
		// recycleItem detaches villagers, removes the item and may create a predecessor item. That
		// item is returned without being added to the profile, so the caller must add it with
		// addOwningItem if it should appear.
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		
		NormalItem prefixItem = recycleItem(user, item);
		
		short[] ids = spec.getBeSelledRewardId();
		
		int[] nums = spec.getBeSelledRewardNums();
		
		// The sell rewards are parallel id and amount arrays; nums must be at least as long as
		// ids. A null id array pays nothing, and both branches return the same predecessor.
		if(ids != null){
			
			for(int i=0; i< ids.length; i++)
			{
				CSUserProfileHelper.increaseAttribute(user, ids[i], nums[i]);
			}
			
			return prefixItem;
		}
		else
		{
			return prefixItem;
		}
	}
	
	public static NormalItem recycleItem(UserProfile user, NormalItem item)
	{
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		
		// For types 3 and 13, the villagers living in the item are deleted. For every other type,
		// only the villagers working in it lose their job.
		if(spec.getFunctionType() == 3 || spec.getFunctionType() == 13){
			
			deleteVillagerWhenSellHouseItem(user, item);
		}
		else
		{
		    deleteVillagerWhenSellWorkSpace(user, item);
		}
		
		// For type 5, the buff granted by this item is also removed, with -1 as the mode argument.
		if (spec.getFunctionType() == 5)
        {
            CSUserProfileHelper.removeBuffByElfTown(user, item, (byte)-1);
        }

		NormalItem prefixItem = null;
		
		if(spec.getPreItem() != null)
		{
			// The predecessor takes the position, mirror flag and owner of the sold item. It is
			// not put into the profile here.
			prefixItem = new NormalItem(spec.getPreItem());
			prefixItem.ownerId = user.getUid();
			prefixItem.setCenterX(item.getCenterX());
			prefixItem.setCenterY(item.getCenterY());
			prefixItem.setIsMirror(item.getIsMirror());
		}
		
	    // The item is removed last, after villager cleanup and after its position has been copied,
	    // and while it was still visible to deleteVillagerWhenSellHouseItem.
	    removeOwningItem(user, item);
		
		return prefixItem;
	}
	
	public static void addOwningItem(UserProfile user, NormalItem ownerItem)
	{
	    try
        {
            user.getNormalItems().addItem(ownerItem);
        }
        catch (Exception e)
        {
            // Wraps any failure with the item UID (or "null") and the profile UID. The exception
            // is unchecked, so callers are not forced to handle it.
            throw (new RuntimeException("Add normalItem["+(ownerItem == null ? "null" : ownerItem.getUid())+"] to userprofile["+user.getUid()+"] fail", e));
        }
	}
	
	public static void removeOwningItem(UserProfile user, NormalItem ownerItem)
	{
	    try
        {
            user.getNormalItems().removeItem(ownerItem);
        }
        catch (Exception e)
        {
            throw (new RuntimeException("Remove normalItem["+(ownerItem == null ? "null" : ownerItem.getUid())+"] from userprofile["+user.getUid()+"] fail", e));
        }
	}

	/**
	 * Works in two passes. The first pass removes the house's villagers from every placed item's
	 * villager list and lowers the porter or processing counts by job flag. The second pass
	 * updates each villager's workplace state and then deletes the villager.
	 */
	private static void deleteVillagerWhenSellHouseItem(UserProfile user,
			NormalItem houseItem) {
		// The house is still in the profile at this point, so its own list is replaced too.
		// deleteVillager keeps the list fetched above, which the loop never changes, so the second
		// pass still sees every UID.
		Object[] abstractList  = CSUserProfileHelper.getArrayFromCollection(user.getNormalItems()).toArray();
		List<String> deleteVillager = houseItem.getVillagerArray();
		for(int i=0; i<abstractList.length; i++){
			
			NormalItem unit = (NormalItem)abstractList[i];
			if(unit.getVillagerArray() != null){
				
				// A new list holds the villagers that stay. A removed villager with job flag 1
				// lowers the porter count, flag 2 lowers the processing worker count, and any
				// other flag changes no counter.
				List cacheId = new ArrayList<String>();
				List va = unit.getVillagerArray();
				for(Object v:va){
					
					if(!deleteVillager.contains(v))
					{
						cacheId.add(v);
					}
					else
					{
						VillagerItem vi = getVillagerItem(user, (String)v);
						switch(vi.getJobFlag())
						{
							case 1:
								unit.setCurrentPorterNum((byte)(unit.getCurrentPorterNum() -1));
							break;
							case 2:
								unit.setCurrentProcessingWorkerNum((byte)(unit.getCurrentProcessingWorkerNum() -1));
							break;
							default:
						}
					}
				}
				unit.setVillagerArray(cacheId);
			}
		}

		for (String vlger : deleteVillager)
		{
			VillagerItem vi = getVillagerItem(user, vlger);
			try
			{
				// The first pass has already lowered the counts, so a workplace left with no
				// processing workers is set to state 1.
				if(vi.getVillagerWorkPlace() != null)
				{
					NormalItem item = getNormalItem(user,vi.getVillagerWorkPlace());
					if(item.getCurrentProcessingWorkerNum() == 0)
					{
						item.setCurItemState((byte) 1);
					}
					
				}
				
				// The villager is removed from the profile only after the item lists and counts no
				// longer refer to it. A failed removal is rethrown unchecked.
				user.getVillagerItems().removeItem(vi);

			}
			catch (Exception e)
			{
				throw(new RuntimeException(e));
			}
		}
	}
	
	/**
	 * Each worker is freed: workplace cleared, job flag 0, state 1. The villagers stay in the
	 * profile, and the workspace's own list and counters are left as they are.
	 */
	public static void deleteVillagerWhenSellWorkSpace(UserProfile user,
			NormalItem workSpace) {

		if(workSpace.getVillagerArray() != null){
			
			List<String> modifyVillager = workSpace.getVillagerArray();
			for (String villagerId : modifyVillager) {
				VillagerItem vi = getVillagerItem(user, villagerId);
				vi.setVillagerWorkPlace(null);
				vi.setJobFlag((byte) 0);
                vi.setCurState((byte) 1);
			}
		}
	}
	
	/**
	 * Removes the UID and lowers the counter that matches the job flag. The villager's own
	 * workplace and job fields are not changed here.
	 */
	public static void removeVillagerFromOwnerItem(NormalItem item, VillagerItem villagerItem)
	{
	    item.getVillagerArray().remove(villagerItem.getUid());

	    switch(villagerItem.getJobFlag())
	    {
	        case 1:
	            item.setCurrentPorterNum((byte)(item.getCurrentPorterNum() - 1));
	            break;
	        case 2:
	            item.setCurrentProcessingWorkerNum((byte)(item.getCurrentProcessingWorkerNum() - 1));
	            break;
	        default:
	    }
	}

    /**
     * 加工型建筑放入原料
     * @param item
     * @param user
     */
	public static void addRawMaterials(NormalItem item, UserProfile user ){
		// Only the first material id is used. The item is filled up to its materials limit from
		// the player's stock: with a limit of 100, 30 loaded and 50 held, it takes 50 and reaches
		// 80. Nothing happens when the item is already full.
		short type  = ((NormalItemSpec) CSUserProfileHelper.getItemSpec(item)).getMaterialsId()[0][0];
		short localRawMatCangKuCapacity = ((NormalItemSpec) CSUserProfileHelper.getItemSpec(item)).getMaterialsLimit();
		float needRawMatResNum = localRawMatCangKuCapacity - item.getCurRawMaterialsNum();
		if(needRawMatResNum <=0 ){
			return;
		}else{
	         float curMaterials =  CSUserProfileHelper.getAttribute(user, type);
				if(curMaterials >= (float)needRawMatResNum){       //原材料足够
					item.setCurRawMaterialsNum(item.getCurRawMaterialsNum() + (float)needRawMatResNum );
					CSUserProfileHelper.decreaseAttribute(user, type,  (float)needRawMatResNum);
				}else{
					item.setCurRawMaterialsNum(item.getCurRawMaterialsNum() + curMaterials );
					CSUserProfileHelper.decreaseAttribute(user, type, curMaterials);
				}
			return ;
		}
	}
	
    /**
     * 提取输出到仓库
     * @param item
     * @param user
     */
	public static Object[] pickUpOutputToStore(NormalItem item, UserProfile user )
	{
	    // Returns {resources, available}, where resources is {short[] ids, float[] amounts} or
	    // null and available is a Boolean. The output bar index selects which row of the output
	    // tables is paid out.
	    Object[] rtn = new Object[2];
	    boolean available = true;
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		short[]  outTypes = spec.getOutputResId()[item.getOutPutBarIndex()];
		int[]  outNums =   spec.getOutputResNums()[item.getOutPutBarIndex()];
		int i;
		// For types other than 1 and 2, the full output row is granted without any capacity check,
		// then the decoration bonus is added. The bonus is not included in the returned amounts.
		if(spec.getFunctionType() != 2
				&& spec.getFunctionType() != 1 ){
			for(i= 0 ;i < outTypes.length; i++){
				CSUserProfileHelper.increaseAttribute(user , outTypes[i],(float) outNums[i]);
			}
			float[] floatOutNums = new float[outNums.length];
			for(i = 0; i < floatOutNums.length; i++){
				floatOutNums[i] = outNums[i];
			}
			rtn[0] = new Object[]{outTypes,floatOutNums};
			rewardExtract(item,user);
		}
		else{
			// Types 1 and 2 move the stored output into the warehouse up to its free room. With
			// capacity 1000, 900 held and 150 stored, 100 moves, 50 stays, and available is false.
			// With no room, resources stays null.
			float availablePut =(float) CSUserProfileHelper.getAssetCapacity( user,outTypes[0]) - (float)CSUserProfileHelper.getAttribute( user,outTypes[0]);
			float putNums = item.getCurOutputingResNum();
			if(availablePut <= 0){
				available = false;
			}else{
				if(availablePut < item.getCurOutputingResNum()){
					putNums = availablePut;
					item.setCurOutputingResNum(item.getCurOutputingResNum() - availablePut);
					available = false;
				}else{
					item.setCurOutputingResNum(0);
				}
				CSUserProfileHelper.increaseAttribute( user ,outTypes[0],(float) putNums);
				rtn[0] = new Object[]{new short[]{outTypes[0]},new float[]{putNums}};
			}
		}
		rtn[1] = available;
		return rtn;
	}
	
	
	/**
	 * 奖励提取
	 * @param item
	 * 	
	 */
	private static void rewardExtract(NormalItem item, UserProfile user){
		
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		
		// The proportion map is keyed by resource id. A bonus is paid only for output ids present
		// in it.
		Map<Short, Float> proportion = CSUserProfileHelper.calculateAdornProportion(user, item);
		
		int i;
		
		if(proportion.size() > 0){
			
			short[] outTypes = spec.getOutputResId()[item.getOutPutBarIndex()];
			int[] outNums = spec.getOutputResNums()[item.getOutPutBarIndex()];
			
			for(i = 0; i < outTypes.length; i++)
			{
				if(proportion.get(outTypes[i]) != null)
				{
				     float f = (float) outNums[i];
				     // The bonus is truncated to an int: 40 × 0.25 gives 10, and 7 × 0.25 = 1.75
				     // gives 1.
				     int rewardValue = (int)(f *proportion.get(outTypes[i]));
				     CSUserProfileHelper.increaseAttribute( user, outTypes[i], (float) rewardValue);
				}
			}
			return;
		}
		else{
			return;
		}
	}
	
	 /**
     * 加工型建筑购买奴隶
     * @param item
     * @param user
	 * @return 
     */
	public static boolean buyVillagerInMagicBean(NormalItem item, UserProfile user){
		
		boolean result = false;
		
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		short needBuySlavesPrice = spec.getBuyVillagerConsumeMB();
		
		int  magicBeanNum = user.getMagicBean();
		
		// Only one purchase is allowed per item, because the slave count is set to 1 rather than
		// increased. The price is taken from attribute 0 and logged to analytics under "3".
		if (magicBeanNum >= needBuySlavesPrice && !isBuyOverVillager(item))
		{
				item.setSlaves((byte)1);
				CSUserProfileHelper.decreaseAttribute(user, (short) 0, (float) needBuySlavesPrice);
				Analytic.countOnUseDiamond("3",(NormalItemSpec)item.getItemSpec());
				result = true;
		}
		
		return result;
	}
	
	 /**
     * 是否已购买过奴隶
	 * @param item
	 * @return
	 */
	public static boolean isBuyOverVillager(NormalItem item){
		
		 return item.getSlaves() > 0;
	}
	
	/**
     * 判断能否快速生产
     * @param item
     * @param user
     * @return 0：可以快速生产 1：正在快速生产 2:原材料不足 3：魔法豆不足 4：仓库已满(有物品)
     */
	private static short[] canDoFastProduce(NormalItem item, UserProfile user){
		// Returns an array whose first element is a code. The other elements depend on the code:
		// {1} for already running, {2, material id, shortfall}, {3}, {4, output id, top}, or {0}
		// for allowed. The checks run in that order, so the first failure wins.
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		short functionType  = spec.getFunctionType();
	 	short[] ss;
		if(item.getIsInFastProduce() == true)
		{
			 ss = new short[]{1};
		}
		else if(functionType == 2 && item.getCurRawMaterialsNum() <spec.getFastProduceNeedMaterialNums())
		{
		    // The shortfall is truncated: 20 needed with 12.5 loaded reports 7.
		    int value = (int)(spec.getFastProduceNeedMaterialNums() - item.getCurRawMaterialsNum());
			ss = new short[]{2,spec.getMaterialsId()[0][0], (short)value};
		}
		else if(user.getMagicBean() < calculateConsumeMBByFastProduce(item))
		{
			ss = new short[]{3};
		}
		else if(functionType == 2 || functionType == 1)
		{
			// Code 4 is returned only when the stored output exactly equals the top value. Any
			// lower amount is allowed.
			if(item.getCurOutputingResNum() ==  spec.getOutputResTopNum()){
				ss = new short[]{4, 
						spec.getOutputResId()[0][0],
						(short) spec.getOutputResTopNum()
						};
		        
			}else{
			     ss = new short[1];
			}
		}
		else
		{
			ss = new short[1];
		}
		
		return ss;
	}
	
    /**
     * 进行快速生产
     * @param item
     * @param user
     */
	public static short[] doFastProduce(NormalItem item, UserProfile user){
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
        
	   // Nothing changes unless the code is 0; the code is returned either way. On success, the
	   // start time is recorded, the price is charged and logged under "1", and type 2 uses up the
	   // fast produce materials from the item's own raw stock.
	   short[] flag = canDoFastProduce( item,  user);
	   if(flag[0] == 0){
		   item.setStartFastProduceTime(CSUtil.getSystemTime());
		   // The price is computed again from the same item state that canDoFastProduce checked,
		   // so the amount charged matches the amount tested.
		   int value = calculateConsumeMBByFastProduce(item);
		   CSUserProfileHelper.decreaseAttribute( user,  (short) 0,value);
		   Analytic.countOnUseDiamond("1", (NormalItemSpec)item.getItemSpec());
		   item.setIsInFastProduce(true);
		   if(spec.getFunctionType() == 2 ){
			  item.setCurRawMaterialsNum(item.getCurRawMaterialsNum() - spec.getFastProduceNeedMaterialNums());
		   }
	   }
	   return flag;
	}
	
	/**
	 * 快速生产完成
	 * @param item
	 */
	public static void completeFastProduceOnNormal(NormalItem item, UserProfile user){
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		float canSetNums = spec.getOutputResTopNum() - item.getCurOutputingResNum();
		// The reward is capped at the free output room: with a top of 100, 90 stored and a reward
		// of 30, only 10 is added. The extra rewards are paid in full either way.
		item.setCurOutputingResNum(item.getCurOutputingResNum() + Math.min(canSetNums, spec.getFastProduceRewardNums()));
		item.setIsInFastProduce(false);
		short[] rewardId = spec.getFastProduceExtraRewardId();
		int[] rewardNums = spec.getFastProduceExtraRewardNums();
		
		if(rewardId != null)
		{
			for(int i = 0 ; i < rewardId.length; i++){
				CSUserProfileHelper.increaseAttribute( user,  rewardId[i], (float) rewardNums[i]);
		    }
		}
		else{
			return;
		}
	}
	
	/**
	 * @param item
	 */
	public static void completeFastProduceOnShop(NormalItem item, UserProfile user){
		
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		resetCurrentTime(item);
		// The progress field is set to the bar's full output time, the same field
		// calculateConsumeMBByFastProduce divides by 60 as elapsed time. Together with state 3,
		// this marks the production as finished.
		item.setCurOutputingResNum((float)spec.getOutputResTime()[item.getOutPutBarIndex()]);
		item.setCurItemState((byte) 3);
		item.setIsInFastProduce(false);
		short[] rewardId = spec.getFastProduceExtraRewardId();
		int[] rewardNums = spec.getFastProduceExtraRewardNums();
		
		if(rewardId != null)
		{
			for(int i = 0 ; i < rewardId.length; i++){
				CSUserProfileHelper.increaseAttribute( user,  rewardId[i], (float) rewardNums[i]);
		    }
		}
		else{
			return;
		}
	}

	/**
     * 开始加工型建筑的资源加工流程
     * @param item
     * @param index:资源的index
     */
	public static void startProcudeOnShop(NormalItem item, short index, UserProfile user){

		// The start time is set to now, the bar is chosen, the state is set to 2 and progress is
		// reset to 0. The material amounts for the bar are then deducted without any check, so
		// callers must verify them first, for example with hasEnoughMaterialToProduce.
		resetCurrentTime(item);
		item.setOutPutBarIndex(index);
		item.setCurItemState((byte) 2);
		item.setCurOutputingResNum((float) 0);
		item.setStartTime(CSUtil.getSystemTime());
		
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		short[] id = spec.getMaterialsId()[index];
		int[] nums = spec.getMaterialsNums()[index];
		
		for(int i=0; i < id.length; i++)
		{
			CSUserProfileHelper.decreaseAttribute(user, id[i], nums[i]);
		}
	}
	
	/**
	 * 快速建造
	 * @param item
	 * @param user
	 */
	public static void doFastBuild(NormalItem item, UserProfile user){
	    // Records the fast build time and charges the time-reduced price from
	    // calculateConsumeMBByFastBuild. The balance is not checked here.
	    item.setDoFastBuildTime(CSUtil.getSystemTime());
		NormalItemSpec itemSpec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		CSUserProfileHelper.decreaseAttribute(user, (short) 0, calculateConsumeMBByFastBuild(item));
	    Analytic.countOnUseDiamond("2", (NormalItemSpec)item.getItemSpec());
	}
	
    /**
     * 卖出资源
     */
    public static boolean sellAssets(short assetIndex, int nums, int[] values,
	UserProfile userProfile)
    {
		boolean result = true;
		// The price applies per whole 100 units, using integer division: selling 250 units with
		// values[1] = 3 pays 6. All 250 units are still deducted.
		int value = values[1] * (nums / 100);

		if (CSUserProfileHelper.getAttribute(userProfile, assetIndex) >= nums)
		{
		    CSUserProfileHelper.decreaseAttribute(userProfile, assetIndex, nums);
		    CSUserProfileHelper.increaseAttribute(userProfile, (short) 1, value);
		} else
		{
		    result = false;
		}

		return result;
    }

    /**
     * 外部购买资源
     * 
     */
    public static boolean buyAssets(short assetIndex, int nums, int[] values,
	UserProfile userProfile)
    {
		boolean result = false;
		int capacity = CSUserProfileHelper.getAssetCapacity(userProfile, assetIndex);
		// The purchase fails if it would push the holding above capacity. The cost follows the
		// same per-100 rule, using values[0]: 150 units at 10 cost 10.
		if ((CSUserProfileHelper.getAttribute(userProfile, assetIndex) + nums) > capacity){
		    result = false;
		}
		else {
				int value = values[0] * (nums / 100);
				if (userProfile.getGold() >= value) {
				    CSUserProfileHelper.decreaseAttribute(userProfile,(short) 1, value);
				    CSUserProfileHelper.increaseAttribute(userProfile, assetIndex, nums);
				    result = true;
				} else {
				    result = false;
				}
		   }
		return result;
    }
    
    /**
     * 合作完成后商铺最后的行为
     */
    public static void cooperationFinished(NormalItem item, UserProfile user){
    	// Clears the cooperation partner and both load counters, then pays the owner's reward for
    	// the current output bar.
    	item.setCooperationUid(null);
		item.setCooperationCurLoad(0);
		item.setCooperationAllLoad(0);
	    NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		short[] id = spec.getFrdCooperateRewardSelfId()[item.getOutPutBarIndex()];
        int[] nums = spec.getFrdCooperateRewardSelfNums()[item.getOutPutBarIndex()];
        for(int i=0; i < id.length; i++)
		{
			CSUserProfileHelper.increaseAttribute(user, id[i], nums[i]);
		}
        // Type 6 then returns to the idle setup: bar -1, state 1, progress 0. This reset comes
        // after the reward, which needs the old bar index.
        if(spec.getFunctionType() == 6){
	    	item.setOutPutBarIndex((short)-1);
	    	item.setCurItemState((byte) 1);
	    	item.setCurOutputingResNum(0);
        }
    }
    
    /**
     * 根据传入item和参与合作的好友id，取得item的合作状态
     * 
     * @param item
     * @param guestUid
     * @return 0不可合作 1可以合作 2合作中
     */
    public static short cooperateStateForNormalItem(NormalItem item, String guestUid, UserProfile friendUp){
    	// Returns 0 for an item in state 0, and 0 if friendUp holds a request for this item from
    	// any other friend. Otherwise it passes to the rule for type 2 or type 6; all other types
    	// return 0.
    	short state = 0;
    	if (item.getCurItemState() == 0)
    	{
    		return state;
	    }
    	else
    	{
			for(Object obj:CSUserProfileHelper.getArrayFromCollection(friendUp.getCooperationRequestFromFriends()))
			{
				CooperationRequestFromFriend r = (CooperationRequestFromFriend)obj;
				
				if(r.getCooperationItemUid().equals(item.getUid()))
				{
					if(!r.getFriendUid().equals(guestUid))
					{
						return state;
					}
				}
			}
	    	NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
	    	switch(spec.getFunctionType()){
	    		case 2: return cooperateStateForMachining(item, guestUid);
	    		case 6: return cooperateStateForShop(item, guestUid);
	    	}
    	}

    	return state;
    }
    
    /**
     * A free item can be joined (1), the current partner sees the cooperation as running (2), and
     * anyone else gets 0.
     */
    private static short cooperateStateForMachining(NormalItem item, String guestUid){
    	if(isEmptyStr(item.getCooperationUid())){
    		return 1;
    	}
    	else if(item.getCooperationUid().equals(guestUid)){
    		return 2;
    	}
    	else{
    		return 0;
    	}
    }
    
    public static boolean isEmptyStr(String str){
    	// A string made only of whitespace also counts as empty.
    	return (str == null || str.trim().equals(""));
    }
    
    private static short cooperateStateForShop(NormalItem item, String guestUid){
    	short state = 0;
    	// When the shop is not in state 1, only the current partner gets 2. Calling equals on
    	// guestUid means a null partner gives 0 instead of failing.
    	if(item.getCurItemState() != 1){
    		if(guestUid.equals(item.getCooperationUid())){
    			state = 2;
    		}
    		else{
    			state = 0;
    		}
    	}
    	else{
        	if(isEmptyStr(item.getCooperationUid())){
        		state = 1;
        	}
        	else if(item.getCooperationUid().equals(guestUid)){
        		state = 2;
        	}
        	else{
        		state = 0;
        	}
    	}
    	return state;
    }
    
    
	public static boolean hasEnoughMaterialAndDecreaseToProduce(NormalItem item, UserProfile up, short outputId, boolean isSelf, boolean isDecrease)
	{
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		int type = spec.getFunctionType();
		short[] materialId;
		int[] needMaterialNum;
		float playNum;
		// A friend working on type 2 pays from the cooperation cost tables; every other case uses
		// the item's material tables for that output row.
		if(!isSelf && type == 2){
			materialId = spec.getFrdCooperatePCostItemIds()[outputId];
			needMaterialNum = spec.getFrdCooperatePCostItemNums()[outputId];
		}else{ 
			materialId = spec.getMaterialsId()[outputId];
			needMaterialNum = spec.getMaterialsNums()[outputId];
		}
		// All materials are checked before any are deducted, so a shortfall in any entry returns
		// false before anything is taken.
		for (short i=0; i < materialId.length; i++)
		{
			playNum = CSUserProfileHelper.getAttribute(up, materialId[i]);
			if(playNum < needMaterialNum[i])
			{
				return false;
			}
		}
		if(isDecrease)
		{
			for(int i=0; i<materialId.length; i++)
			{
				// Uses the atomic decrease, unlike the other deductions in this class.
				CSUserProfileHelper.decreaseAttributeAtomic(up, materialId[i], needMaterialNum[i]);
			}
		}
		return true;
	}
	/**
	 * 判断一个合作物品生产时是否有足够的材料
	 * @param item
	 * @param up
	 * @param outputId
	 * @param isSelf
	 * @return
	 */
	public static boolean hasEnoughMaterialToProduce(NormalItem item, UserProfile up, short outputId, boolean isSelf){
		return hasEnoughMaterialAndDecreaseToProduce(item, up, outputId, isSelf, false);
	}
	
	/**
	 * Uses the same table choice as hasEnoughMaterialAndDecreaseToProduce. It returns {ids,
	 * shortfalls} for the materials that are short, or null when every material is sufficient.
	 */
	public static short[][] getNoConditon_ToProduce(NormalItem item, UserProfile self, short outputId, boolean isSelf){
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		int type = spec.getFunctionType();
		short[] materialId;
		int[] needMaterialNum;
		float playNum;
		if(!isSelf && type == 2){
			materialId = spec.getFrdCooperatePCostItemIds()[outputId];
			needMaterialNum = spec.getFrdCooperatePCostItemNums()[outputId];
		}else{ 
			materialId = spec.getMaterialsId()[outputId];
			needMaterialNum = spec.getMaterialsNums()[outputId];
		}
		boolean isNoMaterial = false;
		short i;
		ArrayList<Short> noMaterialList = new ArrayList<Short>();
		for ( i=0; i < materialId.length; i++)
		{
			playNum = CSUserProfileHelper.getAttribute(self, materialId[i]);
			if(playNum < needMaterialNum[i])
			{
				isNoMaterial = true;
				noMaterialList.add(i);
			}
		}
		if(isNoMaterial){
			int size = noMaterialList.size();
			short[] mIds = new short[size];
			short[] mNums = new short[size];
			for(i=0; i<size; i++){
				// Entries come off the front of the list, so the output keeps the table order.
				// Shortfalls are truncated to short: 10 needed with 3.5 held gives 6.
				short no = noMaterialList.remove(0).shortValue();
				mIds[i]=materialId[no];
				mNums[i]=(short)(needMaterialNum[no]-CSUserProfileHelper.getAttribute(self, mIds[i]));
			}
			return new short[][]{mIds, mNums};
		}else{
			return null;
		}
	}

	/**
	 * 计算快速生产加工型物品的魔法豆消耗
	 * @param item
	 * @return
	 */

	public static int calculateConsumeMBByFastProduce(NormalItem item){
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		int[] consume = spec.getFastProduceConsumeMb();
		// Both times are in whole minutes. The output time is in seconds, and for these types the
		// progress field also holds elapsed seconds.
		int totalTime = spec.getOutputResTime()[item.getOutPutBarIndex()] / 60 ;
		int persistingTime = (int)item.getCurOutputingResNum() / 60 ;
		int diamondNums = consume[item.getOutPutBarIndex()];
		// Only types 10 and 6 get the time-based discount; other types pay the full price for the
		// bar. For example, 1800 s total, price 5 and 900 s elapsed give steps of 6 minutes, a
		// reduction of 2 and a cost of 3.
		if(spec.getFunctionType() == 10 || spec.getFunctionType() == 6)
		{
			 diamondNums = calculateConsumeDiamond(diamondNums, totalTime, persistingTime);
		}
		return diamondNums;
	}
	
	/**
	 * 计算快速建造的魔法豆消耗
	 * @param item
	 * @return
	 */
	public static int calculateConsumeMBByFastBuild(NormalItem item){
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		int totalTime = spec.getBuildingPersistTime() / 60 ;

		// Elapsed time comes from the build timestamp in milliseconds. The cast applies to the
		// difference, and whole minutes follow: 600000 ms gives 10.
		int persistingTime = (int)(CSUtil.getSystemTime() - item.getBuildTimestamp()) / 1000 / 60;
		int diamondNums = spec.getFastBuildingConsumeMb();
		return calculateConsumeDiamond(diamondNums, totalTime, persistingTime);
	}
    
	private static int calculateConsumeDiamond(int diamondNums , int totalTime, int persistingTime){
			
		// A total under one minute charges the full price. Otherwise one bean is dropped per
		// totalTime / diamondNums minutes elapsed (in proportion when that step is under a
		// minute), never below zero: price 10, total 60 and 25 elapsed give a step of 6, a drop
		// of 4 and a cost of 6.
		if(totalTime == 0){
				return diamondNums;
		}else{
			int tstap = totalTime / diamondNums;
	        // When a step is below one minute, the reduction is proportional: price 10, total 5
	        // minutes and 3 elapsed give 3×10/5 = 6, so the cost is 4.
	        int decraease = tstap > 0 ? persistingTime / tstap : persistingTime * diamondNums / totalTime;
	        int  result = Math.max(0, diamondNums - decraease);
			return  result ;
		}
	 }
	
	/**
	 * 生成奴隶
	 * @param item
	 * @return
	 */
	public static List<VillagerItem> generateVillagerItem(NormalItem item, List items, boolean isUseMagicBean){
    	List<VillagerItem> list = new ArrayList<VillagerItem>();
		try {
			int nums = 0;
			// Without beans, only types 3 and 13 generate villagers: the spec top plus purchased
			// slaves minus current residents. Top 4, 1 slave and 3 residents give 2. A bean
			// purchase always generates exactly 1.
			if(!isUseMagicBean){
				 short functionType = ((NormalItemSpec)ItemSpecManager.getInstance().getItem(item.getItemId())).getFunctionType();
				 if(functionType == 3 || functionType == 13){
					int specOut = (((NormalItemSpec) CSUserProfileHelper.getItemSpec(item)).getOutputResTopNum());
					int alreadyBuy = item.getSlaves();
					nums = specOut + alreadyBuy -  item.getVillagerArray().size();//默认的可以产生人数+花钱购买的人数
				 }
			}
			else
			{
				 nums = 1;
			}
			if(nums > 0)
			{
				Object[] all = items.toArray();
				// The spec ids of the existing villagers go to the generator, and each new id is
				// added afterwards, so later picks see the earlier ones.
				List specList = new ArrayList<String>();
				for(Object obj:all){
					VillagerItem villageritem = ((VillagerItem)obj);
					specList.add(villageritem.getItemId());
				}
				for (int i = 0; i < nums; i++ ) {
					String specid = VillagerGenerator.getNextVillagerId(specList.toArray());
					VillagerItem villagerItem  = new VillagerItem(specid);
					ModelBaseManager.instance().generateUID(villagerItem);
					villagerItem.ownerId = item.ownerId;
					// Each villager gets a fresh UID, the item's owner and the item as its home.
					// It is returned without being added to the profile or to the item's villager
					// list.
					villagerItem.setVillagerHome(item.getUid());
					list.add(villagerItem);
					specList.add(specid);
				}
				return list;
			}
			else
			{
				return list;
			}

		} catch (Exception e) {
			// Every failure, including a spec lookup failure, is rethrown unchecked with a fixed
			// message.
			throw (new RuntimeException("GenerateVillager fail",e));
		}

    }
    
    /**
     * 运输型建筑的单次计算
     * @param user
     * @param item
     * @param timeStamp
     */
	public static void calculateSingleTransport(UserProfile user, NormalItem item, long timeStamp){
		
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		
		short outPutId = spec.getOutputResId()[0][0];
		
		float currentResNum    = item.getCurOutputingResNum();
		
		int curCangkuZiYuanTopNum = CSUserProfileHelper.getAssetCapacity(user, outPutId);
		
		float curCangkuZiYuanNum =  CSUserProfileHelper.getAttribute(user, outPutId);

		long lastCarryTime = getLastWorkTime(user, item, (byte) 1);

		// The spec speed is per hour, so 360 gives 0.1 per second.
		float carrySpeed = spec.getVillagerCarrySpeed() / 3600.0F;//每秒钟可以搬运的资源数
		
		// Carrying happens only when the item holds output and the warehouse is below capacity.
		if(currentResNum > 0F && curCangkuZiYuanNum < curCangkuZiYuanTopNum)    //仓库未满时，可以生产
		{
				// Elapsed time since the porters' start time, in whole seconds; timestamps are in
				// milliseconds. With 2 porters at 0.1 per second for 50 s, 10 units can move,
				// capped by the item's stock and then by the free warehouse room.
				long perstingTime =  (timeStamp - lastCarryTime) / 1000L;
				float totalTempCarryNum = item.getCurrentPorterNum() * carrySpeed * (float)perstingTime;
				float carryNum = Math.min(currentResNum, totalTempCarryNum);
				
				if(carryNum > 0F)           //已经有运送资源的劳动力存在
				{
					carryNum = Math.min(carryNum,curCangkuZiYuanTopNum - curCangkuZiYuanNum);
					item.setCurOutputingResNum(item.getCurOutputingResNum() - carryNum);  //当前生产建筑的资源
				    CSUserProfileHelper.increaseAttribute(user, outPutId, carryNum);
				    
				    if(spec.getMaterialsId() != null){
						//--------------更新自己的原材料
						float materialsAddNums = carryNum * spec.getMaterialsNums()[0][0];
						materialsAddNums = Math.min(materialsAddNums, CSUserProfileHelper.getAttribute( user, spec.getMaterialsId()[0][0]));
						//需要的原材料
						float avaliablePutMaterials = spec.getMaterialsLimit() - item.getCurRawMaterialsNum();
						//可以放入的原材料
						materialsAddNums = Math.min(materialsAddNums, avaliablePutMaterials); 
						item.setCurRawMaterialsNum(item.getCurRawMaterialsNum() + materialsAddNums);
				        CSUserProfileHelper.increaseAttribute(user, spec.getMaterialsId()[0][0], -materialsAddNums);
				    }
					// Porter start times move to timeStamp only when something was carried, so
					// idle time keeps adding up. The part of a second cut off in the seconds count
					// is dropped.
					resetVillagerItemStartTime(user, item, timeStamp, (byte) 1);
				}
		}
	}

	
	/**
     * 加工型建筑的单次计算
     * @param user
     * @param item
     * @param timeStamp
     */
	public static void calculateSingleMachiningItemProduction(UserProfile user, NormalItem item, long timeStamp){
		
		float totalProduce = calculateMaxSingleMaterialMachiningItemProduction(user, item, timeStamp);
		
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);

		// The amount is capped by the free output room, then by the raw materials: with a ratio of
		// 2 and 10 loaded, at most 5 can be made. Each unit made uses ratio units of raw material.
		totalProduce = Math.min(totalProduce, (float)spec.getOutputResTopNum() - item.getCurOutputingResNum());   //未超过仓库容量
		
		totalProduce = Math.min(item.getCurRawMaterialsNum() / (float)spec.getMaterialsNums()[0][0], totalProduce); //未超过原材料数量

        if(totalProduce > 0) //已经有劳动力存在
		{
			item.setCurOutputingResNum(item.getCurOutputingResNum() + totalProduce);
			
		    item.setCurRawMaterialsNum(item.getCurRawMaterialsNum() - (float)spec.getMaterialsNums()[0][0] * totalProduce  );
		    
		    resetVillagerItemStartTime(user, item, timeStamp,(byte) 2);
		}
	}
	
	/**
	 * 生产饲料的单次计算
	 * @param user
	 * @param item
	 * @param timeStamp
	 * @return
	 */
	public static float calculateMaxSingleMaterialMachiningItemProduction(UserProfile user, NormalItem item, long timeStamp){
		
		long curTime = timeStamp;
		
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);
		
		long persist = (curTime - getLastWorkTime(user, item, (byte) 2));
		
		short outPutId = ((NormalItemSpec) CSUserProfileHelper.getItemSpec(item)).getOutputResId()[0][0];//取得存放的资源ID
		
		// The base rate per second is taken from the first output row and the first output time,
		// 60 over 600 s giving 0.1. It is then adjusted by buffs attached to this item.
		float produceSpeed = (float)spec.getOutputResNums()[0][0] / (float)spec.getOutputResTime()[0];//每秒钟的产量速度

		//---加工型的加速buff都挂在自己上,需要最终换算一次---------//
		produceSpeed = CSUserProfileHelper.calculateProduceSpeedInnerBuff(user,item.getUid(),outPutId,produceSpeed);
		// Elapsed time is truncated to whole seconds before multiplying: 3 workers at 0.1 for 100
		// s give 30. The result is not capped here.
		float totalProduceMaterial = item.getCurrentProcessingWorkerNum() * produceSpeed * (float)(persist / 1000L);
		
		return totalProduceMaterial;
	}
	
	/**
     * 计算村庄生产时间
     * @param user
     * @param item
     * @param timeStamp
     */
	public static void calculateSingleMaterialItemProduction(UserProfile user, NormalItem item, long timeStamp){
		
		float totalProduceMaterial = calculateMaxSingleMaterialMachiningItemProduction(user, item, timeStamp);
		
		NormalItemSpec spec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(item);

		// Unlike machining, this is capped only by the free output room; no raw materials are
		// used.
		totalProduceMaterial = Math.min(totalProduceMaterial, spec.getOutputResTopNum() - item.getCurOutputingResNum());   //未超过仓库容量
		
        if(totalProduceMaterial > 0)    
		{
			item.setCurOutputingResNum(item.getCurOutputingResNum() + totalProduceMaterial);
			resetVillagerItemStartTime(user, item, timeStamp,(byte) 2);
		}
	}
	

	
	/**
     * 加工型建筑刷新所有奴隶的开始时间
     * 
     */
	public static void resetVillagerItemStartTime(UserProfile user, NormalItem item, long curTime, byte workType){
		
		// The item's villager list must not be null. Only villagers whose job flag matches
		// workType get the new start time.
		int size = item.getVillagerArray().size();
		try {

			if(size>0){
				 
				for(Object vill:item.getVillagerArray()){
					
					VillagerItem villagerItem = ((VillagerItem)user.getVillagerItems().getItemByUID((String)vill));
					if(workType == villagerItem.getJobFlag()){
						villagerItem.setStartTime(curTime);
					}
				}
			}
			
		} catch (Exception e) {
			throw (new RuntimeException(e));
		}
	}
	
	/**
     * 加工型建筑get奴隶的开始时间
     * 
     */
	public static long getLastWorkTime(UserProfile user, NormalItem item, byte workType){
		
		// Returns the start time of the first villager in list order whose job flag matches. With
		// no match, it returns the current time, which makes elapsed time near zero so nothing
		// accrues.
		Object[] villagerUids = item.getVillagerArray().toArray();
		try {
				for(Object villagerUid:villagerUids){
					VillagerItem villagerItem = ((VillagerItem)user.getVillagerItems().getItemByUID((String)villagerUid));
					if(villagerItem.getJobFlag() == workType)
					{
						return villagerItem.getStartTime();
					}
				}
		} catch (Exception e) {
			throw (new RuntimeException(e));
		}
		return CSUtil.getSystemTime();
	}
	
}
