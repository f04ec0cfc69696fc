package com.garvinor.ddh.pay;

import android.app.Activity;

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
	}

	/**
	 * 支付宝支付
	 */
	private void aliPay(String payInfo) {
	}
}
