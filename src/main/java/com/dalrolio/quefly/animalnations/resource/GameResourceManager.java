/*
 * Loads game art from two sources into static maps keyed by short index, and hands it out to the
 * rest of the game. loadGameResource makes two passes over the same set of directories: first the
 * cached copies, then the bundled assets. Each per-type loader skips any index that is already in
 * its map, so a cached file takes priority over the bundled file with the same number. Sprite
 * animation files fill five parallel maps under one index, and the other image types each fill one
 * bitmap map. Separate helpers serve advertisement images, title and friend-list backgrounds,
 * which are looked up by name instead of by numeric index.
 */
package com.dalrolio.quefly.animalnations.resource;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.AndroidUtil;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.common.ndk.memorypresser.MemoryPressedBitmapFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏资源管理类
 * 
 */

public class GameResourceManager {

	/**
	 * Assets are reached through Util.res, so that must be set before this class is first used.
	 */
	private static AssetManager assetManager = Util.res.getAssets();

	private static String ANI_DAT_EXT = ".dat";
	private static String ANI_DAT_PATH = "sprite";

	/**
	 * The four short[][] maps and aniImgs share keys: loadDat and load_loadingSplash fill all five
	 * for an index together, from one stream.
	 */
	private static Map<Short, short[][]> aniTileDatas = new HashMap<Short, short[][]>();
	private static Map<Short, short[][]> aniFrameDatas = new HashMap<Short, short[][]>();
	private static Map<Short, short[][]> aniMotionDatas = new HashMap<Short, short[][]>();
	private static Map<Short, short[][]> aniMmIndex = new HashMap<Short, short[][]>();
	private static Map<Short, Bitmap> aniImgs = new HashMap<Short, Bitmap>();

	private static String ICON_DAT_EXT = ".png";
	private static String ICON_DAT_PATH = "icons";
	private static String AD_ICON_DAT_PATH = "ad";
	private static String HEAD_ICON_DAT_PATH = "head_icons";
	private static HashMap<Short, Bitmap> headIconImgs = new HashMap<Short, Bitmap>();

	private static String CHARGE_ICON_DAT_PATH = "charge_icons";
	private static HashMap<Short, Bitmap> chargeIconImgs = new HashMap<Short, Bitmap>();
	
	private static String SPRITE_ICON_DAT_PATH = "sprite_icons";
	private static HashMap<Short, Bitmap> spriteIconImgs = new HashMap<Short , Bitmap>();

	private static Map<Short, Bitmap> iconImgs = new HashMap<Short, Bitmap>();
	private static Map<Short, Bitmap> mapImgs = new HashMap<Short, Bitmap>();

	private static String MAPIMG_DAT_EXT = ".png";
	private static String MAPIMG_DAT_PATH = "map";

	public final static short EXTEND_LAND_ICON = 999;

	/**
	 * Nothing shown here clears this flag once it is set; it only records that
	 * setSyncUpdateFromServer_ok was called.
	 */
	private static boolean isSyncUpdatedFromServer = false;

	/**
	 * The title background is cached lazily here until releaseSceneImg_outGame recycles it and
	 * sets it back to null.
	 */
	static BitmapDrawable titlescene_background = null;

	public static boolean isSyncUpdatedFromServer() {
		return isSyncUpdatedFromServer;
	}




	public  static void setSyncUpdateFromServer_ok() {
		isSyncUpdatedFromServer = true;
	}

	/**
	 * The cache pass must run before the local pass. Each loader skips keys that are already
	 * present, so reversing the order would let bundled assets shadow newer cached files.
	 */
	public static void loadGameResource() {
		long beginTime = System.currentTimeMillis();

		loadResDataInCach();
		loadResDataInLocal();
	
		DebugLog.d("load", "load res costTime"
				+ (System.currentTimeMillis() - beginTime));
	}

	// 先从缓存中加载，再从本地加载
	private static void loadResDataInCach() {
		initBuildData(true);
	}

	private static void loadResDataInLocal() {
		initBuildData(false);
	}

