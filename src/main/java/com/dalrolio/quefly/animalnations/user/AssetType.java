package com.dalrolio.quefly.animalnations.user;

import com.dalrolio.quefly.animalnations.R;

/**
 * Byte codes for player asset types, with lookups from a code to its icon drawable and its name
 * string.
 */
public class AssetType {

	public static final byte ASSSET_GOLD = 1;
	public static final byte ASSSET_WOOD = 2;
	public static final byte ASSSET_ROCK = 3;
	public static final byte ASSSET_WHEAT = 4;
	public static final byte ASSSET_LUMBER = 5;
	public static final byte ASSSET_STONE = 6;
	public static final byte ASSSET_CLOTHS = 7;
	public static final byte ASSSET_WOOL = 8;
	public static final byte ASSSET_MAGICBEAN = 0;
	public static final byte ASSSET_EXP = 9;
	/**
	 * Indexed by asset code: index 0 is magic bean and indexes 1 to 9 follow the constants above,
	 * ending with exp.
	 */
	public static final int[] ASSSET_NAMES_ID = { 
		R.string.magicBean, R.string.gold, R.string.wood, R.string.rock, R.string.wheat, R.string.lumber,
		R.string.stone, R.string.cloths, R.string.wool,R.string.exp };

	/**
	 * Any code without a case, including ASSSET_EXP, falls back to the gold icon.
	 */
	public static int getIconIdByConId(int conId){
		int iconId = R.drawable.icon_gold;
		switch(conId){
		case ASSSET_GOLD:
			iconId = R.drawable.icon_gold;
			break;
		case ASSSET_MAGICBEAN:
			iconId = R.drawable.icon_magicbean;
			break;
		case ASSSET_WOOD:
			iconId = R.drawable.icon_wood;
			break;
		case ASSSET_ROCK:
			iconId = R.drawable.icon_rock;
			break;
		case ASSSET_WHEAT:
			iconId = R.drawable.icon_wheat;
			break;
		case ASSSET_LUMBER:
			iconId = R.drawable.icon_lumber;
			break;
		case ASSSET_STONE:
			iconId = R.drawable.icon_stone;
			break;
		case ASSSET_CLOTHS:
			iconId = R.drawable.icon_cloth;
			break;
		case ASSSET_WOOL:
			iconId = R.drawable.icon_cotton;		
			break;		
		}
		return iconId;
	}
	
	/**
	 * 通过id返回文字ID
	 */
	public static int getNameIdByConId(int conId){
		int nameId = R.string.gold;
		switch(conId){
		case ASSSET_GOLD:
			nameId = R.string.gold;
			break;
		case ASSSET_MAGICBEAN:
			nameId = R.string.magicBean;
			break;
		case ASSSET_WOOD:
			nameId = R.string.wood;
			break;
		case ASSSET_ROCK:
			nameId = R.string.rock;
			break;
		case ASSSET_WHEAT:
			nameId = R.string.wheat;
			break;
		case ASSSET_LUMBER:
			nameId = R.string.lumber;
			break;
		case ASSSET_STONE:
			nameId = R.string.stone;
			break;
		case ASSSET_CLOTHS:
			nameId = R.string.cloths;
			break;
		case ASSSET_WOOL:
			nameId = R.string.wool;
			break;		
		}
		return nameId;
	}
}
