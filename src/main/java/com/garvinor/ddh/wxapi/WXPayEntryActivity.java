/*
 * Activity that receives a payment response from the WeChat SDK and forwards it to the shared
 * pay-result callback. onCreate passes the launching intent to the SDK, which calls onResp; onResp
 * packs the error code and text into a string map, hands it on tagged with Constants.PAY_WX, then
 * finishes.
 */
package com.garvinor.ddh.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garvinor.ddh.pay.Constants;
import com.garvinor.ddh.pay.PayUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("errCode", String.valueOf(baseResp.errCode));
        result.put("errStr", baseResp.errStr);
        // A callback must already be registered on the PayUtils singleton before this activity
        // starts.
        PayUtils.getInstance().getPayResultCallback().payResult(result, Constants.PAY_WX);
        finish();
    }
}