	/**
	 * Each directory is listed, and every file with the matching extension is loaded under the
	 * number in its name, e.g. "12.dat" loads as index 12. A stem that is not a short, such as
	 * "abc.png" or "40000.png", throws NumberFormatException. That exception is not an
	 * IOException, so it passes this catch unwrapped.
	 */
	private static void initBuildData(boolean isLoadInCach) {
		try {
			String[] datFilter;

			datFilter = getAssetsFiles(ANI_DAT_PATH,isLoadInCach);
			for (String fileName : datFilter) {
				if(fileName.endsWith(ANI_DAT_EXT)) {
					loadDat(Short.parseShort(fileName.substring(0, fileName.indexOf(ANI_DAT_EXT))),isLoadInCach);
				}
			}

			datFilter = getAssetsFiles(ICON_DAT_PATH,isLoadInCach);
			for (String fileName : datFilter) {
				if(fileName.endsWith(ICON_DAT_EXT)) {
					loadIcons(Short.parseShort(fileName.substring(0, fileName.indexOf(ICON_DAT_EXT))),isLoadInCach);
				}
			}

			datFilter = getAssetsFiles(HEAD_ICON_DAT_PATH,isLoadInCach);
			for (String fileName : datFilter) {
				if(fileName.endsWith(ICON_DAT_EXT)) {
					loadHeadIcons(Short.parseShort(fileName.substring(0, fileName
							.indexOf(ICON_DAT_EXT))),isLoadInCach);
				}
			}
			
			
			
			datFilter = getAssetsFiles(CHARGE_ICON_DAT_PATH,isLoadInCach);
			for (String fileName : datFilter) {
				if(fileName.endsWith(ICON_DAT_EXT)) {
					loadChargeIcons(Short.parseShort(fileName.substring(0, fileName
							.indexOf(ICON_DAT_EXT))),isLoadInCach);
				}
			}

			datFilter = getAssetsFiles(MAPIMG_DAT_PATH,isLoadInCach);
			for (String fileName : datFilter) {
				if(fileName.endsWith(MAPIMG_DAT_EXT)) {
					loadMapImgs(Short.parseShort(fileName.substring(0, fileName
							.indexOf(ICON_DAT_EXT))),isLoadInCach);
				}
			}
			
			datFilter = getAssetsFiles(SPRITE_ICON_DAT_PATH , isLoadInCach);
			for(String fileName : datFilter)
			{
				if(fileName.endsWith(ICON_DAT_EXT))
				{
					loadSpriteIcons(Short.parseShort(fileName.substring(0 , fileName.indexOf(ICON_DAT_EXT))) , isLoadInCach );
				}
			}

		} catch (IOException e) {
			// Any listing failure ends startup with an unchecked exception instead of leaving the
			// maps half filled without notice.
			e.printStackTrace();
			throw new RuntimeException("Resource load error!");
		}

	}
	
	
	
	
	/**
	 * When true, names come from CachResourceHelper's cache for the dir; when false, they come
	 * from the APK assets.
	 */
	private static String[] getAssetsFiles(String dir,boolean isLoadInCach)throws IOException{
		String[] datFiles=null;
		if(isLoadInCach){
			datFiles=getAssetsFiles_Cach(dir);
		}else{
			datFiles=getAssetsFiles_Local(dir);
		} 
		return datFiles;
	}
	
	private static String[] getAssetsFiles_Local(String dir)throws IOException{
		String[] datFiles=null;
		datFiles = assetManager.list(dir);
		return datFiles;
	}
	
	private static String[] getAssetsFiles_Cach(String dir)throws IOException{
		String[] datFiles=null;
		datFiles = CachResourceHelper.getAssetsFiles_Cach(GameActivity.getInstance(),dir);
		return datFiles;
	}
	
	
	
	
	
	

