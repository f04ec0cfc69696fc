/*
 * Holds the boot image URL and version parsed from the server JSON.
 */
package com.garvinor.ddh.activity;

import java.io.Serializable;

/***
 * 接收活动弹出图片版本信息，在APP引导界面的时候使用
 */
public class ImgVersion implements Serializable{
	public String imgUrl;
	public String version;
}
