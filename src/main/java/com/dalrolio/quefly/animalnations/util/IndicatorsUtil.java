/*
 * Holds the game's UI indicator state in static fields: menu flash and highlight flags, lists of
 * ids that should show a marker, and maps giving a per-asset trade state and a per-spec process
 * state. Other code writes the state by replacing whole arrays, lists or maps through the setters
 * and reads it back through the queries. The setters store the passed object itself, so the
 * caller's collection becomes the live state. clear() returns every indicator to an empty or false
 * state.
 */
package com.dalrolio.quefly.animalnations.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提示特定信息类
 * 
 * 
 */
public class IndicatorsUtil {
	/**
	 * 产品建造 升级 培训菜单
	 */
	private static boolean[] rightBottomSystemMenuFlash = new boolean[3];

	/**
	 * 产品建造 升级 培训菜单 与rightBottomSystemMenuFlash相关
	 */
	private static boolean[] rightBottomSystemMenuIndicate = new boolean[3];

	/**
	 * 可建造产品提示
	 */
	private static List creationItemSpecIdIndicate = new ArrayList();

	/**
	 * 有资源可收获sprite icon 显示
	 */
	private static List spriteUidIndicateList = new ArrayList();

	/**
	 * 有任务完成的成员提示
	 */
	private static List villagerIndicateUidList = new ArrayList();
	
	/**
	 * Plain flags with no logic of their own; clear() sets each back to false.
	 */
	private static boolean jobAssignmentIndicate = false;
	
	private static List jobAssignmentWorkplaceIndicate = new ArrayList();
	
	private static boolean hurryProductionIndicate = false;
	
	/**
	 * taskqueen 可以领奖了
	 */
	private static boolean pickupIndicate = false;
	
	
	/**
	 * 有交易可以进行，显示交易面版
	 */
	private static Map<Short,Boolean> tradeAssetsMap = new HashMap<Short,Boolean>();
	
	private static boolean virtualFriendGoHomeIndicate = false;

	/**
	 * 进行中的工程提示
	 */
	private static Map<String,Byte> processIndicateMap = new HashMap<String,Byte>();

	private static boolean isPreItemIndicate = false;
	

	/**
	 * Read-once flag: returns the stored value and then sets it to false, so a true flash is
	 * reported only to the first caller. index must lie inside the array, 0 to 2 for the default
	 * length-3 array, or it throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean oneOffRightBottomSystemMenuFlash(int index) {
		boolean r = rightBottomSystemMenuFlash[index];
		rightBottomSystemMenuFlash[index] = false;
		return r;
	}

	/**
	 * Stores the given array, so its length sets the valid indexes, and later writes by the caller
	 * to that array show up here.
	 */
	public static void setRightBottomSystemMenuFlash(
			boolean[] rightBottomSystemMenuFlash) {
		IndicatorsUtil.rightBottomSystemMenuFlash = rightBottomSystemMenuFlash;
	}

	/**
	 * Unlike oneOffRightBottomSystemMenuFlash, this read leaves the flag unchanged.
	 */
	public static boolean isRightBottomSystemMenuIndicate(int index) {
		return rightBottomSystemMenuIndicate[index];
	}

	public static void setRightBottomSystemMenuIndicate(
			boolean[] rightBottomSystemMenuIndicate) {
		IndicatorsUtil.rightBottomSystemMenuIndicate = rightBottomSystemMenuIndicate;
	}

	public static List getCreationItemSpecIdIndicate() {
		return creationItemSpecIdIndicate;
	}

	/**
	 * ArrayList.contains calls specId.equals on each element, so only String elements equal to
	 * specId match; ids stored as other types never do.
	 */
	public static boolean isShowCreationItemSpecIdIndicate(String specId) {
		return creationItemSpecIdIndicate.contains(specId);
	}

	public static void setCreationItemSpecIdIndicate(
			List creationItemSpecIdIndicate) {
		IndicatorsUtil.creationItemSpecIdIndicate = creationItemSpecIdIndicate;
	}


	public static List getSpriteUidIndicateList() {
		return spriteUidIndicateList;
	}


