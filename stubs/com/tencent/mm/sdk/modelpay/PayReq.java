/* Stand-in for the WeChat SDK's PayReq (not served): the fields WxTask sets. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
