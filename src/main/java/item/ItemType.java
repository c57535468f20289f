/*
 * Short codes 0 to 14 naming the function of a building or item, one code per kind.
 */
package item;

public interface ItemType {

	/**
	 * As interface fields these are implicitly public, static and final; the explicit modifiers
	 * add nothing.
	 */
	public static final short FUNCTION_TYPE_ROP = 0;
	public static final short FUNCTION_TYPE_MAERIAL_FACTORY = 1;
	public static final short FUNCTION_TYPE_MACHINING＿FACTORY = 2;
	public static final short FUNCTION_TYPE_HOUSE = 3;
	public static final short FUNCTION_TYPE_MARKET = 4;
	public static final short FUNCTION_TYPE_ELFTOWER = 5;
	public static final short FUNCTION_TYPE_SHOP = 6;
	public static final short FUNCTION_TYPE_STORAGE = 7;
	public static final short FUNCTION_TYPE_MAIN_CITY = 8;
	public static final short FUNCTION_TYPE_BOOTH = 9;
	public static final short FUNCTION_TYPE_THEATRE = 10;
	public static final short FUNCTION_TYPE_LAND = 11;
	public static final short FUNCTION_TYPE_WINDMILL = 12;
	public static final short FUNCTION_TYPE_OFFICE = 13;
	public static final short FUNCTION_TYPE_ADORN = 14;
	
}
