/*
 * Static helpers for the game client. They decode binary tile, frame and motion tables from a
 * DataInputStream into short arrays. They turn times, asset amounts and lock states into display
 * text through LanguageUtil. They keep account and ad-referrer data in named SharedPreferences
 * from LocalFileUtil, and they check email strings. Each stream reader expects an int count first
 * and returns null after printing the stack trace if any read fails, so callers must check for
 * null. The res field is fetched from GameActivity when the class is first initialised, so that
 * activity must already exist by then.
 */
package com.dalrolio.quefly.animalnations.util;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.LoadingScene;
import com.dalrolio.quefly.animalnations.scene.Scene;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	
	/**
	 * The address must start with a letter or digit. Letters and digits follow, with single '-',
	 * '|' or '.' characters allowed between them. Then come '@', one or more dot-terminated labels
	 * (each allowing one hyphenated group) and a final alphabetic part of at least two letters.
	 */
	static final String MAIL_REG_EX = "^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
	
	/**
	 * Reads an int count, then three shorts per entry, and gives each entry its own 3-element row.
	 * A count of 2 consumes 4 + 2*6 = 16 bytes.
	 */
	public static short[][] readTilesData(DataInputStream dis) {
		try {
			int glen = dis.readInt();
			short[][] ss = new short[glen][];

			for (int i = 0; i < glen; i++) {
                short[] temp = new short[3];
                temp[0] = dis.readShort();
                temp[1] = dis.readShort();
                temp[2] = dis.readShort();
                ss[i] = temp;
            }

			return ss;
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}

		// Reached only when something in the try threw, such as end of stream or a negative count
		// causing NegativeArraySizeException.
		return null;
	}

	/**
	 * Each frame is an int triple count n, then four header shorts, then n triples. They are
	 * stored flat, so triple j starts at index j*3+4, and n = 2 gives a 10-element row.
	 */
	public static short[][] readFramesData(DataInputStream dis) {
		try {
			int len = dis.readInt();
			short[][] ss = new short[len][];

			for (int i = 0; i < len; i++) {
                int len1 = dis.readInt();

                short[] temp = new short[len1 * 3 + 4];

                temp[0] = dis.readShort();
                temp[1] = dis.readShort();
                temp[2] = dis.readShort();
                temp[3] = dis.readShort();
                
                for (int j = 0; j < len1; j++) {
                	temp[j*3+4] = dis.readShort();
                	temp[j*3+4] = (short) ((temp[j*3+4] >> 6 << 6) | (temp[j*3+4] & 63));
                	temp[j*3+4 + 1] = dis.readShort();
                    temp[j*3+4 + 2] = dis.readShort();
                }
                
                ss[i] = temp;
            }

			return ss;
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}

		return null;
	}

	/**
	 * Reads a row count, then for each row its own int length and that many shorts, giving a
	 * ragged array. A row length of 0 yields an empty array, not null.
	 */
	public static short[][] readMotionsData(DataInputStream dis) {
		try {
			int len = dis.readInt();
			short[][] ss = new short[len][];

			for (int i = 0; i < len; i++) {
                int len1 = dis.readInt();

                short[] temp = new short[len1];

				for (int j = 0; j < len1; j++) {
                    temp[j] = (short) (dis.readShort() + 0);
				}

				ss[i] = temp;
			}

			return ss;
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}

		return null;
		
	}
	
	/**
	 * Uses the same ragged layout as readMotionsData: per row, an int length followed by that many
	 * shorts.
	 */
	public static short[][] readMotionSortData(DataInputStream dis)
	{
		try {
			int len = dis.readInt();
			short[][] ss = new short[len][];

			for (int i = 0; i < len; i++) {
                int len1 = dis.readInt();

                short[] temp = new short[len1];

				for (int j = 0; j < len1; j++) {
                    temp[j] = (short) (dis.readShort());
				}

				ss[i] = temp;
			}

			return ss;
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}

		return null;		
	}
	
	/**
	 * Splits the seconds into hours, minutes and seconds and shows at most two units, dropping the
	 * smallest. 3725 gives "1h2m" (the 5 s are not shown), 3605 gives "1h", 65 gives "1m5s", 120
	 * gives "2m" and 0 gives "0s".
	 */
	public static String getTimeString(int second) {
		StringBuffer sb = new StringBuffer();
		int hours = second / 3600;
		int minutes = (second % 3600) / 60;
		int seconds = (second % 3600) % 60;
		if (hours > 0) {
			sb.append(hours).append("h");
			if (minutes > 0) {
				sb.append(minutes).append("m");
			}
		} else {
			if (minutes > 0) {
				sb.append(minutes).append("m");
				if (seconds > 0) {
					sb.append(seconds).append("s");
				}
			} else {
				sb.append(seconds).append("s");
			}
		}
		return sb.toString();
	}

	/**
	 * Returns {animation index, fill level 0..3}. The fill level is the amount, capped at the
	 * capital, divided by a quarter of the capital: capital 1000 and amount 600 give 600/250 = 2.
	 */
	public static short[] getAssetsAniData(short assetId, int assetNums, int assetCapital) {
		
		short[] data = new short[2];
		
		data[0] = getAniDataAssetIndex(assetId);
		// A capital of Integer.MAX_VALUE is scaled as if it were 1000.
		if(assetCapital == Integer.MAX_VALUE){
			assetCapital = 1000;
		}
		data[1] = (short) (Math.min(assetNums , assetCapital) / (assetCapital / 4));
		// A full stock (amount at least the capital) divides to 4 and is clamped to the top level
		// 3.
		if(data[1] >= 4){
			data[1] = 3;
		}
		
		return data;
		
	}

	// asset ids 2..8 map to animation indexes 0..6
	public static short getAniDataAssetIndex(short assetId) {
		// Any id outside 2..8 matches no case and keeps 0, the same index as id 2.
		short value=0;
		
		switch(assetId){
		case 2:
		{value=0;break;}
		case 3:
		{value=1;break;}
		case 4:
		{value=2;break;}
		case 5:
		{value=3;break;}
		case 6:
		{value=4;break;}
		case 7:
		{value=5;break;}
		case 8:
		{value=6;break;}
		}
		
		return value;
	}
	
	/**
	 * Scratch buffer shared by getAssetsText and getLockedDescription. Each call clears it first
	 * and returns a toString copy, so an earlier result is unaffected by later calls.
	 */
	private static StringBuffer sb = new StringBuffer();
	
	/**
	 * Builds comma-joined "amount+name " entries: ids {1,2} with nums {5,3} give "5<gold> ,3<wood>
	 * ". The loop runs over the nums length, so ids must be at least as long. An id outside 0..9
	 * adds only the number and the space.
	 */
	public static String getAssetsText(short[] beSelledRewardId , int[] beSelledRewardNums){
		sb.setLength(0);
		for(int i = 0; i< beSelledRewardNums.length; i++){
			if(i != 0){
				sb.append(",");
			}
			sb.append(beSelledRewardNums[i]);
			switch(beSelledRewardId[i]){
			case 0:
			{
				sb.append(LanguageUtil.getText(R.string.mb));
				break;
			}
			case 1:
			{
				sb.append(LanguageUtil.getText(R.string.gold));
				break;
			}
			case 2:
			{
				sb.append(LanguageUtil.getText(R.string.wood));
				break;
			}
			case 3:
			{
				sb.append(LanguageUtil.getText(R.string.rock));
				break;
			}
			case 4:
			{
				sb.append(LanguageUtil.getText(R.string.wheat));
				break;
			}
			case 5:
			{
				sb.append(LanguageUtil.getText(R.string.lumber));
				break;
			}
			case 6:
			{
				sb.append(LanguageUtil.getText(R.string.stone));
				break;
			}
			case 7:
			{
				sb.append(LanguageUtil.getText(R.string.cloths));
				break;
			}
			case 8:
			{
				sb.append(LanguageUtil.getText(R.string.wool));
				break;
			}
			case 9:
			{
				sb.append(LanguageUtil.getText(R.string.exp));
				break;
			}
			}
			sb.append(" ");
		}
		return sb.toString();
	}
	
	public static String getLockedDescription(int lockedState , int needLevel ,String prevConditionText){

		// The level line is built on every call, even for states that do not show it.
		String lvTip = LanguageUtil.getText(R.string.tip_level) + " " + needLevel;
		
		sb.setLength(0);
		
		// State 1 shows only the prerequisite text, and states 2 and 3 add the level line under
		// it. States 4 and 5 show only the level, and state 6 shows the raise-level tip. Any other
		// state returns an empty string.
		switch(lockedState){
		case 1:
		{
			sb.append( prevConditionText);
			break;
		}
		case 2:
		{
			sb.append(prevConditionText).append('\n');
			sb.append(lvTip);
			break;
		}
		case 3:
		{
			sb.append(prevConditionText).append('\n');
			sb.append(lvTip);
			break;
		}
		case 4:
		{
			sb.append(lvTip);
			break;
		}
		case 5:
		{
			sb.append(lvTip);
			break;
		}
		case 6:
		{
			sb.append(LanguageUtil.getText(R.string.tip_increase_level));
			break;
		}
		}
		
		return sb.toString();
		
	}
	
	
	public static final String AD_INFO = "AdInfo";
	public static final String AD_REF = "AdReferrer";
	/**
	 * Returns the stored referrer, or null if none was saved.
	 */
	public static String readLocalAdInfo(){
		SharedPreferences info = LocalFileUtil.getSharedPreferences(AD_INFO);
		String adref = info.getString(AD_REF, null);
		return adref;
	}
	
	
	public static final String DB_PLAYER_ACCOUNT = "PlayerAccount";
	public static final String ACCOUNT_LOGIN_NAME = "loginName";
	public static final String ACCOUNT_PASSWORD 	= "password";
	public static final String ACCOUNT_IS_GUEST 	= "isGuest";
	public static final String ACCOUNT_IS_GUEST_TRUE = "true";
	public static final String ACCOUNT_IS_GUEST_FALSE = "false";
	public static final int ACCOUNT_GUEST_FLAG = 2;
	
	public static final int ACCOUNT_NAME = 0;
	public static final int ACCOUNT_PWD = 1;
	
	
	public static void deleteUserAccount() {
		SharedPreferences userdb = LocalFileUtil.getSharedPreferences(DB_PLAYER_ACCOUNT);
		// commit writes synchronously, so the account data is gone before this method returns.
		userdb.edit().clear().commit();
	}
	
	/**
	 * Stores the guest flag as the text "true" or "false" rather than a boolean;
	 * readLocalUserAccount returns it in that form.
	 */
	public static void saveUserAccount(String loginName, String pwd, boolean isGuest) {
		String s = isGuest ? ACCOUNT_IS_GUEST_TRUE:ACCOUNT_IS_GUEST_FALSE;
		
		SharedPreferences userdb = LocalFileUtil.getSharedPreferences(DB_PLAYER_ACCOUNT);
		
		userdb.edit().putString(Util.ACCOUNT_LOGIN_NAME, loginName)
			.putString(Util.ACCOUNT_PASSWORD, pwd)
			.putString(Util.ACCOUNT_IS_GUEST, s)
			.commit();
	}
	
	/**
	 * The returned array is indexed by ACCOUNT_NAME, ACCOUNT_PWD and ACCOUNT_GUEST_FLAG. Each
	 * entry is null if it was never saved.
	 */
	public static String[] readLocalUserAccount(){
		SharedPreferences userdb = LocalFileUtil.getSharedPreferences(DB_PLAYER_ACCOUNT);
		
		String name = userdb.getString(Util.ACCOUNT_LOGIN_NAME, null);
		String pwd = userdb.getString(Util.ACCOUNT_PASSWORD, null);
		String isGuest = userdb.getString(Util.ACCOUNT_IS_GUEST, null);
		
		return new String[]{name , pwd , isGuest};
	}
	
	public static Resources res = GameActivity.getInstance().getResources();
	
	/**
	 * Arrays.asList gives a fixed-size list backed by the array, so add and remove throw. A null
	 * input gives an empty, growable ArrayList instead.
	 */
	public static List getArrayList(String[] data){
		List result;
		if(data != null){
			result = Arrays.asList(data);
		}else
		{
			result = new ArrayList();
		}
		
		return result;
	}
	
	
	/**
	 * Tip index constants run 0..35, then 37 and 63; the values in between are not assigned here.
	 */
	public static final int TIP_COIN=0;

	public static final int TIP_WOOD=1;

	public static final int TIP_ROCK=2;

	public static final int TIP_WHEAT=3;

	public static final int TIP_LUMBER=4;

	public static final int TIP_STONE=5;

	public static final int TIP_CLOTH=6;

	public static final int TIP_WOOL=7;

	public static final int TIP_TAN_HAO=8;

	public static final int TIP_HANDSHAKE=9;

	public static final int TIP_BISCUIT=10;

	public static final int TIP_PIE=11;
	
	public static final int TIP_DOUGHNUT=12;

	public static final int TIP_SMALL_CAKE=13;

	public static final int TIP_HOTDOG=14;

	public static final int TIP_CAKE=15;

	public static final int TIP_BH=16;
	
	public static final int TIP_JZH=17;
	
	public static final int TIP_XRK=18;

	public static final int TIP_DX=19;

	public static final int TIP_MG=20;

	public static final int TIP_ZSZ=21;

	public static final int TIP_CK=22;

	public static final int TIP_WT=23;

	public static final int TIP_HSWT=24;

	public static final int TIP_QZ=25;
	
	public static final int TIP_DESK=26;
	
	public static final int TIP_ROOST=27;
	
	public static final int TIP_BED=28;
	
	public static final int TIP_CHAIR=29;
	
	public static final int TIP_DAVENPORT=30;
	
	public static final int TIP_FOUNTAIN=31;
	
	public static final int TIP_MANNIKIN=32;
	
	public static final int TIP_BSX=33;
	
	public static final int TIP_LEO=34;
	
	public static final int TIP_WORKER=35;
	
	public static final int TIP_HAND=37;
	
	public static final int TIP_DOLLAR=63;
	
	
	/**
	 * The tip is updated only while a LoadingScene is current; in any other scene the call does
	 * nothing.
	 */
	public static void setLoadingTipText(int resId){
		Scene scene = GameFSM.getInstance().currentScene();
		if(scene instanceof LoadingScene){
			((LoadingScene)scene).setLoadingTipText(LanguageUtil.getText(resId));
		}
	}
	
	/**
	 * The pattern is compiled on every call, and matches() requires the whole string to fit it,
	 * not just a part.
	 */
	public static boolean isValidEmailAddress(String strEmailAddress) {
		Pattern regObj = Pattern.compile(MAIL_REG_EX);
		Matcher matcherObj = regObj.matcher(strEmailAddress);
		return matcherObj.matches();
	}
}
