/*
 * Shows a secondary web page, given by the currUrl extra, with a native back button that the page
 * can hide or show. Calls on the page's webactivity object close the screen or return to
 * MainActivity. One of them also hands MainActivity a tab index and URL through a local
 * MAIN_WITH_URL broadcast. An EXECUTE_COMMAND local broadcast runs a script in this page, or
 * queues it in commands while isRunning is false. The receiver is registered in onCreate and
 * removed in onDestroy.
 */
package com.garvinor.ddh.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvinor.ddh.MainActivity;
import com.garvinor.ddh.R;
import com.garvinor.ddh.app.BroadcastUtils;
import com.garvinor.ddh.view.InjectView;
import com.garvinor.ddh.view.PullRefresh.PullRefreshBase.PullRefreshWebView;
import com.garvinor.ddh.view.ViewAnotationUtil;

@SuppressLint("NewApi")
public class NextWebActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(id = R.id.web_content)
	public WebView webView;

	@InjectView(id = R.id.back, onClick = true)
	private ImageView back;

	@InjectView(id = R.id.parent)
	private RelativeLayout parent;

	@Override
	@SuppressLint("InflateParams")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View vg = getLayoutInflater()
				.inflate(R.layout.activity_next_web, null);
		// Fields are filled from the inflated view before setContentView, and initView needs
		// webView to be set, so this call must come first.
		ViewAnotationUtil.autoInjectAllField(this, vg);
		setContentView(vg);
		initView();
		String currUrl = getIntent().getStringExtra("currUrl");

		webView.loadUrl(currUrl);

		registerReceiver();
	}

	private void initView() {
		webView.addJavascriptInterface(new MyJavaScriptInterface(),
				"webactivity");
		initWebView(webView);
	}

	@Override
	protected WebView getWebView() {
		return webView;
	}

	/**
	 * JavaScript interface methods run off the UI thread, so view changes go through this handler:
	 * 1 hides back, 2 shows it, 3 steps back in the page history.
	 */
	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				back.setVisibility(View.GONE);
				break;
			case 2:
				back.setVisibility(View.VISIBLE);
				break;
			case 3:
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				}
				break;
			default:
				break;
			}
		};
	};

	public class MyJavaScriptInterface extends
			BaseActivity.LocalScriptInterface {
		@JavascriptInterface
		public void close() {
			finish();
		}

		@JavascriptInterface
		public void popToMain() {
			// 清除栈顶
			Intent intent = new Intent(getContext(), MainActivity.class);
			// CLEAR_TOP drops the activities above an existing MainActivity, this one included.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(intent);
		}

		@JavascriptInterface
		public void popToMainWithUrl(String index, String url) {
			// 发送广播
			Intent intent = new Intent();
			intent.setAction("MAIN_WITH_URL");
			intent.putExtra("index", index);
			intent.putExtra("currUrl", url);
			// The extras use the keys index and currUrl; currUrl is the same key this activity's
			// onCreate reads.
			BroadcastUtils.sendLocalBroadcast(intent);

			// 清除栈顶
			Intent index_intent = new Intent(getContext(), MainActivity.class);
			index_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(index_intent);
		}

		@JavascriptInterface
		public void hideBack() {
			myHandler.sendEmptyMessage(1);
		}

		@JavascriptInterface
		public void showBack() {
			myHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry after a network error: the WebView is shown again and the page is reloaded.
		case R.id.error_net:
			webView.setVisibility(View.VISIBLE);
			webView.reload();
			break;
		case R.id.back:
			this.finish();
			break;
		}
	}

	@Override
	protected PullRefreshWebView getPullRefreshWebView() {
		// Returns null because this screen supplies no pull-to-refresh view.
		return null;
	}

	@Override
	protected RelativeLayout getParentView() {
		return parent;
	}

	@Override
	protected View getErrorView() {
		return parent;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (webView != null && webView.canGoBack()
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void SetErrorView() {

	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(), "EXECUTE_COMMAND")) {
				String command = intent.getStringExtra("command");
				// For example, a command of refresh() becomes javascript:refresh().
				String script = String.format("javascript:%s", command);

				// 页面未就绪时先缓存脚本
				if (isRunning) {
					getWebView().loadUrl(script);
				} else {
					commands.add(script);
				}
			}
		}
	};

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("EXECUTE_COMMAND");
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Unregistering first stops further commands from being loaded into the WebView once it is
		// destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		getWebView().destroy();
		super.onDestroy();
	}
}
