/*
 * Static helpers that read and change a UserProfile's resources, experience, level, tasks, bag
 * storage and production buffs. Every resource change is keyed by a short index from 0 to 9 and
 * goes through getAttribute and setAttribute. increaseAttribute clamps to getAssetCapacity, which
 * sums the capacity of built storage items. Writing index 9 goes through setExp, which can call
 * levelUp; that grants rewards back through increaseAttribute and notifies the one static
 * listener. Bag moves are meant to pair canBeMoveToBag, which only checks, with beMoveToBag, which
 * stacks or creates a BagItem, while the windmill and elf tower methods keep the buff lists that
 * calculateProduceSpeedInnerBuff reads.
 */
package user;

import com.dalrolio.quefly.animalnations.item.StorageItem;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dorrano.core.ModelBaseManager;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.ItemSpec;
import com.dorrano.items.spec.ItemSpecManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.item.BagItem;
import model.item.NormalItem;
import model.item.TaskItem;
import model.item.itemspec.BagSpec;
import model.item.itemspec.BaseTaskSpec;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.UpgradeInfoSpec;
import model.user.UserProfile;

import util.CSUtil;

/**
 * Has only static members, so the listener field below is shared by every caller in the process.
 */
public class CSUserProfileHelper {
    public static final int SEX_MALE = 0;
    public static final int SEX_FEMALE = 1;

    public static final short USER_INFO_RELATION_STATE_NONE = 0; // no relationship
    public static final short USER_INFO_RELATION_STATE_REQUESTING = 1; // waiting pass
    public static final short USER_INFO_RELATION_STATE_FRIEND = 2; // friend

    public static final short USER_INFO_COOPERATION_STATE_NO = 0;
    public static final short USER_INFO_COOPERATION_STATE_YES = 1;
    public static final short USER_INFO_COOPERATION_STATE_COOPERATING = 2;

    /** bag item spec id*/
    public static final String BAG_SPEC = "BS1";

    /** building bag type */
    public static final byte BAG_TYPE_BUILDING = 0;
    /** adorn bag type */
    public static final byte BAG_TYPE_ADORNING = 1;

    /**
     * Result codes of canBeMoveToBag: 0 allows the move and each other value names the check that
     * refused it.
     */
    public static final byte ALLOW_MOVE_TO_BAG = 0;
    public static final byte DONT_PUT_TO_BAG_FAILED_FUNCTION = 1;
    public static final byte DONT_PUT_TO_BAG_FAILED_FULLED = 2;
    public static final byte DONT_PUT_TO_BAG_FAILED_WORKING = 3;
    public static final byte DONT_PUT_TO_BAG_FAILED_BUILDING = 4;

    /**
     * Only levelUp reads this, and it skips the notification while the field is null.
     */
    private static OnUserProfileEventListener onUserProfileEventListener;

    public static ItemSpec getItemSpec(OwnedItem item) {
        return item.getItemSpec();
    }

    public static ItemSpec getItemSpec(String specId) {
        return ItemSpecManager.instance().getItem(specId);
    }

    /**
     * Gives callers a list they can call toArray on without a null check, because a collection
     * with no source yields a new empty ArrayList.
     */
    public static List getArrayFromCollection(ItemsCollection itemsCollection) {
        return itemsCollection.getSource() != null ? itemsCollection.getSource() : new ArrayList();
    }

    public static List getItemsInGroup(String groupId) {
        return ItemSpecManager.instance().getItemsInGroup(groupId);
    }

    /**
     * Add new task to user profile
     * @param userProfile UserProfile
     * @param taskSpec Task spec
     */
    public static TaskItem addTaskItem(UserProfile userProfile, BaseTaskSpec taskSpec) {
        // One finished counter is made per task condition, so a spec with three conditions gets a
        // short[3] of zeros; with no conditions the counts are left unset.
        TaskItem taskItem = new TaskItem(taskSpec.getId());

        if (taskSpec.getConditionNumbers() != null)
            taskItem.setFinishedCounts(new short[taskSpec.getConditionNumbers().length]);

        userProfile.taskItems.addItem(taskItem);

        return taskItem;
    }

    /**
     * Maps the resource index to a getter: 0 magic bean, 1 gold, 2 wood, 3 rock, 4 wheat, 5
     * lumber, 6 stone, 7 cloth, 8 wool, 9 exp. Any other index returns -1.
     */
    public static float getAttribute(UserProfile userProfile, short attribute) {
        float rtn = -1.0f;
        switch (attribute) {
            case 0:
                rtn = (float) userProfile.getMagicBean();
                break;
            case 1:
                rtn = (float) userProfile.getGold();
                break;
            case 2:
                rtn = (float) userProfile.getWood();
                break;
            case 3:
                rtn = (float) userProfile.getRock();
                break;
            case 4:
                rtn = (float) userProfile.getWheat();
                break;
            case 5:
                rtn = (float) userProfile.getLumber();
                break;
            case 6:
                rtn = (float) userProfile.getStone();
                break;
            case 7:
                rtn = (float) userProfile.getCloth();
                break;
            case 8:
                rtn = (float) userProfile.getWool();
                break;
            case 9:
                rtn = (float) userProfile.getExp();
                break;
        }

        return rtn;
    }

