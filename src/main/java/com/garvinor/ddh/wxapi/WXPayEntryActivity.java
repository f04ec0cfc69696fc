package com.garvinor.ddh.wxapi;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    /**
     * Receives requests sent in from the WeChat SDK.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Receives responses the WeChat SDK returns to this activity.
     */
    @Override
    public void onResp(BaseResp baseResp) {

    }
}
