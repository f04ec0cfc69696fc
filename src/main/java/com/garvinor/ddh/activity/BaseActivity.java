/*
 * Wires up a subclass's WebView: links go to onLinkClicked, load errors hide the view and call
 * SetErrorView, and each finished page flushes the queued commands. Subclasses supply their views
 * through the abstract getters and must call initWebView after setContentView.
 */
package com.garvinor.ddh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.garvinor.ddh.R;
import com.garvinor.ddh.view.PullRefresh.PullRefreshBase.PullRefreshWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页界面基类：页面加载完成前的脚本先缓存，完成后执行；加载出错时显示错误页，点击重试
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/** 页面是否已加载完成 */
	protected boolean isRunning;

	/** 页面未就绪时缓存的脚本 */
	protected List<String> commands = new ArrayList<String>();

	protected abstract WebView getWebView();

	protected abstract PullRefreshWebView getPullRefreshWebView();

	protected abstract RelativeLayout getParentView();

	protected abstract View getErrorView();

	protected abstract void SetErrorView();

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The default, false, lets the WebView follow the link itself; true means the
				// subclass has handled it.
				return onLinkClicked(url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Set on the first finished page and never cleared here. Each queued entry goes to
				// loadUrl unchanged, in the order it was queued, and the list is then emptied so
				// it is not replayed on the next page.
				isRunning = true;
				for (String command : commands) {
					view.loadUrl(command);
				}
				commands.clear();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Only hides the WebView; the retry path is a tap on error_net, which the
				// subclass's onClick handles.
				view.setVisibility(View.GONE);
				SetErrorView();
			}
		});
		// Throws NullPointerException if the current layout has no error_net view.
		findViewById(R.id.error_net).setOnClickListener(this);
	}

	/**
	 * 页面内点击链接，返回true表示已自行处理
	 */
	protected boolean onLinkClicked(String url) {
		return false;
	}

	public class LocalScriptInterface {
		public Context getContext() {
			return BaseActivity.this;
		}
	}
}
