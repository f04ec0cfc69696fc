/*
 * Starts a payment on the chosen channel. Alipay info is passed on as a string to AlipayTask,
 * while WeChat info is parsed from a JSON object into a string map for WxTask. Both tasks report
 * to the callback given here.
 */
package com.garvinor.ddh.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class Pay implements IPay {

	private Activity mContext;
	private int mPayType;
	private IPayResultCallback mPayResultCallback;

	public Pay( Activity context,
			IPayResultCallback payResultCallback) {
		mContext = context;
		mPayResultCallback = payResultCallback;
	}

	@Override
	public void pay(int payType, String payInfo) {
		mPayType = payType;
		// Any other payType starts no task and produces no callback.
		if (mPayType == Constants.PAY_ALIPAY) {
			aliPay(payInfo);
		} else if (mPayType == Constants.PAY_WX) {
			Map<String, String> metadata = new Gson().fromJson(payInfo,
					new TypeToken<Map<String, String>>() {}.getType());
			new WxTask(mContext, metadata, mPayResultCallback).execute();
		}
	}

	/**
	 * 支付宝支付
	 */
	private void aliPay(String payInfo) {
		new AlipayTask(mContext, payInfo, mPayResultCallback).execute();
	}
}