	public static void setSpriteUidIndicateList(List spriteUidIndicateList) {
		IndicatorsUtil.spriteUidIndicateList = spriteUidIndicateList;
	}


	public static List getVillagerIndicateUidList() {
		return villagerIndicateUidList;
	}


	public static void setVillagerIndicateUidList(List villagerIndicateUid) {
		IndicatorsUtil.villagerIndicateUidList = villagerIndicateUid;
	}

	public static boolean isJobAssignmentIndicate() {
		return jobAssignmentIndicate;
	}

	public static void setJobAssignmentIndicate(boolean jobAssignmentIndicate) {
		IndicatorsUtil.jobAssignmentIndicate = jobAssignmentIndicate;
	}

	public static boolean isHurryProductionIndicate() {
		return hurryProductionIndicate;
	}

	public static void setHurryProductionIndicate(boolean hurryProductionIndicate) {
		IndicatorsUtil.hurryProductionIndicate = hurryProductionIndicate;
	}

	public static boolean isPickupIndicate() {
		return pickupIndicate;
	}

	public static void setPickupIndicate(boolean pickupIndicate) {
		IndicatorsUtil.pickupIndicate = pickupIndicate;
	}

	/**
	 * Returns 1 when assetsType maps to true, -1 when it maps to false and 0 when it has no entry;
	 * a map {2=false} gives -1 for 2 and 0 for 5.
	 */
	public static byte isTradeAssetsIndicateshort(short assetsType) {
		return tradeAssetsMap.containsKey(assetsType)?(byte)(tradeAssetsMap.get(assetsType)?1:-1):0;
	}

	public static void setTradeAssetsMap(Map<Short, Boolean> tradeAssetsMap) {
		IndicatorsUtil.tradeAssetsMap = tradeAssetsMap;
	}

	public static boolean isPreItemIndicate() {
		return isPreItemIndicate;
	}

	public static void setPreItemIndicate(boolean isPreItemIndicate) {
		IndicatorsUtil.isPreItemIndicate = isPreItemIndicate;
	}

	public static List getJobAssignmentWorkplaceIndicate() {
		return jobAssignmentWorkplaceIndicate;
	}

	public static void setJobAssignmentWorkplaceIndicate(
			List jobAssignmentWorkplaceIndicate) {
		IndicatorsUtil.jobAssignmentWorkplaceIndicate = jobAssignmentWorkplaceIndicate;
	}

	public static boolean isVirtualFriendGoHomeIndicate() {
		return virtualFriendGoHomeIndicate;
	}

	public static void setVirtualFriendGoHomeIndicate(
			boolean virtualFriendGoHomeIndicate) {
		IndicatorsUtil.virtualFriendGoHomeIndicate = virtualFriendGoHomeIndicate;
	}

	/**
	 * Returns the stored byte for specid, or -2 when the map has no such key; with {"a"=3} it
	 * gives 3 for "a" and -2 for "b".
	 */
	public static byte getProcessIndicate(String specid) {
		return processIndicateMap.containsKey(specid)?processIndicateMap.get(specid):-2;
	}

	public static void setProcessIndicateMap(Map<String,Byte> processIndicateMap) {
		IndicatorsUtil.processIndicateMap = processIndicateMap;
	}

	/**
	 * Arrays are replaced by new all-false length-3 arrays, but lists and maps are emptied in
	 * place, so a collection handed in through a setter is emptied for its original holder too.
	 */
	public static void clear() {
		rightBottomSystemMenuFlash = new boolean[3];
		rightBottomSystemMenuIndicate = new boolean[3];
		creationItemSpecIdIndicate.clear();
		spriteUidIndicateList.clear();
		isPreItemIndicate = false;
		villagerIndicateUidList.clear();
		jobAssignmentIndicate = false;
		jobAssignmentWorkplaceIndicate.clear();
		hurryProductionIndicate = false;
		pickupIndicate = false;
		tradeAssetsMap.clear();
		virtualFriendGoHomeIndicate = false;
		processIndicateMap.clear();
	}
}
