package com.dalrolio.quefly.animalnations.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalrolio.quefly.animalnations.GameActivity;

import java.util.UUID;

public class IdUtil {
	/**
	 * Counter for sequential ids. The first id handed out is "65".
	 */
	public static int idStart = 64;
	/**
	 * sequential id when sandtable collide drawing is on, otherwise a random uuid
	 * @return
	 */
	public static String getRandomUUID() {
		String uuid = null;
		// Sequential ids appear only while sandtable collide drawing is on.
		if (Config.isDrawSandTableCollide()) {
			uuid = String.valueOf(++idStart);
		} else {
			uuid = UUID.randomUUID().toString();
		}

		return uuid;
	}
	
	/**
	 * A. device unique id.
	 * B. if none, get subscriber id.
	 * C. if none, create unique id.
	 * @return
	 */
	public static String getUniqueId() {
		String imei_meid = getDeviceId();
		// The fallback is the first 16 characters of a new random UUID. It differs on every call,
		// so callers that need a stable id must store it.
		if (imei_meid == null) {
			String uid = UUID.randomUUID().toString();
			if (uid.length() > 16) {
				uid = uid.substring(0, 16);
			}
			imei_meid = uid;
		}
		return imei_meid;
	}
	/**
	 * A. device unique id.
	 * B. if none, get subscriber id.
	 * @return
	 */
	public static String getDeviceId() {
		TelephonyManager tm = (TelephonyManager)GameActivity.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		// Either call may return null, so this method can return null.
		String imei_meid = tm.getDeviceId();
		if (imei_meid == null) {
			String imsi = tm.getSubscriberId();
			imei_meid = imsi;
		}
		return imei_meid;
	}
	
}
