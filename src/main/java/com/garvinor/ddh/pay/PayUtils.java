/*
 * Lazily created singleton that holds one payment callback, so code outside WxTask can fetch the
 * callback that WxTask stored.
 */
package com.garvinor.ddh.pay;

/**
 * 支付工具类
 * 
 * 
 */
public class PayUtils {

	private static PayUtils utils;

	private IPayResultCallback payResultCallback;

	public static PayUtils getInstance() {
		if (utils == null) {
			utils = new PayUtils();
		}
		return utils;
	}
	
	private PayUtils(){
		
	}

	/**
	 * Each call replaces the previous callback, so only the most recent one is kept.
	 */
	public void setPayResultCallback(IPayResultCallback resultCallback) {
		this.payResultCallback = resultCallback;
	}

	public IPayResultCallback getPayResultCallback() {
		return this.payResultCallback;
	}

}