    /**
     * Uses the same index map as getAttribute. Indices 0, 1 and 9 are truncated to int, so 12.7
     * gold is stored as 12. Index 9 goes through setExp and can level the user up, and an unknown
     * index changes nothing.
     */
    private static void setAttribute(UserProfile userProfile, short attribute, float value) {
        switch (attribute) {
            case 0:
                userProfile.setMagicBean(((int) value));
                break;
            case 1:
                userProfile.setGold((int) value);
                break;
            case 2:
                userProfile.setWood(value);
                break;
            case 3:
                userProfile.setRock(value);
                break;
            case 4:
                userProfile.setWheat(value);
                break;
            case 5:
                userProfile.setLumber(value);
                break;
            case 6:
                userProfile.setStone(value);
                break;
            case 7:
                userProfile.setCloth(value);
                break;
            case 8:
                userProfile.setWool(value);
                break;
            case 9:
                setExp(userProfile, (int) value);
                break;
        }
    }

    /**
     * delete item's every build demand
     * @param userProfile      user profile
     * @param itemSpec         item spec
     */
	public static void deleteBuildDemand(UserProfile userProfile, NormalItemSpec itemSpec) {
		// Walks the parallel consume-id and consume-count arrays, so the count array must be at
		// least as long as the id array.
		int numberDemand = 0;
		short buildDemand = 0;
		
		for (int i = 0; i < itemSpec.getBuildingConsumeId().length; i++) {
			numberDemand = itemSpec.getBuildingConsumeNums()[i];
			buildDemand = itemSpec.getBuildingConsumeId()[i];
			
			// decreaseAttribute clamps at zero and its shortfall is discarded, so a cost larger
			// than the stock simply empties that resource.
			decreaseAttribute(userProfile, itemSpec.getBuildingConsumeId()[i], numberDemand);
			if(buildDemand == 0)
                Analytic.countOnUseDiamond("0",itemSpec);
		}
	}
	
    /**
     * increase user asset
     * @param userProfile        user profile
     * @param attribute          resource type
     * @param value              resource numbers
     * @return                   surplus numbers
     */
	public static float increaseAttribute(UserProfile userProfile, short attribute, float value) {
		// warehouse resource capacity
		int capacity = getAssetCapacity(userProfile, attribute);
		// Capacity is Integer.MAX_VALUE for indices 0, 1 and 9 and when the user owns no built
		// storage. With capacity 100 and stock 80, adding 30 stores 100 and returns 10. Adding
		// -100 stores 0 and returns -20.
		float nStoreRes = getAttribute(userProfile, attribute);
		float surplus = 0.0f;

		// current resource is larger than the warehouse capacity
		if (nStoreRes > capacity) {
			// increase resources
			// if increase value less than 0
			// that means the storage capacity was modified reduce, user need consume the resource immediately
			if (value > 0) {
				// should not to set resource
				surplus = value;
			} else {
				// when it larger than capacity, also allow consume resources
				float value1 = nStoreRes + value;
				// Stock is already above capacity, which happens when storage shrank, so a
				// negative value is applied without clamping to let the excess be spent down.
				setAttribute(userProfile, attribute, value1);
			}
		} else {
			if (nStoreRes + value > capacity) {
				// Part of the warehouse surplus not enough to store this time increase resources
				surplus = nStoreRes + value - capacity;
				// fill up the warehouse directly
				setAttribute(userProfile, attribute, capacity);
			} else if (nStoreRes + value < 0) {
				surplus = nStoreRes + value;
				setAttribute(userProfile, attribute, 0.0f);
			} else {	
				// all resource can be stored
				setAttribute(userProfile, attribute, nStoreRes + value);
			}
		}
		// Runs on every branch, including the one that stores nothing, so the full-storage cache
		// follows each call.
		StorageItem.updateStorageFullCache(userProfile, attribute);
		return surplus;
	}

	/**
	 * lower user asset
	 * @param userProfile        user profile
	 * @param attribute          resource type
	 * @param value              resource numbers
	 * @return                   surplus numbers
	 */
	public static float decreaseAttribute(UserProfile userProfile, short attribute, float value) {
		// No capacity check is made. With stock 5, a request for 8 stores 0 and returns -3. A full
		// deduction returns 0.
		float nStoreRes = getAttribute(userProfile, attribute);
		float surplus = 0.0f;

		if (nStoreRes < value) {
			surplus = nStoreRes - value;
			setAttribute(userProfile, attribute, 0.0f);
		} else {
		    // all resources can be used
			setAttribute(userProfile, attribute, nStoreRes - value);
		}

		return surplus;
	}

