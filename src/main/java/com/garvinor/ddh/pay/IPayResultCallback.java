/*
 * Receives payment outcomes. AlipayTask calls payResult or authResult with the raw SDK map, and
 * PayResultCallbackImpl turns payResult into one of onPaySuccess, onPayFail or onPayCancel.
 */
package com.garvinor.ddh.pay;

import java.util.Map;

public interface IPayResultCallback {

	/**
	 * 支付结果
	 * 
	 * @param result
	 */
	public void payResult(Map<String, String> result, int type);

	/**
	 * 支付宝认证结果
	 * 
	 * @param result
	 */
	public void authResult(Map<String, String> result, int type);

	/**
	 * 支付成功
	 * 
	 * @param result
	 * @param type
	 *            支付启动类型
	 */
	public void onPaySuccess(Map<String, String> result, int type);

	/**
	 * 支付失败
	 * 
	 * @param result
	 * @param type
	 *            支付启动类型
	 */
	public void onPayFail(Map<String, String> result, int type);

	/**
	 * 支付取消
	 * 
	 * @param type
	 *            支付启动类型
	 */
	public void onPayCancel(int type);
}
