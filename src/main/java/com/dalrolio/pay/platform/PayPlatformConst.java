/*
 * Numeric codes naming payment platforms, plus the currency string each platform charges in.
 */
package com.dalrolio.pay.platform;

public class PayPlatformConst {

	/* 支付平台 */
	public static final int PAY_GOOGLE_MARKET		= 0;
	public static final int PAY_PAYPAL				= 1;
	public static final int PAY_GFAN				= 2;
	public static final int PAY_91PAY				= 3;
	public static final int PAY_DORREVIK				= 4;
	public static final int PAY_ELEX				= 5;
	public static final int PAY_PAPAYA				= 6;
	
	/* 货币种类 */
	public static final String CURRENCY_GFANS	 		= "COIN_GFANS";
	public static final String CURRENCY_91	 		= "COIN_91";
	public static final String CURRENCY_DORREVIK	 	= "RMB";
	/**
	 * ELEX, MARKET and PAYPAL all share USD, so a currency string alone cannot tell those
	 * platforms apart.
	 */
	public static final String CURRENCY_ELEX	 	= "USD";
	public static final String CURRENCY_MARKET	 	= "USD";
	public static final String CURRENCY_PAYPAL	 	= "USD";
	public static final String CURRENCY_PAPAYA     	= "PAPAYAS";	
	
}
