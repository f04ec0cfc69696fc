/*
 * Integer codes naming the payment or authorization channel, passed as the type argument of
 * IPayResultCallback.
 */
package com.garvinor.ddh.pay;

public class Constants {

	/**
	 * 支付宝支付
	 */
	public static final int PAY_ALIPAY = 1;

	/**
	 * 微信支付
	 */
	public static final int PAY_WX = 2;

	/**
	 * 支付宝认证
	 */
	public static final int AUTH_ALIPAY = 3;

}
