/*
 * Hosts one WebView behind a radio-button tab bar: checking tab i loads TAB_URLS[i], and every
 * in-page link opens NextWebActivity instead of navigating here. A local MAIN_WITH_URL broadcast
 * can switch the tab and then load a given URL. onCreate must inject the views and set the content
 * before initWebView runs, and the receiver it registers is removed again in onDestroy.
 */
package com.garvinor.ddh;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garvinor.ddh.activity.BaseActivity;
import com.garvinor.ddh.activity.NextWebActivity;
import com.garvinor.ddh.app.Constant;
import com.garvinor.ddh.view.InjectView;
import com.garvinor.ddh.view.PullRefresh.PullRefreshBase.PullRefreshWebView;
import com.garvinor.ddh.view.ViewAnotationUtil;

/**
 * 主界面：首页、服务、购物车、我的 四个标签共用一个网页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Indexed by each RadioButton's position among the tabs group's children, so the array needs
	 * one URL per child, in layout order.
	 */
	private static final String[] TAB_URLS = { Constant.URL_MAIN, Constant.URL_SERVER, Constant.URL_CAR, Constant.URL_ME };

	@InjectView(id = R.id.web_content)
	public WebView webView;

	@InjectView(id = R.id.tabs)
	private RadioGroup tabs;

	@InjectView(id = R.id.parent)
	private RelativeLayout parent;

	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View vg = getLayoutInflater().inflate(R.layout.activity_main, null);
		// Fills the @InjectView fields from the inflated tree; webView, tabs and parent stay null
		// until this runs.
		ViewAnotationUtil.autoInjectAllField(this, vg);
		setContentView(vg);
		// Runs after setContentView because BaseActivity looks up R.id.error_net through the
		// activity's content view.
		initWebView(webView);
		tabs.setOnCheckedChangeListener(this);
		// Runs after the listener is attached, so checking tab 0 fires onCheckedChanged and loads
		// the first URL.
		selectTab(0);
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("MAIN_WITH_URL"));
	}

	/**
	 * setChecked(true) on a tab that is already checked fires no change, so nothing is reloaded in
	 * that case.
	 */
	private void selectTab(int index) {
		((RadioButton) tabs.getChildAt(index)).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked id back to a child position; for example, checking the third button
		// loads TAB_URLS[2], which is Constant.URL_CAR.
		webView.loadUrl(TAB_URLS[group.indexOfChild(group.findViewById(checkedId))]);
	}

	@Override
	protected boolean onLinkClicked(String url) {
		Intent intent = new Intent(this, NextWebActivity.class);
		intent.putExtra("currUrl", url);
		startActivity(intent);
		// Returning true stops the WebView from loading the link itself, so this page stays as it
		// was.
		return true;
	}

	/**
	 * Registered through LocalBroadcastManager, so only broadcasts sent in this process through
	 * that manager reach it; a system-wide sendBroadcast does not.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// index arrives as a string such as "2". Switching the tab first loads that tab's URL,
			// and the loadUrl below then replaces it, so currUrl is what stays shown. A
			// non-numeric index throws NumberFormatException.
			selectTab(Integer.parseInt(intent.getStringExtra("index")));
			webView.loadUrl(intent.getStringExtra("currUrl"));
		}
	};

	@Override
	public void onClick(View v) {
		// BaseActivity.initWebView made this activity the error view's listener; the tap undoes
		// the hiding done in onReceivedError.
		if (v.getId() == R.id.error_net) {
			webView.setVisibility(View.VISIBLE);
			webView.reload();
		}
	}

	@Override
	protected WebView getWebView() {
		return webView;
	}

	@Override
	protected PullRefreshWebView getPullRefreshWebView() {
		// This screen has no pull-to-refresh view, so callers get null.
		return null;
	}

	@Override
	protected RelativeLayout getParentView() {
		return parent;
	}

	@Override
	protected View getErrorView() {
		return findViewById(R.id.error_net);
	}

	@Override
	protected void SetErrorView() {

	}

	@Override
	public void onDestroy() {
		// Unregistered before the WebView is destroyed, so a late MAIN_WITH_URL cannot call
		// loadUrl on a destroyed view.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		webView.destroy();
		super.onDestroy();
	}
}
