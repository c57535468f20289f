/*
 * Keeps a copy of asset files in an assets folder inside the app's cache directory and refreshes
 * it from a server. A resource version is kept in shared preferences. checkLocalVersion wipes the
 * cache when the app version is at least that stored version, then downloads the server's updates
 * for the stored version, the locale language and the country. The download is a binary stream of
 * groups of files; each group closes with a version number that is saved as soon as the group is
 * written. Readers then use isExistInCach, getResInputStreamInCach and getAssetsFiles_Cach with
 * paths relative to the cache folder.
 */
package com.dalrolio.quefly.animalnations.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.LocalFileUtil;
import com.dalrolio.quefly.animalnations.dorrano.service.VersionService;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 通过缓存的方式读取assets资源
 */
public class CachResourceHelper {
	/**版本*/
	private static final String CACH_VERSION = "version";
	
	/**缓存资源存在的版本信息文件*/
	private static final String CACH_RES_VERSION_DB = "res_version_db";
	
	/**缓存资源路径*/
	private static final String ASSETS_DIR = "assets";
	
	private static final String PATH_SEPARATOR = File.separator;
	
	private static final String UPDATE_RES_URL = "/resources?version=";
	
	private static final String TAG = "CachRes";
	
	/**
	 * 获取缓存路径
	 */
	public static String getAssetsCachDir(Context ctx) throws IOException{
		// Canonical path with a trailing separator, so callers append a relative path such as
		// samples/flight.mp3 directly.
		return new StringBuilder().append(ctx.getCacheDir().getCanonicalPath()).append(PATH_SEPARATOR).append(ASSETS_DIR).append(PATH_SEPARATOR).toString();
	}
	
	/**
	 * 返回缓存资源的文件版本，没有记录时返回app版本
	 */
	public static int getResVersion(){
		SharedPreferences versiondb = LocalFileUtil.getSharedPreferences(CACH_RES_VERSION_DB);
		// With no stored version the default is the app version, which makes checkLocalVersion
		// clear the cache on the first run.
		return versiondb.getInt(CACH_VERSION, getAppVersion());
	}
	
	/**
	 * 返回当前资源文件对应的app的版本
	 */
	public static int getAppVersion(){
		return VersionService.getVersion();
	}
	
	/**
	 * 更新缓存资源的版本记录
	 */
	public static void updateCachResVersion(int version){
		SharedPreferences versiondb = LocalFileUtil.getSharedPreferences(CACH_RES_VERSION_DB);
		// commit writes synchronously before it returns.
		versiondb.edit().putInt(CACH_VERSION, version).commit();
	}
	
