/*
 * Stand-in for the WeChat SDK's WXAPIFactory (not served; WeChat is an outside app):
 * WeChat counts as not installed unless a test's own call sets installed; sendReq keeps
 * the request in sent; handleIntent turns the intent's extras errCode and errStr into
 * the response it hands to onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	public static boolean installed;

	public static BaseReq sent;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return installed;
			}

			public boolean isWXAppSupportAPI() {
				return installed;
			}

			public boolean sendReq(BaseReq req) {
				sent = req;
				return installed;
			}

			// Always calls onResp and returns true, whereas the SDK returns false for intents
			// WeChat did not send.
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", -1);
				resp.errStr = intent.getStringExtra("errStr");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
