package com.dalrolio.quefly.animalnations.item;

/**
 * Plain int codes for operation type, growth state, worker action and lock state. The groups reuse
 * the same numbers, so only the field a value came from says which group it belongs to.
 */
public interface ItemState {
	
	public static final int OPERATION_TYPE_COMMON = 0;
	public static final int OPERATION_TYPE_LANDEXTEND = 1;
	public static final int OPERATION_TYPE_MAINCITY = 2;
	
	public static final int STATE_INITIAL = 0;
	public static final int STATE_ADULT = 1;
	public static final int STATE_MAKE = 2;
	public static final int STATE_RESULT = 3;
	public static final int STATE_REST = 4;
	
	//未开发状态下小哥动作
	public static final int ACTION_INITIAL = 3; //小哥未剪树
	
	//开发状态下小哥动作
	public static final int ACTION_ADULT = 0;  //成人动作 --原地站立 --旱地小歌动作
	public static final int ACTION_MAKE = 1;  //制作动作--原地站位  ---旱地女动作
	public static final int ACTION_SLEEPING  = 2; // 睡眠动作--躺着  ---旱地男动作
	public static final int ACTION_MAKE_GIRL  = 4;// 女角色制作动作 ---水地女动作
	public static final int ACTION_SLEEPING_GIRL  = 5;//女角色沉睡--躺着 ---水地男动作

	
	//water
	public static final int LOCKED_STATE_OPEN = 0; //建筑已开启
	public static final int LOCKED_STATE_BJH_JZL_NEED_PRE_ITEM = 1; //棒棒鸡 >= lv2  ，绿地还为解锁需 要等级1，前一阶段建筑要建成
	public static final int LOCKED_STATE_BJH_JZL_NEED_PRE_ITEM_AND_LV1 = 2; //男城镇主建筑还为解锁需 要等级1 ，前一阶段建筑要建成
	public static final int LOCKED_STATE_BJH_JZH_NEED_PRE_ITEM_AND_LV2 = 3; //女城镇主建筑还为解锁需 要等级2 ，前一阶段建筑要建成
	public static final int LOCKED_STATE_BJH_JZL_NEED_LV1 = 4; //男城镇主建筑等级1
	public static final int LOCKED_STATE_BJH_JZH_NEED_LV2 = 5; //女城镇主建筑等级
	
	 
	
}
