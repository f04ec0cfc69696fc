/*
 * Checks automatic WiFi portal login against the local ShopServer, which records each requested
 * URL and the phone number a login sends; it also checks the form POST helper. Whether a login
 * happens depends on the SSID and DHCP gateway set through Host.wifi and on the phone number
 * stored in preferences.
 */
package com.garvinor.ddh;

import static com.garvinor.ddh.Host.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.garvinor.ddh.activity.AutoLoginUtils;
import com.garvinor.ddh.update.HttpRequestUtil;
import com.garvinor.ddh.utils.SharedPreferUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WifiLoginTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The server's port, needed to build the URLs in the POST test.
	 */
	private int port;

	@Before
	public void notLoggedIn() throws Exception {
		port = ShopServer.start();
		// ShopServer keeps static state, so the logged-in phone and the request log are cleared
		// before every test.
		ShopServer.phone = null;
		ShopServer.requests.clear();
		SharedPreferUtil.write(app, "phone", "13800000000");
	}

	@Test
	public void freeWifiLogsInOnce() throws Exception {
		// An SSID carrying the free-WiFi name triggers login here, even though the gateway is not
		// the portal's.
		wifi("\"免费WIFI-3F\"", "10.1.1.1");
		AutoLoginUtils.autoLogin(app);
		await(() -> ShadowToast.showedToast("欢迎光临"));
		assertTrue(ShadowToast.showedToast("已连接免费WIFI"));
		assertEquals("13800000000", ShopServer.phone);
		AutoLoginUtils.autoLogin(app);
		// A second call must add only the probe request: three requests in all, with the login
		// sent just once.
		await(() -> ShopServer.requests.size() == 3);
		// Expected order: the probe, then the login to the fixed portal address with the stored
		// phone number, then the probe again.
		assertEquals("[http://www.sina.cn, http://192.168.88.1:88/app?phone=13800000000, http://www.sina.cn]",
				ShopServer.requests.toString());
	}

	@Test
	public void portalGatewayOnAnySsidAndFailures() throws Exception {
		wifi("\"Shop\"", "192.168.88.1");
		// Writing null removes the stored phone number, so the login must fail with the
		// authentication-failed toast.
		SharedPreferUtil.write(app, "phone", null);
		AutoLoginUtils.autoLogin(app);
		await(() -> ShadowToast.showedToast("WIFI认证失败"));
		// await never fails on its own, so this assert is what does the checking.
		assertTrue(ShadowToast.showedToast("WIFI认证失败"));
		// Port 1 is meant to break the request, after which the latest toast must start with the
		// access-error prefix.
		System.setProperty("http.proxyPort", "1");
		AutoLoginUtils.autoLogin(app);
		await(() -> ShadowToast.getTextOfLatestToast().startsWith("访问异常："));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("访问异常："));
	}

	@Test
	public void otherNetworksAreLeftAlone() throws Exception {
		wifi("\"home\"", "192.168.1.1");
		AutoLoginUtils.autoLogin(app);
		// Nothing is expected to happen, so a single pass of the looper is enough before checking.
		idle();
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(ShopServer.requests.isEmpty());
	}

	@Test
	public void formPostSendsUtf8FormAndReturnsTheBody() {
		// LinkedHashMap keeps insertion order, which the expected body relies on.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("name", "张三");
		params.put("q", "a b");
		String host = "http://127.0.0.1:" + port;
		// The body is form-encoded as UTF-8: each Chinese character becomes three percent-escaped
		// bytes, and the space becomes +.
		assertEquals("name=%E5%BC%A0%E4%B8%89&q=a+b", HttpRequestUtil.getSourceResult(host + "/echo", params, app));
		// A path the server does not serve must give null.
		assertNull(HttpRequestUtil.getSourceResult(host + "/missing", params, app));
	}
}
