/*
 * Wraps Android TextToSpeech in a singleton. Text requested before the engine finishes starting is
 * queued, then spoken in order once a language is set. If getInstance runs without a context, the
 * static failure flag makes speak and setSpeakLanuage ignore every call.
 */
package com.dalrolio.quefly.animalnations.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextSpeaker implements TextToSpeech.OnInitListener {
	static TextSpeaker instance;
	private TextToSpeech mTts;
	private static Context context;
	private boolean isSupported = false;
	private boolean isInited = false;//TTS 是否已经初始化完成
	private static boolean isInitfailure;
	private Locale languageLocale;
	private List<String> talkContentQueue = new ArrayList<String>();
	public static void registerContext(Context _context) {
		context = _context;
		// Each registration builds a new instance, and with it a new speech engine.
		instance = new TextSpeaker(); 
	}
	
	public static TextSpeaker getInstance() {
		if(instance == null) {
			instance = new TextSpeaker();
			if(context == null) {
				isInitfailure = true;
				new NullPointerException("context is null").printStackTrace();
			}
		}
		return instance;
	}
	
	private TextSpeaker() {
		if(context != null) {
			mTts = new TextToSpeech(context, this);
		}
	}
	
	/**
	 * 播放语音
	 */
	public void speak(String talk) {
		if(!isInitfailure) {

			if(isInited) {
				if(isSupported) {
					speakImmediate(talk);
				} 
			} else {//初始化未完成，将语音文本添加到队列中，在初始化完成后立刻播放
				// Kept until onInit sets the language, then spoken in the order it was added.
				talkContentQueue.add(talk);
			}
			
		}
	}
	
	private void speakImmediate(String talk) {
		// QUEUE_FLUSH cuts off any speech in progress; the startup queue uses QUEUE_ADD instead,
		// so all queued items play.
		mTts.speak(talk, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			setLanuage();
		} else {
			DebugLog.e("Could not initialize TextToSpeech.");
		}
		// Set even when setup fails. With isSupported false, later speak calls are then dropped.
		isInited = true;
	}
	/**
	 * 设置朗读的语言
	 */
	private void setLanuage() {
		isSupported = false;
		if(languageLocale == null) {
			languageLocale = Locale.getDefault();
		}
		int result = mTts.isLanguageAvailable(languageLocale);
		// Falls back to US English when the chosen locale lacks data or support.
		if(result == TextToSpeech.LANG_MISSING_DATA||result == TextToSpeech.LANG_NOT_SUPPORTED) {
			result = mTts.setLanguage(Locale.US);
		} else {
			result = mTts.setLanguage(languageLocale);
		}
		// When even the fallback is unavailable, the queued text is never spoken.
		if(result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
			isSupported = true;
			if(talkContentQueue.size() > 0) {
				for(String talk:talkContentQueue) {
					mTts.speak(talk, TextToSpeech.QUEUE_ADD, null);
				}
				talkContentQueue.clear();
			}
		} else {
			DebugLog.e("Language is not available.");
		}
	}
	
	public void setSpeakLanuage(Locale lanLoc) {
		if(!isInitfailure) {
			languageLocale = lanLoc;
			if(isInited){
				setLanuage();
			} 
		}
	}

	public static final void shutdown() {
		if(!isInitfailure&&instance != null && instance.mTts != null) {
			instance.mTts.stop();
			instance.mTts.shutdown();
		}
	}
	
}