	/**
	 * 检查是否需要更新本地资源
	 */
	public static void checkLocalVersion(Context ctx, ResourceUpdateListener listener){
		int curAppVersion = getAppVersion();
		DebugLog.d(TAG,new StringBuilder("begin checkLocalVersion-appVersion >=ResVersion:").append(curAppVersion >= getResVersion()).toString());
		// Equal versions also clear the cache: with app version 5 and stored version 5 the cache
		// is wiped and 5 is stored again, while a stored 6 from the server skips this until the
		// app reaches 6.
		if ( curAppVersion >= getResVersion()){//当前资源文件版本不高于app版本，需要update资源文件
			try {
				File fileDir = new File(getAssetsCachDir(ctx));
				if ( fileDir.exists()){
					// Only the children are deleted; the assets folder itself is kept.
					for ( File file : fileDir.listFiles()){
						deleteCachFile(file);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			updateCachResVersion(curAppVersion);
		}
		
		// The sync runs on the calling thread and blocks until the response has been read; Android
		// rejects network calls made on the main thread.
		syncResourceFromServer(ctx, listener);
	}
	
	/**
	 * 删除缓存文件，目录时连同其下内容一并删除
	 */
	private static void deleteCachFile(File file){
		// Children go first because File.delete fails on a non-empty directory; listFiles returns
		// null for plain files, which ends the recursion.
		File[] children = file.listFiles();
		if ( children != null){
			for ( File child : children){
				deleteCachFile(child);
			}
		}
		file.delete();
	}
	
	/**
	 * 是否已经存在aseets资源在缓存目录
	 * @param fileFullName 相对assets根目录的路径；如：samples/flight.mp3
	 * @throws IOException 
	 */
	public static boolean isExistInCach(Context ctx, String fileFullName) throws IOException{
		String filePath = new StringBuilder().append(getAssetsCachDir(ctx)).append(fileFullName).toString();
		File file = new File(filePath);
		return file.exists();
	}
	
	/**
	 * 返回assets资源的文件流
	 * @param fileFullName 相对assets根目录的路径；如：samples/flight.mp3
	 * @throws IOException 
	 */
	public static InputStream getResInputStreamInCach(Context ctx, String fileFullName) throws IOException{
		String filePath = new StringBuilder().append(getAssetsCachDir(ctx)).append(fileFullName).toString();
		File file = new File(filePath);
		// Throws FileNotFoundException when the file is not cached; the caller owns the stream and
		// must close it.
		FileInputStream fis = new FileInputStream(file);
		return fis;
	}
	
	/**
	 * 返回assest下的对应路径的文件列表
	 * 如果是assets根目录，可以直接传""
	 * @param dir 相对assets根目录的路径
	 * @return 文件名数组，目录不存在时为空数组
	 * @throws IOException 
	 */
	public static String[] getAssetsFiles_Cach(Context ctx, String dir) throws IOException{
		ArrayList<String> tempList = new ArrayList<String>();
		File fileDir = new File(new StringBuilder().append(getAssetsCachDir(ctx)).append(PATH_SEPARATOR).append(dir).toString());
		if ( fileDir.exists()){
			for ( File file : fileDir.listFiles()){
				tempList.add(file.getName());
			}
		}
		return (String[]) tempList.toArray(new String[tempList.size()]);
	}
	
	private static String getRequestUrl(){
		// Every occurrence of /back in the gateway is removed before the path and query are added.
		String gateway = Config.getXc_gateway().replace("/back", "");
		// The query carries the stored resource version, not the app version.
		return new StringBuilder().append(gateway).append(UPDATE_RES_URL).append(getResVersion())
				.append("&lang=").append(LanguageUtil.getLocaleLanguage())
				.append("&country=").append(LanguageUtil.getLocaleCountry()).toString();
	}
	
	/**
	 * 同步服务器资源
	 */
	private static void syncResourceFromServer(Context ctx, ResourceUpdateListener listener){
		URL url = null;
		HttpURLConnection conn = null;
		DataInputStream dis = null;
		OutputStream fileOutput = null;
		try{
			DebugLog.d(TAG,"requset url->" + getRequestUrl());
			url = new URL(getRequestUrl());
			conn = (HttpURLConnection)url.openConnection();
			conn.setRequestMethod("GET");
			dis = new DataInputStream(conn.getInputStream());
			String appCachDir = getAssetsCachDir(ctx);
			
			// Stream layout: a short group count; per group, a short file count; per file, a UTF
			// path, an int length and that many bytes; then an int group version. A stream that
			// ends early throws EOFException, which is reported through onFailed.
			int updateResGroupCount = (int)dis.readShort();//读取资源组数
			for ( int i = 0; i < updateResGroupCount; i++){
				int updateResCount = (int)dis.readShort();//该资源组包含的资源数
				for ( int d = 0; d < updateResCount; d++){
					String relPath = dis.readUTF();
					// For a/b/c.png, fileName is c.png and filePath is a/b/.
					String fileName = relPath.substring(relPath.lastIndexOf(PATH_SEPARATOR) + 1);
					String filePath = relPath.substring(0, relPath.length() - fileName.length());
					String fullPath = new StringBuilder().append(appCachDir).append(relPath).toString();
					
					File distFile = new File(fullPath);
					// A path that resolves outside the cache folder, for example through ../,
					// aborts the whole sync with an IOException; groups already finished keep
					// their saved versions.
					if (!distFile.getCanonicalPath().startsWith(appCachDir)) {
						throw new IOException("invalid resource path: " + relPath);
					}
					File fileDir = new File(new StringBuilder().append(appCachDir).append(filePath).toString());
					if ( !fileDir.exists()){
						fileDir.mkdirs();
					}
					
					if ( !distFile.exists()){
						distFile.createNewFile();
					}
					
					
					// The file is written in full, replacing any earlier contents.
					byte[] data = new byte[dis.readInt()];
					dis.readFully(data);
					fileOutput = new FileOutputStream(distFile);
					fileOutput.write(data);
					fileOutput.flush();
					fileOutput.close();
				}
				int assignVersion = dis.readInt();//读取把当前更新的资源算做一个资源组，并指定该资源组的版本号
				// The version is saved per group, so a failure in a later group leaves the earlier
				// groups counted as applied.
				updateCachResVersion(assignVersion);
			}
			
			//回调更新完毕
			listener.onSucced();
		}catch(MalformedURLException e){
			// Only these two exception types reach the listener; other runtime errors propagate
			// with no callback.
			listener.onFailed(e);
			e.printStackTrace();
		}catch(IOException e){
			listener.onFailed(e);
			e.printStackTrace();
		}finally{
			try {
				if (dis != null) dis.close();
				if (fileOutput != null) fileOutput.close();
				if ( conn != null) conn.disconnect();
			} catch (IOException e) {
				Log.d("CachRes","fail");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 更新监听类
	 */
	static public interface ResourceUpdateListener{
		/**
		 * 更新成功
		 */
		public void onSucced();
		/**
		 * 更新失败
		 */
		public void onFailed(Exception e);
	}
}
