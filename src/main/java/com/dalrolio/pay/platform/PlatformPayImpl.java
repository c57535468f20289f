/*
 * Implements IPlatformPay with empty bodies, so paying through it does nothing.
 */
package com.dalrolio.pay.platform;

import com.dalrolio.pay.main.GoodsOrder;

public class PlatformPayImpl implements IPlatformPay {

	public void pay(GoodsOrder goodsOrder){

	}
	
	public void initPlatformInfo(){

	}
	
}
