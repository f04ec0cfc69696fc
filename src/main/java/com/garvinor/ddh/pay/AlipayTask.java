/*
 * Runs an Alipay payment or authorization off the UI thread and reports the map the SDK returns to
 * an IPayResultCallback. doInBackground picks authorization when the first argument is "login";
 * otherwise it pays with the payInfo given to the constructor. onPostExecute then routes a result
 * holding auth_code to authResult and any other non-null result to payResult.
 */
package com.garvinor.ddh.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayTask extends AsyncTask<String, Integer, Map<String, String>> {

	private Activity mContext;

	private String mPayInfo;

	private IPayResultCallback mPayResultCallback;

	public AlipayTask(Activity context) {
		mContext = context;
	}

	public AlipayTask(Activity context, String payInfo,
			IPayResultCallback payResultCallback) {
		mContext = context;
		mPayInfo = payInfo;
		mPayResultCallback = payResultCallback;
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {
		PayTask alipay = new PayTask(mContext);
		// Passing "login" also needs a second argument, which is the authorization info handed to
		// login.
		if (params != null && params.length > 0
				&& params[0].equals("login")) {
			return login(params[1]);
		}
		return alipay.payV2(mPayInfo, true);
	}

	public Map<String, String> login(String info) {
		AuthTask authTask = new AuthTask(mContext);
		/**
		 * 同步调用授权接口，获取授权结果
		 * 
		 */
		Map<String, String> result = authTask.authV2(info, true);
		String resultStatus = result.get("resultStatus");
		// Any status other than 9000 turns the result into null, so onPostExecute makes no
		// callback for a failed or cancelled authorization.
		if (!"9000".equals(resultStatus)){
			result = null;
		}
		return result;
	}

	/**
	 * 支付宝支付结果回调
	 * 
	 * @param result
	 */
	@Override
	protected void onPostExecute(Map<String, String> result) {
		if (result != null) {
			String authCode = result.get("auth_code");
			if (authCode != null) {
				// 认证接口回调通知
				mPayResultCallback.authResult(result,
						Constants.AUTH_ALIPAY);
			} else {
				// 支付功接口回调通知
				mPayResultCallback.payResult(result,
						Constants.PAY_ALIPAY);
			}
		}
	}
}
