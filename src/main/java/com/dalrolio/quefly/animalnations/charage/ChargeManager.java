/*
 * Keeps one shared catalogue of charge offers keyed by charge id. appendChargeItem builds a
 * ChargeItemSpec from an id, an amount and an icon and stores it, getChargeItem looks one up by
 * id, and getChargeItemList copies every stored spec into a new list.
 */
package com.dalrolio.quefly.animalnations.charage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.item.itemspec.ChargeItemSpec;

public class ChargeManager {

	private static ChargeManager instance = new ChargeManager();

	/**
	 * LinkedHashMap keeps insertion order, so getChargeItemList returns specs in append order.
	 * Appending an existing id again replaces that spec but keeps its first position.
	 */
	private Map<Integer, ChargeItemSpec> chargeItemMapList = new LinkedHashMap<Integer, ChargeItemSpec>();

	private ChargeManager() {
	}

	public static ChargeManager getInstance() {
		return instance;
	}

	public void appendChargeItem(int chargeId, int chargeNumber_MB, short icon) {
		ChargeItemSpec item = new ChargeItemSpec();
		item.setUiIndex(chargeId);
		item.setChargeMagicBeanNums(chargeNumber_MB);
		item.setChargeIcon(icon);
		chargeItemMapList.put(chargeId, item);
	}

	public ChargeItemSpec getChargeItem(int chargeId) {
		return chargeItemMapList.get(chargeId);
	}

	/**
	 * The ArrayList is new on each call, so callers can change it without touching the map, though
	 * the spec objects in it are the stored ones.
	 */
	public List<ChargeItemSpec> getChargeItemList() {
		ArrayList<ChargeItemSpec> list = new ArrayList<ChargeItemSpec>(
				chargeItemMapList.size());
		Collection<ChargeItemSpec> values = chargeItemMapList.values();
		Iterator<ChargeItemSpec> iterator = values.iterator();
		while (iterator.hasNext()) {
			ChargeItemSpec item = iterator.next();
			list.add(item);
		}
		return list;
	}

}
