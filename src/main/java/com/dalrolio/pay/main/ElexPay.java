/*
 * Holds one shared payment front end: callers set a platform implementation, parent Activity and
 * callback, then pay records the order and forwards it. Platform code reads the callback from this
 * instance to report results.
 */
package com.dalrolio.pay.main;

import android.app.Activity;

import com.dalrolio.pay.platform.IPlatformPay;

public class ElexPay {
	
	private IPlatformPay platformPayImpl;
	
	private GoodsOrder goodsOrder;
	
	private Activity parent;
	
	private static ElexPay instance = null;
	
	private ElexPayCallBack elexPayCallBack;
	
	public static ElexPay getInstance(){
		if(instance == null){
			instance = new ElexPay();
		}
		return instance;
	}
	private ElexPay(){}
	
	public void pay(GoodsOrder goodsInfo){
		goodsOrder = goodsInfo;
		// With no implementation set, the order is still stored but no payment starts and no
		// callback fires.
		if(platformPayImpl != null){
			platformPayImpl.pay(goodsInfo);
		}
	}
	public GoodsOrder getGoodsOrder(){
		return goodsOrder;
	}
	public IPlatformPay getPlatformPayImpl(){
		return platformPayImpl; 
	}
	public void setPlatformPayImpl(IPlatformPay platformPayImpl) {
		this.platformPayImpl = platformPayImpl;
	}
	public void setParent(Activity parent){
		this.parent = parent;
	}
	public Activity getParent(){
		return parent;
	}
	public ElexPayCallBack getElexPayCallBack() {
		return elexPayCallBack;
	}
	public void setElexPayCallBack(ElexPayCallBack elexPayCallBack) {
		this.elexPayCallBack = elexPayCallBack;
	}
	
}
