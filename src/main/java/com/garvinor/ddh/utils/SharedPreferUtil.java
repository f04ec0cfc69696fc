/*
 * Reads and writes string settings in a single private preferences file.
 */
package com.garvinor.ddh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置读写，整个应用共用一个文件
 */
public class SharedPreferUtil {

	private static final String NAME = "ddh";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String read(Context context, String key) {
		// Returns null when the key was never written.
		return get(context).getString(key, null);
	}

	/**
	 * commit writes before returning, and a null value removes the key.
	 */
	public static void write(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}
}