	/**
	 * The read order below must match the .dat layout exactly: tile table, frame table, motion
	 * table, motion sort table, then an int byte count m followed by m bytes of encoded image.
	 * Reading any part out of order misaligns every part after it.
	 */
	private static void loadDat(short index,boolean isLoadInCach) {
		try {
			// Only aniTileDatas is checked, which relies on the five maps always being filled
			// together for an index.
			if (!aniTileDatas.containsKey(index)) {
				InputStream is = loadLastResStream(ANI_DAT_PATH + "/" + index
						+ ANI_DAT_EXT, isLoadInCach);
				try {
					DataInputStream dis = new DataInputStream(is);
					aniTileDatas.put(index, Util.readTilesData(dis));
					aniFrameDatas.put(index, Util.readFramesData(dis));
					aniMotionDatas.put(index, Util.readMotionsData(dis));
					aniMmIndex.put(index, Util.readMotionSortData(dis));
					// dis.readFully either fills all m bytes or throws EOFException, so a
					// truncated file fails the load instead of decoding a partial image.
					int m = dis.readInt();
					byte[] b = new byte[m];
					dis.readFully(b);
					aniImgs.put(index, MemoryPressedBitmapFactory.decodeByteArray(b, 0, b.length));
					dis.close();
				} finally {
					is.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Resource load error on sprite,index["
					+ index + "]");
		}

	}

	/**
	 * Uses the same record layout as loadDat, but reads from the raw resource loading_splash.
	 * Nothing is read from assets or cache, so this can run before loadGameResource.
	 */
	public static void load_loadingSplash() {
		try {
			// 32767 is Short.MAX_VALUE. Here the presence check uses aniMmIndex instead of
			// aniTileDatas.
			short index = 32767;
			if (!aniMmIndex.containsKey(index)) {
				InputStream is = AndroidUtil.getResByRawId(GameActivity.getInstance().getResources(),
						R.raw.loading_splash);
				DataInputStream dis = new DataInputStream(is);
				aniTileDatas.put(index, Util.readTilesData(dis));
				aniFrameDatas.put(index, Util.readFramesData(dis));
				aniMotionDatas.put(index, Util.readMotionsData(dis));
				aniMmIndex.put(index, Util.readMotionSortData(dis));
				int m = dis.readInt();
				byte[] b = new byte[m];
				dis.readFully(b);
				aniImgs.put(index, MemoryPressedBitmapFactory.decodeByteArray(b, 0, b.length));
				dis.close();
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Resource load error on sprite,index["
					+ 32767 + "]");
		}

	}

	/**
	 * Decodes one PNG into iconImgs and returns early if the index is already loaded.
	 * loadHeadIcons, loadChargeIcons, loadSpriteIcons and loadMapImgs follow the same pattern for
	 * their own directory and map.
	 */
	private static void loadIcons(short index,boolean isLoadInCach) {
		try {
			if (!iconImgs.containsKey(index)) {
				InputStream is = loadLastResStream(ICON_DAT_PATH + "/" + index
						+ ICON_DAT_EXT, isLoadInCach);
				iconImgs.put(index, MemoryPressedBitmapFactory.decodeStream(is));
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Resource load error on icons!");
		}

	}

	private static void loadHeadIcons(short index,boolean isLoadInCach) {
		try {
			if (!headIconImgs.containsKey(index)) {
				InputStream is = loadLastResStream(HEAD_ICON_DAT_PATH + "/"
						+ index + ICON_DAT_EXT, isLoadInCach);
				headIconImgs.put(index, MemoryPressedBitmapFactory.decodeStream(is));
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Resource load error on headicons!");
		}

	}

	private static void loadChargeIcons(short index,boolean isLoadInCach) {
		try {
			if (!chargeIconImgs.containsKey(index)) {
				InputStream is = loadLastResStream(CHARGE_ICON_DAT_PATH + "/"
						+ index + ICON_DAT_EXT, isLoadInCach);
				chargeIconImgs.put(index, MemoryPressedBitmapFactory.decodeStream(is));
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Resource load error on chargeicons!");
		}

	}
	
	private static void loadSpriteIcons(short index,boolean isLoadInCach) {
		try {
			if (!spriteIconImgs.containsKey(index)) {
				InputStream is = loadLastResStream(SPRITE_ICON_DAT_PATH + "/"
						+ index + ICON_DAT_EXT, isLoadInCach);
				spriteIconImgs.put(index, MemoryPressedBitmapFactory.decodeStream(is));
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Resource load error on spriteicons!");
		}

	}

	private static void loadMapImgs(short index,boolean isLoadInCach) {
		try {
			if (!mapImgs.containsKey(index)) {
				InputStream is = loadLastResStream(MAPIMG_DAT_PATH + "/"
						+ index + MAPIMG_DAT_EXT, isLoadInCach);
				mapImgs.put(index, MemoryPressedBitmapFactory.decodeStream(is));
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Resource load error on mapimgs!");
		}

	}

	public static short[][] getAniTileDatas(short index) {
		return aniTileDatas.get(index);
	}

	public static short[][] getAniFrameDatas(short index) {
		return aniFrameDatas.get(index);
	}

	public static short[][] getAniMotionDatas(short index) {
		return aniMotionDatas.get(index);
	}

	public static short[][] getAniMmIndex(short index) {
		return aniMmIndex.get(index);
	}

	public static Bitmap getAniImg(short index) {
		return aniImgs.get(index);
	}

	/**
	 * Returns the live map, not a copy, so a caller that changes it changes the cache itself.
	 */
	public static Map<Short, Bitmap> getAllAniImg() {
		return aniImgs;
	}

	@SuppressWarnings("unused")
	private static String getItemXml(InputStream is) {
		StringBuffer sb = new StringBuffer();
		try {
			Reader reader = new InputStreamReader(is);
			char[] chars = new char[is.available()];
			reader.read(chars);
			sb.append(chars);
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static Bitmap getIconImg(short index) {
		return iconImgs.get(index);
	}

	public static Bitmap getHeadIconImg(short index) {
		return headIconImgs.get(index);
	}

	public static Bitmap getChargeIconImg(short index) {
		return chargeIconImgs.get(index);
	}
	
	public static Bitmap getSpriteIconImg(short index)
	{
		return spriteIconImgs.get(index);
	}

	/**
	 * Returns the live head icon map, so a caller can iterate over every loaded head icon by
	 * index.
	 */
	public static HashMap<Short, Bitmap> getHeadIconList() {
		return headIconImgs;
	}

	public static Bitmap getMapImg(short index) {
		return mapImgs.get(index);
	}

	public static Map<Short, Bitmap> getAllMapImg() {
		return mapImgs;
	}

	/**
	 * The first call decodes the drawable and later calls return the same instance, until
	 * releaseSceneImg_outGame runs.
	 */
	public static BitmapDrawable getSceneBgImg_outGame() {
		if (titlescene_background == null) {
			Bitmap img = AndroidUtil.getBitmapByDrawableId(GameActivity.getInstance().getResources(),
					R.drawable.titlescene_background);
			titlescene_background = new BitmapDrawable(img);
		}
		return titlescene_background;
	}

	public static void releaseSceneImg_outGame() {
		if (titlescene_background != null) {
			// The bitmap is recycled, so any BitmapDrawable a caller still holds can no longer be
			// drawn. The next get call decodes a new one.
			titlescene_background.getBitmap().recycle();
			titlescene_background = null;
		}
	}

	/**
	 * Decodes a new bitmap on every call with no caching, so each caller owns the result it
	 * receives. getFrdListSceneBgHeaderImg behaves the same way.
	 */
	public static Bitmap getFrdListSceneBgImg() {
		Bitmap img = AndroidUtil.getBitmapByDrawableId(GameActivity.getInstance().getResources(),
				R.drawable.worldbackground);
		return img;
	}

	public static Bitmap getFrdListSceneBgHeaderImg() {
		Bitmap img = AndroidUtil.getBitmapByDrawableId(GameActivity.getInstance().getResources(),
				R.drawable.worldheader);
		return img;
	}

	/**
	 * Returns a file name inside "ad", not a full path. With an empty platform name it picks a
	 * language variant present in the asset listing, or returns null if none matches. With a
	 * non-empty platform name it returns the platform variant without checking that the file
	 * exists.
	 */
	public static String langResCheck(String ADname) {
		String FileFullName = null;
		String lang = LanguageUtil.getLocaleLanguage();
		String country = LanguageUtil.getLocaleCountry();
		// The platform entry is ADname directly followed by the platform name, with no separator.
		// For example, ADname "AD_3" with platform "xx" gives "AD_3xx.png".
		String LangFileName[] = {		//
				ADname + Config.getPlatform_name() + ICON_DAT_EXT,			//used when a platform name is set
				
				ADname + "." + lang + "_" + country + ICON_DAT_EXT,		//e.g. "AD_3.zh_TW.png"
											
				ADname + "." + lang + ICON_DAT_EXT,						//e.g. "AD_3.zh.png"

				ADname + ICON_DAT_EXT									//default "AD_3.png"
		};
		String re[] = null;
		try {
			re = assetManager.list("ad");
		} catch (IOException e) {
			DebugLog.e("Error in GameResourceManager.class ");
			e.printStackTrace();
		}

		// Trace with lang "zh" and country "TW", where the listing holds "AD_3.png" and
		// "AD_3.zh.png". The default name is recorded and the scan continues, then the ".zh" match
		// replaces it and breaks. A country or language match therefore always beats the default.
		// Between those two, whichever comes first in the listing wins.
		if (Config.getPlatform_name().equals("")) {
			for (int i = 0, len = re.length; i < len; i++) {
				if (re[i].equals(LangFileName[1])) {
					FileFullName = LangFileName[1];
					break;
				}
				if (re[i].equals(LangFileName[2])) {
					FileFullName = LangFileName[2];
					break;
				}
				// There is no break here, so a language-specific name found later in the listing
				// can still replace the default.
				if (re[i].equals(LangFileName[3])) {
					FileFullName = LangFileName[3];
				}
			}
		} else {
			FileFullName = LangFileName[0];
		}

		return FileFullName;
	}

	/**
	 * The cache is checked with the plain name "ad/<adIcon>.png". A cached copy is used as is,
	 * even when checkLangRes is true. Language resolution applies only when reading from the
	 * bundled assets.
	 */
	public static Bitmap getAdImage_Assets(String adIcon,boolean checkLangRes) {
		InputStream is = null;
		String fileFullName = "";
		try {
			fileFullName = AD_ICON_DAT_PATH + "/" + adIcon + ICON_DAT_EXT;
			boolean isExistInCach = CachResourceHelper.isExistInCach(GameActivity.getInstance(), fileFullName);
			if(isExistInCach){
				is = loadLastResStream(fileFullName, true);
			}else{
				// If langResCheck returns null, the path becomes "ad/null". The open then fails
				// and is reported as the RuntimeException below.
				if (checkLangRes) {
					fileFullName = AD_ICON_DAT_PATH + "/" + langResCheck(adIcon);
				}
				is = loadLastResStream(fileFullName, false);
			}
			
			return MemoryPressedBitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Resource load error on AD_ICON_DAT_PATH!");
		} finally {
			// Closing happens on both the success path and the failure path. Any exception from
			// close is ignored, so it cannot mask the decoded result or the load error.
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}
	
	
	/**
	 * This is the single place where the source is chosen: the cache stream from
	 * CachResourceHelper when isLoadInCach is true, otherwise AssetManager.open on the same
	 * relative path. Callers are responsible for closing the stream it returns.
	 */
	private static InputStream loadLastResStream(String filePath,boolean isLoadInCach)throws IOException{
		InputStream is = null;
		if(isLoadInCach){
			is = CachResourceHelper.getResInputStreamInCach(GameActivity.getInstance(), filePath);
		}else{
			is = assetManager.open(filePath);
		}
		return is;
		
	}

}
