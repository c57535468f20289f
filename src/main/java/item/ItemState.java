/*
 * Byte and int codes for an item's lifecycle state, action, operation type and lock status. In the
 * villager helper, giveJob puts a villager into STATE_MAKE and leaveCurWorkPlace returns a MAKE or
 * REST workplace to STATE_ADULT once it has no processing worker.
 */
package item;

public interface ItemState {

	public static final int OPERATION_TYPE_COMMON = 0;
	public static final int OPERATION_TYPE_LANDEXTEND = 1;
	public static final int OPERATION_TYPE_MAINCITY = 2;
	
	public static final byte STATE_INITIAL = 0;
	public static final byte STATE_ADULT = 1;
	public static final byte STATE_MAKE = 2;
	public static final byte STATE_RESULT = 3;
	public static final byte STATE_REST = 4;
	
	/**
	 * Action codes are separate from the state codes even where names match, so STATE_MAKE is 2
	 * but ACTION_MAKE is 4.
	 */
	public static final byte ACTION_INITIAL = 0;
	public static final byte ACTION_ADULT = 1;
	public static final byte ACTION_ADULT_MAN = 2;
	public static final byte ACTION_ADULT_WOMAN = 3;
	public static final byte ACTION_MAKE = 4;
	public static final byte ACTION_MAKE_WOMAN = 5;
	public static final byte ACTION_REST_MAN = 6;
	public static final byte ACTION_REST_WOMAN = 7;
	public static final byte ACTION_REST = 8;
	
	/**
	 * Lock codes are ints running from 0 to 6.
	 */
	public static final int LOCKED_STATE_OPEN = 0;
	public static final int LOCKED_STATE_BJH_JZL_NEED_PRE_ITEM = 1;
	public static final int LOCKED_STATE_BJH_JZL_NEED_PRE_ITEM_AND_LV1 = 2; 
	public static final int LOCKED_STATE_BJH_JZH_NEED_PRE_ITEM_AND_LV2 = 3;
	public static final int LOCKED_STATE_BJH_JZL_NEED_LV1 = 4;
	public static final int LOCKED_STATE_BJH_JZH_NEED_LV2 = 5;
	public static final int LOCKED_STATE_BJH_JZL_COUNT_TO_LIMIT = 6;
	
}