    /**
     * Keeps source order, and skips items whose spec is not a NormalItemSpec instead of failing on
     * a cast.
     */
    public static List<NormalItem> getItemsByFunctionType(UserProfile userProfile, short functionType) {
        List<NormalItem> allSameFunctionItem = new ArrayList<NormalItem>();
        NormalItem normalItem;

        Object[] allItems = getArrayFromCollection(userProfile.getNormalItems()).toArray();
        for(Object object : allItems) {
            normalItem = (NormalItem) object;
            ItemSpec ispec = getItemSpec(normalItem);

            if((ispec instanceof NormalItemSpec) &&
                    ((NormalItemSpec)ispec).getFunctionType() == functionType)
                allSameFunctionItem.add(normalItem);
        }

        return allSameFunctionItem;
    }

    /**
     * totalExp is the exp to hold at the current level. Spec ids are level numbers as strings, and
     * each must be an UpgradeInfoSpec. Example: at level 3 with need 100 and level 4 needing 200,
     * 350 exp gives 250 at level 4, then 50 at level 5, so nUpNum is 2.
     */
    public static void setExp(UserProfile userProfile, int totalExp) {
        int exp = totalExp;
        UpgradeInfoSpec upgradeInfoSpec;
        int nUpNum = 0;
        int currentLevel = userProfile.getLevel();
        while(true) {
            upgradeInfoSpec = (UpgradeInfoSpec)getItemSpec(String.valueOf(currentLevel));
            // With no upgrade spec for the current level, the exp is stored as given.
            if(upgradeInfoSpec == null) break;

            final int nNeed = upgradeInfoSpec.getUpgradeExp();
            if(exp < nNeed) break;

            exp -= nNeed;
            ++currentLevel;

            // max level reached: keep the exp at the last upgrade requirement
            if(getItemSpec(String.valueOf(currentLevel)) == null) {
                // The next level has no spec, so exp is pinned to this level's requirement. nUpNum
                // is not incremented, so the level stays where the loop found it.
                exp = nNeed;
                break;
            }

            ++nUpNum;
        }

        // Exp is stored before levelUp runs, so the listener and the reward handling see the
        // leftover amount.
        userProfile.setExp((int) exp);

        // The target level is computed from the stored level, because currentLevel was only a loop
        // cursor.
        if(nUpNum > 0)
            levelUp(userProfile, userProfile.getLevel(), userProfile.getLevel() + nUpNum);
    }

    public static void setOnUserProfileEventListener(OnUserProfileEventListener onUserProfileEventListener) {
        CSUserProfileHelper.onUserProfileEventListener = onUserProfileEventListener;
    }

    public static OnUserProfileEventListener getOnUserProfileEventListener() {
        return onUserProfileEventListener;
    }

    /**
     * Fires once per levelUp call, even when several levels are gained, with the old and new
     * level.
     */
    public interface OnUserProfileEventListener {
        void onLevelUp(int fromLv, int toLv);
    }

    /**
     * Receives its range from setExp; fromLevel is the level before the jump.
     */
    private static void levelUp(UserProfile userProfile, int fromLevel, int toLevel) {
        // The level is set before rewards are granted, so an exp reward (index 9) re-enters setExp
        // against the new level rather than the old one.
        userProfile.setLevel(toLevel);

        // Grants the rewards of every level passed. From 3 to 5 this means levels 4 and 5, not 3.
        // Each spec must exist, because getReward is called on it unchecked.
        for(int i = fromLevel + 1; i <= toLevel; ++i) {
            UpgradeInfoSpec upgradeInfoSpec = (UpgradeInfoSpec)getItemSpec(String.valueOf(i));
            int[][] reward = upgradeInfoSpec.getReward();
            // Each reward row is [resource index, amount]. Amounts go through increaseAttribute,
            // so they are capped by storage and any surplus is dropped.
            if(reward != null) {
                for(int n = 0; n < reward.length; ++n)
                    CSUserProfileHelper.increaseAttribute(userProfile, (short) reward[n][0], reward[n][1]);
            }
        }

        if(getOnUserProfileEventListener() != null)
            getOnUserProfileEventListener().onLevelUp(fromLevel, toLevel);

        Analytic.milestoneOnLeveUp(toLevel);
        Analytic.countOnLevelUpParams(userProfile);
    }

    /**
     * Orders task specs by level ascending, then by sort ascending, and throws if either argument
     * is not a BaseTaskSpec.
     */
    private static Comparator taskSpecComparator = new Comparator() {
        @Override
        public int compare(Object object1, Object object2) {
            if(!(object1 instanceof BaseTaskSpec) || !(object2 instanceof BaseTaskSpec))
                throw new RuntimeException("Task type incorrect！[" + object1.getClass() + ", " + object2.getClass() + "]");

            int result;

            BaseTaskSpec bts1 = (BaseTaskSpec) object1;
            BaseTaskSpec bts2 = (BaseTaskSpec) object2;

            if((result = bts1.getLevel() - bts2.getLevel()) == 0)
            {
                result = bts1.getSort() - bts2.getSort();
            }

            return result;
        }
    };

    /**
     * Orders owned task items by their specs, using the level-then-sort rule above.
     */
    public static Comparator taskItemComparator = new Comparator<OwnedItem>() {
        @Override
        public int compare(OwnedItem lft, OwnedItem rht) {
            return taskSpecComparator.compare(getItemSpec(lft), getItemSpec(rht));
        }
    };

