/*
 * Opens each screen from the intent the previous one started, so the run follows the app's own
 * navigation rather than naming the screens.
 */
package com.garvinor.ddh;

import static com.garvinor.ddh.Host.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garvinor.ddh.utils.SharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ShopServer;

/**
 * The start (mvn -q test -Dtest=Start), the host's part only: starts the stand-in server, connects
 * the phone to a free WiFi, launches the launcher activity, lets the splash's 3 s pass, presses the
 * welcome button, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void walk() throws Exception {
		ShopServer.start();
		// The SSID is the free-WiFi name in quotes, and the gateway is the one WifiLoginTest
		// treats as the portal.
		wifi("\"免费WIFI\"", "192.168.88.1");
		// The package's launch intent names whichever activity the manifest marks as the launcher.
		Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// Boot-image info is fetched asynchronously, so this waits up to 5 s for the version to be
		// stored.
		await(() -> SharedPreferUtil.read(app, "version") != null);
		System.out.println("  boot image stored: " + SharedPreferUtil.read(app, "imgUrl") + " version " + SharedPreferUtil.read(app, "version"));
		// Uses the intent the splash itself started, which on this first run should be the welcome
		// screen.
		Activity welcome = show(shadowOf(splash).getNextStartedActivity());
		TextView button = welcome.findViewById(R.id.btn_start);
		System.out.println("  pressing " + button.getText());
		button.performClick();
		MainActivity main = (MainActivity) show(shadowOf(welcome).getNextStartedActivity());
		// Expected to print the first tab's URL, which selectTab(0) loads in onCreate.
		System.out.println("  loaded " + shadowOf(main.webView).getLastLoadedUrl());
	}

	private Activity show(Intent intent) throws Exception {
		System.out.println(intent.getComponent().getShortClassName());
		// asSubclass throws ClassCastException if the named class is not an Activity; the intent
		// is passed on so its extras reach the screen.
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}
}
