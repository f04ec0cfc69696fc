/*
 * Exercises the launch screen and the application-level services against a local ShopServer: which
 * screen the splash opens, how boot-image info is fetched and kept, the low-memory hook, and the
 * crash log.
 */
package com.garvinor.ddh;

import static com.garvinor.ddh.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garvinor.ddh.activity.AppStartActivity;
import com.garvinor.ddh.activity.WelcomeActivity;
import com.garvinor.ddh.app.MyApplication;
import com.garvinor.ddh.utils.CrashHandler;
import com.garvinor.ddh.utils.SharedPreferUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void phone() throws Exception {
		// Each test starts with the server answering version 1 and the phone on a home WiFi
		// network, which WifiLoginTest shows triggers no login.
		ShopServer.start();
		ShopServer.version = "1";
		wifi("\"home\"", "192.168.1.1");
	}

	/** launches the splash and lets its 3 s pass: the screen it opens */
	private String splash() {
		open(AppStartActivity.class, null);
		// Advances the main looper's clock by 3 s, so the splash's delayed jump runs without real
		// waiting.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// opened() consumes the start, so each splash() call reports only its own jump.
		return opened();
	}

	private String stored() {
		// Gives "null null" before anything has been stored.
		return SharedPreferUtil.read(app, "imgUrl") + " " + SharedPreferUtil.read(app, "version");
	}

	@Test
	public void welcomeOnlyOnFirstLaunch() {
		// The first launch goes to the welcome screen; once its button has stored the flag, a new
		// splash goes straight to MainActivity.
		assertEquals(WelcomeActivity.class.getName(), splash());
		WelcomeActivity welcome = open(WelcomeActivity.class, null);
		welcome.findViewById(R.id.btn_start).performClick();
		assertEquals(MainActivity.class.getName(), opened());
		assertTrue(welcome.isFinishing());
		assertEquals(MainActivity.class.getName(), splash());
	}

	@Test
	public void bootImageInfoIsStoredButNotFromEmptyOrFailedAnswers() throws Exception {
		splash();
		// Waits until the server's version, 1, is stored together with its imgUrl.
		await(() -> stored().endsWith(" 1"));
		assertEquals(ShopServer.imgUrl + " 1", stored());
		// A null version in the answer must not overwrite the stored pair; waiting on the request
		// count makes sure that answer was actually requested.
		ShopServer.version = null;
		int asked = ShopServer.requests.size();
		splash();
		await(() -> ShopServer.requests.size() > asked);
		// Port 1 is meant to make the next request fail; with nothing to observe, await(() ->
		// false) simply waits its full 5.3 s.
		System.setProperty("http.proxyPort", "1");
		splash();
		await(() -> false);
		// The values are still the first answer's after both the empty answer and the failed one.
		assertEquals(ShopServer.imgUrl + " 1", stored());
	}

	@Test
	public void splashShowsStoredBootImageElsePlaceholder() throws Exception {
		ImageView image = open(AppStartActivity.class, null).findViewById(R.id.iv_boot_image);
		// With nothing stored, the splash keeps the placeholder drawable.
		assertEquals(R.drawable.welcome, shadowOf(image.getDrawable()).getCreatedFromResId());
		SharedPreferUtil.write(app, "imgUrl", ShopServer.imgUrl);
		SharedPreferUtil.write(app, "version", "1");
		// With a stored URL and version, the image must be fetched from the server and shown; 16
		// is the width the test expects of the image the server returns.
		ImageView boot = open(AppStartActivity.class, null).findViewById(R.id.iv_boot_image);
		await(() -> boot.getDrawable() != null);
		assertTrue(ShopServer.requests.contains(ShopServer.imgUrl));
		assertEquals(16, boot.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void lowMemoryClearsTheImageCache() {
		// A 1×1 bitmap placed in the image loader's memory cache must be gone after the
		// application's onLowMemory.
		ImageLoader.getInstance().getMemoryCache().put("k", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		MyApplication.getInstance().onLowMemory();
		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
	}

	@Test
	public void uncaughtExceptionIsWrittenThenHandedOn() throws Exception {
		List<Throwable> handed = new ArrayList<Throwable>();
		// Installed before init, so CrashHandler records this collector as the handler to pass
		// exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.add(e));
		CrashHandler.getInstance().init(app);
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crash.start();
		// join returns only after the dying thread has run the uncaught-exception handler, so the
		// log file exists here.
		crash.join();
		// Cleared so that later tests do not inherit the collector.
		Thread.setDefaultUncaughtExceptionHandler(null);
		// The expected prefix, EShop-Crash, is not the class default crash, so this test depends
		// on setCrashFilePrefix having been called before it runs.
		File[] logs = app.getFilesDir().listFiles((dir, name) -> name.startsWith("EShop-Crash"));
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: boom"));
		assertEquals("boom", handed.get(0).getMessage());
	}
}
