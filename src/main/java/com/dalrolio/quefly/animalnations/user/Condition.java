package com.dalrolio.quefly.animalnations.user;

/**
 * Condition is the set of user's material resource:<br/>
 * wood, stone, rock, magicBean, gold etc...
 */
public interface Condition {

	/**
	 * Each getter gives the player's current amount of one resource.
	 */
	public int getWoodNumber();
	

	public int getStoneNumber();
	

	public int getRockNumber();
	

	public int getMagicBeanNumber();
	

	public int getGoldNumber();


	public int getClothNumber();
	

	public int getWheatNumber();


	public int getWoolNumber();
	

	public int getLumberNumber();
}
