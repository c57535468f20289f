/*
 * Receives payment outcomes; event is one of the PayResult codes.
 */
package com.dalrolio.pay.main;

import java.io.Serializable;

public abstract class ElexPayCallBack implements Serializable{
	private static final long serialVersionUID = -4674400466131400852L;
	
	/**
	 * errorId carries a PayPlatformConst platform code, as the 91 implementation passes PAY_91PAY.
	 */
	abstract public void onPayResult(int event,int errorId,GoodsOrder payedOrder);
	
public interface PayResult {

		public static final int PAY_EVENT_SUCCEED = 1;
		public static final int PAY_EVENT_FAILED = 2;
		public static final int PAY_EVENT_CANCEL = 3;
		public static final int PAY_EVENT_SUBMITE_OK = 4;
		public static final int PAY_EVENT_SUBMITE_FAILED = 5;
	}

}
