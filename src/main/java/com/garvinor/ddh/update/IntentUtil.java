/*
 * Reports the active network's type from ConnectivityManager as a short string.
 */
package com.garvinor.ddh.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IntentUtil {

	/**
	 * 当前网络：WIFI，移动网络的接入点名（大写，如CMWAP），无网络时为空串
	 */
	public static String getNetType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		// Any network that is not WiFi ends up here, and null extra info gives "", the same answer
		// as no network.
		return info.getExtraInfo() == null ? "" : info.getExtraInfo().toUpperCase();
	}
}
