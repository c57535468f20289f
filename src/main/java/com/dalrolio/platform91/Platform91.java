package com.dalrolio.platform91;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;

/**
 * 91平台SDK的初始化和登录，登录、支付、社区和版本检测共用
 */
public class Platform91 {

	private static final String TAG = "Platform91";

	public interface OnLoginSuccessListener {
		void onLoginSuccess();
	}

	/**
	 * @param autoLogin true where the caller works with the player's 91 account (login, pay,
	 *            community): the account that stayed signed in on this device is signed in again
	 *            without the login screen. The version check passes false.
	 */
	public static void initPlatformInfo(boolean autoLogin) {
		NdCommplatform.getInstance().ndInit(GameActivity.getInstance(), autoLogin);
	}

	/**
	 * @param toUiThread true where the caller may not be on the UI thread, which the login screen
	 *            needs; LoginPlatform91 moves there itself and passes false.
	 */
	public static void login91Platform(boolean toUiThread, final OnLoginSuccessListener listener) {
		Runnable login = new Runnable() {
			public void run() {
				NdCommplatform.getInstance().ndLogin(GameActivity.getInstance(), new NdCallbackListener<String>() {
					@Override
					public void callback(int responseCode, String uin) {
						if (responseCode == 0) {
							DebugLog.d(TAG, "91 login ok uin=" + uin);
							listener.onLoginSuccess();
						} else {
							DebugLog.d(TAG, "91 login failed code=" + responseCode);
						}
					}
				});
			}
		};
		if (toUiThread) {
			GameActivity.getInstance().runOnUiThread(login);
		} else {
			login.run();
		}
	}
}
