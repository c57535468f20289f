/*
 * Land item helper with no tick behavior for owner or friend, reporting zero current workload,
 * total workload and remaining time.
 */
package com.dalrolio.quefly.animalnations.item;

import model.item.NormalItem;

/**
 * 土地
 *
 */
public class LandItem extends AbstractItemHelper {

	public LandItem(NormalItem ownerItem) {
		super(ownerItem);
	}

	@Override
	void tickByMySelf() {
		
	}
	@Override
	void tickByMyFriend() {
		
	}
	public float getCurWorkload() {
		return 0;
	}
	public int getAllWorkload() {
		return 0;
	}
	public float getSurplusTime() {
		return 0;
	}

}
