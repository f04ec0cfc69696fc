/*
 * An empty holder type; MainActivity's getPullRefreshWebView returns null for it.
 */
package com.garvinor.ddh.view.PullRefresh;

/**
 * Only the type that BaseActivity.getPullRefreshWebView() names; no pull-to-refresh is built.
 */
public class PullRefreshBase {

	public static class PullRefreshWebView {
	}
}
