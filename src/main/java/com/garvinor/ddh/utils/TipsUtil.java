/*
 * Posts a short Toast to the main looper, so even a caller on the main thread sees it only after
 * its current work returns.
 */
package com.garvinor.ddh.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具，任何线程调用都在主线程显示
 */
public class TipsUtil {

	public static void showInf(final Context context, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
