/*
 * Sends intents as broadcasts through the application context held by MyApplication, either only
 * inside this process through LocalBroadcastManager or system-wide, so MyApplication.onCreate must
 * have run first.
 */
package com.garvinor.ddh.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 广播发送工具
 *
 */
public class BroadcastUtils {

	public static void sendLocalBroadcast(Intent in)
	{
		Context context=MyApplication.getInstance().getApplicationContext();
		LocalBroadcastManager  localBroadcastManager=LocalBroadcastManager.getInstance(context);
		localBroadcastManager.sendBroadcast(in);
	}
	
	public static void sendBroadcast(Intent in)
	{
		Context context=MyApplication.getInstance().getApplicationContext();
		context.sendBroadcast(in);
	}

}
