package com.dalrolio.quefly.animalnations.user;

import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;

/**
 * Plain holder for one user's levels, name, map position, icon and tip data. It defaults to an
 * empty uid, icon 0 and tip id -1.
 */
public class UserBaseData {
	public int houseLevel;
	public int userLevel;
	public String userName;
	public short posX;
	public short posY;
	String uid = "";
	public byte iconId = 0;
	public byte cooperationTipId = -1;
	ISpriteRenderer itemTipAnimation = null;

}
