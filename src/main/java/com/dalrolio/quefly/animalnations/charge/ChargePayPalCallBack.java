/*
 * Receives payment results from ElexPay. Only code 1 does any work: it logs the sale to analytics
 * with the price and currency for the channel number, then passes the order to
 * ChargeImpl.onSuccessCharged, which saves it and reports it to the server. Any other code is only
 * debug-logged.
 */
package com.dalrolio.quefly.animalnations.charge;

import com.dalrolio.pay.main.ElexPayCallBack;
import com.dalrolio.pay.main.GoodsOrder;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.DebugLog;

public class ChargePayPalCallBack extends ElexPayCallBack {
	private static final long serialVersionUID = 7821605141461396893L;
	private static final String TAG = "ChargePay";
	/**
	 * Channel labels sent as the analytics channel name, one for each channel number handled
	 * below.
	 */
	private static final String CHANNEL_91 = "channel_91";
	private static final String CHANNEL_PAYPAL = "channel_paypal";
	private static final String CHANNEL_MARKET = "channel_market";
	private static final String CHANNEL_GFANS = "channel_gfan";
	private static final String CHANNEL_DORREVIK = "channel_dorrevik";
	private static final String CHANNEL_ELEX = "channel_elex";
	private static final String CHANNEL_PAPAYA = "channel_papaya";

	/**
	 * Virtual currency name attached to every pay log.
	 */
	private static final String VCURRENTCY = "MagicBeans";

	@Override
	public void onPayResult(int code, int payChannel,
			GoodsOrder goodsOrder) {
		DebugLog.d(TAG, code + "--onPayResult~~~~~~~~~~~~"+goodsOrder.getGoodsSpec().getId());
		// Channels 0 to 6 each get a pay log. Channels 4 and 5 both use getPriceDJ but report
		// different currencies. A channel number outside 0 to 6 skips the pay log but still
		// reaches onSuccessCharged.
		if (code == 1) {
			if (payChannel == 3) {
				Analytic.sendPayLog(goodsOrder.getOrderId(), CHANNEL_91, goodsOrder.getGoodsSpec().getPrice91(), "COIN_91", goodsOrder.getGoodsQuantity(), VCURRENTCY);
			} else if (payChannel == 2) {
				Analytic.sendPayLog(goodsOrder.getOrderId(), CHANNEL_GFANS,
						goodsOrder.getGoodsSpec().getPriceGFans(),
						"COIN_GFANS", goodsOrder.getGoodsQuantity(), VCURRENTCY);
			} else if (payChannel == 1) {
				Analytic.sendPayLog(goodsOrder.getOrderId(), CHANNEL_PAYPAL,
						goodsOrder.getGoodsSpec().getPricePayPal(),
						"USD", goodsOrder.getGoodsQuantity(),VCURRENTCY);
			} else if (payChannel == 0) {
				Analytic.sendPayLog(goodsOrder.getOrderId(), CHANNEL_MARKET,
						goodsOrder.getGoodsSpec().getPriceMarket(),
						"USD", goodsOrder.getGoodsQuantity(),VCURRENTCY);
			} else if (payChannel == 4) {
				Analytic.sendPayLog(goodsOrder.getOrderId(), CHANNEL_DORREVIK,
						goodsOrder.getGoodsSpec().getPriceDJ(),
						"RMB", goodsOrder.getGoodsQuantity(),VCURRENTCY);
			} else if (payChannel == 5) {
				Analytic.sendPayLog(goodsOrder.getOrderId(), CHANNEL_ELEX,
						goodsOrder.getGoodsSpec().getPriceDJ(),
						"USD", goodsOrder.getGoodsQuantity(),VCURRENTCY);
			}else if(payChannel == 6){
				Analytic.sendPayLog(goodsOrder.getOrderId(), CHANNEL_PAPAYA,
						goodsOrder.getGoodsSpec().getPricePapaya(),
						"PAPAYAS", goodsOrder.getGoodsQuantity(),VCURRENTCY);
			}
			// Runs for every successful code, whatever the channel, so the order is saved and sent
			// even if no pay log was written.
			ChargeImpl.onSuccessCharged(payChannel, goodsOrder);
			Analytic.countOnDiamondItem(goodsOrder.getGoodsSpec());
		}
	}
}
