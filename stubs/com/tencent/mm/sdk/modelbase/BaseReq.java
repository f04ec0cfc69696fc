/* Stand-in for the WeChat SDK's BaseReq (not served). */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty, unlike the SDK's, which has transaction and getType.
 */
public abstract class BaseReq {
}
