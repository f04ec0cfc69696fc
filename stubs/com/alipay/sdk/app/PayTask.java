/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not served): every payment
 * answers unpaid ("4000") unless a test's own call sets answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	public static String answer = "4000";

	public PayTask(Activity activity) {
	}

	/**
	 * Ignores orderInfo and returns answer without paying, whereas Alipay's payV2 runs a real
	 * payment.
	 */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", answer);
		result.put("result", "");
		return result;
	}
}
