/*
 * Manages game audio through one lazily built singleton, which needs registerContext to be called
 * before getInstance. One MediaPlayer plays the current theme song. A SoundPool plays short
 * effects, looked up through a static map from resource id to pool sample id. The starting effect
 * volume is read from the system music stream when the manager is built.
 */
package com.dalrolio.quefly.animalnations.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MusicManager {
	private MediaPlayer mp;
	private int currentThemeId = -1;
	private SoundPool soundPool;
	/**
	 * Maps a sound resource id to the sample id SoundPool returned for it. Effect calls do nothing
	 * for ids missing from this map.
	 */
	public static Map<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
	private static int MAX_CHANNEL = 6;
	
	private AudioManager audioMgr;
	int streamVolume;
	public float soundVolume;
	static Context context;
	static MusicManager instance;
	
	/**
	 * 注册Activity的context
	 * @param _context
	 */
	public static void registerContext(Context _context) {
		context = _context;
	}
	
	public static MusicManager getInstance() {
		if(instance == null) {
			if(context != null) {
				instance = new MusicManager();
			} else {
				// Thrown when getInstance runs before registerContext, because the constructor
				// needs the context for the audio service and resources.
				throw new NullPointerException("please call registerContext(Context)");
			}
		}
		return instance;
	}
	
	private MusicManager() {
		soundPool = new SoundPool(MAX_CHANNEL,
				AudioManager.STREAM_MUSIC, 0);
		audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float audioMaxVolumn = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Gives a 0 to 1 ratio of the current music stream volume; for example, a volume of 6 out
		// of 15 gives 0.4.
		soundVolume = streamVolume / audioMaxVolumn;
	}
	
	/**
	 * 加载主题歌曲
	 */
	public void loadThemeSong(int songId) {
		// Keeps the existing player when the same resource is requested again; otherwise the old
		// player is stopped and released before a new one is created.
		if (mp == null || currentThemeId!= songId) {
			releaseThemeSong();
			mp = MediaPlayer.create(context, songId);
			currentThemeId = songId;
		}
	}
	
	/**
	 * 加载背景音乐
	 * @param songUrl
	 */
	public void loadThemeSong(String songUrl) {
			// Always replaces the current player. Load errors are printed and leave no player, and
			// currentThemeId is cleared.
			releaseThemeSong();
			currentThemeId = -1;
			mp = new MediaPlayer();
			try {
				mp.setDataSource(songUrl);
				mp.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				mp.release();
				mp = null;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				mp.release();
				mp = null;
			} catch (IOException e) {
				e.printStackTrace();
				mp.release();
				mp = null;
			}
	}
	
	/**
	 * 释放资源
	 */
	public void release() {
		releaseThemeSong();
		releaseSoundPool();
		// Clearing the singleton makes the next getInstance build a new manager with a fresh
		// SoundPool.
		instance = null;
	}
	
	public void releaseThemeSong() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}
	
	public void releaseSoundPool() {
		if(soundPool != null) {
			soundPool.release();
			// The stored sample ids belong to the released pool, so they are dropped with it.
			soundPoolMap.clear();
		}
	}
	
	/**
	 * 播放主题歌曲
	 */
	public void playThemeSong(boolean loop) {
		if (mp != null) {
			mp.setLooping(loop);
			mp.start();
		}
	}
	
	public void stopThemeSong() {
		if(mp != null) {
			mp.stop();
		}
	}
	
	public void pauseThemeSong() {
		if (mp != null) {
			mp.pause();
		}
	}
	
	public void addSound(int songId) {
		// A resource that is already loaded is skipped, so it is never loaded twice.
		if (soundPoolMap.containsKey(songId)) {
			return;
		}
		int soundId = soundPool.load(context, songId, 1);
		// A zero sample id counts as a failed load and is not stored.
		if (soundId != 0) {
			soundPoolMap.put(songId, soundId);
		} else {
			DebugLog.e("load error music id=" + songId);
		}
	}
	
	public void addSound(int[] songId) {
		for(int id:songId) {
			addSound(id);
		}
	}
	
	public void deleteSound(int songId) {
		if (!soundPoolMap.containsKey(songId)) {
			return;
		}
		int soundId = soundPoolMap.remove(songId);
		soundPool.unload(soundId);
	}
	
	public void playSound(int songId,int loop) {
		if (soundPoolMap.containsKey(songId)) {
			// Plays once, at full volume on both channels, with priority 1 and normal rate.
			soundPool.play(soundPoolMap.get(songId), 1, 1, 1, 0, 1);
		}
	}
	
	public void stopSound(int songId) {
		if (soundPoolMap.containsKey(songId)) {
			soundPool.stop(soundPoolMap.get(songId));
		}
	}
	
	public void pauseSound(int songId) {
		if(soundPoolMap.containsKey(songId)) {
			soundPool.pause(soundPoolMap.get(songId));
		}
	}
	
	public void setSoundVolume(int songId,float soundVolume) {
		if(soundPoolMap.containsKey(songId)) {
			this.soundVolume = soundVolume;
			// The given volume also replaces the manager-wide soundVolume, not only this sample's.
			soundPool.setVolume(soundPoolMap.get(songId), this.soundVolume, this.soundVolume);
		}
	}

	public void setThemeVolume(float leftVolume,float rightVolume) {
		// Call only after a theme song has been loaded, since the player is used without a null
		// check.
		mp.setVolume(leftVolume, rightVolume);
	}
	
	public void adjustMusicVloume(boolean up) {
		audioMgr.adjustStreamVolume( 
		        AudioManager.STREAM_MUSIC, 
		        up? AudioManager.ADJUST_RAISE:AudioManager.ADJUST_LOWER, 
		          AudioManager.FLAG_PLAY_SOUND); 
		// Re-reads the system volume so that streamVolume matches it; soundVolume is not
		// recomputed here.
		streamVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
}
