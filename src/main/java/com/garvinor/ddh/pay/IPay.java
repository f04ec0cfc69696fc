/*
 * Entry point for starting a payment: payType picks the channel and payInfo carries its order
 * data.
 */
package com.garvinor.ddh.pay;

public interface IPay {

	/**
	 * 调用支付
	 * 
	 * @param payType
	 *            支付类型
	 */
	public void pay(int payType, String payInfo);
}