    /**
     * Picks specs whose level lies in (fromLevel, toLevel]. From 3 to 5, levels 4 and 5 qualify
     * but 3 does not, because those tasks were created earlier.
     */
    public static List<TaskItem> newTaskItemOnLevelUp(UserProfile userProfile, int fromLevel, int toLevel) {
        List taskSpecList = getItemsInGroup("task");
        List<TaskItem> createdTaskItems = new ArrayList<TaskItem>();
        BaseTaskSpec bts;
        int level;

        // The sort comes first so the tasks are added to the profile and returned in
        // level-then-sort order.
        Collections.sort(taskSpecList, taskSpecComparator);

        for(Object object : taskSpecList) {
            bts = (BaseTaskSpec) object;
            level = bts.getLevel();

            if(fromLevel < level && level <= toLevel) {
                TaskItem tmp = CSUserProfileHelper.addTaskItem(userProfile, bts);
                createdTaskItems.add(tmp);
            }
        }

        return createdTaskItems;
    }

    /**
     * Returns only unfinished tasks, in level-then-sort order, as a new array.
     */
    public static TaskItem[] currentTaskItems(UserProfile userProfile) {
        ArrayList<TaskItem> rtn = new ArrayList<TaskItem>();
        TaskItem ti;
        Object objects[];

        objects = getArrayFromCollection(userProfile.getTaskItems()).toArray();

        for(Object object : objects) {
            ti = (TaskItem)object;
            if(!ti.getFinished()) rtn.add(ti);
        }

        Collections.sort(rtn, taskItemComparator);

        return rtn.toArray(new TaskItem[rtn.size()]);
    }

	/**
	 * 
	 * @param userProfile user profile
	 * @param attribute resources type
	 * @return storage capacity
	 */
	public static int getAssetCapacity(UserProfile userProfile, short attribute) {

	    // Exp, gold and magic bean (indices 9, 1 and 0) have no storage limit.
	    if(attribute == 9 ||
	            attribute == 1 ||
	            attribute == 0) return Integer.MAX_VALUE;

		int capacity = 0;
        boolean containsStorage = false;
        NormalItem build;
        NormalItemSpec normalSpec;

		Object[] allItems = getArrayFromCollection(userProfile.getNormalItems()).toArray();
		for(Object object : allItems) {
		    build = (NormalItem)object;
		    normalSpec = (NormalItemSpec)getItemSpec(build);
			// Only function type 7 items count as storage, and only when their state is not 0.
			// canBeMoveToBag reports state 0 as still building. Every normal item's spec must be a
			// NormalItemSpec for the cast above.
			if (normalSpec.getFunctionType() == 7 &&
					build.getCurItemState() != 0) {

				// Each output row whose first id matches the resource adds its first count. Two
				// such buildings holding [wood, 50] give a wood capacity of 100.
				for (int t = 0; t < normalSpec.getOutputResId().length; ++t) {
					if (normalSpec.getOutputResId()[t][0] == attribute) {
						capacity += normalSpec.getOutputResNums()[t][0];
					}
				}
                // Set for any built storage, even one with no row for this resource, so that
                // resource then has capacity 0.
                containsStorage = true;
			}
		}

        // A user with no built storage gets no limit at all.
        if(!containsStorage) capacity = Integer.MAX_VALUE;

		return capacity;
	}

