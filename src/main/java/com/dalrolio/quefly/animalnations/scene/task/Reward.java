/*
 * Holds asset reward pairs and adds each one to a user profile's attributes.
 */
package com.dalrolio.quefly.animalnations.scene.task;

import model.user.UserProfile;

import user.CSUserProfileHelper;

public class Reward {
	
	private int[][] assetRewards;
	
	public Reward(int[][] assetRewards)
	{
		this.assetRewards = assetRewards;
	}

	public int[][] getAssetRewards() {
		return assetRewards;
	}
	
	/**
	 * Row i is [attribute type, amount], with the type cast to short; a null array gives nothing.
	 */
	public void give(UserProfile up)
	{
		if(assetRewards != null)
		{
			for(int i = 0;i<assetRewards.length;i++)
			{
				CSUserProfileHelper.increaseAttribute(up, (short)assetRewards[i][0], assetRewards[i][1]);
			}
		}
	}

}
