/*
 * Maps numeric asset ids to Android resource ids for their display name, icon and buff icon, and
 * marks which assets count as processed output. Each lookup is a switch on the id with a fixed
 * fallback, so an unknown id never throws: names and icons fall back to gold, buff icons to -1.
 * The id constants are shorts, passed in as ints.
 */
package user;

import com.dalrolio.quefly.animalnations.R;

public class AssetType {

	public static final short ASSSET_MAGICBEAN = 0;
	public static final short ASSSET_GOLD = 1;
	/**
	 * Experience has id 9, after the material ids 2 to 8, so the ids run 0 to 9 without gaps.
	 */
	public static final short ASSSET_EXP = 9;
	public static final short ASSSET_MATERIAL＿WOOD = 2;
	public static final short ASSSET_MATERIAL＿ROCK = 3;
	public static final short ASSSET_MATERIAL_WHEAT = 4;
	public static final short ASSSET_OUTPUT_LUMBER = 5;
	public static final short ASSSET_OUTPUT_CUT_STONE = 6;
	public static final short ASSSET_OUTPUT_CLOTHS = 7;
	public static final short ASSSET_MATERIAL_WOOL = 8;
	
	/**
	 * Indexed by asset id: each position holds the name of the asset whose constant equals that
	 * index, e.g. index 9 is exp and index 8 is wool, so ASSSET_NAMES_ID[id] gives the same name
	 * as getNameIdByConId for ids 0 to 9.
	 */
	public static final int[] ASSSET_NAMES_ID = new int[]{R.string.magicBean,R.string.gold,R.string.wood,R.string.rock,
		R.string.wheat,R.string.lumber,R.string.stone,R.string.cloths,R.string.wool,R.string.exp};
	
	/**
	 * Unlisted ids fall back to the gold name.
	 */
	public static int getNameIdByConId(int assetConId){
		int nameId = R.string.gold;
		switch(assetConId){
			case ASSSET_MAGICBEAN:nameId = R.string.magicBean;break;
			case ASSSET_GOLD:nameId = R.string.gold;break;
			case ASSSET_MATERIAL＿WOOD:nameId = R.string.wood;break;
			case ASSSET_MATERIAL＿ROCK:nameId = R.string.rock;break;
			case ASSSET_MATERIAL_WHEAT:nameId = R.string.wheat;break;
			case ASSSET_OUTPUT_LUMBER:nameId = R.string.lumber;break;
			case ASSSET_OUTPUT_CUT_STONE:nameId = R.string.stone;break;
			case ASSSET_OUTPUT_CLOTHS:nameId = R.string.cloths;break;
			case ASSSET_MATERIAL_WOOL:nameId = R.string.wool;break;
			case ASSSET_EXP:nameId = R.string.exp;break;
		}
		return nameId;
	}
	
	public static int getIconIdByConId(int assetConId){
		// Starts at the gold icon so an id outside the cases shows gold; wool uses the cotton
		// drawable and exp the number_xp one.
		int iconId = R.drawable.icon_gold;
		switch(assetConId){
		case ASSSET_MAGICBEAN:iconId = R.drawable.icon_magicbean;break;
		case ASSSET_GOLD:iconId = R.drawable.icon_gold;break;
		case ASSSET_MATERIAL＿WOOD:iconId = R.drawable.icon_wood;break;
		case ASSSET_MATERIAL＿ROCK: iconId = R.drawable.icon_rock;break;
		case ASSSET_MATERIAL_WHEAT:iconId = R.drawable.icon_wheat;break;
		case ASSSET_OUTPUT_LUMBER:iconId = R.drawable.icon_lumber;break;
		case ASSSET_OUTPUT_CUT_STONE:iconId = R.drawable.icon_stone;break;
		case ASSSET_OUTPUT_CLOTHS:iconId = R.drawable.icon_cloth;break;
		case ASSSET_MATERIAL_WOOL:iconId = R.drawable.icon_cotton;break;
		case ASSSET_EXP:iconId = R.drawable.number_xp;break;
		}
		return iconId;
	}
	
	public static int getBuffIdByAssetId(int assetType){
		// -1 is returned for magic bean, gold, exp and any unknown id, since only the material and
		// processed-output assets have buff icons; callers must check for it before using the
		// value as a resource.
		int buffId = -1;
		switch (assetType) {
		case ASSSET_MATERIAL＿WOOD:
			buffId = R.drawable.icon_wood_buff;
			break;
		case ASSSET_MATERIAL＿ROCK:
			buffId = R.drawable.icon_rock_buff;
			break;
		case ASSSET_MATERIAL_WHEAT:
			buffId = R.drawable.icon_wheat_buff;
			break;
		case ASSSET_OUTPUT_LUMBER:
			buffId = R.drawable.icon_lumber_buff;
			break;
		case ASSSET_OUTPUT_CUT_STONE:
			buffId = R.drawable.icon_stone_buff;
			break;
		case ASSSET_OUTPUT_CLOTHS:
			buffId = R.drawable.icon_cloth_buff;
			break;
		case ASSSET_MATERIAL_WOOL:
			buffId = R.drawable.icon_cotton_buff;
			break;
		}
		return buffId;
	}
	
	public static boolean isMachingAsset(int assetType){
		// True only for ids 5, 6 and 7; raw materials such as wood or wool give false.
		return assetType == ASSSET_OUTPUT_LUMBER|| assetType == ASSSET_OUTPUT_CUT_STONE|| assetType == ASSSET_OUTPUT_CLOTHS;
	}
}
