/*
 * Checks the WebView screens under Robolectric, where pages never load: WebViewClient callbacks
 * are invoked directly, and ShadowWebView reports loaded URLs, reloads and registered JavaScript
 * interfaces. Covers tab switching, link handoff to NextWebActivity, the sub-page's script
 * interface, command queueing, error retry, the landscape page and BroadcastUtils.
 */
package com.garvinor.ddh;

import static com.garvinor.ddh.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvinor.ddh.activity.HorizontalActivity;
import com.garvinor.ddh.activity.NextWebActivity;
import com.garvinor.ddh.app.BroadcastUtils;
import com.garvinor.ddh.app.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	/**
	 * Robolectric's WebView fetches nothing, so any URL string will do.
	 */
	private static final String PAGE = "http://m.mall.example/goods/1.htm";

	private NextWebActivity next() {
		// NextWebActivity reads the page to show from the currUrl extra.
		return open(NextWebActivity.class, new Intent().putExtra("currUrl", PAGE));
	}

	private RadioButton tab(Activity main, int index) {
		return (RadioButton) ((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(index);
	}

	@Test
	public void mainLoadsTabsAndOpensLinksInSubPage() {
		MainActivity main = open(MainActivity.class, null);
		ShadowWebView web = shadowOf(main.webView);
		// selectTab(0) in onCreate must already have loaded the first tab's URL.
		assertEquals(Constant.URL_MAIN, web.getLastLoadedUrl());
		// performClick on a RadioButton checks it, which fires MainActivity.onCheckedChanged.
		tab(main, 1).performClick();
		assertEquals(Constant.URL_SERVER, web.getLastLoadedUrl());
		// true means MainActivity took the link; the intent it started must target NextWebActivity
		// and carry the URL.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(main.webView, PAGE));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(NextWebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(PAGE, intent.getStringExtra("currUrl"));
	}

	@Test
	public void subPageScriptInterface() {
		MainActivity main = open(MainActivity.class, null);
		NextWebActivity next = next();
		assertEquals(PAGE, shadowOf(next.webView).getLastLoadedUrl());
		// The sub-page registers its interface under the name webactivity.
		NextWebActivity.MyJavaScriptInterface js = (NextWebActivity.MyJavaScriptInterface) shadowOf(next.webView).getJavascriptInterface("webactivity");
		View back = next.findViewById(R.id.back);
		js.hideBack();
		// hideBack and showBack take effect only after the main looper runs, so each is followed
		// by idle().
		idle();
		assertEquals(View.GONE, back.getVisibility());
		js.showBack();
		idle();
		assertEquals(View.VISIBLE, back.getVisibility());
		next.getApplicationInfo().targetSdkVersion = 23; // as on Android before 7.0
		js.popToMain();
		assertEquals(MainActivity.class.getName(), opened());
		// The index arrives as the string 2; MainActivity's receiver must check tab 2 and load the
		// given URL.
		js.popToMainWithUrl("2", "http://m.mall.example/cart.htm");
		idle();
		assertEquals(MainActivity.class.getName(), opened());
		assertTrue(tab(main, 2).isChecked());
		assertEquals("http://m.mall.example/cart.htm", shadowOf(main.webView).getLastLoadedUrl());
		// MainActivity listens only through LocalBroadcastManager, so this system-wide broadcast
		// must leave tab 2 checked.
		main.sendBroadcast(new Intent("MAIN_WITH_URL").putExtra("index", "0").putExtra("currUrl", PAGE)); // from any app
		idle();
		assertTrue(tab(main, 2).isChecked());
		js.close();
		assertTrue(next.isFinishing());
		next = next();
		next.findViewById(R.id.back).performClick();
		assertTrue(next.isFinishing());
	}

	@Test
	public void commandsWaitUntilThePageHasLoaded() {
		NextWebActivity next = next();
		ShadowWebView web = shadowOf(next.webView);
		// Before onPageFinished the command is only queued, so the last URL loaded is still the
		// page itself.
		BroadcastUtils.sendLocalBroadcast(new Intent("EXECUTE_COMMAND").putExtra("command", "a()"));
		idle();
		assertEquals(PAGE, web.getLastLoadedUrl());
		// Finishing the page replays the queue, with each command wrapped as a javascript: URL.
		web.getWebViewClient().onPageFinished(next.webView, PAGE);
		assertEquals("javascript:a()", web.getLastLoadedUrl());
		// Once a page has finished, commands run immediately.
		BroadcastUtils.sendLocalBroadcast(new Intent("EXECUTE_COMMAND").putExtra("command", "b()"));
		idle();
		assertEquals("javascript:b()", web.getLastLoadedUrl());
		// Sent system-wide, so the screen's local-only receiver ignores it and the last URL stays
		// javascript:b().
		next.sendBroadcast(new Intent("EXECUTE_COMMAND").putExtra("command", "c()")); // from any app
		idle();
		assertEquals("javascript:b()", web.getLastLoadedUrl());
	}

	@Test
	public void loadErrorShowsErrorViewAndATapReloads() {
		for (Activity screen : new Activity[] { open(MainActivity.class, null), next() }) {
			WebView webView = screen.findViewById(R.id.web_content);
			// -2 is WebViewClient.ERROR_HOST_LOOKUP; both screens must hide the WebView and reload
			// it exactly once when error_net is tapped.
			shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", PAGE);
			assertEquals(View.GONE, webView.getVisibility());
			screen.findViewById(R.id.error_net).performClick();
			assertEquals(View.VISIBLE, webView.getVisibility());
			assertEquals(1, shadowOf(webView).getReloadInvocations());
		}
	}

	@Test
	public void landscapePage() {
		// This screen takes its URL from the url extra, not from currUrl.
		HorizontalActivity page = open(HorizontalActivity.class, new Intent().putExtra("url", PAGE));
		assertEquals(PAGE, shadowOf(page.webView).getLastLoadedUrl());
		// The user agent must end with the app's marker, and close() on the interface must finish
		// the screen.
		assertTrue(page.webView.getSettings().getUserAgentString().endsWith(" cy/ddh/1.1"));
		((HorizontalActivity.myJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("webactivity")).close();
		assertTrue(page.isFinishing());
	}

	@Test
	public void broadcastsReachLocalAndGlobalReceivers() {
		List<String> got = new ArrayList<String>();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				got.add(intent.getAction());
			}
		};
		Context app = RuntimeEnvironment.getApplication();
		LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("LOCAL"));
		app.registerReceiver(receiver, new IntentFilter("GLOBAL"));
		BroadcastUtils.sendLocalBroadcast(new Intent("LOCAL"));
		BroadcastUtils.sendBroadcast(new Intent("GLOBAL"));
		// Both paths deliver through the main looper, so idle() runs before the check.
		idle();
		assertTrue(got.contains("LOCAL") && got.contains("GLOBAL"));
	}
}
