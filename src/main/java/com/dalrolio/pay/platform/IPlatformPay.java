/*
 * Contract for a payment platform: set up its SDK, then pay a GoodsOrder.
 */
package com.dalrolio.pay.platform;

import com.dalrolio.pay.main.GoodsOrder;

public interface IPlatformPay {
	
	public static final String TAG = "IPlatformPay";
	
	public void initPlatformInfo();
	
	public void pay(GoodsOrder goodsOrder);

}
