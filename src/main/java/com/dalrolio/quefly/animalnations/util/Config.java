/*
 * Loads the game's tuning values, debug-draw switches, colours, platform settings and friend-list
 * layout from Android resources into static fields, once, when the class is first initialised, and
 * hands them out through static getters. The static block runs after the field initialisers, so
 * most defaults written on the fields are overwritten by resource values; fastBuildPersist,
 * fastProducePersist and num_frd_in_frdmap_per_page keep their written values. Loading needs
 * GameActivity.getInstance() to return a live activity and every referenced resource to exist, or
 * class initialisation fails and later uses of Config fail too. highQualityDraw is the only field
 * with a setter.
 */
package com.dalrolio.quefly.animalnations.util;

import android.content.res.Resources;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class Config {
	private static boolean highQualityDraw;
	private static boolean drawTouchArea;
	private static boolean drawFPS;
	private static boolean drawSpriteArea;
	
	private static boolean notification_push = false;
	private static int notification_interval = 172800;
	
	private static int frameTimeSprite;
	private static int checkUpdateTimeUI;
	private static int ui_dismiss_timeout = 20000;
	
	private static boolean drawSandTableGrid;
	private static boolean drawSandTableCollide;
	private static boolean drawSpriteOriginLine;
	
	private static int drawXxxColor;
	private static int baseColor;
	private static int baseDarkColor;
	private static int baseCollisionColor;
	private static int baseFlashStep;
	private static int baseWindmillColor;
	
	private static int baseWindmillDarkColor;
	private static int baseWindmillBebuffColor;
	private static int baseWindmillFlashStep;
	
	private static int fastBuildPersist = 5000;
	private static int fastProducePersist = 3000;
	
	/**
	 * Replaced by R.string.xc_gateway in the static block; getXcGateway and getXc_gateway both
	 * return it.
	 */
	private static String xc_gateway = "http://10.18.3.48:8080/animalnations/back";
	/**
	 * The product is 120000; the static block replaces it with R.integer.tick_period_time.
	 */
	private static int tick_period_time = 2*60*1000;// 2 minute
	private static String platform_name = "";
	
	private static int num_frd_in_frdmap_per_page = 16;
	private static int tip_msg_time = 3000;
	private static boolean is_xlarge_pad_device = false;
	
	/**
	 * Count of friend slots per friend-list screen; it sizes frdlistScene_positonXY and sets how
	 * many dimen pairs must exist.
	 */
	private static int max_frd_per_screen_in_frdlist_scene;
	/**
	 * One row per slot, holding the pixel x at index 0 and y at index 1; filled once by
	 * readFrdListScenePositonXY.
	 */
	private static int[][] frdlistScene_positonXY;
	
	private static String[] share_sns_site;
	
	private static String platformPayImpl = null;
	private static String platformSNSImpl = null;
	
	private static String loginPlatformImpl = null;
	
	private static int needServerVersion;
	private static String versionValidate;
	
	
	private static int frameTime;
    private static boolean go_comment = true;
	static {
		// Runs on first use of Config, so the activity must already exist by then; if getInstance
		// returns null this throws and Config cannot be used.
		Resources res = GameActivity.getInstance().getResources();
		
		// A string flag is on only when its text equals "true" ignoring case, so "TRUE" turns it
		// on while "yes" or "1" leaves it off.
		highQualityDraw = "true".equalsIgnoreCase(res.getString(R.string.high_quality_draw));
		frameTime = res.getInteger(R.integer.frame_time);
		frameTimeSprite = res.getInteger(R.integer.frame_time_sprite);
		checkUpdateTimeUI = res.getInteger(R.integer.checkUpdateTimeUI);
		ui_dismiss_timeout = res.getInteger(R.integer.ui_dismiss_timeout);
		drawTouchArea = "true".equalsIgnoreCase(res.getString(R.string.draw_touch_area));
		go_comment = "true".equalsIgnoreCase(res.getString(R.string.go_comment));
		notification_interval = res.getInteger(R.integer.notification_interval);
		// notification_push and is_xlarge_pad_device come from bool resources instead, so they are
		// not subject to the string comparison.
		notification_push = res.getBoolean(R.bool.notification_push);
		drawFPS = "true".equalsIgnoreCase(res.getString(R.string.draw_fps));
		drawSpriteArea = "true".equalsIgnoreCase(res.getString(R.string.draw_sprite_area));
		
		drawSandTableGrid = "true".equalsIgnoreCase(res.getString(R.string.draw_sandtable_grid));
		drawSandTableCollide = "true".equalsIgnoreCase(res.getString(R.string.draw_sandtable_collide));
		
		// getColor returns a packed ARGB int; the two flash-step values are read as colour
		// resources too, so their ints are whatever those colour resources encode.
		drawXxxColor = res.getColor(R.color.draw_xxx_color);
		baseColor = res.getColor(R.color.base_color);
		baseDarkColor = res.getColor(R.color.base_dark_color);
		baseCollisionColor = res.getColor(R.color.base_collision_color);
		baseFlashStep = res.getColor(R.color.base_flash_step);
		
		baseWindmillColor = res.getColor(R.color.base_windmill_color);
		baseWindmillDarkColor = res.getColor(R.color.base_windmill_dark_color);
		baseWindmillBebuffColor = res.getColor(R.color.base_windmill_bebuff_color);
		baseWindmillFlashStep = res.getColor(R.color.base_windmill_flash_step);
		
		drawSpriteOriginLine = "true".equalsIgnoreCase(res.getString(R.string.draw_sprite_origin_line));
		
		platform_name = res.getString(R.string.platform_name);
		platformPayImpl = res.getString(R.string.PlatformPayImpl);
		platformSNSImpl = res.getString(R.string.PlatformSNSImpl);
		share_sns_site = res.getStringArray(R.array.platform_sns_share);
		
		versionValidate = res.getString(R.string.VersionValidate);
		loginPlatformImpl = res.getString(R.string.PlatformLoginImpl);
		
		xc_gateway = res.getString(R.string.xc_gateway);
		needServerVersion = res.getInteger(R.integer.need_server_version);
		tick_period_time = res.getInteger(R.integer.tick_period_time);
		tip_msg_time = res.getInteger(R.integer.tip_msg_time);
		
		// Setting the log level here, before readFrdListScenePositonXY, makes that method's
		// DebugLog.d calls follow the configured level.
		int logLevel = res.getInteger(R.integer.log_level);
		DebugLog.setLogLevel(logLevel);
		
		is_xlarge_pad_device = res.getBoolean(R.bool.is_xlarge_pad_device);
		
		max_frd_per_screen_in_frdlist_scene = res.getInteger(R.integer.max_frd_per_screen_in_frdlist_scene);
		// Must come after max_frd_per_screen_in_frdlist_scene is read, since that count sizes the
		// array and bounds the lookup loop.
		readFrdListScenePositonXY(max_frd_per_screen_in_frdlist_scene, res);
	}
	
	/**
	 * Builds an n-by-2 array, maps every public R.dimen field name to its id, then fills slot i
	 * from dimens frd_position_x_i and frd_position_y_i in pixels. For n = 2 it needs
	 * frd_position_x_0, frd_position_y_0, frd_position_x_1 and frd_position_y_1. If one name is
	 * absent the map returns null and unboxing to int throws NullPointerException, failing class
	 * initialisation. n = 0 gives an empty array; a negative n makes Array.newInstance throw
	 * NegativeArraySizeException.
	 */
	private static void readFrdListScenePositonXY(int max_frd_per_screen_in_frdlist_scene, Resources res) {
		int[] siz = {max_frd_per_screen_in_frdlist_scene, 2};
		// Passing dimensions {n, 2} to Array.newInstance gives the same array as new int[n][2].
		frdlistScene_positonXY = (int [][])Array.newInstance(int.class, siz); 
		Field[] byDeclared = R.dimen.class.getFields();
        Map<String, Integer> stringtbToResR_id = new HashMap<String, Integer>();
		for (Field field : byDeclared) {
			try {
				String fName = field.getName();
				// R.dimen fields are static, so getInt ignores the object passed in; a field that
				// cannot be read is logged and left out of the map.
				int value = field.getInt(field);
				stringtbToResR_id.put(fName, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Despite its name, this is the leading part of each key: slot 3 looks up frd_position_x_3
		// and frd_position_y_3.
		String suffix = "frd_position_";
		for (int i = 0; i < max_frd_per_screen_in_frdlist_scene; i++) {
			int id_x = stringtbToResR_id.get(suffix+"x_"+i);
			// getDimensionPixelSize converts the dimension into an integer pixel size for the
			// current display metrics.
			frdlistScene_positonXY[i][0] = res.getDimensionPixelSize(id_x);
			
			int id_y = stringtbToResR_id.get(suffix+"y_"+i);
			frdlistScene_positonXY[i][1] = res.getDimensionPixelSize(id_y);
			DebugLog.d("FRD", i+"-pos.x="+frdlistScene_positonXY[i][0]+" pos.y="+frdlistScene_positonXY[i][1]);
		}
	}
	
	
	
	/**
	 * Returns the shared array itself, so writes by a caller change the positions every other
	 * caller sees.
	 */
	public static int[][] getFrdlistScene_positonXY() {
		return frdlistScene_positonXY;
	}
	public static int getTip_msg_time() {
		return tip_msg_time;
	}
	public static int getNum_frd_in_frdmap_per_page() {
		return num_frd_in_frdmap_per_page;
	}
	public static int getTick_period_time() {
		return tick_period_time;
	}
	/**
	 * getUI_dismiss_timeout and getUi_dismiss_timeout return the same field.
	 */
	public static int getUI_dismiss_timeout() {
		return ui_dismiss_timeout;
	}
	public static int getFrameTime() {
		return frameTime;
	}
	public static int getFrameTimeSprite() {
		return frameTimeSprite;
	}
	public static int getCheckUpdateTimeUI() {
		return checkUpdateTimeUI;
	}
	public static boolean goComment() {
		return go_comment;
	}
	public static int getNotificationInterval() {
		return notification_interval;
	}
	public static boolean getNotificationPush() {
		return notification_push;
	}
	
	public static boolean isDrawTouchArea() {
		return drawTouchArea;
	}
	public static boolean isDrawFPS() {
		return drawFPS;
	}
	public static boolean isHighQualityDraw() {
		return highQualityDraw;
	}
	/**
	 * Overrides the value read from R.string.high_quality_draw for every later caller of
	 * isHighQualityDraw.
	 */
	public static void setHighQualityDraw(boolean highQualityDraw) {
		Config.highQualityDraw = highQualityDraw;
	}
	public static boolean isDrawSandTableGrid() {
		return drawSandTableGrid;
	}
	public static boolean isDrawSandTableCollide() {
		return drawSandTableCollide;
	}
	public static int getDrawXxxColor() {
		return drawXxxColor;
	}
	public static int getBaseColor() {
		return baseColor;
	}
	public static int getBaseDarkColor() {
		return baseDarkColor;
	}
	public static int getBaseCollisionColor() {
		return baseCollisionColor;
	}
	public static int getBaseFlashStep() {
		return baseFlashStep;
	}
	public static int getFastBuildPersist() {
		return fastBuildPersist;
	}
	public static int getFastProducePersist() {
		return fastProducePersist;
	}
	public static String getXcGateway(){
		return xc_gateway;
	}
	public static boolean isDrawSpriteArea() {
		return drawSpriteArea;
	}
	public static int getUi_dismiss_timeout() {
		return ui_dismiss_timeout;
	}
	public static String getXc_gateway() {
		return xc_gateway;
	}
	public static int getBaseWindmillColor() {
		return baseWindmillColor;
	}
	public static int getBaseWindmillBebuffColor() {
		return baseWindmillBebuffColor;
	}
	public static int getBaseWindmillDarkColor() {
		return baseWindmillDarkColor;
	}
	public static int getBaseWindmillFlashStep() {
		return baseWindmillFlashStep;
	}
	
	public static boolean isDrawSpriteOriginLine() {
		return drawSpriteOriginLine;
	}
	public static String getPlatformPayImpl() {
		return platformPayImpl;
	}
	
	public static String getPlatformSNSImpl() {
		return platformSNSImpl;
	}
	
	public static int getNeedServerVersion() {
		return needServerVersion;
	}
	
	public static String getVersionValidate() {
		return versionValidate;
	}
	/**
	 * Returns the array read from R.array.platform_sns_share itself, shared by all callers.
	 */
	public static String[] getShare_sns_site() {
		return share_sns_site;
	}
	public static String getLoginPlatformImpl() {
		return loginPlatformImpl;
	}
	public static boolean is_xlarge_pad_device() {
		return is_xlarge_pad_device;
	}
	public static int getMax_frd_per_screen_in_frdlist_scene() {
		return max_frd_per_screen_in_frdlist_scene;
	}
	public static String getPlatform_name() {
		return platform_name;
	}
}