    /**
     * Appends the item's spec id to the owned-castle list and writes the list back, with no
     * duplicate check.
     */
    public static void addBeUpgradeCastle(NormalItem preitem, UserProfile userProfile) {
        List tempList = userProfile.getOwnedCastle();
        NormalItemSpec spec = (NormalItemSpec)CSUserProfileHelper.getItemSpec(preitem);
        tempList.add(spec.getId());
        userProfile.setOwnedCastle(tempList);
    }
/**
 * increase user asset
 * @param userProfile        user profile
 * @param attribute          resource type
 * @param value              resource numbers
 * @return                   surplus numbers
 */
public static float increaseAttributeForce(UserProfile userProfile, short attribute, int value) {
	// warehouse resource capacity
	int capacity = getAssetCapacity(userProfile, attribute);
	// Unlike increaseAttribute, the sum is stored unclamped. With capacity 100 and stock 80,
	// adding 30 stores 110 and returns 10. A result below zero is stored as well and returned as
	// the surplus.
	float nStoreRes = getAttribute(userProfile, attribute);
	float surplus = 0.0f;

	// resource after increase is larger than the warehouse capacity
	if (nStoreRes + value > capacity) {		
		// Part of the warehouse surplus not enough to store this time increase resources
		surplus = nStoreRes + value - capacity;	
	} else if (nStoreRes + value < 0) {
		surplus = nStoreRes + value;
	}
    
		setAttribute(userProfile, attribute, nStoreRes + value);
	

	return surplus;
}

/**
 * lower user asset
 * @param userProfile        user profile
 * @param attribute          resource type
 * @param value              resource numbers
 * @return                   surplus numbers
 */
public static float decreaseAttributeForce(UserProfile userProfile, short attribute, int value) {
	// Same rule as decreaseAttribute, but takes an int amount.
	float nStoreRes = getAttribute(userProfile, attribute);
	float surplus = 0.0f;

	if (nStoreRes < value) {
		surplus = nStoreRes - value;
		setAttribute(userProfile, attribute, 0.0f);
	} else {
	    // all resources can be used
		setAttribute(userProfile, attribute, nStoreRes - value);
	}

	return surplus;
}
/**
 * All or nothing: the stock changes only if the result stays within 0 and capacity. With stock 80
 * and capacity 100, adding 30 returns false and changes nothing. Unlike increaseAttribute, it does
 * not refresh the storage-full cache.
 */
public static boolean increaseAttributeAtomic(UserProfile userProfile,
		short attribute, int value) {
	// warehouse resource capacity
	int capacity = getAssetCapacity(userProfile, attribute);
	float nStoreRes = getAttribute(userProfile, attribute);
	boolean bIsSuccess = true;
	if (nStoreRes + value > capacity) {
		bIsSuccess = false;
	} else if (nStoreRes + value < 0) {
		bIsSuccess = false;
	} else {
		setAttribute(userProfile, attribute, nStoreRes + value);
	}

	return bIsSuccess;
}

/**
 * Returns false and leaves the stock unchanged when it is smaller than the amount.
 */
public static boolean decreaseAttributeAtomic(UserProfile userProfile,
		short attribute, int value) {
	float nStoreRes = getAttribute(userProfile, attribute);
	boolean bIsSuccess = true;
	if (nStoreRes < value) {
		bIsSuccess = false;
	} else {
		setAttribute(userProfile, attribute, nStoreRes - value);
	}

	return bIsSuccess;
}

/**
 * Totals, per resource id, the extra output proportion that owned items grant to this item's
 * function type. The cap is 4.0 for type 6, 0.3 for type 10 and 0 for any other type.
 */
public static Map<Short,Float> calculateAdornProportion(UserProfile userProfile,NormalItem normalItem)
{
	short itemGroup = ((NormalItemSpec)getItemSpec(normalItem)).getFunctionType();
	
	float proportionMax = 0.0f;
	if(itemGroup == 6)
	{
		proportionMax = 4.0f;
	}
	else if(itemGroup == 10)
	{
		proportionMax = 0.3f;
	}
	
	
	Map<Short,Float> proportion = new HashMap<Short,Float>();
    Object allItems = getArrayFromCollection(userProfile.getNormalItems()).toArray();

    for(Object object : (Object[]) allItems) {
        NormalItem objItem = (NormalItem) object;
        NormalItemSpec objSpec = (NormalItemSpec) getItemSpec(objItem);
        if(objSpec.getBufTarget()!=null)
        {
            // The targets are copied into a List so contains can match the boxed function type.
            List<Short> targetList = new ArrayList<Short>(); 
            for(Short temp : objSpec.getBufTarget())
            {
                    targetList.add(temp);
            }
            // The item itself is counted too if its own spec targets its function type.
            if(targetList.contains(itemGroup))
            {
                for(int i=0;i<objSpec.getOutputResExtraId().length;++i)
                {
                	short resID = objSpec.getOutputResExtraId()[i];
                	float value = objSpec.getOutputResExtraProportion()[i];

                    // A missing entry counts as 0 and every addition is clamped. For type 10, two
                    // 0.2 bonuses on one resource give 0.2, then min(0.4, 0.3) = 0.3.
                    proportion.put(resID,Math.min((null == proportion.get(resID) ? (float)0 : (float)proportion.get(resID))+value,proportionMax));
                }
            }
        }
    }
    return proportion;
}

/**
 * The profile holds one buff tower uid, so this replaces any earlier one. The operation becomes
 * the tower's output row read by calculateProduceSpeedInnerBuff. State 2 is what canBeMoveToBag
 * treats as working for function types 6 and 10.
 */
public static void addBuffByElfTown(UserProfile userProfile,NormalItem normalItem,byte operation)
{
	userProfile.setHoldBuffTowerId(normalItem.getUid());
	normalItem.setOutPutBarIndex(operation);
	normalItem.setStartTime(CSUtil.getSystemTime());
	normalItem.setCurItemState((byte) 2);
}

/**
 * Clears the profile's tower link and puts the tower in state 1, which canBeMoveToBag does not
 * treat as working.
 */
public static void removeBuffByElfTown(UserProfile userProfile,NormalItem normalItem,byte operation)
{
	userProfile.setHoldBuffTowerId(null);
	normalItem.setOutPutBarIndex(operation);
	normalItem.setCurItemState((byte) 1);
}

/**
 * Adds the tower's percentage, when its selected output row targets this asset, to every windmill
 * ratio listed for this item uid. A tower row of 20 and a windmill ratio of 0.1 turn speed 10 into
 * 1.3 × 10 = 13.
 */
public static float calculateProduceSpeedInnerBuff(UserProfile userProfile,String curItemUid,short assetIndex,float curProcessSpeed)
{
	float ratio = 0f;
	String holdBuffTowerId = userProfile.getHoldBuffTowerId();
	if(null != holdBuffTowerId)
	{
		NormalItem eleTowerItem = null;
		try {
			// A failed lookup is rethrown unchecked, so a stale tower uid stops the speed
			// calculation.
			eleTowerItem =(NormalItem)userProfile.getNormalItems().getItemByUID(holdBuffTowerId);
		} catch (Exception e) {
			throw new RuntimeException("Can't find elftower by buff.",e);
		}
		NormalItemSpec eleTowerSpec = (NormalItemSpec)getItemSpec(eleTowerItem);
		short curOperation = eleTowerItem.getOutPutBarIndex();
		if(eleTowerSpec.getOutputResId()[curOperation][0] == assetIndex)
		{
			ratio += eleTowerSpec.getOutputResNums()[curOperation][0]/100f;
		}
	}
	// Entries take the form built by checkWindmillBuffByMove, and the ratio string is parsed on
	// each call.
	List windmillBuff = userProfile.getHoldBuffInnerWindmill();
	for(Object ds : windmillBuff)
	{
		// each entry: [item uid, ratio]
		List dataStruct = (List) ds;
		String itemUid = (String) dataStruct.get(0);
		float unitRatio = Float.parseFloat((String) dataStruct.get(1));
		if(itemUid.equals(curItemUid))
			ratio += unitRatio;
	}
	float result = (1 + ratio) * curProcessSpeed;
	return result;
}

/**
 * Moving a windmill (type 12) or a material item (type 1) rebuilds the buff list from the first
 * windmill found. Moving anything else returns the profile's stored list. The result is only
 * returned, not stored, here.
 */
public static List checkWindmillBuffByMove(UserProfile userProfile,NormalItem item)
{
	NormalItemSpec itemSpec = (NormalItemSpec)CSUserProfileHelper.getItemSpec(item);
	List beBuffList;
	if(itemSpec.getFunctionType() == 12 || itemSpec.getFunctionType() == 1)
	{
		beBuffList = new ArrayList();
		List<NormalItem> all = getItemsByFunctionType(userProfile,(short)12);
		if(all.size()>0)
		{
			NormalItem windmillItem = all.get(0);
			NormalItemSpec windmillSpec = (NormalItemSpec) getItemSpec(windmillItem);
			String[] buffTarget = windmillSpec.getBuffTargetType();
			float[] buffRatio = windmillSpec.getBuffRatio();
			List tempBuffList = getBeBuffItem(userProfile,windmillItem,windmillSpec.getBuffPos());

			// One [uid, ratio text] entry is added per buff target id that equals the neighbour's
			// spec id.
			for(Object o : tempBuffList)
			{
				NormalItem unitItem = (NormalItem)o;
				for(int i=0;i<buffTarget.length;++i)
				{
					NormalItemSpec spec = (NormalItemSpec)getItemSpec(unitItem);
					if(buffTarget[i].equals(spec.getId()))
					{
						List buffUnit = new ArrayList();
						buffUnit.add(unitItem.getUid());
						buffUnit.add(String.valueOf(buffRatio[i]));
						beBuffList.add(buffUnit);
					}
				}
			}
		}
	}
	else
	{
		beBuffList = userProfile.getHoldBuffInnerWindmill();
	}
	return beBuffList;
}

/**
 * Keeps type 1 items whose position code from getBeBuffPos appears in pos. The break stops an item
 * from being added twice when pos repeats a code.
 */
private static List getBeBuffItem(UserProfile userProfile,NormalItem windmillItem,byte[] pos)
{
	List<NormalItem> result = new ArrayList<NormalItem>();
	
	List<NormalItem> materialList = CSUserProfileHelper.getItemsByFunctionType(userProfile, (short)1);
	for(NormalItem item : materialList)
	{
		byte posvalue = getBeBuffPos(windmillItem,item);
		for(int i=0;i<pos.length;++i)
		{
			if(pos[i] == posvalue)
			{
				result.add(item);
				break;
			}
		}
	}
	return result;
}

/**
 * Distances use 10-unit grid cells. A mirrored windmill swaps its collision rows and columns,
 * which swaps codes 2 with 4 and 6 with 8. Unmirrored with 2 rows, an item at dx 0 and dy 15
 * (windmill minus item) gives 2. Anything outside both bands gives -1.
 */
public static byte getBeBuffPos(NormalItem windmillItem,NormalItem item)
{
	int xDistance = windmillItem.getCenterX()-item.getCenterX();
	int yDistance = windmillItem.getCenterY()-item.getCenterY();
	NormalItemSpec spec = (NormalItemSpec)getItemSpec(windmillItem);
	int cols = spec.getCollisionCols();
	int rows = spec.getCollisionRows();
	if(windmillItem.getIsMirror())
	{
		cols = spec.getCollisionRows();
		rows = spec.getCollisionCols();
	}
	int gridWidth = 10;
	int gridHeight = 10;
	byte result = -1;
	// The vertical band is tested first, so an item within 10 units on both axes gets a vertical
	// code.
	if(Math.abs(yDistance) <= rows * gridHeight && Math.abs(xDistance) <= gridWidth)
	{
		if(yDistance>0)
		{
			result = (byte) ((windmillItem.getIsMirror() )?4:2);
		}
		else
		{
			result = (byte) ((windmillItem.getIsMirror())?6:8);
		}
	}
	else if(Math.abs(xDistance) <= cols * gridWidth && Math.abs(yDistance) <= gridHeight)
	{
		if(xDistance>0)
		{
			result = (byte) ((windmillItem.getIsMirror())?2:4);
		}
		else
		{
			result = (byte) ((windmillItem.getIsMirror())?8:6);
		}
	}
	return result;
}

/**
 * Collects uids of normal items whose spec id equals specId, in source order, and returns an empty
 * list when there are none.
 */
public static List getOwnedItemsUid(UserProfile userProfile,String specId)
{
	List itemUidList = new ArrayList();
	NormalItem item;
    Object allItems = getArrayFromCollection(userProfile.getNormalItems()).toArray();

    for(Object object : (Object[]) allItems) {
        item = (NormalItem) object;
        if(getItemSpec(item).getId().equals(specId))
        {
            itemUidList.add(item.getUid());
        }
    }
    
    return itemUidList;
}


