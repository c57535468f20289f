/*
 * Plain holder for one charge offer: an item id, an int amount kept in chargeNumber_MB and a short
 * icon id, each with a getter and setter that store values unchecked.
 */
package com.dalrolio.quefly.animalnations.charage;

public class ChargeItemInfo {
	
	private int chargeItemId;
	
	private int  chargeNumber_MB;

	private short chargeIcon;

	public int getChargeItemId() {
		return chargeItemId;
	}

	public void setChargeItemId(int chargeItemId) {
		this.chargeItemId = chargeItemId;
	}

	public int getChargeNumber_MB() {
		return chargeNumber_MB;
	}

	public void setChargeNumber_MB(int chargeNumber_MB) {
		this.chargeNumber_MB = chargeNumber_MB;
	}

	public short getChargeIcon() {
		return chargeIcon;
	}

	public void setChargeIcon(short chargeIcon) {
		this.chargeIcon = chargeIcon;
	}
	
}
