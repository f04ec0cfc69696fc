/*
 * Hosts a single web page, given by the url extra, in a WebView inside a Cordova activity. Pages
 * get a webactivity object whose close() ends the activity, and they see the default user agent
 * followed by " cy/ddh/1.1".
 */
package com.garvinor.ddh.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garvinor.ddh.R;

import org.apache.cordova.CordovaActivity;

@SuppressLint("SetJavaScriptEnabled")
public class HorizontalActivity extends CordovaActivity {
	public WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_horizontal);
		webView = findViewById(R.id.web_horizontal);
		webView.addJavascriptInterface(new myJavaScriptInterface(),
				"webactivity");
		webView.getSettings().setJavaScriptEnabled(true);
		String ua = webView.getSettings().getUserAgentString();
		webView.getSettings().setUserAgentString(ua + " cy/ddh/1.1");
		String urlString = this.getIntent().getStringExtra("url");
		webView.loadUrl(urlString);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first and only reaches the default handling once there is
		// nothing left to go back to.
		if (webView != null && webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class myJavaScriptInterface {
		@JavascriptInterface
		public void close() {
			finish();
		}
	}
}
