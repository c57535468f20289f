/*
 * Holds one progress goal's icon, name, description, needed and current values and reward points,
 * all fixed at construction.
 */
package com.dalrolio.quefly.animalnations.user;

public class FruitionInfo {
	private short icon;
	private String name;
	private String desc;
	private int needValue;
	private int currentValue;
	private int fruitionPoint;
	
	public FruitionInfo(short icon, String name, String desc, int needValue, int currentValue, int fruitionPoint){
		this.icon = icon;
		this.name = name;
		this.desc = desc;
		this.needValue = needValue;
		this.currentValue = currentValue;
		this.fruitionPoint = fruitionPoint;
	}

	public short getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public int getNeedValue() {
		return needValue;
	}

	public int getCurrentValue() {
		return currentValue;
	}

	public int getFruitionPoint() {
		return fruitionPoint;
	}
	
	/**
	 * True once currentValue reaches needValue, e.g. 10 of 10 or 12 of 10; a needValue of 0 counts
	 * as complete for any non-negative progress.
	 */
	public boolean isComplete(){
		return (this.getCurrentValue() >= this.getNeedValue());
	}
	
	
	
	
}
