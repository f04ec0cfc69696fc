/*
 * Base callback that sorts a raw payment map into success, failure or cancel according to its
 * channel, so subclasses implement only those three outcomes. payResult dispatches on type and
 * ignores unknown types.
 */
package com.garvinor.ddh.pay;

import android.text.TextUtils;

import java.util.Map;

public abstract class PayResultCallbackImpl implements IPayResultCallback {

	@Override
	public void payResult(Map<String, String> result, int type) {

		switch (type) {
		case Constants.PAY_ALIPAY: {
			aliPayResult(result, type);
		}
			break;
		case Constants.PAY_WX: {
			wxPayResult(result, type);
		}
			break;
		default:
			break;
		}

	}
	
	private void aliPayResult(Map<String, String> result, int type){
		PayResult payResult = new PayResult(result);
		// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
		payResult.getResult();
		// For example, a status of 6001 calls onPayCancel, while any value other than 9000 or
		// 6001, including a missing one, calls onPayFail.
		String resultStatus = payResult.getResultStatus();
		// 判断resultStatus 为9000则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			// 支付成功
			onPaySuccess(result, type);
		} else if (TextUtils.equals(resultStatus, "6001")) {
			// 用户取消了支付
			onPayCancel(type);
		} else {
			// 支付失败
			onPayFail(result, type);
		}
	}

	private void wxPayResult(Map<String, String> result, int type){
		// errCode is read as a string: 0 means success, -2 means cancel, and any other value or a
		// missing key goes to onPayFail.
		String errCode = result.get("errCode");
		if (TextUtils.equals(errCode, "0")) {
			onPaySuccess(result, type);
		} else if (TextUtils.equals(errCode, "-2")) {
			onPayCancel(type);
		} else {
			onPayFail(result, type);
		}
	}
	
	@Override
	public abstract void onPaySuccess(Map<String, String> result, int type) ;

	@Override
	public abstract void onPayFail(Map<String, String> result, int type);

	@Override
	public abstract void onPayCancel(int type);
}
