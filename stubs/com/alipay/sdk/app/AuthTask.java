/*
 * Stand-in for the Alipay SDK's AuthTask (a sign-in service, not served): answers "4000"
 * with no auth_code unless a test's own call sets answer and authCode.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

	public static String answer = "4000";

	public static String authCode;

	public AuthTask(Activity activity) {
	}

	/**
	 * Ignores authInfo and returns the fixed answer and authCode, whereas Alipay's authV2 runs a
	 * real authorization.
	 */
	public Map<String, String> authV2(String authInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", answer);
		result.put("auth_code", authCode);
		return result;
	}
}
