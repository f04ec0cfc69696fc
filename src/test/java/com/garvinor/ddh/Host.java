/*
 * Static helpers the tests share: fake WiFi state, starting activities, reading which screen
 * started last, and draining the main looper.
 */
package com.garvinor.ddh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

/** What Robolectric, the app's host here, does for the tests and the start. */
public class Host {

	/** connects the phone's WiFi with this SSID and DHCP gateway */
	public static void wifi(String ssid, String gateway) throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// Pass the SSID with its quotes, for example "\"home\"", because that is how Android
		// reports UTF-8 SSIDs.
		shadowOf(info).setSSID(ssid);
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		byte[] ip = InetAddress.getByName(gateway).getAddress();
		dhcp.gateway = (ip[3] & 0xff) << 24 | (ip[2] & 0xff) << 16 | (ip[1] & 0xff) << 8 | (ip[0] & 0xff);
		shadowOf(wifi).setDhcpInfo(dhcp);
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs create, start and resume and makes the activity visible, so onCreate has
		// run when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** the class of the screen the app opened last */
	public static String opened() {
		// Each call removes the intent it returns, so consecutive calls see consecutive starts; if
		// none is pending, getComponent fails on null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** runs the main looper until done holds (5 s at most), then once more after 0.3 s */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Never fails by itself: after about 5 s it simply returns, so the caller's following
		// assert is what fails.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		Thread.sleep(300);
		idle();
	}
}
