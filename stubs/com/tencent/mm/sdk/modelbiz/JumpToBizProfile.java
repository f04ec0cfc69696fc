/* Stand-in for the WeChat SDK's JumpToBizProfile (not served): its Req with the fields WxTask sets. */
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class JumpToBizProfile {

	public static class Req extends BaseReq {

		public String toUserName, extMsg;

		public int profileType;
	}
}
