/*
 * Names building function types as short constants from 0 to 14, which are compared with an item
 * spec's function type. FriendHomeState, for example, opens popups only for CAI_LIAO_JIA_GONG (2)
 * and SHANG_DIAN (6).
 */
package com.dalrolio.quefly.animalnations.item;

public interface ItemType {
	
		public static final short FUNCTION_TYPE_ROP = 0;
		public static final short FUNCTION_TYPE_YUAN_CAI_LIAO = 1;
		public static final short FUNCTION_TYPE_CAI_LIAO_JIA_GONG = 2;
		public static final short FUNCTION_TYPE_ZHU_FANG = 3;
		public static final short FUNCTION_TYPE_MARKET = 4;
		public static final short FUNCTION_TYPE_ONCE = 5;
		
		public static final short FUNCTION_TYPE_SHANG_DIAN = 6;
		public static final short FUNCTION_TYPE_CANG_KU = 7;
		public static final short FUNCTION_TYPE_MAIN_CITY = 8;
		public static final short FUNCTION_TYPE_BOOTH = 9;
		public static final short FUNCTION_TYPE_THEATRE = 10;

		public static final short FUNCTION_TYPE_LAND = 11; 
		
		public static final short FUNCTION_TYPE_WINDMILL = 12;
		public static final short FUNCTION_TYPE_OFFICE = 13;
		
		public static final short FUNCTION_TYPE_ADORN = 14;

}
