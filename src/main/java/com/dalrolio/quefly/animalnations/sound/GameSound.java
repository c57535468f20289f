/*
 * Plays the game's background music and sound effects through MusicManager, finding each effect by
 * the name of its raw resource. One shared instance is returned by getIns. loadGameSound must run
 * first: it fills a static name-to-id map and registers every effect with MusicManager. Each play
 * method builds a resource name, checks that the map holds it and plays it once, so a missing name
 * plays nothing rather than failing.
 */
package com.dalrolio.quefly.animalnations.sound;

import android.content.Context;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.util.MusicManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public  class GameSound {
	private   static  GameSound gameSound = null;
	
	public  static GameSound getIns(){
		if(GameSound.gameSound == null){
			GameSound.gameSound = new GameSound();
		}
		return GameSound.gameSound;
	}
	
	
	/**
	 * Maps a raw resource field name to its resource id; it stays empty, and every effect stays
	 * silent, until loadGameSound has run.
	 */
	private static Map<String, Integer> stringtbToResR_id = new HashMap<String,Integer>();
	
	public final static int MAN_VOICE = 0;  //男
	public final static int WOMAN_VOICE = 1;  //女

	public final static int HUMAN_NUM = 8;  //将男女人声的数量
	public final static int MAN_VOICE_START_POSITION = 4;  //男人声开始序号
	
	public final static String  MARKET_TRADE_SOUND_RES_NAME = "nis21"; //使用商店交易音效
	
	public void loadGameSound(Context context){
		MusicManager.registerContext(context);
		// The context is registered before getInstance is first used, and "bgm" is loaded here as
		// the theme song.
		MusicManager.getInstance().loadThemeSong(R.raw.bgm);
		
		// Reflection reads every public field of R.raw, so any raw resource added later is picked
		// up without code changes.
		Field[] fields = R.raw.class.getFields(); // 所有的变量
		for (Field field : fields) {
			try {
				String flabelname = field.getName();             // 名字
				// The fields are static, so the object passed to getInt is ignored.
				int resR_id = field.getInt(field);               // 资源ID
				// "bgm" is left out because it is already loaded as the theme song, not as an
				// effect.
				if(!flabelname.equals("bgm")){
					stringtbToResR_id.put(flabelname, resR_id);
					MusicManager.getInstance().addSound(resR_id);
				}
			} catch (Exception e) {
				// A failing field is only logged, and the loop goes on with the rest.
				e.printStackTrace();
			}
		}
	}
	
	public void playBGM(){
		MusicManager.getInstance().playThemeSong(true);
	}
	
	public void pauseBGM(){
		MusicManager.getInstance().pauseThemeSong();
	}

	/**建筑点击音效设置*/
	public void playbuildingSound(AbstractItemHelper item){
		// No sound plays when the item state is 0 or the function type is 10.
		if( item.getCurItemState() != 0 && item.getItemSpec().getFunctionType() != 10){//功能类型为10的建筑不播放音效
			// The key is the owner item's spec id as text, lowercased to match the field names;
			// for example, id 1203 looks up "1203".
			String string_flabelname = String.valueOf(item.getOwnerItem().getItemSpec().getId());
			boolean isNis21 = string_flabelname.toLowerCase().equals(MARKET_TRADE_SOUND_RES_NAME);
			// The market trade sound is played only through playMarketTradeSound.
			if(!isNis21){     //商店交易音效不在该方法中播放
				if(stringtbToResR_id.containsKey(string_flabelname.toLowerCase())){
					int cur_sound_res_id = stringtbToResR_id.get(string_flabelname.toLowerCase());
					MusicManager.getInstance().playSound(cur_sound_res_id,0);
				}
			}
		}	
	}

	/**剧场建筑点击音效设置*/
	public void playbuildingSoundForTheater(AbstractItemHelper item){
		// Unlike playbuildingSound, this applies no state, function type or market trade checks.
		String string_flabelname = String.valueOf(item.getOwnerItem().getItemSpec().getId());
		if(stringtbToResR_id.containsKey(string_flabelname.toLowerCase())){
			int cur_sound_res_id = stringtbToResR_id.get(string_flabelname.toLowerCase());
			MusicManager.getInstance().playSound(cur_sound_res_id,0);
		}
	}

	
	/**使用商店交易音效*/
	public void playMarketTradeSound(){
		if(stringtbToResR_id.containsKey(MARKET_TRADE_SOUND_RES_NAME)){
			int cur_market_trade_res_id = stringtbToResR_id.get(MARKET_TRADE_SOUND_RES_NAME);
			MusicManager.getInstance().playSound(cur_market_trade_res_id,0);
		}
	}
	
	/**材料音效*/
	public void playMaterialsSound(short[] materialsType, float[] materialsNum){
		int materials_directory = -1;
		// Only the first type in 1..8 counts, and the loop stops there even when its amount is
		// below 1. For example, types {0,3,5} with amounts {2,0.5,4} stop at 3 with 0.5 and play
		// nothing. materialsNum must be at least as long as the index reached.
		for(int i=0; i<materialsType.length; i++){
			if(materialsType[i] >=1 && materialsType[i] <=8){
				if(materialsNum[i]>= 1f){
					materials_directory = materialsType[i];
				}
				break;
			}
		}
		
		if(materials_directory != -1){
			if(stringtbToResR_id.containsKey("materials_"+ materials_directory)){
				int cur_materials_res_id = stringtbToResR_id.get("materials_"+ materials_directory);
				MusicManager.getInstance().playSound(cur_materials_res_id,0);
			}
		}
	}
	
	/**游戏等级升级音效*/
	public void playGameLevelUpSound(){
		if(stringtbToResR_id.containsKey("level_up")){
			int cur_level_upYin_res_id = stringtbToResR_id.get("level_up");
			MusicManager.getInstance().playSound(cur_level_upYin_res_id,0);
		}
	}
	
	/**村民音效*/
	public void playVillagersSound(int sex){
		// The cast to int truncates to a whole number, so Math.random()*100 in [0,100) taken
		// modulo 4 gives 0..3.
		int rand_num = (int)(Math.random()*100%4);
		int village_sound_res_id = -1;
		// Female voices use villagers_0..3 and male voices villagers_4..7; any other sex value
		// plays nothing.
		if(sex==WOMAN_VOICE){  // 女人
			if( stringtbToResR_id.containsKey("villagers_"+rand_num)){
				village_sound_res_id = stringtbToResR_id.get("villagers_"+rand_num);
			}
		}else if(sex==MAN_VOICE){ // 男人
			rand_num += MAN_VOICE_START_POSITION;
			if(stringtbToResR_id.containsKey("villagers_"+ rand_num)){
				village_sound_res_id = stringtbToResR_id.get("villagers_"+ rand_num);
			}
		}
		
		if(village_sound_res_id != -1){
			MusicManager.getInstance().playSound(village_sound_res_id,0);
		}
	}
}
