/*
 * Application subclass that stores itself in a static field on creation so other classes can reach
 * the application context. It also sets up the shared image loader and the crash handler, and
 * clears the image memory cache when memory runs low.
 */
package com.garvinor.ddh.app;

import android.app.Application;
import android.widget.ImageView;

import com.garvinor.ddh.utils.CrashHandler;
import com.garvinor.ddh.view.ImageLoaderUtil;

public class MyApplication extends Application {
	
	/**
	 * Set only in onCreate, so getInstance returns null before the application is created.
	 */
	private static MyApplication instance;
	public static MyApplication getInstance()
	{
		return instance;
	}
	public ImageLoaderUtil imageLoaderUtil;
	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		imageLoaderUtil = ImageLoaderUtil.getInstance(getApplicationContext());
		initCrashHandler();
	}
	private void initCrashHandler()
	{
		CrashHandler.getInstance().init(this);
		CrashHandler.getInstance().setCrashFilePrefix("EShop-Crash");
	}
	public void displayImage(String imagePath, ImageView imgView){
		imageLoaderUtil.displayImage(imagePath, imgView);
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		imageLoaderUtil.getImageLoader().clearMemoryCache();
		System.gc();
	}
	
}
