/*
 * Update settings: a minimum interval in days, the version-check address built on the shared host,
 * and the folder where downloads are saved.
 */
package com.garvinor.ddh.update;

import com.garvinor.ddh.app.Constant;

public class Const {

	public static final int defaultMinUpdateDay = 1;
	/** 检查更新URL */
	public static final String apkCheckUpdateUrl = Constant.URL_HOST + "mobileService/getAppVersion.htm?device=android";
	public static final String apkSavepath = "/mnt/sdcard/";	//保存路径
	
}
