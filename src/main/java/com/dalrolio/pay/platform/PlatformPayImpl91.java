/*
 * Pays for goods through the NdCommplatform SDK. pay stores the order, registers a background
 * listener, and either logs in first or goes straight to doPay, which buys one unit and reports
 * only failures. A successful purchase is just logged. Success is reported later: on
 * onPlatformBackground while logged in, every charge goods spec is redeemed with ndUseHolding, and
 * each successful redemption sends PAY_EVENT_SUCCEED to ElexPay's callback.
 */
package com.dalrolio.pay.platform;

import android.content.Context;
import android.widget.Toast;

import com.dalrolio.pay.main.ElexPay;
import com.dalrolio.pay.main.ElexPayCallBack;
import com.dalrolio.pay.main.GoodsOrder;
import com.dalrolio.platform91.Platform91;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.charge.ChargeImpl;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdProductUseResult;
import com.nd.commplatform.entry.NdVirtualPayResult;

import java.util.List;

import model.item.itemspec.ChargeItemSpec;

public class PlatformPayImpl91 implements IPlatformPay {

	/**
	 * Last order given to pay; the purchase callback reads it when it fires, not when doPay
	 * started.
	 */
	private GoodsOrder mGoodsOrder;
	
    private static PlatformPayImpl91 instance = new PlatformPayImpl91();  
	
    public PlatformPayImpl91() {
    }
    
    public static PlatformPayImpl91 getInstance() {
		return instance;
	}
    
	public void initPlatformInfo() {
		DebugLog.d(TAG, "91pay initPlatformInfo");
		Platform91.initPlatformInfo(true);
	}
	
	/**
	 * doPay runs only from the success listener; a login that does not succeed starts no purchase
	 * and reports nothing here.
	 */
	private void login91Platform(){
		Platform91.login91Platform(true, new Platform91.OnLoginSuccessListener() {
			
			public void onLoginSuccess() {
				doPay();
			}
		});
	}
	