    /**
     * Any bagType other than BAG_TYPE_ADORNING reads the building bag size.
     */
    public static int getBagSize(UserProfile userProfile,byte bagType) {
        return (int) (bagType == BAG_TYPE_ADORNING ?
                userProfile.getAdorningBagSize() :
                userProfile.getBuildingBagSize());
    }

    /**
     * Only function type 14 goes to the adorning bag; every other type goes to the building bag.
     */
    public static byte getBagType(NormalItemSpec spec) {
        return spec.getFunctionType() == 14?BAG_TYPE_ADORNING : BAG_TYPE_BUILDING;
    }

    /**
     * Counts stacks (BagItem entries), not units, in the spec's bag, so bag size is measured in
     * stacks.
     */
    public static int getBagItemCount(UserProfile userProfile,NormalItemSpec spec){
        int rtn = 0;
        Object[] objs = getArrayFromCollection(userProfile.getBagItems()).toArray();
        BagItem item;
        for(Object obj : objs){
            item = (BagItem)obj;
            if(item.getBagType() == getBagType(spec)){
                rtn ++;
            }
        }

        return rtn;
    }

    /**
     * Takes one unit from the first matching stack and removes the stack when its last unit goes.
     * Returns false when no stack matches.
     */
    public static boolean removeItemFromBag(UserProfile userProfile,NormalItemSpec itemSpec){
        boolean rtn = false;
        Object[] objs = getArrayFromCollection(userProfile.getBagItems()).toArray();
        BagItem item;
        byte curCount;

        for(Object obj : objs){
            item = (BagItem)obj;
            if(item.getItemId().equals(itemSpec.getId())){
                curCount = item.getCount();
                if(curCount>1){
                    item.setCount((byte) (curCount - 1));
                }
                else{
                    try {
                        userProfile.getBagItems().removeItem(item);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                rtn = true;
                break;
            }
        }


        return rtn;
    }

    /**
     * The first pass totals units across all matching stacks. If there are too few, it returns
     * false and nothing changes. Otherwise stacks are drained in order. Selling 4 from stacks of 3
     * and 2 empties and removes the first stack and leaves 1 in the second.
     */
    public static boolean sellItemFromBag(UserProfile userProfile,String itemSpecId,int count){
        boolean rtn = false;
        Object[] objs = getArrayFromCollection(userProfile.getBagItems()).toArray();
        BagItem bagItem;

        int alreadyHasNums = 0;
        for(Object obj : objs){
            bagItem = (BagItem)obj;
            if(bagItem.getItemId().equals(itemSpecId)){
                alreadyHasNums += bagItem.getCount();
            }
        }

        if(alreadyHasNums >= count){
            int tNums = count;
            int n;
            short[] sids;
            int[] snums;
            NormalItemSpec spec = (NormalItemSpec)getItemSpec(itemSpecId);
            for(Object obj : objs){
                bagItem = (BagItem)obj;
                if(bagItem.getItemId().equals(itemSpecId)){
                    if(tNums>0){
                        n = Math.min(bagItem.getCount(),tNums);
                        bagItem.setCount((byte) (bagItem.getCount()-n));
                        tNums-=n;

                        sids = spec.getBeSelledRewardId();
                        snums = spec.getBeSelledRewardNums();
                        for(int i = 0;i<sids.length;i++){
                            // Rewards scale by the units taken from this stack. They go through
                            // increaseAttribute, so they are capped by storage capacity.
                            increaseAttribute(userProfile,sids[i],snums[i]*n);
                        }

                        if(bagItem.getCount() == 0){
                            try {
                                userProfile.getBagItems().removeItem(bagItem);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    else if(tNums == 0){
                        return true;
                    }
                }
            }

            rtn = true;
        }

        return rtn;
    }

    /**
     * Returns 1 when diamonds (index 0) are short, 2 when the bag is at its maximum size, and 0
     * after adding one slot and charging the expansion price.
     */
    public static byte buyItemBag(UserProfile userProfile,byte bagType){
        byte rtn = 1;
        BagSpec bagSpec = (BagSpec)getItemSpec(BAG_SPEC);

        // Price is checked before size, so a full bag with too few diamonds reports 1.
        if(getAttribute(userProfile,(short) 0)<bagSpec.getExpansionConsumDiamonds()){
            rtn = 1;
        }
        else{
            if(getBagSize(userProfile,bagType) == bagSpec.getMaxSize()){
                rtn = 2;
            }
            else{
                if(bagType == BAG_TYPE_ADORNING){
                    userProfile.setAdorningBagSize((short) (userProfile.getAdorningBagSize() + 1));
                }
                else if(bagType == BAG_TYPE_BUILDING){
                    userProfile.setBuildingBagSize((short) (userProfile.getBuildingBagSize() + 1));
                }
                CSUserProfileHelper.decreaseAttribute(userProfile,
                        (short) 0,
                        bagSpec.getExpansionConsumDiamonds());
                rtn = 0;
            }
        }


        return rtn;
    }

    /**
     * Checks run in order: function types 3, 4, 8 and 13 are refused; types 6 and 10 in state 2 or
     * 4 are busy; state 0 is still building. Then a matching stack with room allows the move, or
     * else a free stack slot does.
     */
    public static byte canBeMoveToBag(UserProfile userProfile, NormalItem putItem){
        byte rtn = DONT_PUT_TO_BAG_FAILED_BUILDING;
        boolean isSuccess = false;
        NormalItemSpec spec = (NormalItemSpec)getItemSpec(putItem);

        if(spec.getFunctionType() == 3 ||
                spec.getFunctionType() == 4 ||
                spec.getFunctionType() == 8 ||
                spec.getFunctionType() == 13){
            return DONT_PUT_TO_BAG_FAILED_FUNCTION;
        }

        if(spec.getFunctionType() == 6 ||
                spec.getFunctionType() == 10){
            if(putItem.getCurItemState() == 2 ||
                    putItem.getCurItemState() == 4){
                return DONT_PUT_TO_BAG_FAILED_WORKING;
            }
        }

        if(putItem.getCurItemState() == 0){
            return DONT_PUT_TO_BAG_FAILED_BUILDING;
        }

        Object[] objs = getArrayFromCollection(userProfile.getBagItems()).toArray();
        BagItem bagItem;
        BagSpec bagSpec = (BagSpec) getItemSpec(BAG_SPEC);

        // an existing stack of the same item with free space
        for(Object obj : objs){
            bagItem = (BagItem) obj;

            if(bagItem.getItemId().equals(spec.getId())){
                // A stack is full once its count reaches the bag spec's overlap limit.
                if(bagItem.getCount()<bagSpec.getElementOverlapMaxSize()){
                    rtn = ALLOW_MOVE_TO_BAG;
                    isSuccess = true;
                    break;
                }
            }
        }

        if(!isSuccess){
            // With no stack to join, the move needs a free stack slot in the spec's bag.
            if(getBagItemCount(userProfile,spec)<getBagSize(userProfile,getBagType(spec))){
                rtn = ALLOW_MOVE_TO_BAG;
                isSuccess = true;
            }
            else{
                rtn = DONT_PUT_TO_BAG_FAILED_FULLED;
            }
        }

        return rtn;
    }

    /**
     * Performs none of the function or state checks in canBeMoveToBag. It adds a unit to the first
     * matching stack with room, or else opens a new stack. If the bag is full, nothing happens and
     * nothing is reported. The placed item is not removed from the normal items here.
     */
    public static void beMoveToBag(UserProfile userProfile,NormalItem putItem){
        NormalItemSpec spec = (NormalItemSpec)getItemSpec(putItem);
        boolean isSuccess = false;
        Object[] objs = getArrayFromCollection(userProfile.getBagItems()).toArray();
        BagItem bagItem;
        BagSpec bagSpec = (BagSpec) getItemSpec(BAG_SPEC);
        byte curCount;

        for(Object obj : objs){
            bagItem = (BagItem) obj;

            if(bagItem.getItemId().equals(spec.getId())){
                curCount = bagItem.getCount();
                if(curCount<bagSpec.getElementOverlapMaxSize()){
                    bagItem.setCount((byte) (curCount + 1));
                    isSuccess = true;
                    break;
                }
            }
        }

        if(!isSuccess){
            if(getBagItemCount(userProfile,spec)<getBagSize(userProfile,getBagType(spec))){
                try {
                    bagItem = new BagItem(spec.getId());
                    // The new stack gets a uid and its owner before it is added to the bag
                    // collection, and any failure is rethrown unchecked.
                    ModelBaseManager.instance().generateUID(bagItem);
                    bagItem.ownerId = userProfile.getUid();
                    bagItem.setCount((byte) 1);
                    bagItem.setBagType(getBagType(spec));
                    userProfile.getBagItems().addItem(bagItem);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                isSuccess = true;
            }
        }
    }
}
