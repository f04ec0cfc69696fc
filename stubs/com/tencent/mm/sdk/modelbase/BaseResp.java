/* Stand-in for the WeChat SDK's BaseResp (not served): the answer's code and text. */
package com.tencent.mm.sdk.modelbase;

/**
 * Concrete here; the SDK's BaseResp is abstract.
 */
public class BaseResp {

	public int errCode;

	public String errStr;
}
