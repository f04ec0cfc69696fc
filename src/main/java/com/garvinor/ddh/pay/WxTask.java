/*
 * Sends a WeChat payment request built from a parameter map. The constructor that takes a callback
 * stores it in PayUtils so the result can be delivered later. onPreExecute checks on the UI thread
 * that WeChat is installed and supports the API, and clears canPay otherwise. doInBackground
 * builds and sends the PayReq only when canPay is set, and onPostExecute shows a failure toast
 * when nothing was sent. jumpToBizProfile is a separate action that opens a profile page in
 * WeChat.
 */
package com.garvinor.ddh.pay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class WxTask extends AsyncTask<String, Integer, Boolean> {

	private Context mContext;

	private IWXAPI mIWXAPI;

	private Map<String, String> metadata;

	private static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";

	private static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";

	private static final String WX_PAY_ERRMSG_3 = "微信支付失败...";

	/**
	 * Written in onPreExecute and read in doInBackground; AsyncTask runs these in that order, so
	 * the check always comes before the send.
	 */
	private boolean canPay;

	public WxTask(Activity context) {
		mContext = context;
		if (mIWXAPI == null) {
			mIWXAPI = WXAPIFactory.createWXAPI(mContext, null);
			mIWXAPI.registerApp("YOUR_WX_APP_ID");
		}
	}

	public WxTask(Activity context,
			Map<String, String> metadata, IPayResultCallback payResultCallback) {
		mContext = context;
		if (mIWXAPI == null) {
			mIWXAPI = WXAPIFactory.createWXAPI(mContext, null);
			mIWXAPI.registerApp("YOUR_WX_APP_ID");
		}
		this.metadata = metadata;
		/**
		 * 设置支付调用的返回接口
		 * 
		 */
		PayUtils.getInstance().setPayResultCallback(payResultCallback);
	}

	@Override
	protected void onPreExecute() {
		canPay = true;
		if (!mIWXAPI.isWXAppInstalled()) {
			Toast.makeText(mContext, WX_PAY_ERRMSG_1, Toast.LENGTH_SHORT)
					.show();
			canPay = false;
			// An uninstalled or unsupported WeChat also leads to the generic failure toast,
			// because doInBackground then returns false.
			return;
		} else if (!mIWXAPI.isWXAppSupportAPI()) {
			Toast.makeText(mContext, WX_PAY_ERRMSG_2, Toast.LENGTH_SHORT)
					.show();
			canPay = false;
			return;
		}

	}
	
	public void jumpToBizProfile(){
		if (mIWXAPI.isWXAppInstalled()) {
			JumpToBizProfile.Req req = new JumpToBizProfile.Req();
			req.toUserName = "YOUR_WX_PROFILE_ID";
			req.extMsg = "";
			req.profileType = 0;
			mIWXAPI.sendReq(req);
		} else {
			Toast.makeText(mContext, "微信未安装", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean result = false;

		if (canPay) {
			/**
			 * 封装请求参数
			 * 
			 */
			PayReq weixinRequest = new PayReq();
			// Fields are read by the lowercase keys of the parsed map; a missing key leaves that
			// field null in the request.
			weixinRequest.appId = metadata.get("appid");
			weixinRequest.partnerId = metadata.get("partnerid");
			weixinRequest.prepayId = metadata.get("prepayid");
			weixinRequest.packageValue = metadata.get("package");
			weixinRequest.nonceStr = metadata.get("noncestr");
			weixinRequest.timeStamp = metadata.get("timestamp");
			weixinRequest.sign = metadata.get("sign");
			// A true result means only that the request was handed to WeChat; the payment outcome
			// is reported through the callback stored in PayUtils.
			result = mIWXAPI.sendReq(weixinRequest);
		}
		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (!result) {
			Toast.makeText(mContext, WX_PAY_ERRMSG_3, Toast.LENGTH_SHORT).show();
		}
	}
}
