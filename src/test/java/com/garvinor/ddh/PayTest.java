/*
 * Checks the payment layer against the Alipay and WeChat SDK classes, steered through their static
 * fields: each result status must reach the matching PayResultCallbackImpl method, and the WeChat
 * paths must cope with WeChat being absent. Every callback is recorded as text in calls, so whole
 * sequences can be compared.
 */
package com.garvinor.ddh;

import static com.garvinor.ddh.Host.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.garvinor.ddh.pay.AlipayTask;
import com.garvinor.ddh.pay.Constants;
import com.garvinor.ddh.pay.Pay;
import com.garvinor.ddh.pay.PayResultCallbackImpl;
import com.garvinor.ddh.pay.WxTask;
import com.garvinor.ddh.wxapi.WXEntryActivity;
import com.garvinor.ddh.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Each callback appends "kind type", for example "fail 1"; the test expects type 1 for Alipay
	 * and type 2 for WeChat.
	 */
	private final List<String> calls = new ArrayList<String>();

	private final PayResultCallbackImpl callback = new PayResultCallbackImpl() {
		public void authResult(Map<String, String> result, int type) {
			calls.add("auth " + result.get("auth_code"));
		}

		public void onPaySuccess(Map<String, String> result, int type) {
			calls.add("success " + type);
		}

		public void onPayFail(Map<String, String> result, int type) {
			calls.add("fail " + type);
		}

		public void onPayCancel(int type) {
			calls.add("cancel " + type);
		}
	};

	/**
	 * Built per test instance, so each test gets its own plain Activity and an empty calls list.
	 */
	private final Activity activity = open(Activity.class, null);

	@After
	public void unpaid() {
		// Static fields outlive the test instance, so they are put back to unpaid, no code and
		// WeChat absent; otherwise one test's settings would carry into the next.
		PayTask.answer = AuthTask.answer = "4000";
		AuthTask.authCode = null;
		WXAPIFactory.installed = false;
		WXAPIFactory.sent = null;
	}

	@Test
	public void alipayResultsAndLogin() throws Exception {
		// 4000, 9000 and 6001 must map to fail, success and cancel, in that order.
		for (String status : new String[] { "4000", "9000", "6001" }) {
			PayTask.answer = status;
			int before = calls.size();
			new Pay(activity, callback).pay(Constants.PAY_ALIPAY, "order");
			// The result arrives asynchronously, so PayTask.answer changes only after the previous
			// payment's callback has been recorded.
			await(() -> calls.size() > before);
		}
		AuthTask.answer = "9000";
		AuthTask.authCode = "code1";
		// The login action goes through AuthTask; a 9000 answer passes the auth_code, here code1,
		// to authResult.
		new AlipayTask(activity, null, callback).execute("login", "authInfo");
		await(() -> calls.size() > 3);
		assertEquals(Arrays.asList("fail 1", "success 1", "cancel 1", "auth code1"), calls);
	}

	@Test
	public void wxPayWithoutWeChatSaysSo() throws Exception {
		// With WXAPIFactory.installed false, the reset default, both the not-installed toast and
		// the payment-failed toast are expected.
		new Pay(activity, callback).pay(Constants.PAY_WX, "{}");
		await(() -> ShadowToast.shownToastCount() == 2);
		assertTrue(ShadowToast.showedToast("您没有安装微信..."));
		assertTrue(ShadowToast.showedToast("微信支付失败..."));
	}

	@Test
	public void wxPaySendsTheOrderAndWeChatsAnswerReachesTheCallback() throws Exception {
		WXAPIFactory.installed = true;
		// Each JSON key must land in the PayReq field of the matching name: package goes to
		// packageValue, and the numeric timestamp becomes the string 1700000000.
		new Pay(activity, callback).pay(Constants.PAY_WX, "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
				+ "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":1700000000,\"sign\":\"s1\"}");
		await(() -> WXAPIFactory.sent instanceof PayReq);
		PayReq req = (PayReq) WXAPIFactory.sent;
		assertEquals(Arrays.asList("wx1", "p1", "pp1", "Sign=WXPay", "n1", "1700000000", "s1"),
				Arrays.asList(req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign));
		// 0, -2 and -1 are WeChat's success, user-cancel and error codes; each must reach the
		// callback and leave the entry activity finishing at once.
		for (int errCode : new int[] { 0, -2, -1 }) {
			assertTrue(open(WXPayEntryActivity.class, new Intent().putExtra("errCode", errCode)).isFinishing());
		}
		assertEquals(Arrays.asList("success 2", "cancel 2", "fail 2"), calls);
	}

	@Test
	public void wxProfile() {
		// Without WeChat, a toast says it is not installed; with WeChat, a profile request for the
		// configured user name is sent.
		new WxTask(activity).jumpToBizProfile();
		assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
		WXAPIFactory.installed = true;
		new WxTask(activity).jumpToBizProfile();
		assertEquals("YOUR_WX_PROFILE_ID", ((JumpToBizProfile.Req) WXAPIFactory.sent).toUserName);
	}

	@Test
	public void wxShareCallbackCloses() {
		// Even when opened with no intent, the share entry activity must finish itself.
		assertTrue(open(WXEntryActivity.class, null).isFinishing());
	}
}
