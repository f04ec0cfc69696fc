/* Stand-in for Umeng's WXCallbackActivity (the share SDK, not served): an Activity that closes when opened. */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skips Umeng's intent handling; it only closes.
		finish();
	}
}
