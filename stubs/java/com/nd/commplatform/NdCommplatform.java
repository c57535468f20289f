// Plain stand-in for the 91 SDK (com.nd.commplatform.NdCommplatform): the 91 account, store and
// version service are not here. Sign-in answers with a local user of this device, the version check
// answers "no update", and a purchase answers unpaid: nothing is charged, so the player holds no
// goods. Only a test may switch purchases to paid (setPaidForTests). Answers come on the main looper,
// as they do when the SDK's screens close.
package com.nd.commplatform;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.nd.commplatform.entry.NdProductUseResult;
import com.nd.commplatform.entry.NdVirtualPayResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class NdCommplatform {
	private static final String PREFS = "nd_commplatform";
	/** Response code of a purchase that was not paid ("purchase failed"). */
	private static final int CODE_UNPAID = -18003;
	/** Response code of using goods that the player does not hold. */
	private static final int CODE_NOT_HELD = -1;

	private static final NdCommplatform instance = new NdCommplatform();
	private static boolean paid = false;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** Goods bought and not used yet, by product id. */
	private final Map<String, Integer> holdings = new HashMap<String, Integer>();
	private Context context;
	private boolean logined;
	private boolean autoLogined;
	private NdMiscCallbackListener.OnPlatformBackground onPlatformBackground;

	public static NdCommplatform getInstance() {
		return instance;
	}

	/** Test code only: purchases from now on are paid (true) or unpaid (false, the default). */
	public static void setPaidForTests(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Sets the SDK up for this app. With autoLogin, the local user who stayed signed in on this
	 * device is signed in again without the login screen.
	 */
	public synchronized void ndInit(Context ctx, boolean autoLogin) {
		context = ctx.getApplicationContext();
		if (autoLogin && !logined && prefs().getBoolean("signedIn", false)) {
			logined = true;
			autoLogined = true;
		}
	}

	/** Signs in this device's local user and answers with its uin. */
	public synchronized void ndLogin(Context ctx, final NdCallbackListener<String> cb) {
		context = ctx.getApplicationContext();
		final String uin = getLoginUin();
		logined = true;
		autoLogined = false;
		prefs().edit().putBoolean("signedIn", true).apply();
		handler.post(new Runnable() {
			public void run() {
				cb.callback(0, uin);
			}
		});
	}

	public synchronized boolean isLogined() {
		return logined;
	}

	public synchronized boolean isAutoLogin(Context ctx) {
		return autoLogined;
	}

	public synchronized void ndLogout(int flag, Context ctx) {
		logined = false;
		autoLogined = false;
		prefs().edit().putBoolean("signedIn", false).apply();
	}

	/** The local user's id, made once for this device and kept in its preferences. */
	public synchronized String getLoginUin() {
		SharedPreferences prefs = prefs();
		String uin = prefs.getString("uin", null);
		if (uin == null) {
			uin = String.valueOf(100000000 + new Random().nextInt(900000000));
			prefs.edit().putString("uin", uin).apply();
		}
		return uin;
	}

	public String getLoginNickName() {
		return "91user" + getLoginUin();
	}

	public synchronized void setOnPlatformBackground(NdMiscCallbackListener.OnPlatformBackground l) {
		onPlatformBackground = l;
	}

	/** The platform's own screens hold nothing here: they close at once. */
	public void ndEnterPlatform(int flag, Context ctx) {
		postPlatformBackground();
	}

	/** Answers UPDATESTATUS_NONE (0): there is no newer version. */
	public void ndAppVersionUpdate(Context ctx, final NdCallbackListener<Integer> cb) {
		handler.post(new Runnable() {
			public void run() {
				cb.callback(0, 0);
			}
		});
	}

	/**
	 * Buys count of the product. Unpaid (the default) answers CODE_UNPAID and the player holds
	 * nothing more; paid (tests only) answers an order serial and adds the goods to the holdings.
	 */
	public synchronized void ndBuyCommodity(String productId, String productName, int count, Context ctx,
			final NdCallbackListener<NdVirtualPayResult> cb) {
		final NdVirtualPayResult result;
		final int code;
		if (paid && logined) {
			Integer held = holdings.get(productId);
			holdings.put(productId, (held == null ? 0 : held) + count);
			code = 0;
			result = new NdVirtualPayResult(0, UUID.randomUUID().toString(), null);
		} else {
			code = CODE_UNPAID;
			result = null;
		}
		handler.post(new Runnable() {
			public void run() {
				cb.callback(code, result);
			}
		});
		postPlatformBackground();
	}

	/** Uses useCnt of the product the player holds; fails when fewer are held. */
	public synchronized void ndUseHolding(String productId, int useCnt, String payDescription, Context ctx,
			final NdCallbackListener<NdProductUseResult> cb) {
		Integer held = holdings.get(productId);
		final boolean used = held != null && held >= useCnt;
		if (used) {
			holdings.put(productId, held - useCnt);
		}
		handler.post(new Runnable() {
			public void run() {
				cb.callback(used ? 0 : CODE_NOT_HELD, new NdProductUseResult(used));
			}
		});
	}

	private void postPlatformBackground() {
		handler.post(new Runnable() {
			public void run() {
				NdMiscCallbackListener.OnPlatformBackground l;
				synchronized (NdCommplatform.this) {
					l = onPlatformBackground;
				}
				if (l != null) {
					l.onPlatformBackground();
				}
			}
		});
	}

	private SharedPreferences prefs() {
		if (context == null) {
			throw new IllegalStateException("NdCommplatform.ndInit has not run");
		}
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
