package com.dalrolio.pay.platform;

import android.widget.Toast;

import com.dalrolio.pay.main.ElexPay;
import com.dalrolio.pay.main.ElexPayCallBack;
import com.dalrolio.pay.main.GoodsOrder;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;
import com.dorrevik.pay.PaymentDialog;

import java.util.List;

/**
 * 当乐支付：充值卡的卡号和密码提交给游戏服务器，由服务器向当乐扣费并记下订单；
 * 已支付的当乐订单由QueryChargeAction取回，逐一到账
 */
public class PlatformPayImplDorrevik implements IPlatformPay {

	public interface OnSubmitPayListener {
		void onSubmitPay(String cardNo, String cardPwd);

		void onCancel();
	}

	private PaymentDialog mPaymentDialog;

	public void initPlatformInfo() {
		DebugLog.d(TAG, "dorrevik pay initPlatformInfo");
		useChargeOrders();
	}

	public void pay(final GoodsOrder goodsOrder) {
		DebugLog.d(TAG, "dorrevik pay name=" + goodsOrder.getGoodsName() + " orderId=" + goodsOrder.getOrderId());
		mPaymentDialog = new PaymentDialog(GameActivity.getInstance(), new OnSubmitPayListener() {

			public void onSubmitPay(String cardNo, String cardPwd) {
				mPaymentDialog.dismiss();
				submitCard(goodsOrder, cardNo, cardPwd);
			}

			public void onCancel() {
				onPayResult(ElexPayCallBack.PayResult.PAY_EVENT_CANCEL, goodsOrder);
			}
		});
		mPaymentDialog.setPaymentDesc(goodsOrder.getGoodsName() + " " + goodsOrder.getGoodsSpec().getPriceDJ()
				+ PayPlatformConst.CURRENCY_DORREVIK);
		mPaymentDialog.show();
	}

	private void submitCard(final GoodsOrder goodsOrder, String cardNo, String cardPwd) {
		UIManager.showWaitingDlg_SysStyle();
		AsObject params = new AsObject();
		params.setProperty("channelId", PayPlatformConst.PAY_DORREVIK);
		params.setProperty("orderId", goodsOrder.getOrderId());
		params.setProperty("goodsId", goodsOrder.getGoodsSpec().getId());
		params.setProperty("cardNo", cardNo);
		params.setProperty("cardPwd", cardPwd);
		new Action("SubmitChargeCard", params, new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
				UIManager.closeWaitingDlg();
				onPayResult(ElexPayCallBack.PayResult.PAY_EVENT_SUBMITE_OK, goodsOrder);
				useChargeOrders();
			}
		}, new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
				UIManager.closeWaitingDlg();
				onPayResult(ElexPayCallBack.PayResult.PAY_EVENT_SUBMITE_FAILED, goodsOrder);
				Toast.makeText(GameActivity.getInstance(), "支付失败", Toast.LENGTH_LONG).show();
			}
		}).execute();
	}

	/**
	 * 取回已支付的当乐订单，每个订单为[订单号, 商品id]
	 */
	private void useChargeOrders() {
		QueryChargeAction.doUseDJChargeOrder(PayPlatformConst.PAY_DORREVIK, new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
				List<List> orders = QueryChargeAction.getDoUseDJChargeOrder(evt);
				if (orders == null) {
					return;
				}
				long now = System.currentTimeMillis();
				for (int i = 0; i < orders.size(); i++) {
					List order = orders.get(i);
					GoodsOrder goodsOrder = new GoodsOrder((String) order.get(1));
					goodsOrder.setOrderId((String) order.get(0));
					// the order time names the receipt file, so each order needs its own
					goodsOrder.setOrderTime(String.valueOf(now + i));
					onPayResult(ElexPayCallBack.PayResult.PAY_EVENT_SUCCEED, goodsOrder);
				}
			}
		}, new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
				DebugLog.d(TAG, "dorrevik pay query orders failed");
			}
		});
	}

	private void onPayResult(int event, GoodsOrder goodsOrder) {
		ElexPay.getInstance().getElexPayCallBack().onPayResult(event, PayPlatformConst.PAY_DORREVIK, goodsOrder);
	}
}
