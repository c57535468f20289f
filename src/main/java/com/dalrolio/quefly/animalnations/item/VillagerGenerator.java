/*
 * Hands out unused villager ids from the "villager" spec group one at a time.
 */
package com.dalrolio.quefly.animalnations.item;

import com.dorrano.items.spec.ItemBase;
import com.dorrano.items.spec.ItemSpecManager;

import java.util.ArrayList;
import java.util.List;

public class VillagerGenerator {
	private static final String VILLAGER_GROUP = "villager";
	private static List<String> usableVlgIdCacheList; // 可用的villagerID
	
	/**
	 * The cache is built once, from the group minus alreadyItems, so alreadyItems counts only on
	 * the first call; ids then leave in group order, and null comes back once none remain.
	 */
	public static String getNextVillagerId(Object[] alreadyItems) {
		if (usableVlgIdCacheList == null) {
			usableVlgIdCacheList = new ArrayList<String>();
			List<ItemBase> items =  ItemSpecManager.instance().getItemsInGroup(VILLAGER_GROUP);
			List uidList = new ArrayList();
			for (Object item: alreadyItems) {
				uidList.add(item);
			}
			for (ItemBase itemBase: items) {
				if (!uidList.contains(itemBase.getId())) {
					usableVlgIdCacheList.add(itemBase.getId());
				}
			}
		}
		if (usableVlgIdCacheList.size() > 0) {
			return usableVlgIdCacheList.remove(0);
		} else {
			return null;
		}
	}
	
}
