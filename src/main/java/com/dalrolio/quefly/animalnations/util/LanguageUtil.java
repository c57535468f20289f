/*
 * Looks up localised text, first in the DorraNo LanguageManager and then, for keys that match an
 * Android string resource, in strings.xml. On class load it reflects over R.string to build two
 * maps, id to field name and name to id, which turn a resource id into a DorraNo key and a key
 * back into an id. It also reports the device locale. loadLanguageFile starts loading a language
 * and, when the service manager signals ready, registers a language service and queues the
 * resource and service managers in a serial task.
 */
package com.dalrolio.quefly.animalnations.util;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.language.LanguageManager;
import com.dorrano.resource.ResourceManager;
import com.dorrano.tasks.base.SerialTask;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;
import com.dorrano.tasks.services.ServiceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LanguageUtil {
	private static Map<Integer, String> resR_idToStringtb;
	private static Map<String, Integer> stringtbToResR_id;
	/**
	 * Private, so the class is used only through its static members.
	 */
	private LanguageUtil(){
		
	}
	static {
		resR_idToStringtb = new HashMap<Integer, String>();
        stringtbToResR_id = new HashMap<String, Integer>();
		initLanguageIdMap();
	}
	
	/**
	 * Returns the lower-cased language code, except that language zh with country CN becomes
	 * zh_CN; zh with TW gives plain zh, and en with US gives en.
	 */
	public static String getSpecLanguage(){
		String lan = getLocaleLanguage();
		String con = getLocaleCountry();
		if (lan.equals("zh")&&con.equals("CN")) {
			lan = "zh_CN";
		}
		return lan;
	}
	/**
	 * zh-语言是zh，国家是TW台湾，CN中国，如果不写国家，国家使用默认的
	 * @return
	 */
	public static String getLocaleLanguage() {
		// Lower-casing lets getSpecLanguage compare against "zh" whatever case the locale reports.
		return Locale.getDefault().getLanguage().toLowerCase();
	}
	
	public static String getLocaleCountry() {
		return Locale.getDefault().getCountry();
	}
	
	/**
	 * Called from the static block; R.string fields are static, so getInt ignores its argument. A
	 * repeat call puts the same pairs again, and unreadable fields are logged and skipped.
	 */
	public static void initLanguageIdMap() {
		Field[] byDeclared = R.string.class.getFields();
		for (Field field : byDeclared) {
			try {
				String fName = field.getName();
				int value = field.getInt(field);
				resR_idToStringtb.put(value, fName);
				stringtbToResR_id.put(fName, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static String getTextByDorraNo(String _key, ArrayList<String> replacement) {
		return LanguageManager.getText(_key, replacement);
	}
	
	public static String getText(String _key, ArrayList<String> replacement) {
		// A key with no R.string field is looked up in DorraNo only, with no strings.xml fallback.
		Integer resid = stringtbToResR_id.get(_key);
		if (resid == null) {
			return getTextByDorraNo(_key, replacement);
		}
		
		return getText(resid, replacement);
	}
	
	/**
	 * Unlike the other overloads, this one asks DorraNo only and has no strings.xml fallback.
	 */
	public static String getText(String _key) {
		return getTextByDorraNo(_key, null);
	}
	/**
	 * Text from DorraNo, or from Strings.xml if none; there each {n} is replaced by replacement item n.
	 */
	public static String getText(int resId, ArrayList<String> replacement) {
		// Falls back to strings.xml when DorraNo returns null, "undefined" or blank text.
		// DorraNo text gets every backslash removed, and the replacements are passed to
		// LanguageManager rather than applied here.
		String lan = getTextByDorraNo(resR_idToStringtb.get(resId), replacement);
		
		String s = null;
		if (lan == null || lan.equals("undefined") || lan.trim().equals("")) {
			String result = GameActivity.getInstance().getResources().getString(resId);
			s = getReplacedText(result, replacement);
		}else{
			s = lan.replace("\\", "");
		}
		
	    return s; 
	}
	
	/**
	 * Replaces {0}, {1} and so on in index order: "{0} of {1}" with [3, 5] gives "3 of 5".
	 * Replacements run one after another, so a value that itself contains a later placeholder such
	 * as {1} is replaced again. A null list returns the text unchanged.
	 */
	public static String getReplacedText(String originalText, ArrayList<String> replacement) {
		if (replacement != null) {
			for (int j = 0; j<replacement.size(); j++) {
				String str = replacement.get(j);
				originalText = originalText.replace("{"+j+"}", str);
			}
			return originalText;
		}else {
			return originalText;
		}
	}
	
	public static String getText(int resId) {
		return getText(resId, null);
	}
	
	
	/**
	 * Runs on the service manager's ready event and unregisters itself first, so each registration
	 * made by loadLanguageFile handles one ready event.
	 */
	static IEventListener onServiceReady = new AbstractEventListener(){
		@Override
		public void doPerformEvent(final DorraNoEvent e) {
			ServiceManager.instance().removeEventListener(DorraNoEvent.SERVICE_STATUS_READY, onServiceReady);
			
			// Adds the language service, fetched with a GET request, before the task below runs
			// the service manager.
			ServiceManager.instance().addService(new Service(Service.LANGUAGE, Remoting.RemotingMethod.GET));
	        
	        SerialTask task = new SerialTask();
	        // Enqueued in this order, the resource manager before the service manager.
	        task.enqueue(ResourceManager.instance(), "");
	        task.enqueue(ServiceManager.instance(), "");
	        
	        // Both listeners only log the event and unregister themselves, so completion or
	        // failure starts nothing further here.
	        task.addEventListener(TaskEvent.TASK_COMPLETE, new AbstractEventListener(){

				@Override
				public void doPerformEvent(DorraNoEvent evt) {
					evt.getTarget().removeEventListener(TaskEvent.TASK_COMPLETE, this);
					DebugLog.d("onServiceReady", "recv:TaskEvent.TASK_COMPLETE -" + evt.toString());
				}
	        	
	        });
	        
	        task.addEventListener(TaskEvent.TASK_ERROR, new AbstractEventListener(){

				@Override
				public void doPerformEvent(DorraNoEvent evt) {
					evt.getTarget().removeEventListener(TaskEvent.TASK_ERROR, this);
					DebugLog.d("onServiceReady", "recv:TaskEvent.TASK_ERROR -" + evt.toString());
				}
	        	
	        });
	        
	        task.execute();
		}
    };
	
	/**
	 * Each call asks LanguageManager to load lang and registers onServiceReady again.
	 */
	public static void loadLanguageFile(String lang) {
		LanguageManager.instance().loadLanguage(lang);
		ServiceManager.instance().addEventListener(DorraNoEvent.SERVICE_STATUS_READY, onServiceReady);
	}
}