	private void doPay(){
		UIManager.showWaitingDlg_SysStyle();	
		NdCommplatform sdk = NdCommplatform.getInstance();
		final Context ctx = GameActivity.getInstance();
		// Buys a count of 1 by the spec's getProductId91, whatever goodsQuantity the order holds.
		sdk.ndBuyCommodity(mGoodsOrder.getGoodsSpec().getProductId91(), mGoodsOrder.getGoodsName(), 1, ctx, new NdCallbackListener<NdVirtualPayResult>() {

			public void callback(int responseCode,
					NdVirtualPayResult t) {
				UIManager.closeWaitingDlg();
				// A responseCode of 0 with an error code of 0 only logs the order serial; success
				// reaches the callback later through requestVerifyOrder91Pay.
				if(responseCode == 0){
					if(t.getErrorCode() == 0){
						DebugLog.d(TAG, "91Pay buy ok orderDesc:" + t.getOrderSerial());
					}else{
						// ElexPay's callback must be set beforehand, as this path calls it without
						// a null check.
						ElexPay.getInstance().getElexPayCallBack().onPayResult(ElexPayCallBack.PayResult.PAY_EVENT_FAILED, PayPlatformConst.PAY_91PAY, mGoodsOrder);
						Toast.makeText(ctx, t.getErrDesc(), Toast.LENGTH_LONG).show();
					}
				}else{
					ElexPay.getInstance().getElexPayCallBack().onPayResult(ElexPayCallBack.PayResult.PAY_EVENT_FAILED, PayPlatformConst.PAY_91PAY, mGoodsOrder);
					// A non-null result's own error description wins; otherwise each listed
					// responseCode picks its own toast, and any other code gets the last one.
					if (t != null) {
						Toast.makeText(ctx, t.getErrDesc(), Toast.LENGTH_LONG).show();
					} else if (responseCode == -18004) {
						Toast.makeText(ctx, "取消购买", Toast.LENGTH_LONG).show();
					} else if (responseCode == -18003) {
						Toast.makeText(ctx, "购买失败", Toast.LENGTH_SHORT)
								.show();
					} else if (responseCode == -6004) {
						Toast.makeText(ctx, "订单已提交，充值短信已发送", Toast.LENGTH_SHORT)
								.show();
					} else if (responseCode == -4004) {
						Toast.makeText(ctx, "订单已提交",
								Toast.LENGTH_SHORT).show();
					} else if(responseCode == -24001){
						Toast.makeText(ctx, "虚拟币余额查询失败", Toast.LENGTH_SHORT).show();
					} else if (responseCode == -24002) {
						Toast.makeText(ctx, "获取虚拟商品订单号失败", Toast.LENGTH_SHORT).show();
					} else if (responseCode == -24003) {
						Toast.makeText(ctx, "退出充值界面", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(ctx, "购买失败", Toast.LENGTH_SHORT).show();
					}
				}

				
			}
		});

	}

	public void pay(GoodsOrder goodsOrder){
		DebugLog.d(TAG, "91Pay name=" + goodsOrder.getGoodsName() + " desc=" + goodsOrder.getMemo() 
				+ " orderId=" + goodsOrder.getOrderId() + " productid=" + goodsOrder.getGoodsSpec().getProductId91());
		mGoodsOrder = goodsOrder;
		
		NdCommplatform.getInstance().setOnPlatformBackground(new NdMiscCallbackListener.OnPlatformBackground() {
			
			public void onPlatformBackground() {
				if(NdCommplatform.getInstance().isLogined())
	            	requestVerifyOrder91Pay();
			}
		});
		if(!NdCommplatform.getInstance().isLogined()){
			login91Platform();
		}else{
			doPay();
		}
	}

	/**
	 * responseCode is ignored; only a non-null result with isSuccess true produces a callback, and
	 * every other outcome is silent.
	 */
	private void sendRequestUsingItemToServer(final GoodsOrder goodsOrder, int useCnt) {
		DebugLog.d(TAG, "91pay sendReqUsingItemToServer " + goodsOrder.getGoodsSpec().getProductId91());
		NdCommplatform.getInstance().ndUseHolding(goodsOrder.getGoodsSpec().getProductId91(), useCnt, null, GameActivity.getInstance(), 
				new NdCallbackListener<NdProductUseResult>(){

			public void callback(int responseCode, NdProductUseResult result) {
				//responseCode错误码
				if(result != null){
					DebugLog.d(TAG, "91pay Verify= " + 
							result.isSuccess() + " id=" + goodsOrder.getGoodsSpec().getProductId91());
						if(result.isSuccess()){
							// The receipt is kept under its order time and known by its order id.
							goodsOrder.setOrderTime(String.valueOf(System.currentTimeMillis()));
							// Example: product id abc and order time 1234 give order id abc_1234.
							// The time must be set first because the id is built from it.
							goodsOrder.setOrderId(goodsOrder.getGoodsSpec().getProductId91() + "_" + goodsOrder.getOrderTime());
							ElexPay.getInstance().getElexPayCallBack().onPayResult(ElexPayCallBack.PayResult.PAY_EVENT_SUCCEED, PayPlatformConst.PAY_91PAY, goodsOrder);
						}
				}
			}});

	}
	

	/**
	 * An empty goods list sends no requests; otherwise one ndUseHolding runs per spec, and each
	 * success fires its own PAY_EVENT_SUCCEED.
	 */
	private void requestVerifyOrder91Pay(){
		DebugLog.d(TAG, "91pay query requestVerify : ");
		List<ChargeItemSpec> allGoods = ChargeImpl.getInstance().getAllGoodsSpec();
		for (ChargeItemSpec itemSpec : allGoods) {
			// This is a fresh order for each spec, not mGoodsOrder, so memo stays null and tax and
			// shipping stay 0.
			GoodsOrder goodsOrder = new GoodsOrder(itemSpec.getId());
			goodsOrder.setGoodsQuantity(1);
			sendRequestUsingItemToServer(goodsOrder, 1);
		}
	}
}
